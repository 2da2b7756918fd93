package com.elrerel.illusion.himoji.main.module.pack.entity;

import types.StickerType;

/**
 * One cell of the pack creator's grid: a sticker file in the app's files directory (or the "add"
 * cell), where it came from, and whether it is picked for the new pack.
 */
public class LocalSticker {
    /**
     * Where the sticker came from, or the "add" cell.
     */
    public StickerType type;
    /**
     * A file name inside the app's files directory.
     */
    public String stickerName;
    /**
     * Starts false; only picked cells go into the new pack.
     */
    public boolean selected;

    public StickerType getType() {
        return type;
    }

    public void setType(StickerType type) {
        this.type = type;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
