package com.cyteren.employ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.smssdk.SMSSDK;

import com.dmcbig.mediapicker.PickerActivity;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.SystemMessageBean;
import com.cyteren.employ.dialog.UseCoinDialog;
import com.cyteren.employ.ui.home.adapter2.StateListeners;
import com.cyteren.employ.ui.home.presenter.AddressDbCopier;
import com.cyteren.employ.ui.login.LoginActivity;
import com.cyteren.employ.ui.message.callback.StatusCallbacks;
import com.cyteren.employ.ui.message.presenter.SystemMessagePresenter;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a user does on the screens: logs in as on LoginActivity (the role tab, the phone, the texted code, the
 * first-login confirmation), taps, turns wheels, answers alerts and picks pictures.
 */
public final class Session {
    private Session() {
    }

    /** Logs in (a new phone registers with the role) and returns the account id the app then holds. */
    public static int login(String phone, int type) {
        addressData();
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

    /** The logged-in account's system notices, newest first, as "type title/text", loaded as the message tab does. */
    @SuppressWarnings("unchecked")
    public static List<String> notices() {
        List<String> notices = new ArrayList<>();
        boolean[] loaded = new boolean[1];
        new SystemMessagePresenter(RuntimeEnvironment.getApplication(), new StatusCallbacks.ActionListener() {
            @Override
            public void onResultAt(BaseResult<Object> result, int position) {
                for (SystemMessageBean notice : (List<SystemMessageBean>) result.data) {
                    notices.add(notice.getType() + " " + notice.getTitle() + "/" + notice.getMsg());
                }
                loaded[0] = true;
            }

            @Override
            public void onResult(BaseResult<Object> result) {
            }

            @Override
            public void onSubmitted(BaseResult<Object> result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClear() {
            }

            @Override
            public void onComplete() {
            }
        }).loadMessages(UserPrefs.getInstance().getType(), 0);
        Host.until(() -> loaded[0]);
        return notices;
    }

    /** The alert on screen, if one is showing. */
    public static AlertDialog confirmation() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    /** Waits for an alert to show: its message. */
    public static String alert() {
        Host.until(() -> confirmation() != null);
        return ((TextView) confirmation().findViewById(android.R.id.message)).getText().toString();
    }

    /** The bundled address data copied where the app reads it, as SplashActivity does first. */
    public static void addressData() {
        new AddressDbCopier(new StateListeners.StateListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onError() {
            }
        }).copyAddressDatabase();
    }

    /** Whether a popup window is showing. */
    public static boolean popupShows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** Waits for a popup window to show: the content of the one shown last. */
    public static View popup() {
        Host.until(Session::popupShows);
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the offer to spend 美贝 to show: that dialog. */
    public static Dialog useCoins() {
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof UseCoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Spends the 4 美贝 that the offer asks to get in touch, dials the phone number it unlocks and returns that dial. */
    public static Intent callWithCoins(String phone) {
        Dialog offer = useCoins();
        assertEquals("使用4美贝即可与对方联系", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        tap(offer.findViewById(R.id.useCoin));
        assertEquals(phone, alert());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags a wheel up by whole rows (five rows show), as a finger turning it to later items. */
    public static void turn(View wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - rows * row, 0));
    }

    /**
     * The user's pull on a list: down from its top (refresh) or up at its end (load more); the view is the list's
     * SpringView or holds it.
     */
    public static void pull(View view, boolean down) {
        // the tab loads twice as it opens (the city's sticky event, then its own first load)
        Host.settle();
        View spring = view.findViewById(R.id.spring);
        spring.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        spring.layout(0, 0, 1080, 30000);
        long now = SystemClock.uptimeMillis();
        int y = down ? 1000 : 20000, by = down ? 1000 : -1000;
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, y + by, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, y + 2 * by, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, y + 2 * by, 0));
    }

    /** The list's row at the index, once the list holds it (the list is laid out tall enough to show every row). */
    public static View row(RecyclerView list, int index) {
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index);
        layout(list);
        return list.getChildAt(index);
    }

    /** The list of the screen's pager page (R.id.viewPager, R.id.recycleView) at the index, once it shows that many rows. */
    public static RecyclerView tab(Activity screen, int index, int rows) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.recycleView);
        Host.until(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of the list's rows at the given view id, in order, joined by "|". */
    public static String texts(RecyclerView list, int id) {
        layout(list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.append(texts.length() == 0 ? "" : "|").append(text.getText());
        }
        return texts.toString();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The view that shows the text, in the view or below it. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the screen the activity asked for with a result, as Android would. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        Host.until(() -> shadowOf(from).peekNextStartedActivityForResult() != null && screen.getName().equals(
                shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, shadowOf(from).peekNextStartedActivityForResult().intent).setup();
    }

    /** Hands the finished screen's result to the activity that started it, and closes the screen. */
    public static void handBack(Activity from, ActivityController<?> screen) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
    }

    /** A picture file (the newest) in the device's camera folder, where the media picker finds it. */
    public static File picture(String name, int color) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() + 1000);
        return file;
    }

    /**
     * In the media picker the screen has just opened: ticks the files with those names (all it lists when none are
     * named), confirms, and hands the picker's answer back to the screen.
     */
    public static void pick(Activity screen, String... names) {
        ActivityController<PickerActivity> picker = started(screen, PickerActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (names.length == 0 || Arrays.asList(names).contains(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        root.getChildAt(1).performClick();
        handBack(screen, picker);
    }

    /** The picture dialog on screen: "choose", then a new picture of the colour picked in the media picker. */
    public static void choosePicture(Activity screen, String name, int color) throws IOException {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        picture(name, color);
        pick(screen, name);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
