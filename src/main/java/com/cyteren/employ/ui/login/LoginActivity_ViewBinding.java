/*
 * Connects an inflated view tree to LoginActivity. Each bound view is looked up by id in source,
 * type-checked and assigned to the matching activity field, and six views get a debouncing click
 * listener that calls onClickView. The clickable views are also kept here so unbind can detach
 * their listeners while it nulls the activity's fields. unbind may run only once; a second call
 * throws because target is already cleared.
 */
package com.cyteren.employ.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null value to detect a repeated
     * unbind.
     */
    private LoginActivity target;

    /**
     * These six fields hold the clickable views so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View jobSeekersView;
    private View enterpriseView;
    private View loginButtonView;
    private View codeView;
    private View userAgreementsView;
    private View chatView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source, and castView checks that the
        // view is a TextView before it is stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_job_seekers, "field 'tv_job_seekers' and method 'onClickView'");
        target.tv_job_seekers = Utils.castView(view, R.id.tv_job_seekers, "field 'tv_job_seekers'", TextView.class);
        jobSeekersView = view;
        // The clicked view is passed to onClickView, which switches on its id to choose the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.iv_job_seekers = Utils.findRequiredViewAsType(source, R.id.iv_job_seekers, "field 'iv_job_seekers'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tv_enterprise' and method 'onClickView'");
        target.tv_enterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
        enterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.iv_enterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'iv_enterprise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClickView'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClickView'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreements, "field 'tv_user_agreements' and method 'onClickView'");
        target.tv_user_agreements = Utils.castView(view, R.id.tv_user_agreements, "field 'tv_user_agreements'", TextView.class);
        userAgreementsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        // iv_chat has no activity field; it is looked up only to attach the click that starts
        // WeChat login.
        view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClickView'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.tv_job_seekers = null;
        target.iv_job_seekers = null;
        target.tv_enterprise = null;
        target.iv_enterprise = null;
        target.tv_login = null;
        target.tv_code = null;
        target.tv_user_agreements = null;
        target.edt_phone = null;
        target.edt_code = null;
        target.ll_login = null;

        // Removing the listeners stops a detached view from calling back into the activity after
        // unbind.
        jobSeekersView.setOnClickListener(null);
        jobSeekersView = null;
        enterpriseView.setOnClickListener(null);
        enterpriseView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        userAgreementsView.setOnClickListener(null);
        userAgreementsView = null;
        chatView.setOnClickListener(null);
        chatView = null;
    }
}
