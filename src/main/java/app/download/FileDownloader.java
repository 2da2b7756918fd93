package app.download;

import download.StickerDownloader;

/**
 * The sticker downloader under the name the related-stickers screen uses.
 */
public final class FileDownloader extends StickerDownloader {
}
