/*
 * Looks up the activity's back button, tab layout and pager by id in the given source view and
 * stores them in the target's fields, and nulls those fields again in unbind.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.interview;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;

public class InterviewedActivity_ViewBinding implements Unbinder {
    private InterviewedActivity target;

    public InterviewedActivity_ViewBinding(InterviewedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if no view with the id exists or it has the wrong type, and
        // the quoted field name appears in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InterviewedActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
