/*
 * Shows one of four enterprise-verification pages inside a given container and fills it from an
 * AuthStatusBean. setAuthStatus turns the bean's status into a state, and setState empties the
 * container. createHolder then inflates the matching layout into it, and setHolder stores the new
 * holder, reports the state to the listener and calls bindHolder. bindHolder copies the bean into
 * the form page or the result page, and routes clicks and text edits to the listener or to other
 * activities. The bean, state, holder and context are shared by these steps, so a bean must be set
 * before anything is bound.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.GalleryItemBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.GalleryActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;

/**
 * Pages are inflated with no parent and given explicit params afterwards, which is why this lint
 * check is off.
 */
@SuppressLint("InflateParams")
public class AuthAdapter {

    /**
     * Last value given to setState; 0 to 3 select the four pages through getViewType.
     */
    private int state;
    private AuthStatusBean authStatus;
    private int avatarSize;
    /**
     * Taken from the container in createHolder; click handlers and string lookups use it, so they
     * depend on a page having been created.
     */
    private Context context;
    private ViewGroup container;
    /**
     * Holder of the page now shown, or null before the first setState or when no layout matched.
     */
    private RecyclerView.ViewHolder holder;
    private AuthAdapterListener listener;

    public AuthAdapter(ViewGroup container) {
        this.container = container;
    }

    private void openJobManager(View view){
        context.startActivity(new Intent(context, JobManagerActivity.class));
    }

    /**
     * Opens the gallery at position 0 on a one-item list holding the current bean's licence image.
     */
    private void openLicenseGallery(View view){
        ArrayList<GalleryItemBean> items = new ArrayList<>();
        items.add(new GalleryItemBean(authStatus.license, 1, ""));
        context.startActivity(new Intent(context, GalleryActivity.class)
                .putExtra("position", 0)
                .putExtra("items", items));
    }

    private void onSubmitClick(View view){
        if (listener != null) listener.onSubmitRequested();
    }
    private void onEditClick(View view){
        if (listener != null) listener.onEditRequested();
    }

