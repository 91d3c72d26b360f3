/*
 * Hosts two child screens, the dynamics list and the found page, in one container and switches
 * between them with two tab buttons. DynamicsFragment is added at start, or reused by tag if the
 * fragment manager already holds it; FoundFragment is created only on the first switch to its tab.
 * Switching hides one fragment and shows the other instead of replacing it, so each keeps its
 * state. The publish button, visible only on the dynamics tab, opens a chooser that starts the
 * video or picture publish screen. Activity results are passed down to the dynamics list.
 */
package com.cyteren.employ.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.dialog.ListDialog;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.dynamics.SendDynamicPictureActivity;
import com.cyteren.employ.ui.community.dynamics.SendDynamicVideoActivity;
import com.cyteren.employ.ui.community.found.FoundFragment;

import java.util.Arrays;

public class DynamicsHomeFragment extends BaseFragment {

    @BindView(R.id.tv_dynamics)
    TextView tv_dynamics;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.btn_show_dialog)
    LinearLayout send;
    private FragmentManager fragmentManager;
    private DynamicsFragment dynamicsFragment;
    private FoundFragment foundFragment;
    /**
     * Starts at 0, matching the dynamics tab shown by initView, so an early switchTab(0) does
     * nothing.
     */
    private int currentTab = 0;
    /**
     * The tags let initView find fragments already held by the manager instead of adding
     * duplicates.
     */
    private static final String TAG_DYNAMICS = "dynamics_home_dynamics";
    private static final String TAG_FOUND = "dynamics_home_found";

    private void switchTab(int index) {
        // Repeated taps on the current tab return here before any colour change or fragment
        // transaction.
        if (currentTab == index) {
            return;
        }
        currentTab = index;

        tv_dynamics.setTextColor(index == 0 ? getResources().getColor(R.color.color_202020) : getResources().getColor(R.color.white));
        // The selected tab takes the white background drawable and the other tab takes the black
        // one.
        tv_dynamics.setBackgroundResource(index == 0 ? R.drawable.btn_message_white_left : R.drawable.btn_message_black_left);
        tv_find.setTextColor(index == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_202020));
        tv_find.setBackgroundResource(index == 0 ? R.drawable.btn_message_black_right : R.drawable.btn_message_white_right);

        switch (index) {
            case 0:
                send.setVisibility(View.VISIBLE);
                if (foundFragment != null) {
                    fragmentManager.beginTransaction().hide(foundFragment).commit();
                }
                fragmentManager.beginTransaction().show(dynamicsFragment).commit();
                break;
            case 1:
                send.setVisibility(View.GONE);
                fragmentManager.beginTransaction().hide(dynamicsFragment).commit();
                // The first visit adds FoundFragment under TAG_FOUND; later visits only show it.
                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    fragmentManager.beginTransaction().add(R.id.fl_dynamics_content, foundFragment, TAG_FOUND).commit();
                } else {
                    fragmentManager.beginTransaction().show(foundFragment).commit();
                }
                break;
        }
    }

    @OnClick({R.id.btn_show_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_dialog:
                // Chooser index 0 is video publishing and index 1 is picture or text publishing,
                // and startPublish maps the index the same way.
                ListDialog listDialog = new ListDialog.ListDialogBuilder().setItems(Arrays.asList("发布视频动态", "发布图片或文字动态")).build(getActivity());
                listDialog.setListener(type -> startPublish(type));
                listDialog.showSafely();
                break;
        }
    }

    private void startPublish(int type) {
        switch (type) {
            case 0:
                if (getActivity() != null) {
                    // DYNAMICS_VIEW is the request code that DynamicsFragment.onActivityResult
                    // handles, where RESULT_SEND reloads the list.
                    getActivity().startActivityForResult(new Intent(getActivity(), SendDynamicVideoActivity.class), MessageCode.DYNAMICS_VIEW);
                }
                break;
            case 1:
                if (getActivity() != null) {
                    getActivity().startActivityForResult(new Intent(getActivity(), SendDynamicPictureActivity.class), MessageCode.DYNAMICS_VIEW);
                }
                break;
        }
    }

    private void onDynamicsClick(View view) {
        switchTab(0);
    }

    private void onFoundClick(View view) {
        switchTab(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragmentManager = getFragmentManager();
        // Fragments restored by the manager are reused; a new dynamicsFragment is added only when a manager is returned.
        if (fragmentManager != null) {
            dynamicsFragment = (DynamicsFragment) fragmentManager.findFragmentByTag(TAG_DYNAMICS);
            foundFragment = (FoundFragment) fragmentManager.findFragmentByTag(TAG_FOUND);
        }
        if (dynamicsFragment == null) {
            dynamicsFragment = new DynamicsFragment();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().add(R.id.fl_dynamics_content, dynamicsFragment, TAG_DYNAMICS).commit();
            }
        } else {
            // This branch is reached only when the manager returned an existing dynamics fragment,
            // so fragmentManager is non-null here. The found page is hidden to match currentTab 0.
            if (foundFragment != null) {
                fragmentManager.beginTransaction().hide(foundFragment).commit();
            }
            fragmentManager.beginTransaction().show(dynamicsFragment).commit();
        }
    }

    @Override
    protected void initData() {
        tv_dynamics.setOnClickListener(this::onDynamicsClick);
        tv_find.setOnClickListener(this::onFoundClick);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result on unchanged; DynamicsFragment filters by request code itself.
        if (dynamicsFragment != null) {
            dynamicsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
