package com.evrivo.pons.basic.french_german;

import java.util.ArrayList;

public class WidgetBtnSpeak {
    public static ArrayList<String> languages;
    public static ArrayList<String> access$200(ArrayList<String> p0) {
        return null;
    }
    public static void access$400(WidgetBtnSpeak p0) {
    }
    public void updateState() {
    }
}
