/*
 * Shows accept and refuse buttons for an interview invite and switches them between four states.
 * Clicks send the stored resume id to a JobFavoritePresenter, accept through loadFavoriteState and
 * refuse through toggleFavorite, and the presenter answers through the inner listener. On success
 * that listener shows a toast, sets the host Activity's result with the launching intent's
 * position, and calls animateMenu, which slides the accept button down and then applies the new
 * state on the main thread. setResumeId should be called before any click.
 */
package com.cyteren.employ.ui.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.ui.home.callback.PairCountCallback;
import com.cyteren.employ.ui.home.presenter.JobFavoritePresenter;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 职位邀请菜单
 */
public class IInviteMenu extends LinearLayout {

    private Activity activity;

    /**
     * Stays 0 until setResumeId is called; both click handlers send it unchanged.
     */
    private int resumeId;

    private JobFavoritePresenter presenter;

    private LinearLayout acceptView;
    private LinearLayout refuseView;

    public IInviteMenu(Context context) {
        super(context);
    }

    public IInviteMenu(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The context must be an Activity, used for inflation, dp conversion, reading its intent
        // and setting its result.
        activity = (Activity) context;

        initView();
        initListeners();

    }

    private void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.view_invite_menu, this);

        acceptView = view.findViewById(R.id.accept);
        refuseView = view.findViewById(R.id.refuse);

        acceptView.setVisibility(View.GONE);
        refuseView.setVisibility(View.GONE);

    }

    private void initListeners() {

        presenter = new JobFavoritePresenter(new InviteResultListener());

        acceptView.setOnClickListener(this::onAcceptClick);
        refuseView.setOnClickListener(this::onRefuseClick);

    }

    private void onAcceptClick(View view) {

        presenter.loadFavoriteState(resumeId);

    }

    private void onRefuseClick(View v) {

        presenter.toggleFavorite(resumeId);

    }

    public void animateMenu(int menuType) {

        // Moves the accept view 65 dp down, converted to pixels for the screen density, over 200
        // ms.
        ObjectAnimator animationX = ObjectAnimator.ofFloat(acceptView, "translationY", DensityUtil.dpToPx(activity, 65.0F));
        animationX.setDuration(200);
        animationX.start();

        // The Timer waits as long as the animation, then cancels itself so its thread ends;
        // setMenu is posted to the main looper because TimerTask runs on the Timer's own thread,
        // not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                timer.cancel();
                new Handler(Looper.getMainLooper()).post(() -> setMenu(menuType));

            }
        }, 200);

    }

    public void setMenu(int menu) {

        // State 0 shows both buttons with their normal images and refuse enabled; states 1, 2 and
        // 3 hide accept and leave refuse visible but disabled, showing an accepted, refused or
        // overdue icon. Other values change nothing.
        switch (menu) {

            // Each button's first child must be an ImageView, or these casts throw
            // ClassCastException.
            case 0:
                acceptView.setVisibility(View.VISIBLE);
                refuseView.setVisibility(View.VISIBLE);

                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_refuse);
                refuseView.setEnabled(true);

                break;

            case 1:
                acceptView.setVisibility(View.GONE);
                refuseView.setVisibility(View.VISIBLE);

                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_accept);
                refuseView.setEnabled(false);
                break;

            case 2:
                acceptView.setVisibility(View.GONE);
                refuseView.setVisibility(View.VISIBLE);

                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_refuse);
                refuseView.setEnabled(false);
                break;

            case 3:
                acceptView.setVisibility(View.GONE);
                refuseView.setVisibility(View.VISIBLE);

                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_overdue);
                refuseView.setEnabled(false);
                break;

        }

    }

    public void setResumeId(int resumeId) {

        this.resumeId = resumeId;

    }

    private class InviteResultListener implements PairCountCallback.Listener {

        @Override
        public void onPairResult(int code, int interview_state) {

            String message = "";

            // Reads the launching intent's position extra, -1 if absent, and returns it in the
            // result Intent under the same key.
            int jobInviteId = activity.getIntent().getIntExtra("position", -1);

            // Code 0 means success: interview_state 0 gives the accepted toast and state 1, any
            // other value refused and state 2, and both return before the shared toast. Code 1 and
            // all other codes only show a toast.
            switch (code) {

                case 0:
                    if (interview_state == 0) {
                        ToastUtils.showToastIfEnabled("已接受");
                        if (activity != null) {
                            activity.setResult(MessageCode.RESULT_INVITE_DETAIL, new Intent().putExtra("position", jobInviteId));
                        }
                        // Example: after accepting, the accept view slides down, and about 200 ms
                        // later setMenu(1) hides it and shows the disabled accepted icon.
                        animateMenu(1);
                        return;

                    } else {
                        ToastUtils.showToastIfEnabled("已拒绝");
                        if (activity != null) {
                            activity.setResult(MessageCode.RESULT_INVITE_DETAIL, new Intent().putExtra("position", jobInviteId));
                        }
                        animateMenu(2);
                        return;
                    }
                case 1:

                    message = "该职位已过期";
                    break;

                default:
                    message = "操作失败";

            }

            // Reached only for code 1 or other non-zero codes.
            ToastUtils.showToastIfEnabled(message);

        }

    }

}
