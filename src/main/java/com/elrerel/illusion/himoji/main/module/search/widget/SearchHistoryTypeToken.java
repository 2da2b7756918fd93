package com.elrerel.illusion.himoji.main.module.search.widget;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson type of a stored list of words (search history, trending words).
 */
public class SearchHistoryTypeToken extends TypeToken<List<String>> {
    /**
     * Keeps the String element type, which List.class alone would lose for Gson.
     */
    public final Type type = getType();
}
