package com.galtevia.vocabulary.realmModel;

/**
 * Ids from min to max, both included.
 */
public class Range {
    private final int min;
    private final int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(int id) {
        return min <= id && id <= max;
    }
}
