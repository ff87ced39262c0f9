/*
 * Stand-in for the maker's native dictionary engine: its serial number check, a licence check.
 * No serial is accepted here, so nothing registers.
 */
package com.evrivo.engine;

public class sldRegistration {
    private boolean bundle;
    private int baseDictId = -1;

    public sldRegistration() {
    }

    /** Checks a serial for a product; the stand-in knows no valid serial and refuses every one. */
    public boolean registerSerialNumber(String serial, String product) {
        bundle = false;
        baseDictId = -1;
        return false;
    }

    /** Whether the last accepted serial was a bundle serial (never, since none is accepted). */
    public boolean isBundle() {
        return bundle;
    }

    /** Dictionary id the last accepted serial belongs to; -1 as none is accepted. */
    public int getBaseDictID() {
        return baseDictId;
    }
}
