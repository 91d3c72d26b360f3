/*
 * Handles clicks on one feed item. Every click first queues the view and sends the item's id to
 * the CountPresenter. Only when DeleteCallback then gets index 1 is the oldest queued view
 * replayed into handleViewClick, which switches on the view id. Content taps open the detail
 * screen for a result and video taps open TikTokActivity. Author taps go through
 * CheckStatusPresenter to NavigationCallback, while like, share and the tip menu go to the
 * DynamicActionListener.
 */
package com.cyteren.employ.ui.community.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.VideoDataBean;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.IndexCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.CountPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.DynamicsDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.tiktok.TikTokActivity;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayDeque;
import java.util.Deque;

public class DynamicItemActions implements View.OnClickListener {

    private Activity activity;
    private DynamicBean dynamic;
    private int position;
    private DynamicActionListener listener;
    /**
     * Picks the behaviour for each screen. 4 turns off content taps, 1 sends tag with videos, and
     * 2, 3, 5 and 6 pass the author's account id to the video screen. 2 hides the author link for
     * user_type 0 authors, and 3 hides it for every other author.
     */
    private int type;
    private View rootView;
    private final Deque<View> pendingViews = new ArrayDeque<>();
    private String tag;

    private CheckStatusPresenter detailNavigator;
    /**
     * Its load result, sent to DeleteCallback, decides whether each queued click goes ahead.
     */
    private CountPresenter deleter;

    public DynamicItemActions(Activity activity,
                              DynamicBean dynamic,
                              int position,
                              DynamicActionListener listener,
                              int type,
                              String tag) {
        this.activity = activity;
        this.dynamic = dynamic;
        this.position = position;
        this.listener = listener;
        this.type = type;
        this.tag = tag;
        // Both presenters report back through inner classes, which read the activity and dynamic
        // fields only when the result arrives.
        detailNavigator = new CheckStatusPresenter(new NavigationCallback());
        deleter = new CountPresenter(new DeleteCallback());
    }

    private void handleViewClick(View v) {
        switch (v.getId()) {
            case R.id.content:
            case R.id.tv_content: {
                if (type == 4) return;
                // Started for a result with request code MessageCode.DYNAMICS_VIEW, so the result
                // comes back to this activity. The extras carry the item id, author id, user_type
                // and list position.
                activity.startActivityForResult(new Intent(activity, DynamicsDetailActivity.class)
                                .putExtra("id", dynamic.id)
                                .putExtra("account_id", dynamic.account_id)
                                .putExtra("user_type",dynamic.user_type)
                                .putExtra("position", position),
                        MessageCode.DYNAMICS_VIEW);
                break;
            }

            case R.id.play:
            case R.id.thumb: {
                VideoDataBean dataBean;
                // Only type 1 keeps the tag, and it passes -1 in place of an account id. For
                // example, type 5 with account_id 42 builds VideoDataBean(42, id, null), and type
                // 4 falls through to (-1, id, null).
                if (type == 1) {
                    dataBean = new VideoDataBean(-1, dynamic.id, tag);
                } else if (type == 2
                        || type == 3
                        || type == 5
                        || type == 6) {
                    dataBean = new VideoDataBean(dynamic.account_id, dynamic.id, null);
                } else {
                    dataBean = new VideoDataBean(-1, dynamic.id, null);
                }
                activity.startActivity(new Intent(activity, TikTokActivity.class).putExtra("videoDataBean", dataBean));
                break;
            }

            case R.id.rl_detail: {
                if (dynamic.user_type == 0) {
                    if (type == 2) return;
                } else {
                    if (type == 3) return;
                }

                // The result arrives in NavigationCallback, which picks the target screen from the
                // returned status.
                detailNavigator.check(dynamic.account_id, dynamic.user_type);
                break;
            }

            case R.id.love: {
                if (listener != null) listener.onLike(dynamic);
                break;
            }

            case R.id.share: {
                if (listener != null) listener.onShare(dynamic, position);
                break;
            }

            case R.id.tip: {
                // Comparing the author with the stored user id chooses between deleting your own
                // item and reporting someone else's. If no listener is set, nothing happens.
                if (dynamic.account_id == UserPrefs.getInstance().getId()) {
                    if (listener != null) listener.onDelete(dynamic, position);
                } else {
                    if (listener != null) listener.onReport(dynamic);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each clicked view is queued, so every delayed callback acts on its own click.
        this.rootView = v;
        pendingViews.add(v);
        // The click is handled once the dynamic's status has been checked
        deleter.load(dynamic.id);
    }


    /**
     * Maps the returned status to a screen. 1 and 6 open the resume or enterprise info screen with
     * no extras. 2 to 4, 7 and 8 pass account_id, and 5 passes it under the key id. Any status not
     * listed, such as 0, does nothing.
     */
    private class NavigationCallback implements ActionCallbacks.ActionListener {
        @Override
        public void onActionSelected(int status) {
            switch (status) {
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
                case 1:
                    activity.startActivity(new Intent(activity, MyResumeActivity.class));
                    break;
                case 2:
                case 3:
                case 4:
                    activity.startActivity(new Intent(activity, CraftsmanDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id));
                    break;
                case 5:
                    activity.startActivity(new Intent(activity, PersonDetailActivity.class)
                            .putExtra("id", dynamic.account_id));
                    break;
                case 6:
                    activity.startActivity(new Intent(activity, EnterpriseInfoActivity.class));

                    break;
                case 7:
                    activity.startActivity(new Intent(activity, EnterpriseDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id));
                    break;
                case 8:
                    // Fully qualified because the imported EnterpriseDetailActivity name already
                    // refers to the community dynamics class.
                    activity.startActivity(new Intent(activity, com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id));
                    break;
            }
        }
    }

    private class DeleteCallback implements IndexCallbacks.IndexListener {
        @Override
        public void onIndexSelected(int index) {
            // The poll comes before the switch, so every result removes one view, failures and
            // unknown indexes included. A later result therefore cannot replay a view left behind
            // by a failed one.
            View clicked = pendingViews.poll();
            String message;
            switch (index) {
                case -1:
                    message = "请求失败";
                    break;
                case 1:
                    // onClick queues the view before it calls load, so this replays the clicked
                    // view.
                    handleViewClick(clicked);
                    return;
                case 2:
                    message = "该动态已被删除";
                    break;
                // Indexes other than -1, 1 and 2 drop the click with no message.
                default:
                    return;
            }

            ToastUtils.showToastIfEnabled(message);
        }
    }
}
