package com.cyteren.employ.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.cyteren.employ.Host;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.wxapi.WXEntryActivity;
import com.cyteren.employ.wxapi.WXPayEntryActivity;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the WeChat and Weibo apps on the device: installed, they take what the app hands them, and WeChat answers as
 * it does, through the WeChat SDK's message channel to the app's wxapi entry activities.
 */
public final class PlatformApps {
    private static final String WECHAT = "com.tencent.mm";

    private PlatformApps() {
    }

    /** WeChat on the device, with the pay entry its build info names (which the SDK looks up to pay). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Weibo on the device, with its launcher entry. */
    public static void installWeibo() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = WbSdk.WEIBO_PACKAGE;
        launcher.activityInfo.name = WbSdk.WEIBO_PACKAGE + ".MainTabActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WbSdk.WEIBO_PACKAGE),
                launcher);
    }

    /** The next screen the app started (skipping none), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the request the app sends WeChat, of the given command type (ConstantsAPI); other starts pass by. */
    public static Intent weChatRequest(int command) {
        Intent[] request = new Intent[1];
        Host.until(() -> {
            for (Intent intent = started(); intent != null && request[0] == null; intent = started()) {
                if (intent.getComponent() != null && WECHAT.equals(intent.getComponent().getPackageName())) request[0] = intent;
            }
            return request[0] != null;
        });
        assertEquals(command, request[0].getIntExtra("_wxapi_command_type", 0));
        return request[0];
    }

    /** The user allows the authorisation the app asked WeChat for; WeChat answers with its code (StandInServer.authoriseWeChat). */
    public static void authorise(String code) {
        Intent asked = weChatRequest(ConstantsAPI.COMMAND_SENDAUTH);
        SendAuth.Req req = new SendAuth.Req(asked.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        answer(asked, resp, WXEntryActivity.class);
    }

    /** WeChat Pay of the order the app asked WeChat for: the platform's notice to the backend, then WeChat's answer. */
    public static Intent payByWeChat(StandInServer server) {
        Intent request = weChatRequest(ConstantsAPI.COMMAND_PAY_BY_WX);
        server.payNotice(request.getStringExtra("_wxapi_payreq_prepayid"));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        answer(request, paid, WXPayEntryActivity.class);
        return request;
    }

    /** WeChat answers the request: the response reaches the entry activity (wxapi) as WeChat's SDK channel sends it. */
    public static void answer(Intent request, BaseResp resp, Class<? extends Activity> entry) {
        Application app = RuntimeEnvironment.getApplication();
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = request.getStringExtra("_mmessage_content");
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        MMessageActV2.send(weChat, args);
        Robolectric.buildActivity(entry, started()).setup();
        ShadowLooper.idleMainLooper();
    }
}
