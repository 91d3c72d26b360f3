package com.cyteren.employ.ui.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.ui.base.App;
import com.cyteren.employ.ui.home.adapter2.ToggleListeners.ToggleListener;
import com.cyteren.employ.util.FileUtils;
import com.cyteren.employ.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader {

    private ToggleListener view;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs FileDownloader, so
     * that thread needs a Looper, and the listener calls run there.
     */
    private Handler handler = new Handler();

    public FileDownloader(ToggleListener view) {
        this.view = view;
    }

    /**
     * A type of 0 saves an .mp4 into the video directory, and any other value saves a .png into
     * the image directory.
     */
    public void downloadFile(String filePath, int type) {
        // A null or empty path shows a toast and returns before the listener is told anything.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToastIfEnabled("下载路径不正确!");
            return;
        }
        view.onSelectAll();
        ApiClient.getApiService().downloadUrl(filePath).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit on Android delivers onResponse on the main thread, so the blocking copy
                // moves to its own thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (response.body() == null) {
                            handler.post(() -> stopDownload());
                            return;
                        }
                        long total = response.body().contentLength();
                        long current = 0;
                        InputStream inputStream = response.body().byteStream();
                        String fileName = null;
                        File dirFile = null;
                        if (type == 0) {
                            // The name is the current time in milliseconds plus the extension, so
                            // two downloads in the same millisecond would share a name.
                            fileName = System.currentTimeMillis() + ".mp4";
                            dirFile = FileUtils.getVideoDir();
                        } else {
                            fileName = System.currentTimeMillis() + ".png";
                            dirFile = FileUtils.getImageDir();
                        }
                        File targetFile;
                        String destoryDir;
                        FileOutputStream fos = null;
                        boolean completed = false;
                        destoryDir = dirFile.getAbsolutePath();
                        File file = new File(destoryDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        targetFile = new File(file, fileName);
                        try {
                            fos = new FileOutputStream(targetFile);
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while ((len = inputStream.read(buffer)) != -1) {
                                current += len;
                                fos.write(buffer, 0, len);
                                // Progress is the running byte count over contentLength. For a
                                // 2048-byte body, the first 1024-byte chunk gives (int)(1024 /
                                // 2048f * 100) = 50.
                                int progress = (int) (current / (float) total * 100);
                                // progress is a fresh local on each pass, so every posted lambda
                                // keeps its own value, and one post is made per chunk.
                                handler.post(() -> reportProgress(progress));
                            }
                            // Set only when the read loop ends at -1 without an exception.
                            completed = true;
                        } catch (FileNotFoundException e) {
                            // FileNotFoundException is a subclass of IOException, so it must be
                            // caught first for the open failure to reach its own handler.
                            handler.post(() -> abortDownload());
                        } catch (IOException e) {
                            handler.post(() -> failDownload());
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Runs after both streams are closed, so onCancel and the scan happen
                            // only for a fully written, closed file.
                            if (completed) {
                                // 回调
                                handler.post(() -> finishDownload());

                                // 刷新相册
                                App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
                            }
                        }
                    }

                    // A missing body, an open failure, a read or write failure and a request
                    // failure all end in onDone; only a completed write ends in onCancel.
                    private void stopDownload() {
                        view.onDone();
                    }

                    private void abortDownload() {
                        view.onDone();
                    }

                    private void failDownload() {
                        view.onDone();
                    }

                    private void finishDownload() {
                        view.onCancel();
                    }

                    private void reportProgress(int progress) {
                        // The percentage goes to the listener through onItemToggled.
                        view.onItemToggled(progress);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is also posted through the handler, so onDone reaches the
                // listener on the handler's thread.
                handler.post(() -> onRequestFailed());
            }

            private void onRequestFailed() {
                view.onDone();
            }
        });
    }

}