    class UnAuthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.companyInput)
        EditText companyInput;
        @BindView(R.id.licenceInput)
        EditText licenceInput;
        @BindView(R.id.legalNameInput)
        EditText legalNameInput;
        @BindView(R.id.telInput)
        EditText telInput;
        @BindView(R.id.cityChoseLay)
        LinearLayout cityChoseLay;
        @BindView(R.id.cityChose)
        TextView cityChose;
        @BindView(R.id.licence)
        SimpleDraweeView licence;
        @BindView(R.id.licenceLay)
        RelativeLayout licenceLay;

        public UnAuthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AuthSuccessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.authIcon)
        ImageView authIcon;
        @BindView(R.id.authText)
        TextView authText;
        @BindView(R.id.sendPosition)
        TextView sendPosition;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.licenceNum)
        TextView licenceNum;
        @BindView(R.id.legalName)
        TextView legalName;
        @BindView(R.id.tel)
        TextView tel;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.licence)
        SimpleDraweeView licence;

        public AuthSuccessHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The failed page here and the waiting page below have no fields, so bindHolder leaves them as
     * inflated.
     */
    class FailHolder extends RecyclerView.ViewHolder {

        public FailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class WaitHolder extends RecyclerView.ViewHolder {

        public WaitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates the layout for viewType 0 to 3, adds it to container and returns its holder.
     * context and avatarSize are refreshed from parent first because binding reads them.
     */
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        avatarSize = DensityUtil.dpToPx(context, 60.0F);
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_un_auth, null);
                // -1 is MATCH_PARENT, so the page fills the container both ways; the params are
                // set by hand since inflation had no parent.
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                container.addView(view);
                return new UnAuthHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_wait, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                container.addView(view);
                return new WaitHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_fail, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                container.addView(view);
                return new FailHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_success, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                container.addView(view);
                return new AuthSuccessHolder(view);
            }
        }
        // Reached for the -1 that getViewType returns outside states 0 to 3. setHolder then stores
        // null, and bindHolder, failing both instanceof checks, binds nothing.
        return null;
    }

    /**
     * Fills the form or result page from authStatus, which must already be set; other holders and
     * null pass through untouched.
     */
    public void bindHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof UnAuthHolder) {
            UnAuthHolder unHolder = (UnAuthHolder) holder;
            // name, license_num, boss_name and tel must be non-null because each is measured with
            // length(); selecting that length leaves the cursor at the end.
            unHolder.companyInput.setText(authStatus.name);
            unHolder.companyInput.setSelection(authStatus.name.length());
            unHolder.licenceInput.setText(authStatus.license_num);
            unHolder.licenceInput.setSelection(authStatus.license_num.length());
            unHolder.legalNameInput.setText(authStatus.boss_name);
            unHolder.legalNameInput.setSelection(authStatus.boss_name.length());
            unHolder.telInput.setText(authStatus.tel);
            unHolder.telInput.setSelection(authStatus.tel.length());
            unHolder.cityChose.setText(TextUtils.isEmpty(authStatus.in_city) ? "" : authStatus.in_city);
            // The licence URL gets the suffix that OssImageUtils builds from avatarSize for both
            // width and height.
            ImageLoader.loadUrl(unHolder.licence, authStatus.license + OssImageUtils.buildResizedUrl(avatarSize, avatarSize));
            // Watchers are added after the fields are filled, so on a fresh holder the prefill is
            // not reported. Indexes 0 to 3 stand for company, licence number, legal name and phone
            // in onFieldChanged.
            unHolder.companyInput.addTextChangedListener(new InputWatcher(0));
            unHolder.licenceInput.addTextChangedListener(new InputWatcher(1));
            unHolder.legalNameInput.addTextChangedListener(new InputWatcher(2));
            unHolder.telInput.addTextChangedListener(new InputWatcher(3));
            // The city row asks the listener for an edit, and the licence area asks it for a
            // submit; without a listener both clicks are ignored.
            unHolder.cityChoseLay.setOnClickListener(this::onEditClick);
            unHolder.licenceLay.setOnClickListener(this::onSubmitClick);
        }
        if (holder instanceof AuthSuccessHolder) {
            AuthSuccessHolder authHolder = (AuthSuccessHolder) holder;
            // Default icon; the switch below sets it again for statuses 1, 5 and 6, so this line
            // only decides it for other statuses, whose text and button are left untouched.
            authHolder.authIcon.setImageResource(authStatus.status == 1 || authStatus.status == 6 ? R.mipmap.img_authentication_success : R.mipmap.img_authentication_fail);
            // Example: status 1 shows the success icon, first-success text and the send-position
            // button; 6 shows success without the button; 5 shows failure without it.
            switch (authStatus.status){
                case 1 : {
                    authHolder.authIcon.setImageResource(R.mipmap.img_authentication_success);
                    authHolder.authText.setText(context.getResources().getString(R.string.status_first_success));
                    authHolder.sendPosition.setVisibility(View.VISIBLE);
                    break;
                }
                case 5 : {
                    authHolder.authIcon.setImageResource(R.mipmap.img_authentication_fail);
                    authHolder.authText.setText(context.getResources().getString(R.string.status_fail));
                    authHolder.sendPosition.setVisibility(View.GONE);
                    break;
                }
                case 6 : {
                    authHolder.authIcon.setImageResource(R.mipmap.img_authentication_success);
                    authHolder.authText.setText(context.getResources().getString(R.string.status_success));
                    authHolder.sendPosition.setVisibility(View.GONE);
                    break;
                }
            }

            authHolder.companyName.setText(authStatus.name);
            authHolder.licenceNum.setText(authStatus.license_num);
            authHolder.legalName.setText(authStatus.boss_name);
            authHolder.tel.setText(authStatus.tel);
            authHolder.city.setText(authStatus.in_city);
            ImageLoader.loadUrl(authHolder.licence, authStatus.license + OssImageUtils.buildResizedUrl(avatarSize, avatarSize));
            // Tapping the licence opens it in the gallery; sendPosition opens job management.
            authHolder.licence.setOnClickListener(this::openLicenseGallery);
            authHolder.sendPosition.setOnClickListener(this::openJobManager);
        }
    }

    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    // Maps the auth status to a view state: 0 not submitted, 1 waiting, 2 failed, 3 result page.
    public void setAuthStatus(AuthStatusBean authStatus) {
        // The bean is stored even when no case matches its status; then state and page stay as
        // they were and nothing is rebound.
        this.authStatus = authStatus;
        switch (authStatus.status) {
            case 0:
                setState(0);
                break;
            case 3:
            case 4:
                setState(1);
                break;
            case 2:
                setState(2);
                break;
            case 1:
            case 5:
            case 6:
                setState(3);
                break;
        }
    }

    public void setListener(AuthAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds the current page from the stored bean so that later changes to it reach the screen;
     * does nothing before any page exists.
     */
    public void refresh() {
        if (holder != null) bindHolder(holder);
    }

    /**
     * Always rebuilds the page, even for an unchanged state, so the new page shows only what the
     * stored bean holds.
     */
    public void setState(int state) {
        this.state = state;
        container.removeAllViews();
        setHolder(createHolder(container, getViewType()));
    }

    /**
     * The listener hears the new state before bindHolder fills the page; a listener set after
     * setAuthStatus misses the first change.
     */
    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        if (listener != null) listener.onStateChanged(state);
        bindHolder(holder);
    }

    public int getViewType() {
        switch (state) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return -1;
    }

    public interface AuthAdapterListener {
        void onEditRequested();

        void onStateChanged(int state);

        void onFieldChanged(int index, String s);

        void onSubmitRequested();
    }

    /**
     * Sends the whole field text after each change, tagged with the index given at construction.
     */
    private class InputWatcher implements TextWatcher {
        private int index;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) listener.onFieldChanged(index, s.toString());
        }
    }
}
