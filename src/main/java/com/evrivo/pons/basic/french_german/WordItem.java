/*
 * Holds one dictionary entry's identity (word, dictionary id, word id, item id) together with
 * display data (morphology, indices, link) and transient UI flags. Setters for identity and index
 * fields call checkMutable, so after freeze() they throw IllegalArgumentException. Link,
 * translated, cached, restricted and requested can still be set after freezing. equals and
 * hashCode use the three ids and, in some cases, the word.
 */
package com.evrivo.pons.basic.french_german;

import java.io.Serializable;

public class WordItem implements Serializable
{
	private String word;
	/**
	 * -1 marks an unset index here and in dictId, fallbackIndex, soundIndex and articleIndex.
	 * wordId and itemId start at 0 instead.
	 */
	private int grammarIndex = -1;

    private int dictId = -1;
    private MorphoState morpho;
    private int wordId;
    private int itemId;
    private int fallbackIndex = -1;
    private boolean hasInfo = false;
    private boolean hasSound;
    private int soundIndex = -1;
    private int articleIndex = -1;
    private boolean restricted;
    private transient boolean requested;
    private String link = null;
    /**
     * Java serialization skips transient fields and does not rerun their initializers. After
     * deserialization, fresh is therefore false rather than true, and frozen is false.
     */
    private transient boolean fresh = true;
    private transient boolean translated;
    private transient boolean cached;
    private transient boolean seen = false;
    private transient boolean frozen;

    public final String getLink() {
		return link;
	}

	public final void setGrammarIndex(int grammarIndex) {
		checkMutable();
		this.grammarIndex = grammarIndex;
	}

	public final void setMorpho(MorphoState morpho) {
		checkMutable();
		this.morpho = morpho;
	}

	/**
	 * Does not call checkMutable; LauncherHandler sets links on items it has just looked up.
	 */
	public final void setLink(String link) {
		this.link = link;
	}

	public final void setTranslated(boolean translated) {
		this.translated = translated;
	}

	public final void setDictId(int dictId) {
		checkMutable();
		this.dictId = dictId;
	}

	public final void setWord(String word) {
		checkMutable();
		this.word = word;
	}

	public final void setCached(boolean cached) {
		this.cached = cached;
	}

	public WordItem() {}

    /**
     * Clone constructor
     */
    public WordItem(WordItem item) {
        // frozen and requested are not copied, so the copy starts mutable and not requested.
        this.word = item.word;
        this.grammarIndex = item.grammarIndex;
        this.dictId = item.dictId;
        // The copy gets its own MorphoState built from the original, not the same object.
        this.morpho = (item.morpho == null) ? null : new MorphoState(item.morpho);
        this.wordId = item.wordId;
        this.itemId = item.itemId;
		this.hasInfo = item.hasInfo;
		this.hasSound = item.hasSound;
		this.soundIndex = item.soundIndex;
		this.articleIndex = item.articleIndex;
		this.restricted = item.restricted;
        this.fallbackIndex = item.fallbackIndex;
        this.link = item.link;
        this.fresh = item.fresh;
        this.translated = item.translated;
        this.cached = item.cached;
		this.seen = item.seen;
    }

    private void checkMutable() {
		// Every guarded setter fails this way once freeze() has been called.
		if (frozen) throw new IllegalArgumentException();
	}

	public final boolean hasUnresolvedMorpho() {
		// Unresolved means a MorphoState exists that is neither resolved nor pointing at a form
		// (formIndex -1).
		return morpho != null && !morpho.resolved && morpho.formIndex == -1;
	}

	public final void setFallbackIndex(int fallbackIndex) {
		checkMutable();
		this.fallbackIndex = fallbackIndex;
	}

	public final boolean hasMorpho() {
        // Ignores resolved; only a set formIndex counts.
        return this.morpho != null && this.morpho.formIndex != -1;
    }

    public final int getDisplayIndex() {
        // Unresolved morphology without a form gives -1. Unresolved morphology with a form gives
        // morpho.displayIndex. No morphology, or resolved morphology, gives fallbackIndex.
        if (hasUnresolvedMorpho()) {
            return -1;
        }

	    if (morpho != null && !morpho.resolved) {
            if(this.morpho.resolved || !hasMorpho()) {
                return -1;
            }
            return this.morpho.displayIndex;
        }

        return this.fallbackIndex;
    }

