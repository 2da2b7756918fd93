package com.elrerel.illusion.himoji.main.bean;

import java.util.ArrayList;

/**
 * One sticker tab: the four fixed tabs and the documents of the "category" collection. A category
 * lists sub-tags; the selected ones filter the tab's query.
 */
public class TitleInfo {
    public String id;
    public String title;
    public long sort;
    /**
     * Null when the document or tab has no sub-tags.
     */
    public ArrayList<String> subTags;
    public ArrayList<String> selectedTags;
    /** Order of a tag query: 1 newest first, 2 most downloaded first, 3 one of the two at random. */
    public int stickersort;

    public TitleInfo() {
    }

    /**
     * Used for the fixed tabs, which leave id and both tag lists null.
     */
    public TitleInfo(String title, long sort) {
        this.title = title;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getSubTags() {
        return subTags;
    }

    public void setSubTags(ArrayList<String> subTags) {
        this.subTags = subTags;
    }

    public ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(ArrayList<String> selectedTags) {
        this.selectedTags = selectedTags;
    }

    /** The category document's sort order of its stickers, the value the loader reads as stickersort. */
    public long getSubStickerSort() {
        return stickersort;
    }

    public void setSubStickerSort(long subStickerSort) {
        // The cast keeps only the low 32 bits. Values 1 to 3 pass unchanged, but 4294967297
        // becomes 1.
        this.stickersort = (int) subStickerSort;
    }
}
