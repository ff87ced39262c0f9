package com.evrivo.pons.basic.french_german;

import android.content.Context;

import java.io.File;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;

/**
 * Opens the base from its directory with the given listeners: both directions, their morphology,
 * and the sound and image parts when they are there.
 */
public class StartThread {
    /** The base files of the two directions, the default (French-German) first. */
    static final String[] DICTIONARY_FILES = { "fr_de.dic", "de_fr.dic" };

    private final Context context;
    private final sldTranslatorListener[] listeners;
    private Bundle bundle;

    /**
     * The same listeners are handed to each direction as it is opened.
     */
    public StartThread(Context context, sldTranslatorListener[] listeners) {
        this.context = context;
        this.listeners = listeners;
    }

    /** Opens the base; afterwards getBundle() holds it, or null when it is missing or unreadable. */
    public void load() {
        File dir = getBaseDir(context);
        // Cleared first, so a failed load leaves null rather than an earlier base.
        bundle = null;
        Dictionary[] directions = new Dictionary[DICTIONARY_FILES.length];
        try {
            for (int i = 0; i < directions.length; i++) {
                // A missing file stops the load with no bundle. If the first is missing, the
                // second is not checked.
                if (!new File(dir, DICTIONARY_FILES[i]).isFile()) {
                    return;
                }
                // Opened in DICTIONARY_FILES order, so directions[0] is French-German.
                directions[i] = Dictionary.open(dir, DICTIONARY_FILES[i], listeners);
            }
        } catch (sldExceptionResource e) {
            return;
        }
        bundle = new Bundle(directions);
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Where the base files lie on external storage; LoadBase downloads into it. */
    public static File getBaseDir(Context context) {
        return new File(context.getExternalFilesDir(null), "base");
    }
}
