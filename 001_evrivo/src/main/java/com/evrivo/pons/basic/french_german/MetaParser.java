package com.evrivo.pons.basic.french_german;

public class MetaParser {
    public MetaParser() {
    }
    public void setHandler(IMetaHandler p0) {
    }
    public void parse(String p0) {
    }
}
