/*
 * Finds the on-disk file that Fresco's main file cache holds for an image and hands it to a thread
 * that waits on a shared latch. fetchCachedFile in HomeFragment creates the latch and a value
 * holder, subscribes an instance to the decode data source and then awaits. The subscriber fills
 * the holder only when a cached file exists, and each callback path calls countDown once, whether
 * the file is found, missing or the fetch failed.
 */
package com.elrerel.illusion.himoji.main.module.home;

import android.graphics.Bitmap;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import common.Latch;
import common.ValueHolder;

import java.io.File;

public final class CacheFileSubscriber extends BaseBitmapDataSubscriber {
    private final ImageRequest originalRequest;
    private final Latch latch;
    private final ValueHolder<File> fileRef;

    public CacheFileSubscriber(ImageRequest originalRequest, Latch latch, ValueHolder<File> fileRef) {
        this.originalRequest = originalRequest;
        this.latch = latch;
        this.fileRef = fileRef;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        // The key is built from the original request, so the lookup targets the encoded bytes
        // stored on disk for that request, not the decoded bitmap passed in.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(originalRequest, this);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        // With no cache entry there is no file, so the latch is counted down anyway and the holder
        // is left unset.
        if (resource == null) {
            latch.countDown();
            return;
        }
        // The cast relies on the main file cache returning a FileBinaryResource; any other
        // resource type would throw ClassCastException here.
        File file = ((FileBinaryResource) resource).getFile();
        // A file is stored only when it still exists on disk. A null or deleted file leaves the
        // holder unset, and both branches count down.
        if (file != null && file.exists()) {
            fileRef.value = file;
            latch.countDown();
        } else {
            latch.countDown();
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // A failed fetch counts down without touching the holder, so the waiting caller reads it
        // unset.
        latch.countDown();
    }

}
