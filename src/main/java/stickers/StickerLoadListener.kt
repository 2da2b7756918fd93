package stickers

/** The category-load holder (TaskDispatcher kind 19) under the name its failure listener reads. */
typealias StickerLoadListener = notifications.TaskDispatcher
