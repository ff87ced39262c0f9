package com.evrivo.pons.basic.french_german.widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Hex {
    private static final StreamEncoder ENCODER = new HexEncoder();

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @return a byte array containing the Hex encoded data.
     */
    public static byte[] encode(byte[] data) {
        // A null array throws NullPointerException here; an empty array yields an empty result.
        return encodeWithLength(data, data.length);
    }

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @return a byte array containing the Hex encoded data.
     */
    private static byte[] encodeWithLength(byte[] data, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            ENCODER.encode(data, length, bOut);
        } catch (IOException e) {
            // IOException is rethrown unchecked so callers of encode need no throws clause.
            throw new RuntimeException("exception encoding Hex string: " + e);
        }

        return bOut.toByteArray();
    }
}
