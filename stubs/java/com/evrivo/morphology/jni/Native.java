/*
 * Stand-in for the maker's native morphology engine: reads a forms file of the base
 * ("FORM<TAB>BASE FORM<TAB>FORM NAME" per line, see com.evrivo.engine.sldDictionary) and gives
 * for an inflected form its (base form, form name) pairs.
 */
package com.evrivo.morphology.jni;

import static com.evrivo.engine.sldDictionary.normalize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Native {
    private Map<String, List<String>> forms;
    private String fileName;

    public Native() {
    }

    /** Opens dirPath + fileName; 0 on success, 1 when the file cannot be read. */
    public int open(String dirPath, String fileName) {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    new FileInputStream(new File(dirPath + fileName)), StandardCharsets.UTF_8));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length != 3) {
                        continue;
                    }
                    // looked up by the caller's normalized form: lower case without accents
                    String key = normalize(f[0]);
                    List<String> pairs = map.get(key);
                    if (pairs == null) {
                        pairs = new ArrayList<String>();
                        map.put(key, pairs);
                    }
                    pairs.add(f[1]);
                    pairs.add(f[2]);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 1;
        }
        this.forms = map;
        this.fileName = fileName;
        return 0;
    }

    public void close() {
        forms = null;
    }

    /** Flat array of (base form, form name) pairs for a form, or null when it is no known form. */
    public String[] getBaseForms(String form) {
        List<String> pairs = forms == null ? null : forms.get(form);
        return pairs == null ? null : pairs.toArray(new String[pairs.size()]);
    }

    /** Number of inflected forms in the open file. */
    public int getFormCount() {
        return forms == null ? 0 : forms.size();
    }

    /** Name of the open forms file, or null. */
    public String getFileName() {
        return fileName;
    }
}
