/*
 * Callbacks for a tag opening, with its parameters, and closing.
 */
package com.evrivo.pons.basic.french_german;

import java.util.HashMap;

public interface IMetaHandler {
    void onTagOpen(String tag, HashMap params);
    void onTagClose(String tag);
}
