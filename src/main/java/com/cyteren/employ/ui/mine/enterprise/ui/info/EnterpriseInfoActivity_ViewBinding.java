/*
 * Binds the activity's @BindView fields to views in the inflated layout and clears them again on
 * unbind. The constructor looks up each view by id as a required view of the declared type, and
 * unbind sets each of the same fields to null.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;

public class EnterpriseInfoActivity_ViewBinding implements Unbinder {
    private EnterpriseInfoActivity target;

    public EnterpriseInfoActivity_ViewBinding(EnterpriseInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type, so a layout and field mismatch fails as soon as the bindings are created.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
        target.uploadCover = Utils.findRequiredViewAsType(source, R.id.uploadCover, "field 'uploadCover'", TextView.class);
        target.addCover = Utils.findRequiredViewAsType(source, R.id.addCover, "field 'addCover'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
        target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
        target.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.noPageLay = Utils.findRequiredViewAsType(source, R.id.noPageLay, "field 'noPageLay'", NestedScrollView.class);
        target.sendDynamics = Utils.findRequiredViewAsType(source, R.id.sendDynamics, "field 'sendDynamics'", TextView.class);
        target.pageLay = Utils.findRequiredViewAsType(source, R.id.pageLay, "field 'pageLay'", LinearLayout.class);
        target.sendDynamicsBottom = Utils.findRequiredViewAsType(source, R.id.sendDynamicsBottom, "field 'sendDynamicsBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields releases the activity's references to the layout's views; any
        // code that touches them after this sees null.
        target.back = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.title = null;
        target.cover = null;
        target.uploadCover = null;
        target.addCover = null;
        target.logo = null;
        target.companyName = null;
        target.phone = null;
        target.scale = null;
        target.editIcon = null;
        target.editBaseInfo = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.noPageLay = null;
        target.sendDynamics = null;
        target.pageLay = null;
        target.sendDynamicsBottom = null;
    }
}
