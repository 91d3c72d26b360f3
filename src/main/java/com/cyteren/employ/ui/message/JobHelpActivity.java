/*
 * Shows a help screen whose expandable list holds the seeker or employer help items chosen by the
 * stored user type, plus a back button and a phone row. The phone row opens a confirm dialog, and
 * its listener dials a fixed hotline number. Views and clicks are bound by
 * JobHelpActivity_ViewBinding, which fills elv_help and routes both clicks to onClickView.
 */
package com.cyteren.employ.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.JobHelpBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.adapter.JobHelpAdapter;
import com.cyteren.employ.ui.message.help.EmployerHelpData;
import com.cyteren.employ.ui.message.help.SeekerHelpData;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.List;

/**
 * 求职帮助
 */
public class JobHelpActivity extends BaseActivity {
    private List<JobHelpBean> helpList;
    private JobHelpAdapter adapter;
    private int userType;
    private AlertHelper callDialog;

    @BindView(R.id.elv_help)
    ExpandableListView elv_help;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_help;
    }

    @Override
    protected void initView() {
        // The dialog title is the same number that callHotline dials, so the two strings must
        // change together.
        callDialog = new AlertHelper.AlertBuilder().setTitle("55501234").setNegativeText("取消").setPositiveText("拨打").build(this);
        callDialog.setListener(()->callHotline());
    }



    @Override
    protected void initListeners() {
        loadHelpList();
    }

    private void loadHelpList() {
        userType = UserPrefs.getInstance().getType();
        // userType 0 gets the seeker help items and any other type gets the employer items; the
        // list is read once when the screen is set up.
        helpList = userType == 0 ?  SeekerHelpData.getHelpItems() : EmployerHelpData.getHelpItems();
        adapter = new JobHelpAdapter(this, helpList);
        elv_help.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_phone})
    public void onClickView(View view) {
        // Back closes the screen; the phone row only opens the confirm dialog, and dialing happens
        // in its listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                callDialog.showSafely();
                break;
        }
    }

    private static void callHotline(){
        FilterOptions.getInstance().callPhone("55501234");
    }

}
