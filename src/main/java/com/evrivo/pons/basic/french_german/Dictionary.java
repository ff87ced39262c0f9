package com.evrivo.pons.basic.french_german;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.sound.SoundData;
import com.evrivo.wrappers.morphology.IMorphologyCore;
import com.evrivo.wrappers.morphology.JNIMorphoData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One direction of the base: its word list in the base's order, lookups, translations through the
 * engine, sounds, pictures and morphology.
 */
public class Dictionary {
    public int id;
    /** Direction code, e.g. "fr-de". */
    public String code;
    /** The engine (an sldDictionary). */
    public Object engine;
    public Dictionary.Prefetcher prefetcher = new Dictionary.Prefetcher();

    private final sldDictionary dict;
    private final IMorphologyCore morphology;
    private final sldTranslatorListener[] listeners;
    /** Positions of this list in the whole dictionary, or null for the whole list. */
    private final int[] positions;
    private Dictionary reverse;
    private Dictionary base;
    private int state;

    public Dictionary(sldDictionary dict, IMorphologyCore morphology, sldTranslatorListener[] listeners) {
        this.dict = dict;
        this.engine = dict;
        this.morphology = morphology;
        this.listeners = listeners;
        this.positions = null;
        this.id = dict.getId();
        this.code = getDirection().getCode();
        // A whole dictionary is its own base until Bundle sets the first direction as base.
        this.base = this;
    }

    /** A list of some entries of a dictionary (search results). */
    Dictionary(Dictionary whole, int[] positions) {
        this.dict = whole.dict;
        this.engine = whole.engine;
        this.morphology = whole.morphology;
        this.listeners = whole.listeners;
        this.positions = positions;
        this.id = whole.id;
        this.code = whole.code;
        // Reverse and base are copied now, so later setReverse or setBaseDictionary calls on the
        // whole list do not reach this list.
        this.reverse = whole.reverse;
        this.base = whole.base;
    }

    /**
     * Opens the direction stored in dir/fileName with the morphology of its source language
     * (dir/<source>.morph, left out when missing) and the sound and image parts when present.
     * @throws sldExceptionResource when the base file cannot be read
     */
    public static Dictionary open(File dir, String fileName, sldTranslatorListener[] listeners) {
        sldDictionary dict = sldDictionary.open(new File(dir, fileName), new File(dir, "sound.dat"),
                new File(dir, "images.dat"), listeners);
        // A missing or unreadable morphology file leaves morphology null, and findWord then skips
        // the base-form step.
        JNIMorphoData morphology = new JNIMorphoData();
        try {
            morphology.open(dir.getPath(), dict.getSourceLanguage() + ".morph", listeners, null);
        } catch (sldExceptionResource e) {
            morphology = null;
        }
        return new Dictionary(dict, morphology, listeners);
    }

    final void setReverse(Dictionary reverse) {
        this.reverse = reverse;
    }

    final void setBaseDictionary(Dictionary base) {
        this.base = base;
    }

    private int position(int index) {
        // Sublists map a list index to a position in the whole dictionary; with positions {7, 2},
        // index 1 is entry 2.
        return positions == null ? index : positions[index];
    }

    public int getId() {
        return id;
    }

    public int getWordCount() {
        return positions == null ? dict.getWordCount() : positions.length;
    }

    public String getWord(int index) {
        return dict.getWord(position(index));
    }

    /** The entry at a list index; its word id is its position in the whole dictionary. */
    public WordItem getWordAt(int index) {
        int position = position(index);
        WordItem item = new WordItem();
        item.setDictId(id);
        item.setWord(dict.getWord(position));
        // Word id, item id and article index are all the whole-dictionary position, not the list
        // index, so they stay valid outside a sublist.
        item.setWordId(position);
        item.setItemId(position);
        item.setArticleIndex(position);
        item.setSoundIndex(dict.getSoundId(position));
        // nothing registers (every serial check refuses), so full-version entries stay restricted
        item.setRestricted(dict.isFullVersionOnly(position));
        return item;
    }

    /** Position of the entry with exactly that headword (case and accents aside), or -1. */
    public int findWord(String word) throws IOException {
        return dict.findExact(word);
    }

