/*
 * Screen fragment that also holds a blocking pipeline for re-hosting a pair of sticker images.
 * uploadSticker takes two image URLs and resolves each to its file in Fresco's disk cache through
 * fetchCachedFile. It uploads both files to Firebase Storage through uploadFile and, only if both
 * download URLs come back, builds a StickerInfo and hands it to Firestore. fetchCachedFile and
 * uploadFile each create a latch and a value holder, pass them to the listener classes in this
 * package, and await the latch on the calling thread. As a result, uploadSticker runs its steps
 * strictly one after another and blocks its caller throughout.
 */
package com.elrerel.illusion.himoji.main.module.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import storage.FileUploadTask;
import storage.StorageRef;
import storage.StorageService;

import paths.SlashUtil;
import paths.StorageUris;

import app.AppInstance;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;

import common.AuthorNames;
import common.Latch;
import common.ValueHolder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

import firestore.WriteOptions;

@Route(path = "/module/home")
public class HomeFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    public HomeFragment() {
        new ArrayList<>();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        final ImageView menueBtn = itemView.findViewById(R.id.menue_btn);
        menueBtn.setOnClickListener(v -> {
        });
    }

    /**
     * Loads the image through Fresco and blocks until the file in the main disk cache is known.
     */
    public final File fetchCachedFile(String url) {
        File cacheFile = null;
        // The same request object is handed to CacheFileSubscriber, which derives the disk cache
        // key from it.
        ImageRequest originalRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        {
            final Latch latch = new Latch();
            final ValueHolder<File> fileRef = new ValueHolder<>();
            DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(originalRequest, this);
            // CallerThreadExecutor runs the callbacks on the thread that delivers the result, so
            // they do not depend on the thread that waits below.
            dataSource.subscribe(new CacheFileSubscriber(originalRequest, latch, fileRef), CallerThreadExecutor.getInstance());
            // Blocks the calling thread until the subscriber counts down. Afterwards fileRef holds
            // the cached file, or stays unset when the image was not cached or the fetch failed.
            latch.await();
            cacheFile = fileRef.value;
        }
        return cacheFile;
    }

    public final void uploadSticker(String url, String alternateUrl, JSONObject item) {
        // One id names both uploaded objects and the sticker record: id "abc" gives
        // "origin_abc.webp", "thumbnail_abc.webp" and record id "abc".
        String id = UUID.randomUUID().toString();
        File file = fetchCachedFile(url);
        File alternateFile = fetchCachedFile(alternateUrl);
        // If either image has no cached file, nothing is uploaded and nothing is written.
        if (file == null || alternateFile == null) {
            return;
        }
        // Each upload blocks until its download URL is known, so the thumbnail upload starts only
        // after the original's uploadFile call returns.
        final String originUrl = uploadFile(file, "origin_" + id + ".webp");
        String alternateString = uploadFile(alternateFile, "thumbnail_" + id + ".webp");
        // A failed upload returns null, and the record is built only when both URLs exist, so a
        // pair with one failed upload writes no record.
        if (originUrl != null && alternateString != null) {
            StickerInfo currentOfflineSticker = new StickerInfo();
            currentOfflineSticker.setId(id);
            currentOfflineSticker.setOriginal(originUrl);
            currentOfflineSticker.setThumb(alternateString);
            // The index expression reduces to (int) (Math.random() * 836), a value from 0 to 835;
            // for example, Math.random() = 0.5 gives 418. The author id is a fresh random UUID.
            currentOfflineSticker.setAuthorName(AuthorNames.NAMES[(int) (Math.random() * (836 - 1 + 1)) + 1 - 1]);
            currentOfflineSticker.setAuthorId(UUID.randomUUID().toString());
            // optLong returns the fallback when the key is missing, so an empty item yields dCount
            // 1, shareCount 1 and contentLang 8. downloadCount is set to 1 regardless of the item.
            currentOfflineSticker.setdCount(item.optLong("dCount", 1));
            currentOfflineSticker.setShareCount(item.optLong("sCount", 1));
            currentOfflineSticker.setDownloadCount(1);
            currentOfflineSticker.setContentLang(item.optLong("contentLang", 8));
            // Unlike the uploads, this write is not awaited, and both listeners attached at the
            // end of the chain ignore its outcome.
            FirebaseFirestore.b()
                    .a("stickeres")
                    .m(currentOfflineSticker.getId())
                    .a(currentOfflineSticker, WriteOptions.DEFAULT)
                    .addOnSuccessListener(new UploadSuccessListener())
                    .addOnFailureListener(new EmptyFailureListener());
        }
    }

    /**
     * Uploads the file to "stickers/" in the default storage bucket and blocks until the
     * download URL is known; returns null when the upload or the URL lookup fails.
     */
    public final String uploadFile(File uploadFile, String filename) {
        AppInstance firebaseApp = AppInstance.getInstance();
        String url = "stickers/" + filename;
        firebaseApp.checkNotDeleted();
        String bucketName = firebaseApp.options.storageBucket;
        StorageService firebaseStorage;
        if (bucketName == null) {
            firebaseStorage = StorageService.obtain(firebaseApp, null);
        } else {
            try {
                firebaseApp.checkNotDeleted();
                firebaseStorage = StorageService.obtain(firebaseApp, StorageUris.normalize("gs://" + firebaseApp.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucketName, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        Preconditions.checkArgument(!TextUtils.isEmpty(url), "location must not be null or empty");
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.startsWith("gs://") || lowerUrl.startsWith("https://") || lowerUrl.startsWith("http://")) {
            throw new IllegalArgumentException("location should not be a full URL.");
        }
        // However the service was obtained, it must carry a bucket name, because the root URI
        // below is built from it.
        if (TextUtils.isEmpty(firebaseStorage.bucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri rootUri = new Uri.Builder().scheme("gs").authority(firebaseStorage.bucketName).path("/").build();
        Preconditions.checkNotNull(rootUri, "uri must not be null");
        String storageBucket = firebaseStorage.bucketName;
        Preconditions.checkArgument(TextUtils.isEmpty(storageBucket) || rootUri.getAuthority().equalsIgnoreCase(storageBucket),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        StorageRef rootRef = new StorageRef(rootUri, firebaseStorage);
        Preconditions.checkArgument(!TextUtils.isEmpty(url), "childName cannot be null or empty");
        // Slashes are normalized and each segment encoded first, because appendEncodedPath takes
        // the text as already encoded.
        String childPath = SlashUtil.normalizeSlashes(url);
        Uri childUri = rootRef.uri.buildUpon().appendEncodedPath(SlashUtil.encodeSegments(childPath)).build();
        StorageRef storageRef = new StorageRef(childUri, rootRef.storage);
        final Latch latch = new Latch();
        final ValueHolder<String> urlRef = new ValueHolder<>();
        Uri fileUri = Uri.fromFile(uploadFile);
        Preconditions.checkArgument(fileUri != null, "uri cannot be null");
        // The upload is queued only if tryChangeState(2) returns true.
        FileUploadTask taskSnapshot = new FileUploadTask(storageRef, fileUri);
        if (taskSnapshot.tryChangeState(2)) {
            taskSnapshot.queue();
        }
        // The latch goes to three callbacks: this listener on upload failure,
        // DownloadUrlContinuation when the finished upload was unsuccessful, and
        // DownloadUrlListener when the URL task completes.
        CountDownFailureListener failureListener = new CountDownFailureListener(latch);
        Preconditions.checkNotNull(failureListener);
        taskSnapshot.failureManager.addListener(null, null, failureListener);
        // The continuation turns a successful upload into a download URL lookup, and the
        // completion listener records its result in urlRef.
        taskSnapshot.chainTask(null, new DownloadUrlContinuation(storageRef, latch))
                .addOnCompleteListener(new DownloadUrlListener(urlRef, latch));
        // Blocks the calling thread until one of those callbacks counts down. urlRef then holds
        // the download URL as a string, or stays unset after a failed upload or lookup, giving the
        // null return that uploadSticker checks.
        latch.await();
        return urlRef.value;
    }
}
