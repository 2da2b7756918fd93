package com.elrerel.illusion.himoji.main.bean;

/**
 * One document of the "download_log" collection: which sticker was downloaded, and when.
 */
public class DownloadLog {
    public String stickerId;
    public String authorId;
    public long contentLang;
    public long time;

    /**
     * info must not be null; three fields are copied from it.
     */
    public static DownloadLog buildLog(StickerInfo info) {
        DownloadLog log = new DownloadLog();
        log.stickerId = info.id;
        log.authorId = info.authorId;
        log.contentLang = info.contentLang;
        // Epoch milliseconds at the time the log is built.
        log.time = System.currentTimeMillis();
        return log;
    }
}
