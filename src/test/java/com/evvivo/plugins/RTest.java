/*
 * Runs aapt over the manifest and resources to generate R.java and R.txt in target, then checks
 * the package name and that every field of each nested R class has an int entry in R.txt.
 */
package com.evvivo.plugins;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class RTest {
    @Test
    public void appBuildResolvesEveryId() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-S", "stubs/res", "--auto-add-overlay",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // aapt must exit with zero before its generated files are read.
        assertEquals(0, aapt.waitFor());
        assertTrue(Files.readAllLines(Paths.get("target/R.java")).contains("package " + BuildConfig.LIBRARY_PACKAGE_NAME + ";"));
        String symbols = new String(Files.readAllBytes(Paths.get("target/R.txt")));
        for (Class<?> type : R.class.getClasses())
            for (java.lang.reflect.Field field : type.getFields()) {
                // The trailing space keeps a name from matching a longer one with the same prefix,
                // such as icon inside icon_big.
                String line = "int " + type.getSimpleName() + " " + field.getName() + " ";
                assertTrue(line, symbols.contains(line));
            }
    }
}
