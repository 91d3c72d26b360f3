package com.cyteren.employ.util;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a file to the backend's storage (PUT {base}storage/{file name}, on ApiClient's base) and reports the stored
 * file's URL, or the error message, on OkHttp's thread (a file that cannot be read: at once, on the caller's).
 */
public class MediaUploader {

    public interface UploadListener {
        void onError(String msg);

        void onSuccess(String url, int index);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadCustomerFile(String filePath, UploadListener listener, int index) {
        File file = new File(filePath);
        // A body that fails half-way would leave the backend's answer on the pooled connection, where the next upload
        // would read it as its own: a file that cannot be read is not sent.
        if (!file.canRead()) {
            listener.onError("cannot read " + filePath);
            return;
        }
        HttpUrl url = HttpUrl.get(ApiClient.BASE_URL).newBuilder()
                .addPathSegment("storage").addPathSegment(file.getName()).build();
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseResult result;
                try {
                    result = new Gson().fromJson(response.body().string(), BaseResult.class);
                } catch (JsonParseException e) {
                    result = null;
                }
                if (result == null) {
                    listener.onError("unexpected response: HTTP " + response.code());
                    return;
                }
                if (result.code == 10000) {
                    listener.onSuccess((String) result.data, index);
                } else {
                    listener.onError(result.msg);
                }
            }
        });
    }
}
