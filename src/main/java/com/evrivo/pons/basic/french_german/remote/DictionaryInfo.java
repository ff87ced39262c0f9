/*
 * A plain holder of one dictionary's description: public fields and no logic, filled in after the
 * empty constructor.
 */
package com.evrivo.pons.basic.french_german.remote;

public class DictionaryInfo {
    public DictionaryInfo() {
    }
    public String action;
    public String author;
    public int dictId;
    public String dictName;
    public String dir;
    public int countArticles;
    public String shortName;
    public String version;
    public String webUrl;
}
