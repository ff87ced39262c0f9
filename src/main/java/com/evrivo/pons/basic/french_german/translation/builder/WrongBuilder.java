/*
 * Replaces a translation with a notice page that picks one of three messages from registration and
 * trial state. For stat 0 or 3, translate installs fresh outputs and writes an HTML page whose
 * $Registration$, $Buy$ and $Support$ tokens become links. It also writes a plain-text copy of the
 * same message to the alternate output, then finishes the page. Every call returns true, whatever
 * stat is.
 */
package com.evrivo.pons.basic.french_german.translation.builder;

import android.content.Context;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.RegistrationHandler;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.WindowBuy;
import com.evrivo.pons.basic.french_german.translation.StringBuilderTranslationConsumer;

/**
 * Builder used to display a simple message to the user
 * when she either isn't registered, or has run out of her trial limit.
 */
public class WrongBuilder extends HtmlBuilder {

    public WrongBuilder(RegistrationHandler regHandler, Context context) {
		super(regHandler, context);
	}

    /**
     * Registration is checked first, so a registered user gets gtmplCannotShowTranslationUnderNFR
     * even when the trial is over; otherwise trialOver chooses between the expired and the
     * unregistered message.
     */
    private static String getMessage(Context context) {
        boolean isRegistered = Start.isRegistered(context);
        boolean trialOver = Start.isTrialOver(context);
        return context.getString(isRegistered ? R.string.gtmplCannotShowTranslationUnderNFR : trialOver ? R.string.gtmplTranslationsExpired : R.string.gtmplCannotShowTranslationUnregistered);
    }

    /**
     * For example, makeLink("x", "Buy") yields <a href="x">Buy</a>, with both values inserted as
     * given.
     */
    private static String makeLink(String href, String title) {
        StringBuilder link = new StringBuilder();
        link.append("<a href=\"").append(href).append("\">");
        link.append(title).append("</a>");
        return link.toString();
    }

    @Override
    public boolean translate(sldInfo info, sldTree tree, char[] lex, int stat, int lex_length) {

        // Other stat values write nothing but still return true.
        if (0 == stat || 3 == stat) {

        	// Fresh consumers are installed before write and writeAlt, so the notice goes to new
        	// outputs rather than earlier ones.
        	initFormattedMode();
        	setOutput(new StringBuilderTranslationConsumer());
            setAltOutput(new StringBuilderTranslationConsumer());
            StringBuilder bld = new StringBuilder();

            bld.append("<html>" + "<body>" +

            "<font size=5>\n").append(

            "<div align=center>\n");
            Context context = getContext();
            final String s = getMessage(context).replace("$Registration$", makeLink("http://Registration/com.evrivo.pons.basic.french_german", context.getString(R.string.gword_Registration)));
            boolean isRegistered = Start.isRegistered(context);
            // Registered users get the buy address from Start.getBuyUri; everyone else gets the
            // one from WindowBuy.
            String buyUrl = isRegistered ? Start.getBuyUri(context).toString() : WindowBuy.getBuyUrl(context);
            bld.append(s.replace("$Buy$", makeLink(buyUrl, context.getString(R.string.gword_Buy)))
            .replace("$Support$", makeLink("http://www.vendor.example/support", "www.vendor.example/support")))
                    .append("</div>" +

                            "</font>"

                            + "</body>" + "</html>");
            write(bld.toString());
            Context context1 = getContext();
            // The alternate text uses the same message, with plain words in place of the links.
            String s2 = getMessage(context1).replace("$Registration$", context1.getString(R.string.gword_Registration)).replace("$Buy$", context1.getString(R.string.gword_Buy)).replace("$Support$", "www.vendor.example/support");
            writeAlt(s2);
            finishPage();
        }
        return true;
    }
}
