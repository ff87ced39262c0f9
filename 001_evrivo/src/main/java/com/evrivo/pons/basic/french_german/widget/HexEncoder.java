package com.evrivo.pons.basic.french_german.widget;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder implements StreamEncoder {
    public HexEncoder() {
    }
    public int encode(byte[] p0, int p1, OutputStream p2) throws IOException {
        return 0;
    }
}
