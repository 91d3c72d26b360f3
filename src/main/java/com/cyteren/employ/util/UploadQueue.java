/*
 * Uploads a list of media files in parallel through MediaUploader and reports either one ordered
 * list of result URLs or a single failure to a Listener on the main thread. upload refuses to
 * start while a batch is running; it records the expected count and creates a fresh result
 * handler. Results from an older handler are dropped by an identity check. Each success is stored
 * by its list index in a TreeMap, so the URLs come out in input order whatever order they arrive
 * in.
 */
package com.cyteren.employ.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

public class UploadQueue {

    public interface Listener {
        void onStart();

        void onSuccess(ArrayList<String> urls);

        void onFailure();
    }

    private class UploadResultHandler implements MediaUploader.UploadListener {

        private void notifyFailure() {
            listener.onFailure();
        }

        private void notifySuccess(final ArrayList urls) {
            listener.onSuccess(urls);
        }

        // The uploads report on their own threads at the same time: one at a time here, or the map loses results.
        @Override
        public synchronized void onError(String msg) {

            // The first error ends the batch, so any later success or error sees uploading false
            // and returns.
            if (!uploading || this != resultHandler)
                return;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> notifyFailure());
            }
            resultsByIndex.clear();
            uploading = false;

        }


        @Override
        public synchronized void onSuccess(String url, int index) {
            if (!uploading || this != resultHandler)
                return;
            resultsByIndex.put(index, url);
            // For example, with 3 files whose results arrive for indexes 2, 0, 1, the map fills up
            // and the list is built in the order 0, 1, 2.
            if (resultsByIndex.size()==expectedCount) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (int u : resultsByIndex.keySet()) {
                    arrayList.add(resultsByIndex.get(u));
                }
                try {
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() -> notifySuccess(arrayList));
                    }
                    resultsByIndex.clear();
                    uploading = false;
                }catch (Exception e){
                    resultsByIndex.clear();
                    uploading = false;
                    Log.e("上传异常", "-->" + e.toString());
                }

            }
        }

    }

    private TreeMap<Integer,String> resultsByIndex =
            new TreeMap<>((o1, o2) -> o1 - o2);

    private Listener listener;
    private volatile UploadResultHandler resultHandler=new UploadResultHandler();
    private volatile boolean uploading=false;

    private int expectedCount=0;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void upload(ArrayList<String> mediaList) {
        // A call during a running batch, or with an empty list, returns without calling the
        // listener; onStart runs on the caller's thread.
        if (uploading)
            return;
        if (mediaList.size()==0)
            return;

        if (listener != null) {
            listener.onStart();
        }

        expectedCount=mediaList.size();
        resultHandler=new UploadResultHandler();
        uploading=true;
        for (int i = 0; i < mediaList.size(); ++i) {
            MediaUploader.uploadCustomerFile(mediaList.get(i),resultHandler,i);
        }
    }
}
