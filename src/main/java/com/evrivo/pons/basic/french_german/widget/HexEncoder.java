/*
 * Turns bytes into text by writing each byte as two lower-case hex digits, high half first, and
 * returns the number of characters written.
 */
package com.evrivo.pons.basic.french_german.widget;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes every byte as two lower-case hex digits.
 */
public class HexEncoder implements StreamEncoder {
    private static final byte[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public HexEncoder() {
    }

    public int encode(byte[] data, int length, OutputStream out) throws IOException {
        for (int i = 0; i < length; i++) {
            // Masking with 0xff turns a negative byte into 0..255, so both halves index DIGITS
            // within 0..15; for example -1 becomes 255 and is written as "ff".
            int v = data[i] & 0xff;
            out.write(DIGITS[v >>> 4]);
            out.write(DIGITS[v & 0xf]);
        }
        // There are two digits per byte, so a length of 3 returns 6. Only the first length bytes
        // of data are read.
        return length * 2;
    }
}
