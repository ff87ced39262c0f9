package com.evrivo.pons.basic.french_german;

/**
 * Translation direction of a dictionary: source and target language, coded as "fr-de".
 */
public class Direction {
    /**
     * Compared by identity in equals. This works because the Language constructor is private, so
     * only its fixed constants exist.
     */
    private final Language source;
    private final Language target;

    /** From the ids of the source and target language. */
    public Direction(int sourceId, int targetId) {
        this.source = Language.fromId(sourceId);
        this.target = Language.fromId(targetId);
    }

    /** From a code such as "fr-de", as getCode() gives it. */
    public Direction(String code) {
        // A code with no '-' has one part, so the target becomes Unknown.
        String[] parts = code.split("-");
        this.source = Language.fromCode(parts[0]);
        this.target = Language.fromCode(parts.length > 1 ? parts[1] : "");
    }

    public String getCode() {
        return source.getCode() + "-" + target.getCode();
    }

    public Language getSourceLanguage() {
        return source;
    }

    public Language getTargetLanguage() {
        return target;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Direction && ((Direction) o).source == source && ((Direction) o).target == target;
    }

    @Override
    public int hashCode() {
        // Example: fr-de gives 2 * 31 + 3 = 65.
        return source.getId() * 31 + target.getId();
    }

    @Override
    public String toString() {
        return getCode();
    }
}
