/*
 * Loads an image URL through the Fresco image pipeline and hands the caller a decoded Bitmap
 * through a callback. loadBitmap parses the URL and calls fetchBitmap, which subscribes to the
 * pipeline's data source with its callbacks run on the UI thread. On a result the bitmap is copied
 * and the copy goes to a single background thread. From there deliverResult posts onSuccess back
 * to the main looper, while failures and cancellations go straight to onFailure from the
 * subscriber.
 */
package com.cyteren.employ.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 跟ImageLoader相比
 * 多了个获取Bitmap的回调方法
 */
public class BitmapLoader {

    /**
     * onSuccess reaches callers on the main thread; onFailure comes from the subscriber on the UI
     * thread, or from loadBitmap's calling thread when fetchBitmap throws.
     */
    public interface Callback<T> {
        void onStart(Uri uri);

        void onSuccess(Uri uri, T result);

        void onFailure(Uri uri, Throwable throwable);
    }

    private static BitmapLoader instance;

    /**
     * Created lazily on the first call and kept for the process, so every caller shares the worker
     * thread below.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * One worker thread, so delivery tasks run one after another in the order results arrive.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    private void fetchBitmap(final Uri uri, final Callback<Bitmap> callback) throws Exception {

        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        final DataSource<CloseableReference<CloseableImage>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                if (callback == null) {
                    return;
                }
                // A null or recycled bitmap is reported through onFailure.
                if (bitmap == null || bitmap.isRecycled()) {
                    callback.onFailure(uri, new IllegalStateException("Bitmap is null or recycled"));
                    return;
                }
                // Copy the bitmap
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                // The pipeline owns the bitmap passed in, so what leaves this callback is a copy
                // with the same config and mutability. getConfig() can return null, hence the
                // ARGB_8888 fallback.
                final Bitmap copy = bitmap.copy(config, bitmap.isMutable());
                // Deliver the result asynchronously
                submit(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        // onSuccess is posted only for a non-null, unrecycled copy.
                        if (copy != null && !copy.isRecycled())
                            deliverResult(copy, uri, callback);
                        return copy;
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback == null) {
                    return;
                }
                // getFailureCause() may be null, and that null is then passed to onFailure as the
                // throwable.
                Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
                callback.onFailure(uri, throwable);
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                if (callback == null) {
                    return;
                }
                callback.onFailure(uri, new CancellationException("Image request cancelled"));
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private <T>  void deliverResult(final T result, final Uri uri, final Callback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    public final void loadBitmap(final String url, final Callback<Bitmap> callback) {
        // A null or empty URL returns without calling the callback at all.
        if (url == null || url.isEmpty()) return;

        try {
            fetchBitmap(Uri.parse(url), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(Uri.parse(url), e);
        }
    }
}
