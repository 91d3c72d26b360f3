package com.cyteren.employ;

import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cn.smssdk.SMSSDK;

import com.cyteren.employ.ui.login.LoginActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Logs in as the user does on LoginActivity: the role tab, the phone, the texted code, and the first-login confirmation. */
public final class Session {
    private Session() {
    }

    /** Logs in (a new phone registers with the role) and returns the account id the app then holds. */
    public static int login(String phone, int type) {
        Preferences.put("sessionid", "0");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = controller.get();
        tap(screen.findViewById(type == 0 ? R.id.tv_job_seekers : R.id.tv_enterprise));
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        tap(screen.findViewById(R.id.tv_code));
        ((EditText) screen.findViewById(R.id.edt_code)).setText(SMSSDK.getLastCode("86", phone));
        tap(screen.findViewById(R.id.tv_login));
        Host.until(() -> !"0".equals(Preferences.get("sessionid", "0")) || confirmation() != null);
        if ("0".equals(Preferences.get("sessionid", "0"))) {
            confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.until(() -> !"0".equals(Preferences.get("sessionid", "0")));
        }
        controller.pause().stop().destroy();
        assertNotEquals(-1, UserPrefs.getInstance().getId());
        return UserPrefs.getInstance().getId();
    }

    /** The alert on screen, if one is showing. */
    public static AlertDialog confirmation() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
