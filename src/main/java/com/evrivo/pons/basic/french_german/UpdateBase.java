package com.evrivo.pons.basic.french_german;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The base on storage: its version (the "@version" line of the main dictionary's header) against
 * the version the app ships for (base_version) and the oldest it can open (base_version_required).
 */
public class UpdateBase {
    private final Context context;

    public UpdateBase(Context context) {
        this.context = context;
    }

    /** A base is stored and it is older than the app's base version. */
    public boolean isUpdateAvailable() {
        return isOlderThan(context.getString(R.string.base_version));
    }

    /** The stored base is older than the oldest version the app can open. */
    public boolean isUpdateRequired() {
        return isOlderThan(context.getString(R.string.base_version_required));
    }

    /** Removes the stored base. */
    public void reset() {
        File[] files = StartThread.getBaseDir(context).listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
    }

    // A base without a version line cannot be told older.
    private boolean isOlderThan(String version) {
        String stored = readVersion();
        return stored != null && compare(stored, version) < 0;
    }

    private String readVersion() {
        File file = new File(StartThread.getBaseDir(context), StartThread.DICTIONARY_FILES[0]);
        if (!file.isFile())
            return null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null && !line.startsWith("="); )
                if (line.startsWith("@version "))
                    return line.substring(9).trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Compares dotted version numbers part by part: "1.9" < "1.10".
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }
}
