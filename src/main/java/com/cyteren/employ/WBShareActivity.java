/*
 * Runs a single Weibo share in a short-lived activity. onCreate registers a WbShareHandler and
 * hands the launching intent and that handler to ShareManager. The result comes back through
 * onActivityResult or onNewIntent; both pass it on with the same handler and then close the
 * activity.
 */
package com.cyteren.employ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyteren.employ.share.ShareManager;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WBShareActivity extends Activity {
    /**
     * Created in onCreate; both result callbacks reuse this same instance.
     */
    private WbShareHandler shareHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().handleWeiboIntent(data,shareHandler);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_share);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // A missing extra reads as 0, so only an explicit 1 picks the text-and-image share; any
        // other value goes to the webpage share.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ShareManager.getInstance().shareWeiboTextAndImage(getIntent(), shareHandler);
        } else {
            ShareManager.getInstance().shareWeiboWebpage(getIntent(), shareHandler);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareManager.getInstance().handleWeiboIntent(intent,shareHandler);
        finish();
    }
}
