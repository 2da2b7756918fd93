package com.elrerel.illusion.himoji.main.bean;

/**
 * A row of the search suggestions: 0 a history word, 1 a trending word, 2 the history header,
 * 3 the trending header.
 */
public class SearchSuggest {
    /**
     * One of the values 0 to 3 listed above. It is final, so a row never changes kind.
     */
    public final int type;
    public final String word;

    public SearchSuggest(int type, String word) {
        this.type = type;
        this.word = word;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
