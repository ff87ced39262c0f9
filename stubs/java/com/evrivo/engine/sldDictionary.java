/*
 * Stand-in for the maker's native dictionary engine: opens one direction of the base and
 * translates its entries into the app's listeners.
 *
 * BASE FORMAT (plain UTF-8 text, one item a line; lines starting with '#' and empty lines are skipped)
 *
 * Header (before the first entry):
 *   @id 101                   dictionary id
 *   @source fr                source language code
 *   @target de                target language code
 *   @version 1.0              version text
 *   @info 2 Some name         info text for a field code: 2 name, 3 short name, 5 publisher,
 *                             9 author, 10 web address (sldInfo.getText / IDictionaryInfo.getText);
 *                             their file order is the order of the info items
 *   @trial 50                 translations an unregistered user may see (trial allowance)
 *
 * Entries, in the base's sort order (kept as it is; lookups compare normalized text, i.e. lower
 * case without accents, so the base is sorted by that):
 *   = chat                    starts an entry with its headword
 *   +sound 1                  optional: id of its sound in sound.dat
 *   +full                     optional: entry shown in the full version only
 *   STYLE|TEXT                one styled run of the article, in order
 *
 * STYLE is a comma separated list, empty for plain text:
 *   b bold, i italic, u underline, c=RRGGBB colour, s=N size (0 normal, 1 big, 2 small),
 *   v=N level (1 subscript, 2 superscript), k=N link type, l=N language:
 *   0 source language text, 1 target language text, 2 phonetics, 3 metadata, 4 not linkable.
 * TEXT runs to the end of the line; "\n" is a line break, "\\" a backslash.
 * Metadata runs (l=3) hold one tag each, as the app's MetaHandler reads them:
 *   <link link="chien" label="chien" dir="0"> ... </link>   link to entry "chien"
 *   <label label="sense2">                                    anchor in the article
 *   <table> <row> <cell width="50%"> ... </cell> </row> </table>
 *   <img url="maison.png" id="Haus">                           picture from images.dat
 *
 * Optional files next to the .dic files:
 *   sound.dat:  "sound ID FREQ" then "pcm S S S ..." (signed 16 bit mono samples) per sound.
 *   images.dat: "image NAME BASE64" per picture (PNG bytes in base 64).
 *   <source>.morph (read by com.evrivo.morphology.jni.Native):
 *               "FORM<TAB>BASE FORM<TAB>FORM NAME" per line; a form may have several lines.
 *
 * Trial: the engine keeps its data in int[2] {translations shown, allowance}, loaded and saved
 * through listener 0's getRegistrationData/saveRegistrationData(REGISTRATION_DATA, data).
 * Nothing registers here (sldRegistration refuses every serial), so every translation counts;
 * once the allowance is used up, and always for a full-version-only entry, the engine feeds the
 * message listener (the last slot) a translation without text (its start, then its end) instead
 * of the article to the builders.
 */
package com.evrivo.engine;