    /**
     * The item for a word: the entry at position when it is not -1, else the entry with that
     * headword, else (with morphology) the base forms of an inflected form, else the nearest
     * entry (word id) for the typed text with no article (article index -1).
     */
    public WordItem findWord(String word, int position, boolean useMorphology) {
        if (position != -1) {
            return getWordAt(position);
        }
        if (word == null) {
            return null;
        }
        // An exact headword wins before morphology, so an inflected form that is also a headword
        // shows its own entry.
        int exact = dict.findExact(word);
        if (exact != -1) {
            return getWordAt(exact);
        }
        // The nearest entry is looked up first because both the form list and the plain result
        // fall back to it.
        int nearest = dict.findNearest(word);
        WordForm[] forms = useMorphology && morphology != null && word.trim().length() > 0
                ? morphology.getBaseForms(word) : null;
        if (forms != null && forms.length > 0) {
            int first = -1;
            // Each form records in translate whether it has an entry; first ends as the first such
            // position, or -1.
            for (WordForm form : forms) {
                int p = dict.findExact(form.word);
                form.translate = p != -1;
                if (first == -1) {
                    first = p;
                }
            }
            if (forms.length == 1 && first != -1) {
                // one base form with an entry: that entry, with the forms shown before it
                WordItem item = getWordAt(first);
                MorphoState morpho = new MorphoState(MorphoState.TYPE_BASE_FORM, word.trim(), forms);
                morpho.formIndex = 0;
                morpho.displayIndex = first;
                item.setMorpho(morpho);
                return item;
            }
            // Several forms, or a single form with no entry: the nearest entry, carrying the form
            // list.
            WordItem item = nearestItem(word, nearest);
            item.setMorpho(new MorphoState(MorphoState.TYPE_FORMS, word.trim(), forms));
            return item;
        }
        return nearestItem(word, nearest);
    }

    private WordItem nearestItem(String word, int nearest) {
        WordItem item = new WordItem();
        item.setDictId(id);
        item.setWord(word);
        item.setWordId(nearest);
        item.setItemId(nearest);
        return item;
    }

    /** As findWord, but looks in the reverse direction too when this one has no entry for it. */
    public WordItem findWordInAll(String word, int position, boolean useMorphology) {
        WordItem item = findWord(word, position, useMorphology);
        // Only an item with neither an article nor forms is retried in the reverse direction; a
        // null item is returned as it is.
        if (item == null || item.getArticleIndex() != -1 || item.getMorpho() != null || reverse == null) {
            return item;
        }
        WordItem other = reverse.findWord(word, -1, useMorphology);
        // The reverse result is used only when it found something, so a miss keeps this
        // direction's nearest entry.
        return other.getArticleIndex() != -1 || other.getMorpho() != null ? other : item;
    }

    /** The text to put in the input field for typed text. */
    public String prepareText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Translates the entry at a list index into the listeners (or, when the trial is over or the
     * entry is full-version only, its start into the message listener).
     */
    public void translate(int index) {
        dict.translate(position(index));
    }

    /**
     * Translates an entry into ClientState.article: its plain text and the page of the main
     * builder; when the engine may not show it, the message builder's page and text.
     */
    public void loadArticle(int position) {
        boolean shown = dict.translate(position);
        // Shown articles come from the first listener, and refused ones from the last, which holds
        // the message.
        sldTranslatorListener listener = listeners[shown ? 0 : listeners.length - 1];
        String html = listener instanceof BaseBuilder ? ((BaseBuilder) listener).getResult() : null;
        String text = shown ? dict.getPlainText(position)
                : listener instanceof BaseBuilder ? ((BaseBuilder) listener).getSecondaryResult() : null;
        // Missing results become empty strings, so the article never holds null.
        ClientState.article = new ClientState.Article(text == null ? "" : text, html == null ? "" : html);
    }

