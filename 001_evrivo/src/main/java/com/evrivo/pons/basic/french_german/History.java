package com.evrivo.pons.basic.french_german;

public class History {
    public History() {
    }
    public WordItem get(int p0) {
        return null;
    }
    public int size() {
        return 0;
    }
    public WordItem getCurrent() {
        return null;
    }

    public interface ChangeListener {
        void onHistoryChanged();

    }
}
