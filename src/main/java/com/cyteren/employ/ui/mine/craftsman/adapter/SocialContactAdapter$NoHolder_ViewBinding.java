/*
 * Looks up the seven views of a SocialContactAdapter.NoHolder by resource id, stores them in that
 * holder's fields, and clears them again in unbind(). findRequiredViewAsType fails when an id is
 * missing from the inflated layout or names a view of a different class, and the quoted field name
 * appears in that error. The binding lives in the holder's package, so it can also assign the
 * holder's package-private fields.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class SocialContactAdapter$NoHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value marks the bindings as already
     * cleared.
     */
    private SocialContactAdapter.NoHolder target;

    /**
     * The source view must contain every listed id, so the layout inflated for NoHolder has to
     * declare all seven.
     */
    public SocialContactAdapter$NoHolder_ViewBinding(SocialContactAdapter.NoHolder target, View source) {
        this.target = target;

        target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
        target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", RecyclerView.class);
        target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    }

    @Override
    public void unbind() {
        SocialContactAdapter.NoHolder target = this.target;
        // unbind() may succeed only once, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call is detected
        // even if clearing is interrupted.
        this.target = null;

        target.sdvHeader = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivSetting = null;
        target.rlDetail = null;
        target.picLayout = null;
        target.tvShowAll = null;
    }
}