    /** The articles of an item: its entry, or the entries of the base forms of an inflected form. */
    public ArrayList<Integer> getArticleIds(WordItem item) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if (item.getArticleIndex() != -1) {
            ids.add(Integer.valueOf(item.getArticleIndex()));
        } else if (item.getMorpho() != null) {
            for (WordForm form : item.getMorpho().forms) {
                int p = dict.findExact(form.word);
                // Forms whose base words share an entry give that entry once, in form order.
                if (p != -1 && !ids.contains(Integer.valueOf(p))) {
                    ids.add(Integer.valueOf(p));
                }
            }
        }
        return ids;
    }

    /** Up to max entries whose headwords are closest to the word (edit distance), closest first. */
    public Dictionary getSuggestions(String word, int max) {
        final String key = Utils.normalize(word);
        int count = dict.getWordCount();
        final int[] distance = new int[count];
        List<Integer> found = new ArrayList<Integer>();
        // The allowed distance is half the key length, at least 2: "maison" (6) allows 3, "eau"
        // (3) allows 2.
        int limit = Math.max(2, key.length() / 2);
        for (int p = 0; p < count; p++) {
            // Every headword is scanned, so the cost grows with the word count times both word
            // lengths.
            distance[p] = editDistance(key, Utils.normalize(dict.getWord(p)));
            if (distance[p] <= limit) {
                found.add(Integer.valueOf(p));
            }
        }
        found.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int d = distance[a.intValue()] - distance[b.intValue()];
                // Equal distances keep dictionary order; positions are non-negative, so the
                // subtraction cannot overflow.
                return d != 0 ? d : a.intValue() - b.intValue();
            }
        });
        int[] result = new int[Math.min(max, found.size())];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i).intValue();
        }
        // The result is a sublist of this dictionary, so its items keep whole-dictionary
        // positions.
        return new Dictionary(this, result);
    }

    private static int editDistance(String a, String b) {
        // Edit distance kept in two rows swapped after each character of a: "chat" to "chats" is
        // 1, "chat" to "chien" is 3.
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int sub = prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                cur[j] = Math.min(sub, Math.min(prev[j] + 1, cur[j - 1] + 1));
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    /** The sound with that id, or null when there is none or the sound part is not installed. */
    public SoundData getSoundData(int soundId) {
        return dict.getSound(soundId);
    }

    /** Writes the sound as a WAV file (16 bit mono PCM); false when there is no such sound or writing fails. */
    public boolean saveSound(int soundId, File file) {
        SoundData sound = getSoundData(soundId);
        if (sound == null) {
            return false;
        }
        // Two bytes per 16-bit sample: 1000 samples give a data chunk of 2000 bytes.
        int bytes = sound.samples.length * 2;
        try {
            // WAV is little-endian but DataOutputStream writes big-endian, hence each
            // reverseBytes.
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.writeBytes("RIFF");
                // The RIFF size counts everything after this field: 36 header bytes plus the data,
                // e.g. 2036.
                out.writeInt(Integer.reverseBytes(36 + bytes));
                out.writeBytes("WAVEfmt ");
                // Format chunk of 16 bytes: PCM (1), one channel, the rate, the byte rate, block
                // align 2 and 16 bits.
                out.writeInt(Integer.reverseBytes(16));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeInt(Integer.reverseBytes(sound.freq));
                // The byte rate for mono 16-bit is twice the sample rate: 22050 Hz gives 44100
                // bytes per second.
                out.writeInt(Integer.reverseBytes(sound.freq * 2));
                out.writeShort(Short.reverseBytes((short) 2));
                out.writeShort(Short.reverseBytes((short) 16));
                out.writeBytes("data");
                out.writeInt(Integer.reverseBytes(bytes));
                for (short s : sound.samples) {
                    out.writeShort(Short.reverseBytes(s));
                }
            } finally {
                // The stream is closed even when a write fails; the partly written file is not
                // deleted.
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** PNG bytes of a picture of the base, or null when there is none or the image part is not installed. */
    public byte[] getImage(String name) {
        return dict.getImage(name);
    }

    /** Reads an entry ahead, so that its translation starts at once. */
    public void prefetch(int position) {
        dict.prefetch(position);
    }

    public boolean hasPair() {
        return reverse != null;
    }

    public Dictionary getPair() {
        return reverse;
    }

    public boolean hasReverse() {
        return reverse != null;
    }

    public Dictionary getReverse() {
        return reverse;
    }

    /** True for a further direction of a base of several directions (not its base dictionary). */
    public boolean isBundled() {
        return base != this;
    }

    /** The base's first (default) direction. */
    public Dictionary getBaseDictionary() {
        return base;
    }

    public int getInfoCount() {
        return dict.getInfoTexts().size();
    }

    public Object getInfoItem(int index) {
        List<String> texts = dict.getInfoTexts();
        if (index < 0 || index >= texts.size()) {
            // An out-of-range index throws sldExceptionResource(3) rather than an index error.
            throw new sldExceptionResource(3);
        }
        return texts.get(index);
    }

    public IDictionaryInfo getInfo() {
        return dict.getInfo();
    }

    public String getVersion() {
        return dict.getVersion();
    }

    public Direction getDirection() {
        return new Direction(Language.fromCode(dict.getSourceLanguage()).getId(),
                Language.fromCode(dict.getTargetLanguage()).getId());
    }

    public Dictionary getDirectionInfo() {
        return this;
    }

    /** The dictionary that links into the target language lead to: the reverse direction. */
    public int getTargetDictionaryId() {
        // Without a reverse, links stay in this dictionary.
        return reverse != null ? reverse.id : id;
    }

    public boolean isLinkingEnabled() {
        return true;
    }

    /** Display name: info text 2. */
    public String getTitle() {
        return dict.getInfo().getText(0, 2);
    }

    public int getResourceId() {
        return id;
    }

    /** State given with a dict: URI ("state" parameter). */
    public void setState(int state) {
        this.state = state;
    }

    /** Whether a zero-terminated text starts with a zero-terminated word (case and accents aside). */
    public boolean startsWithWord(char[] text, char[] word) {
        return Utils.normalize(terminated(text)).startsWith(Utils.normalize(terminated(word)));
    }

    private static String terminated(char[] chars) {
        // Only the chars before the terminator count, as measured by sldStr.strWLen.
        return new String(chars, 0, sldStr.strWLen(chars));
    }

    /** Prefetching is always on: reading an entry ahead costs the stand-in engine little. */
    public static class Prefetcher {
        public boolean isEnabled() {
            return true;
        }
    }
}
