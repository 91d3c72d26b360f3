/*
 * Shows one shared "上传中" dialog on the main thread if asked, then hands the file to
 * MediaUploader.uploadCustomerFile. The listener posts the dialog dismissal to the main thread and
 * forwards the URL or error to the caller's UploadCallback. The dialog and its context are shared
 * fields of the single helper, so overlapping uploads share one dialog, and whichever upload
 * finishes first dismisses it.
 */
package com.cyteren.employ.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyteren.employ.callback.UploadCallback;
import com.cyteren.employ.dialog.IconTextDialog;

/**
 * Process-wide helper that shows one shared loading dialog while a file goes to MediaUploader, and
 * passes the results on to the caller's UploadCallback.
 */
public class UploadHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static  UploadHelper instance = null;
    public static UploadHelper getInstance(){
        if(instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    private IconTextDialog loadingDialog = null;
    /**
     * The context the current dialog was built with, compared by reference in showUploadingDialog.
     */
    private Context loadingContext = null;

    private void postShowUploadingDialog(Context context) {
        showUploadingDialog(context);
    }

    public void showUploadingDialog(Context context) {
        // Any exception from building or showing the dialog is swallowed, so the upload goes ahead
        // without a dialog.
        try {
            // The dialog is reused by later calls with the same context, and built again when a
            // different context is passed.
            if(loadingDialog == null || loadingContext != context) {
                loadingDialog = new IconTextDialog(context);
                loadingContext = context;
            }
            loadingDialog.setText("上传中");
            loadingDialog.show();
        }catch(Exception e) {
        }
    }

    /**
     * Only "image" and "video" start an upload. Any other type does nothing, and a dialog already
     * posted stays shown. A null filetype throws on equals.
     */
    public void uploadFile(boolean showProgress, Context context, String filePath, UploadCallback callback, String filetype){
        if(showProgress) {
            // The show is posted before the upload starts. A dismiss posted later to the same main
            // looper runs after it, so a very fast upload still closes the dialog.
            new Handler(Looper.getMainLooper()).post(() -> {
                postShowUploadingDialog(context);
            });
        }
        if (filetype.equals("image")) {
            MediaUploader.uploadCustomerFile(filePath, new MediaUploader.UploadListener() {
                @Override
                public void onError(String msg) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgressError();
                    });
                    // The caller's callback runs on the listener's thread, not the main thread,
                    // and may run before the posted dismissal.
                    callback.onUploadFailed(msg);
                }

                @Override
                public void onSuccess(String url, int index) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgressSuccess();
                    });
                    // Passes filetype back so the caller can tell image results from video
                    // results.
                    callback.onFileUploaded(url, index, filetype);
                }

                private void hideProgressError() {
                    dismissLoading();
                }

                private void hideProgressSuccess() {
                    dismissLoading();
                }

            }, 0);
        }
        if (filetype.equals("video")) {
            MediaUploader.uploadCustomerFile(filePath, new MediaUploader.UploadListener() {
                @Override
                public void onError(String msg) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgressError();
                    });
                    callback.onUploadFailed(msg);
                }

                @Override
                public void onSuccess(String url, int index) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgressSuccess();
                    });
                    // Identical to the image branch except for the filetype string passed back.
                    callback.onFileUploaded(url, index, filetype);
                }


                private void hideProgressError() {
                    dismissLoading();
                }

                private void hideProgressSuccess() {
                    dismissLoading();
                }
            }, 0);
        }
    }


    /**
     * Leaves the dialog object in place so a later upload with the same context reuses it.
     * Exceptions are swallowed.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch(Exception e){
        }
    }
}
