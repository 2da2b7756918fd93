package app.bridge

/** The related-stickers holder (TaggedHolder kind 19) under the name its success listener reads. */
typealias RelatedStickersRequest = TaggedHolder