    public final void setWordId(final int wordId) {
		checkMutable();
		this.wordId = wordId;
	}
    
    public final String getWord() {
        return word;
    }

    public final void setItemId(final int itemId) {
		checkMutable();
		this.itemId = itemId;
	}

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        final
        WordItem other = (WordItem) obj;
        // Items from different ids are never equal, whatever their words.
        if (this.itemId != other.itemId) return false;
        if (this.wordId != other.wordId) return false;
        if (this.dictId != other.dictId) return false;

        if (this.word == null) {
            if (other.word != null) return false;
        } else if (!this.word.equals(other.word)) {
            // Differing words still count as equal when dictId is set and neither item has
            // morphology. For example, dictId 5 with words "a" and "b" and no morphology gives
            // true, while dictId -1 gives false.
            if (dictId != -1) {
                return morpho == null && other.morpho == null;
            } else {
                return false;
            }
        }

        return true;
    }

    public final int getGrammarIndex() {
        return grammarIndex;
    }

    public final int getDictId() {
        return dictId;
    }

    public final int getFallbackIndex() {
        return fallbackIndex;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Items that differ only in word while dictId is set get the same hash, which matches
        // equals treating them as possibly equal.
        result = prime * result + itemId;
        result = prime * result + wordId;
        // Only what equals compares: the word counts only while dictId is unset.
        result = prime * result + ((word == null || dictId != -1) ? 0 : word.hashCode());
        result = prime * result + dictId;
        return result;
    }

    public final MorphoState getMorpho() {
        return morpho;
    }

    public final int getWordId() {
        return wordId;
    }

    public final int getItemId() {
        return itemId;
    }

    /**
     * One-way: nothing shown here clears frozen again.
     */
    public final void freeze() {
        this.frozen = true;
    }

    public final boolean isFrozen() {
        return this.frozen;
    }

    public final void markHasInfo() {
        checkMutable();
        this.hasInfo = true;
    }

    public final boolean isInfoAvailable() {
        return this.hasInfo;
    }

    public final void markStale() {
        this.fresh = false;
    }

    public final boolean isFresh() {
        return this.fresh;
    }

    public final boolean isTranslated() {
        return this.translated;
    }

    public final boolean isCached() {
        return this.cached;
    }

    public final boolean isSeen() {
        return this.seen;
    }

    public final void markSeen() {
        this.seen = true;
    }

    /**
     * Returns the same value as getWordId.
     */
    public final int getIndex() {
        return wordId;
    }

    public final int getSoundIndex() {
        return soundIndex;
    }

    /**
     * Returns the same value as getSoundIndex.
     */
    public final int getSoundId() {
        return soundIndex;
    }

    public final void setSoundIndex(int soundIndex) {
        checkMutable();
        this.soundIndex = soundIndex;
        // hasSound is derived here, so setting -1 clears it.
        this.hasSound = soundIndex != -1;
    }

    /**
     * Returns dictId under another name.
     */
    public final int getCategory() {
        return dictId;
    }

    /**
     * Returns link under another name.
     */
    public final String getAnchor() {
        return link;
    }

    /**
     * Returns the word itself.
     */
    public final String getArticleId() {
        return word;
    }

    public final int getArticleIndex() {
        return articleIndex;
    }

    public final void setArticleIndex(int articleIndex) {
        checkMutable();
        this.articleIndex = articleIndex;
    }

    public final boolean isRestricted() {
        return restricted;
    }

    public final void setRestricted(boolean restricted) {
        // Not guarded by checkMutable, so it can still be set after freeze().
        this.restricted = restricted;
    }

    /**
     * This and the similar methods below return fixed answers for every item: morphology not
     * hidden, links allowed, no title, no merging, never external.
     */
    public final boolean isMorphologyHidden() {
        return false;
    }

    public final boolean allowsLinks() {
        return true;
    }

    public final boolean hasTitle() {
        return false;
    }

    /** Web and mail addresses become links on info pages; articles link their words instead. */
    public final boolean isLinkMarkingEnabled() {
        return hasInfo;
    }

    public final boolean isMergingEnabled() {
        return false;
    }

    /**
     * Only marks the item stale; nothing else is prepared.
     */
    public final void prepare() {
        markStale();
    }

    public final void setRequested(boolean requested) {
        this.requested = requested;
    }

    public final boolean isExternal() {
        return false;
    }
}
