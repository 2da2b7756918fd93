/*
 * Adds an int item count and a nullable Integer badge to StickerPack.
 */
package com.elrerel.illusion.himoji.main.module.profile.presenter;

import com.elrerel.illusion.himoji.main.pack.StickerPack;

public class ItemType extends StickerPack {

    public int itemCount;
    public Integer itemBadge;
}
