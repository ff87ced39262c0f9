/*
 * Stand-in for the maker's native dictionary engine: string helper for the zero-terminated
 * char arrays the engine passes around.
 */
package com.evrivo.engine;

public class sldStr {
    /** Length up to the first zero char, or the whole array when there is none. */
    public static int strWLen(char[] str) {
        int n = 0;
        while (n < str.length && str[n] != 0) {
            n++;
        }
        return n;
    }
}
