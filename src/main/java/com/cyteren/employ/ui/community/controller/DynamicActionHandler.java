/*
 * Carries out the four post actions of DynamicActionListener for one Activity. Reporting opens
 * ReportActivity, deleting first shows a confirmation dialog whose callback hands the post id and
 * list position to the delete presenter, liking toggles through the vote presenter from the post's
 * current loved flag, and sharing is forwarded unchanged. A collaborator left null turns its
 * action into a no-op.
 */
package com.cyteren.employ.ui.community.controller;

import android.app.Activity;
import android.content.Intent;

import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.home.ReportActivity;

public class DynamicActionHandler implements DynamicActionListener {
    private Activity activity;
    private DynamicVotePresenter likeListener;
    private ItemStatusPresenter deleteListener;
    private ShareListener shareListener;

    /**
     * Runs only from the dialog callback set in onDelete, and does nothing when no delete
     * presenter was supplied.
     */
    private void notifyDelete(DynamicBean bean, int position) {
        if (deleteListener != null) {
            deleteListener.load(bean.id, position);
        }
    }

    /**
     * With this constructor all three collaborators stay null, so only onReport has any effect.
     */
    public DynamicActionHandler(Activity activity) {
        this.activity = activity;
    }

    public DynamicActionHandler(Activity activity, DynamicVotePresenter likeListener, ItemStatusPresenter deleteListener, ShareListener shareListener) {
        this.activity = activity;
        this.likeListener = likeListener;
        this.deleteListener = deleteListener;
        this.shareListener = shareListener;
    }

    @Override
    public void onReport(DynamicBean bean) {
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("type", 4).putExtra("id", bean.id));
    }

    @Override
    public void onDelete(DynamicBean bean, int position) {
        AlertHelper dialog = new AlertHelper.AlertBuilder().setTitle("确认删除此动态?")
                .setNegativeText("取消").setPositiveText("确定").build(activity);
        dialog.setListener(() -> notifyDelete(bean, position));
        dialog.showSafely();
    }

    @Override
    public void onLike(DynamicBean bean) {
        if (likeListener == null) {
            return;
        }
        // Any loved value other than 0 counts as already liked, so the tap unlikes; for example
        // loved 1 calls dislike.
        if (bean.loved == 0) {
            likeListener.like(bean);
        } else {
            likeListener.dislike(bean);
        }
    }

    @Override
    public void onShare(DynamicBean bean, int position) {
        if (shareListener != null) {
            shareListener.onShareListener(bean, position);
        }
    }
}
