package com.evrivo.pons.basic.french_german;

public class PrefetchTask implements Runnable {
    public PrefetchTask(Dictionary p0, int p1) {
    }
    public void run() {
    }
}
