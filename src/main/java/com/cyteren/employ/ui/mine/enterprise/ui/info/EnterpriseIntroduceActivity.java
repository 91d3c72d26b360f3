/*
 * Lets the user edit an enterprise introduction received in the "introduce" extra, showing a live
 * character count as "(n/500)". Saving returns the current text under the same key with result
 * code 1. Both the on-screen back icon and the system back key go through confirmExit, which asks
 * for confirmation only after the text watcher has seen a change and otherwise finishes directly.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

/**
 * 监听返回键，提示是否放弃修改
 * 输入框剩余字数
 *
 */
@SuppressLint({"SetTextI18n"})
public class EnterpriseIntroduceActivity extends BaseActivity  {

    @BindView(R.id.t_text_num)
    TextView tTextNum;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.t_save)
    TextView tSave;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 简介是否被编辑过
     *  true：已编辑过
     */
    private boolean edited =false;

    private void onSaveClick(View v){
        // Returns whatever the watcher last stored, or the original extra if no change was seen.
        setResult(1,new Intent().putExtra("introduce",introduction));
        finish();
    }

    private void onBackClick(View v){
        confirmExit();
    }

    private void confirmExit() {
        if (edited){
            // The dialog's listener finishes the activity, so leaving without saving needs the
            // user's confirmation.
            AlertHelper dialog = new AlertHelper.AlertBuilder()
                    .setTitle("资料未保存，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            dialog.setListener(()->finish());
            dialog.showSafely();
        }else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.theme_black),0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_introduction;
    }

    @Override
    protected void initView() {
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change, even one that restores the original text, counts as an edit.
                edited =true;
                // Keeps introduction in step with the field so that saving returns the text as
                // currently shown.
                introduction = editable.toString();
                tTextNum.setText("("+introduction.length()+"/500)");
            }
        });
        iv_back.setOnClickListener(this::onBackClick);
        tSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void initListeners() {
        // The caller must pass this extra, since its length is read right below.
        introduction =getIntent().getStringExtra("introduce");
        etIntroduction.setText(introduction);
        tTextNum.setText("("+introduction.length()+"/500)");
        etIntroduction.setSelection(introduction.length());//将光标移至文字末尾
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same confirmation as the back icon.
        confirmExit();
    }
}
