package com.evrivo.pons.basic.french_german;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.sound.SoundData;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Dictionary {
    public int id;
    public String code;
    public Object engine;
    public Dictionary.Prefetcher prefetcher;
    public int getId() {
        return 0;
    }
    public int getWordCount() {
        return 0;
    }
    public String getWord(int p0) {
        return null;
    }
    public WordItem getWordAt(int p0) {
        return null;
    }
    public int findWord(String p0) throws IOException {
        return 0;
    }
    public WordItem findWord(String p0, int p1, boolean p2) {
        return null;
    }
    public WordItem findWordInAll(String p0, int p1, boolean p2) {
        return null;
    }
    public String prepareText(String p0) {
        return null;
    }
    public void translate(int p0) {
    }
    public void loadArticle(int p0) {
    }
    public ArrayList<Integer> getArticleIds(WordItem p0) {
        return null;
    }
    public Dictionary getSuggestions(String p0, int p1) {
        return null;
    }
    public SoundData getSoundData(int p0) {
        return null;
    }
    public boolean saveSound(int p0, File p1) {
        return false;
    }
    public boolean hasPair() {
        return false;
    }
    public Dictionary getPair() {
        return null;
    }
    public boolean hasReverse() {
        return false;
    }
    public Dictionary getReverse() {
        return null;
    }
    public boolean isBundled() {
        return false;
    }
    public Dictionary getBaseDictionary() {
        return null;
    }
    public int getInfoCount() {
        return 0;
    }
    public Object getInfoItem(int p0) {
        return null;
    }
    public IDictionaryInfo getInfo() {
        return null;
    }
    public String getVersion() {
        return null;
    }
    public Direction getDirection() {
        return null;
    }
    public Dictionary getDirectionInfo() {
        return null;
    }
    public boolean isLinkingEnabled() {
        return false;
    }
    public String getTitle() {
        return null;
    }
    public int getResourceId() {
        return 0;
    }
    public void setState(int p0) {
    }
    public boolean startsWithWord(char[] p0, char[] p1) {
        return false;
    }
    public int getTargetDictionaryId() {
        return 0;
    }

    public static class Prefetcher {
        public boolean isEnabled() {
            return false;
        }

    }
}
