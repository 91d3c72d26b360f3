package com.cyteren.employ.common;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.ui.base.BaseActivity;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs an ApiService call on a background thread and hands its answer to the caller on the main thread. With
 * showLoading the current screen shows its loading dialog until the answer comes.
 */
public class RequestHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface ApiCallback {
        void onResult(BaseResult<Object> result, int requestCode);

        void onError(Throwable error, int requestCode);
    }

    /** Runs first (say, to note which bean the answer is for) before each answer is handed on to callback. */
    public static ApiCallback after(Runnable first, ApiCallback callback) {
        return new ApiCallback() {
            @Override
            public void onResult(BaseResult<Object> result, int requestCode) {
                first.run();
                callback.onResult(result, requestCode);
            }

            @Override
            public void onError(Throwable error, int requestCode) {
                first.run();
                callback.onError(error, requestCode);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static void request(boolean showLoading, Observable<? extends BaseResult> call, ApiCallback callback,
                               int requestCode) {
        BaseActivity screen = BaseActivity.getCurrent();
        if (screen != null) {
            screen.showLoading(showLoading);
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (screen != null) {
                        screen.hideLoading(showLoading);
                    }
                    callback.onResult((BaseResult<Object>) result, requestCode);
                }, error -> {
                    if (screen != null) {
                        screen.hideLoading(showLoading);
                    }
                    callback.onError(error, requestCode);
                });
    }

    /** The caller's parameters as a JSON body. */
    public static RequestBody toRequestBody(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
