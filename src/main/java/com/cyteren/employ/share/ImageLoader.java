/*
 * Loads an image URL through the Fresco image pipeline and hands a private copy of the decoded
 * bitmap back to a callback on the main thread. loadBitmap parses the URL and starts fetchBitmap,
 * whose subscriber runs on the UI thread. A good result is copied, passed through the
 * single-thread executor, and then posted by postResult to the main looper as onSuccess. Failures
 * and cancellations go straight to onFailure from the subscriber.
 */
package com.cyteren.employ.share;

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

public class ImageLoader {

  /**
   * Created on the first getInstance call and then shared by every caller, so all loads go through
   * one executor.
   */
  private static ImageLoader instance;

  /**
   * Tasks run one at a time in submission order, so success results are posted in the order they
   * arrived.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();   // 单线程池

  public static ImageLoader getInstance() {
    if (null == instance) {
      instance = new ImageLoader();
    }

    return instance;
  }

  /**
   * Each method receives the parsed Uri; in this class onSuccess is only reached through
   * postResult on the main thread, while onFailure is called from the subscriber's thread or from
   * loadBitmap's caller.
   */
  public interface ImageCallback<T> {
    void onStart(Uri uri);

    void onSuccess(Uri uri, T result);

    void onFailure(Uri uri, Throwable error);
  }

  private <T> Future<T> submitTask(Callable<T> task) {
    return executor.submit(task);
  }

  private void fetchBitmap(final Uri uri, final ImageCallback<Bitmap> callback)
      throws Exception {
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
        .build();

    BaseBitmapDataSubscriber subscriber =
        new BaseBitmapDataSubscriber() {
          @Override
          public void onNewResultImpl(Bitmap bitmap) {
            if (null == callback) return;

            // A null or already recycled bitmap produces no callback at all.
            if (null != bitmap && !bitmap.isRecycled()) {
              // 拷贝图像，即使在后续释放资源也能继续使用。
              // The copy is made here, while the pipeline still holds the source. A null config
              // falls back to ARGB_8888, and the copy keeps the source's mutability.
              final Bitmap copy;
              try {
                copy = bitmap.copy(bitmap.getConfig() != null ?
                        bitmap.getConfig() : Bitmap.Config.ARGB_8888,
                    bitmap.isMutable());
              } catch (Throwable t) {
                callback.onFailure(uri, t);
                return;
              }
              // If the copy fails, onFailure is called.
              if (null == copy || copy.isRecycled()) {
                callback.onFailure(uri, null);
                return;
              }
              // The copy, not the pipeline's bitmap, is what reaches the caller, so it stays valid
              // after the subscriber returns.
              submitTask(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                  postResult(copy, uri, callback);
                  return copy;
                }
              });
            }
          }

          @Override
          public void onCancellation(DataSource<CloseableReference<CloseableImage>>
              dataSource) {
            super.onCancellation(dataSource);

            if (null == callback) return;
            // Cancellation is reported as a failure carrying a CancellationException, so callers
            // need only one error path.
            callback.onFailure(uri, new CancellationException());
          }

          @Override
          public void onFailureImpl(DataSource dataSource) {
            if (null == callback) return;

            // The error stays null when dataSource is null, and getFailureCause may also give
            // null, so onFailure can receive a null error.
            Throwable error = null;
            if (null != dataSource) {
              error = dataSource.getFailureCause();
            }
            callback.onFailure(uri, error);
          }
        };

    // Subscribing on the UI-thread immediate executor makes the subscriber methods run on the main
    // thread.
    ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null)
        .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
  }

  private <T> void postResult(final T result, final Uri uri,
      final ImageCallback<T> callback) {
    // A fresh Handler on the main looper makes onSuccess run on the main thread whichever thread
    // calls this.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.onSuccess(uri, result);
      }
    });
  }

  /**
   * @param url 图片url
   * @param callback 请求图片回调接口
   */
  public final void loadBitmap(String url, final ImageCallback<Bitmap>
      callback) {
    // A null or empty URL returns silently with no callback.
    if (null == url || url.isEmpty()) return;

    // 打开图片可能比较耗时，后台执行。
    try {
      fetchBitmap(Uri.parse(url), callback);
    } catch (Exception e) {
      // An exception thrown while starting the fetch is reported to the callback with the same
      // parsed Uri.
      e.printStackTrace();
      if (null != callback) {
        callback.onFailure(Uri.parse(url), e);
      }
    }
  }

}
