package com.elrerel.illusion.himoji.main.bean;

import java.util.Date;
import java.util.List;

/**
 * One online sticker: a document of the "stickeres" collection, and the "sticker" extra of the
 * detail screens as Gson JSON. Field names are the document's field names.
 */
public class StickerInfo {
    /**
     * Renaming any field breaks reading both the documents and the JSON extra, since the names
     * must match.
     */
    public String id;
    public String original;
    public String thumb;
    public String originImg;
    public String thumbImg;
    /**
     * Kept apart from downloadCount; the two are separate document fields.
     */
    public long dCount;
    public long shareCount;
    public long downloadCount;
    public String authorName;
    public String authorId;
    public long contentLang;
    public Date updateTime;
    /** Query fields: 200 for a still sticker, 300 for an animated one; hidden while debug is true. */
    public long code;
    public boolean debug;
    /**
     * Null when the document has no tag field.
     */
    public List<String> tag;

    /**
     * Firestore's object mapping needs this public no-argument constructor.
     */
    public StickerInfo() {
    }

    /** The private file name of a downloaded sticker, which is also its name inside a pack. */
    public static String buildStickerName(String id) {
        // For example, id "abc" gives "stk_wa_abc.webp". A null id gives "stk_wa_null.webp".
        return "stk_wa_" + id + ".webp";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginImg() {
        return originImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public long getdCount() {
        return dCount;
    }

    public void setdCount(long dCount) {
        this.dCount = dCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setContentLang(long contentLang) {
        this.contentLang = contentLang;
    }
}
