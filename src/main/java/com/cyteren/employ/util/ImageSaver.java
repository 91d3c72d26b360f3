/*
 * Writes a Bitmap as a PNG on a new background thread. It then reports the written path, or null
 * on failure, through BitmapSaveCallback.
 */
package com.cyteren.employ.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static void saveBitmapAsync(String path, Bitmap bitmap, BitmapSaveCallback callback) {
        Thread thread = new Thread(() -> {
            saveBitmap(path, bitmap, callback);
        });
        thread.start();
    }

    private static void saveBitmap(String path, Bitmap bitmap, BitmapSaveCallback callback) {
        File file = new File(path);
        // Any existing file is deleted first, so the PNG replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        String resPath = null;
        try {  // 获得文件相关的流
            fileOutputStream = new FileOutputStream(file);
            //   把 图片 以PNG的方式 输出到 fileOutputStream 中去
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            // Set only after compress and flush return without an exception. Any failure before
            // this point leaves the result null.
            resPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // 关闭失败视为保存失败
                    resPath = null;
                }
            }
        }
        // Runs on the worker thread, so a callback that touches views must post back to the main
        // thread itself.
        callback.onSaveBitmap(resPath);
    }

    public interface BitmapSaveCallback {
        void onSaveBitmap(String res);
    }
}
