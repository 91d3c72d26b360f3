/*
 * Share-dialog callback for a list row: once a platform is chosen it shares the row's article link
 * and title through ShareManager, using the QR-code image for Weibo and the app icon with the
 * introduction for every other platform.
 */
package com.cyteren.employ.ui.community.found;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;

class FoundSceneShareListener implements ShareDialog.ShareListener {
    /**
     * Both fields must be set before the dialog calls onComplete; the fragment supplies the
     * activity and the resources.
     */
    FoundSceneFragment fragment;
    FoundBean foundBean;

    @Override
    public void onComplete(Platform platform) {
        if (platform == Platform.WEIBO) {
            ShareManager.getInstance().shareImageResource(fragment.getActivity(),  "https://admin.hiring.example/api/v3/share/article?article_id=" + foundBean.id, "", foundBean.title, R.drawable.iv_qr_code, "", platform);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.app_icon);
            ShareManager.getInstance().shareWithBitmap(fragment.getActivity(), "https://admin.hiring.example/api/v3/share/article?article_id=" + foundBean.id, foundBean.title, bmp, foundBean.introduce, platform);
        }
    }
}
