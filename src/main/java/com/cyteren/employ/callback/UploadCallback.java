/*
 * Receives each uploaded file's url, index and type, or a failure message.
 */
package com.cyteren.employ.callback;

public interface UploadCallback {
    void onFileUploaded(String url, int index, String type);

    void onUploadFailed(String message);
}
