/*
 * Shows a single dynamic in a fixed container, loaded by its id, the current user's id and a user
 * type, and lets the user like, un-like, share or delete it. The refreshBean field mirrors the
 * item's like state, like count and share count as loads and actions arrive. finishWithResult
 * returns it with the caller's position under RESULT_REFRESH, using the same keys that
 * CraftsmanDetailActivity reads. A successful delete instead returns RESULT_DELETE with that
 * position and closes the screen.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.DynamicsDetailAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicListCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicListPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;

public class DynamicsDetailActivity extends BaseActivity implements BaseResultCallbacks.BaseResultListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.noResult)
    INoResult noResult;

    private DynamicListPresenter presenter;
    private ContentActionPresenter dynamicsController;
    private DynamicsDetailAdapter adapter;

    /**
     * These are read from the launching intent; position is the item's index in the caller's list
     * and is only echoed back, never used as an index here.
     */
    private int id, userType,position;

    /**
     * Holds the latest loved flag, like count and share count so they reach the caller on exit;
     * the like count goes in its lovono field.
     */
    private RefreshBean refreshBean = new RefreshBean();

    private void onBackClick(View v) {
        finishWithResult();
    }

    private void shareDynamic(DynamicBean dynamicItem,int position) {
        ShareDialog dialog = new ShareDialog(this);
        ShareDialog.ShareListener callback = new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform dest) {
                // A user_type of 0 shares the personal address keyed by account_id with the
                // nickname; any other value uses the enterprise address with com_id and the name
                // field.
                if(dynamicItem.user_type==0){
                    if (dest == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(DynamicsDetailActivity.this, "https://admin.talent.example/api/v3/share/position?id=" + dynamicItem.account_id, "", dynamicItem.nickname + "发布的悦享社交动态，扫码查看更多", R.drawable.iv_qr_code, "", dest);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(DynamicsDetailActivity.this, "https://admin.talent.example/api/v3/share/position?id=" + dynamicItem.account_id, dynamicItem.nickname + "发布的悦享社交动态", bitmap, "悦享招聘-美业人自己的人才服务社区", dest);
                    }
                }else{
                    if (dest == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(DynamicsDetailActivity.this, "https://admin.talent.example/api/v3/share/enterprise?com_id=" + dynamicItem.account_id, "", dynamicItem.name + "发布的悦享社交动态，扫码查看更多", R.drawable.iv_qr_code, "", dest);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(DynamicsDetailActivity.this, "https://admin.talent.example/api/v3/share/enterprise?com_id=" + dynamicItem.account_id, dynamicItem.name + "发布的悦享社交动态", bitmap, "悦享招聘-美业人自己的人才服务社区", dest);
                    }
                }

            }
        };
        dialog.setListener(callback);
        dialog.showSafely();
        // report the share once a platform has been picked
        ShareManager.PlatformListener listener = new ShareManager.PlatformListener() {

            @Override
            public void onShareSuccess(Platform paltform) {
                dynamicsController.praise(dynamicItem, 1);
            }

        };
        // Each share replaces the single ShareManager listener, and onDestroy clears it.
        ShareManager.getInstance().setPlatformListener(listener);
    }

    private void finishWithResult() {
        // Both back paths end here, so the caller always gets RESULT_REFRESH with the current
        // counts, even when nothing changed.
        setResult(MessageCode.RESULT_REFRESH, new Intent().putExtra("refreshBean", refreshBean).putExtra("position",position));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        userType = getIntent().getIntExtra("user_type", -1);
        position=getIntent().getIntExtra("position", -1);
        StatusBarUtil.setStatusBarColor(DynamicsDetailActivity.this, getResources().getColor(R.color.theme_black), 0);
        // No list view is set up; the adapter only fills a view holder that is placed in container
        // once data arrives.
        adapter = new DynamicsDetailAdapter();
    }

    @Override
    public void onBaseResult(BaseResult<Object> data) {
        // dynamicsController was created with this activity as its listener; the share count
        // always goes to the one shown dynamic at index 0 and into refreshBean.
        int shareno = ((ShareNumberBean) data.data).getShareno();
        DynamicBean bean = adapter.getDynamics().get(0);
        bean.shareno = shareno;
        adapter.refresh();
        refreshBean.shareno = bean.shareno;
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics_detail;
    }

    @Override
    protected void initView() {
        presenter = new DynamicListPresenter(new DetailListener());
        dynamicsController = new ContentActionPresenter(this);
        back.setOnClickListener(this::onBackClick);
        adapter.setClickListener(new DynamicActionHandler(this, new DynamicVotePresenter(new LikeListener()),new ItemStatusPresenter(new DeleteListener()), this::shareDynamic));
    }

    @Override
    protected void initListeners() {
        // The second argument is the signed-in user's id from UserPrefs.
        presenter.load(id, UserPrefs.getInstance().getId(), userType);
    }

    @Override
    protected void onDestroy() {
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private class DetailListener implements DynamicListCallbacks.DynamicListListener {

        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dynamics) {
            // An empty result shows the empty view and keeps whatever was displayed before.
            noResult.setVisibility(dynamics.size()==0 ? View.VISIBLE:View.GONE);
            if (dynamics.size() == 0) {
                return;
            }
            DynamicBean dynamic = dynamics.get(0);
            // Counters are copied at load time so that an unchanged screen still returns the
            // server's current values.
            refreshBean.loved = dynamic.loved;
            refreshBean.lovono = dynamic.loveno;
            refreshBean.shareno = dynamic.shareno;
            adapter.getDynamics().clear();
            // The adapter holds at most this one dynamic, and its view holder is then rebuilt
            // inside container for the adapter's item type.
            adapter.getDynamics().add(dynamic);
            //重新设置一下containerView
            adapter.setHolder(adapter.createViewHolder(container,adapter.getItemType()));
        }
    }

    private class LikeListener implements DynamicNumberCallbacks.DynamicNumberListener {

        @Override
        public void onDynamicLiked(int result, NumberBean bean, DynamicBean dynamicItem) {
            String s;
            switch (result) {
                case -1:
                    s = "点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicItem.loveno = bean.num;
                    dynamicItem.loved = 1;
                    refreshBean.lovono = bean.num;
                    refreshBean.loved = 1;
                    adapter.refresh();
                    s = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(s);
        }

        @Override
        public void onDynamicShared(int result, NumberBean bean, DynamicBean dynamicItem) {
            String s;
            switch (result) {
                case -1:
                    s = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicItem.loveno = bean.num;
                    dynamicItem.loved = 0;
                    refreshBean.lovono = bean.num;
                    refreshBean.loved = 0;
                    adapter.refresh();
                    s = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(s);
        }
    }

    private class DeleteListener implements DynamicPositionCallbacks.PositionListener {

        @Override
        public void onPositionChanged(int result, int position) {
            if(result==0){
                // The intent's position field is sent back rather than the callback's position
                // argument, because the caller removes the row by its own list index; the screen
                // then closes at once.
                setResult(MessageCode.RESULT_DELETE, new Intent().putExtra("position", DynamicsDetailActivity.this.position));
                finish();
            }else{
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }
}
