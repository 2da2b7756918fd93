/*
 * Captures the generic type List<StickerInfo> so that Gson can rebuild a typed sticker list from
 * JSON.
 */
package com.elrerel.illusion.himoji.main.data;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StickerListType extends TypeToken<List<StickerInfo>> {
    public StickerListType() {}
}
