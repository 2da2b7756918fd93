package com.elrerel.illusion.himoji.main.data;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;

import java.util.List;

import y5.a_2;

/**
 * Type token that carries the generic type List<StickerInfo>, for JSON parsing.
 */
class StickerListType extends a_2<List<StickerInfo>> {
    public StickerListType() {}
}
