package com.elrerel.illusion.himoji.main.pack;

import java.util.List;

/**
 * One sticker of a local pack: an image file in the app's files directory and its emojis.
 */
public class Sticker {
    public String imageFileName;
    /**
     * May be null; toJson writes it as an empty array.
     */
    public List<String> emojis;
    /**
     * Stays 0 until setSize; fromJson and toJson do not carry it.
     */
    public long size;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
