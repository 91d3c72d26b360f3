package com.cyteren.employ.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyteren.employ.share.ShareManager;

/**
 * The WeChat app answers a login or a share here; the answer goes to ShareManager, then the activity closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShareManager.getInstance().handleIntent(intent);
        finish();
    }
}
