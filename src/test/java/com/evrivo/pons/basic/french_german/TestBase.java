package com.evrivo.pons.basic.french_german;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Puts the sample base of stubs/base on the app's storage, as a finished download leaves it. */
public final class TestBase {
    private TestBase() {
    }

    public static File install(Context context) throws IOException {
        File dir = StartThread.getBaseDir(context);
        // An existing directory is fine; the result of mkdirs is not checked.
        dir.mkdirs();
        // The path is relative to the working directory. If stubs/base is missing, listFiles
        // returns null and the loop throws.
        File[] files = new File("stubs/base").listFiles();
        for (File f : files) {
            // Replacing lets a test install twice and undoes any edit an earlier install saw.
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }
}
