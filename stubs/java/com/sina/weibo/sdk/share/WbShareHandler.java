// Stand-in for Weibo 4.x com.sina.weibo.sdk.share.WbShareHandler: hands the share to the Weibo app by a SEND intent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    /** Extra carrying the share result (0 success, 1 cancel, 2 fail), as the Weibo SDK answers. */
    public static final String RESP_ERRCODE = "_weibo_resp_errcode";
    private static final int REQUEST_SHARE = 765;
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered || !WbSdk.isWbInstall(activity)) {
            // No Weibo app: the failure comes back to the sharing activity as a new intent.
            activity.startActivity(new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(RESP_ERRCODE, 2));
            return;
        }
        StringBuilder text = new StringBuilder();
        Bitmap image = message.imageObject != null ? message.imageObject.bitmap : null;
        if (message.textObject != null) text.append(message.textObject.text);
        if (message.mediaObject != null) {
            text.append(message.mediaObject.title).append(' ').append(message.mediaObject.description)
                    .append(' ').append(message.mediaObject.actionUrl);
            if (image == null) image = message.mediaObject.thumb;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(WbSdk.WEIBO_PACKAGE)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        String imageUri = image == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "weibo", null);
        if (imageUri != null) send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
        activity.startActivityForResult(send, REQUEST_SHARE);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? 1 : intent.getIntExtra(RESP_ERRCODE, 1);
        if (code == 0) callback.onWbShareSuccess();
        else if (code == 2) callback.onWbShareFail();
        else callback.onWbShareCancel();
    }
}
