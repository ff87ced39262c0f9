/*
 * Holds the BlockContainer that a formatter reads. Subclasses implement format, and flush
 * afterwards clears the container unless it is null.
 */
package com.evrivo.pons.basic.french_german.translation.formatter;

import com.evrivo.pons.basic.french_german.translation.BlockContainer;

public abstract class BaseFormatter implements IFormatter {

    protected BlockContainer container;

    public BaseFormatter(BlockContainer container) {
        this.container = container;
    }

    public abstract void format();

    public void flush() {
        if (container != null) {
            container.clear();
        }
    }

}
