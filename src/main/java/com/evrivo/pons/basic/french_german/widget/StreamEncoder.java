/*
 * Encodes data, given its length, onto an output stream and returns an int; Hex delegates to it.
 */
package com.evrivo.pons.basic.french_german.widget;

import java.io.IOException;
import java.io.OutputStream;

interface StreamEncoder {
    int encode(byte[] data, int length, OutputStream out) throws IOException;
}