import com.evrivo.sound.SoundData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class sldDictionary implements IBrandDictionary {
    /** Operation code under which the trial data is loaded and saved. */
    public static final int REGISTRATION_DATA = 1;

    private static final class Entry {
        String word;
        String key;
        int sound = -1;
        boolean fullOnly;
        final List<String> lines = new ArrayList<String>();
        Run[] runs;
    }

    private static final class Run {
        sldTree tree;
        String text;
    }

    private int id;
    private String source = "";
    private String target = "";
    private String version = "";
    private int trial;
    private final Map<Integer, String> texts = new LinkedHashMap<Integer, String>();
    private final List<Entry> entries = new ArrayList<Entry>();
    private sldInfo info;
    private sldTranslatorListener[] listeners;
    private File soundFile;
    private File imageFile;
    private Map<Integer, SoundData> sounds;
    private Map<String, byte[]> images;

    /**
     * Opens a .dic file. Sound and image files may be missing (no sounds / images then).
     * @throws sldExceptionResource when the base file cannot be read
     */
    public static sldDictionary open(File dicFile, File soundFile, File imageFile, sldTranslatorListener[] listeners) {
        sldDictionary d = new sldDictionary();
        d.listeners = listeners;
        d.soundFile = soundFile;
        d.imageFile = imageFile;
        try {
            d.read(dicFile);
        } catch (IOException e) {
            throw new sldExceptionResource(1);
        } catch (RuntimeException e) {
            throw new sldExceptionResource(2);
        }
        d.info = new sldInfo(d.id, d.texts, d.entries.size());
        return d;
    }

    private static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.length() > 0 && line.charAt(0) != '#') {
                    lines.add(line);
                }
            }
        } finally {
            in.close();
        }
        return lines;
    }

    private void read(File file) throws IOException {
        Entry entry = null;
        for (String line : readLines(file)) {
            if (line.startsWith("= ")) {
                entry = new Entry();
                entry.word = line.substring(2).trim();
                entry.key = normalize(entry.word);
                entries.add(entry);
            } else if (entry == null && line.startsWith("@")) {
                String[] f = line.substring(1).split(" ", 2);
                String value = f.length > 1 ? f[1].trim() : "";
                if (f[0].equals("id")) {
                    id = Integer.parseInt(value);
                } else if (f[0].equals("source")) {
                    source = value;
                } else if (f[0].equals("target")) {
                    target = value;
                } else if (f[0].equals("version")) {
                    version = value;
                } else if (f[0].equals("trial")) {
                    trial = Integer.parseInt(value);
                } else if (f[0].equals("info")) {
                    String[] t = value.split(" ", 2);
                    texts.put(Integer.valueOf(t[0]), t.length > 1 ? t[1] : "");
                }
            } else if (entry != null && line.startsWith("+sound ")) {
                entry.sound = Integer.parseInt(line.substring(7).trim());
            } else if (entry != null && line.equals("+full")) {
                entry.fullOnly = true;
            } else if (entry != null && line.indexOf('|') >= 0) {
                entry.lines.add(line);
            } else {
                throw new IOException("bad line: " + line);
            }
        }
    }

    /** Lower case without accents: the collation of the base's sort order. */
    public static String normalize(String s) {
        String d = Normalizer.normalize(s.trim().toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        return d.replaceAll("\\p{M}", "");
    }

    private static Run parseRun(String line) {
        int bar = line.indexOf('|');
        boolean b = false, i = false, u = false;
        int size = 0, color = 0, level = 0, link = 0, lang = 0;
        for (String tok : line.substring(0, bar).split(",")) {
            tok = tok.trim();
            if (tok.equals("b")) {
                b = true;
            } else if (tok.equals("i")) {
                i = true;
            } else if (tok.equals("u")) {
                u = true;
            } else if (tok.startsWith("c=")) {
                color = Integer.parseInt(tok.substring(2), 16);
            } else if (tok.startsWith("s=")) {
                size = Integer.parseInt(tok.substring(2));
            } else if (tok.startsWith("v=")) {
                level = Integer.parseInt(tok.substring(2));
            } else if (tok.startsWith("k=")) {
                link = Integer.parseInt(tok.substring(2));
            } else if (tok.startsWith("l=")) {
                lang = Integer.parseInt(tok.substring(2));
            }
        }
        Run run = new Run();
        run.tree = new sldTree(b, i, u, size, color, level, link, lang);
        StringBuilder text = new StringBuilder();
        String raw = line.substring(bar + 1);
        for (int k = 0; k < raw.length(); k++) {
            char ch = raw.charAt(k);
            if (ch == '\\' && k + 1 < raw.length()) {
                char next = raw.charAt(++k);
                text.append(next == 'n' ? '\n' : next);
            } else {
                text.append(ch);
            }
        }
        run.text = text.toString();
        return run;
    }

    private Entry entry(int position) {
        if (position < 0 || position >= entries.size()) {
            throw new sldExceptionInternal("no entry " + position);
        }
        return entries.get(position);
    }

    private synchronized Run[] runs(int position) {
        Entry e = entry(position);
        if (e.runs == null) {
            Run[] runs = new Run[e.lines.size()];
            for (int k = 0; k < runs.length; k++) {
                runs[k] = parseRun(e.lines.get(k));
            }
            e.runs = runs;
        }
        return e.runs;
    }

    /** Reads the entry's article ahead, so that its translation starts at once. */
    public void prefetch(int position) {
        runs(position);
    }

    public int getId() {
        return id;
    }

    public String getSourceLanguage() {
        return source;
    }

    public String getTargetLanguage() {
        return target;
    }

    public String getVersion() {
        return version;
    }

    public sldInfo getInfo() {
        return info;
    }

    /** Info texts in the base's order. */
    public List<String> getInfoTexts() {
        return new ArrayList<String>(texts.values());
    }

    public int getWordCount() {
        return entries.size();
    }

    public String getWord(int position) {
        return entry(position).word;
    }

    public int getSoundId(int position) {
        return entry(position).sound;
    }

    public boolean isFullVersionOnly(int position) {
        return entry(position).fullOnly;
    }

    /** Position of the first entry not sorting before the text (the nearest entry); the last entry when all do. */
    public int findNearest(String text) {
        String key = normalize(text);
        for (int k = 0; k < entries.size(); k++) {
            if (entries.get(k).key.compareTo(key) >= 0) {
                return k;
            }
        }
        return entries.size() - 1;
    }

    /** Position of the entry whose headword equals the text (case and accents aside), or -1. */
    public int findExact(String text) {
        String key = normalize(text);
        int k = findNearest(text);
        return k >= 0 && entries.get(k).key.equals(key) ? k : -1;
    }

    /** The article as plain text (metadata runs left out). */
    public String getPlainText(int position) {
        StringBuilder sb = new StringBuilder();
        for (Run run : runs(position)) {
            if (run.tree.getLanguage() != 3) {
                sb.append(run.text);
            }
        }
        return sb.toString();
    }

    private static char[] chars(String s) {
        char[] c = new char[s.length() + 1];
        s.getChars(0, s.length(), c, 0);
        return c;
    }

    /** The listeners fed with articles: every slot but the last one, each object once. */
    private List<sldTranslatorListener> builders() {
        List<sldTranslatorListener> list = new ArrayList<sldTranslatorListener>();
        for (int k = 0; k < listeners.length - 1; k++) {
            if (listeners[k] != null && !list.contains(listeners[k])) {
                list.add(listeners[k]);
            }
        }
        return list;
    }

    /**
     * Translates the entry at a list position into the builders, or, when the trial is used up or
     * the entry is full-version only, feeds the message listener a translation without text.
     * @return true when the article went to the builders
     */
    public synchronized boolean translate(int position) {
        sldTranslatorListener main = listeners[0];
        int[] data = new int[2];
        if (!main.getRegistrationData(REGISTRATION_DATA, data)) {
            data[0] = 0;
        }
        data[1] = trial;
        // unregistered (no serial passes sldRegistration): the trial allowance and the
        // full-version mark apply
        if (isFullVersionOnly(position) || data[0] >= trial) {
            feed(listeners[listeners.length - 1], new Run[0]);
            return false;
        }
        Run[] runs = runs(position);
        data[0]++;
        main.saveRegistrationData(REGISTRATION_DATA, data);
        for (sldTranslatorListener l : builders()) {
            feed(l, runs);
        }
        return true;
    }

    /** One whole translation into a listener: its start, the runs and its end. */
    private void feed(sldTranslatorListener l, Run[] runs) {
        // a listener answering false wants no more of this translation
        boolean more = l.translate(info, null, null, 0, 0);
        for (int k = 0; more && k < runs.length; k++) {
            more = l.translate(info, runs[k].tree, chars(runs[k].text), 1, runs[k].tree.getLanguage());
        }
        if (more) {
            l.translate(info, null, null, 2, 0);
        }
    }

    /** Feeds the builders a page of the dictionary's info texts; returns its plain text. */
    @Override
    public Object getInfoText(int dictId) {
        StringBuilder text = new StringBuilder();
        sldTree title = new sldTree(true, false, false, 1, 0, 0, 0, 4);
        sldTree plain = new sldTree(false, false, false, 0, 0, 0, 0, 4);
        for (sldTranslatorListener l : builders()) {
            l.translate(info, null, null, 0, 0);
        }
        boolean first = true;
        for (String t : texts.values()) {
            String line = t + "\n";
            text.append(line);
            for (sldTranslatorListener l : builders()) {
                l.translate(info, first ? title : plain, chars(line), 1, 4);
            }
            first = false;
        }
        for (sldTranslatorListener l : builders()) {
            l.translate(info, null, null, 2, 0);
        }
        return text.toString();
    }

    private synchronized Map<Integer, SoundData> sounds() {
        if (sounds == null) {
            sounds = new HashMap<Integer, SoundData>();
            if (soundFile != null && soundFile.exists()) {
                try {
                    SoundData current = null;
                    for (String line : readLines(soundFile)) {
                        String[] f = line.trim().split("\\s+");
                        if (f[0].equals("sound")) {
                            current = new SoundData();
                            current.freq = Integer.parseInt(f[2]);
                            sounds.put(Integer.valueOf(f[1]), current);
                        } else if (f[0].equals("pcm") && current != null) {
                            short[] pcm = new short[f.length - 1];
                            for (int k = 1; k < f.length; k++) {
                                pcm[k - 1] = Short.parseShort(f[k]);
                            }
                            current.samples = pcm;
                        }
                    }
                } catch (IOException e) {
                    throw new sldExceptionResource(4);
                }
            }
        }
        return sounds;
    }

    /** The sound with that id, or null when there is none (or no sound part). */
    public SoundData getSound(int soundId) {
        return sounds().get(soundId);
    }

    /** PNG bytes of a picture of images.dat, or null when there is none (or no image part). */
    public synchronized byte[] getImage(String name) {
        if (images == null) {
            images = new HashMap<String, byte[]>();
            if (imageFile != null && imageFile.exists()) {
                try {
                    for (String line : readLines(imageFile)) {
                        String[] f = line.trim().split("\\s+");
                        if (f.length == 3 && f[0].equals("image")) {
                            images.put(f[1], Base64.getDecoder().decode(f[2]));
                        }
                    }
                } catch (IOException e) {
                    throw new sldExceptionResource(5);
                }
            }
        }
        return images.get(name);
    }
}
