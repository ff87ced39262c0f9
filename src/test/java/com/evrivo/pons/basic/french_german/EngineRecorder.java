package com.evrivo.pons.basic.french_german;

import android.content.Context;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app's BaseBuilder as an engine listener, keeping the blocks it builds and the text it was started with. */
public class EngineRecorder extends BaseBuilder implements BaseBuilder.IBlockCreated {
    final List<TranslationStyledBlock> blocks = new ArrayList<TranslationStyledBlock>();
    int starts;
    String started;
    sldInfo info;

    EngineRecorder(Context context) {
        super(RegistrationHandler.getInstance(context), context);
        // Registers itself, so every block that BaseBuilder builds is added to blocks.
        setBlockListener(this);
    }

    @Override
    public void onBlockCreated(TranslationStyledBlock block) {
        blocks.add(block);
    }

    @Override
    public boolean translate(sldInfo info, sldTree tree, char[] text, int element, int language) {
        // Element 0 starts a translation, and clearing blocks keeps text() to that one
        // translation. Element 2 carries the info that tests read.
        if (element == 0) {
            blocks.clear();
            starts++;
            // The last argument is used as the text's length. A null text leaves started null.
            started = text == null ? null : new String(text, 0, language);
        } else if (element == 2) {
            this.info = info;
        }
        // Always passes the call on, so blocks are still built and reported through
        // onBlockCreated.
        return super.translate(info, tree, text, element, language);
    }

    String text() {
        StringBuilder sb = new StringBuilder();
        for (TranslationStyledBlock b : blocks) {
            sb.append(b.getText());
        }
        return sb.toString();
    }

    /** Installs the sample base and opens it as the app does, with main, secondary and message listener. */
    static Bundle open(Context context, EngineRecorder... listeners) throws IOException {
        // Installing comes first; without it the bundle is null, as noBaseGivesNoBundle shows.
        TestBase.install(context);
        StartThread thread = new StartThread(context, listeners);
        thread.load();
        return thread.getBundle();
    }
}
