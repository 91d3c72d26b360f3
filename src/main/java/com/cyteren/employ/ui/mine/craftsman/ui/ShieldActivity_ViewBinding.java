/*
 * Fills ShieldActivity's five annotated view fields from a root view and clears them on unbind.
 * The constructor finds each id and casts it to the field's declared type, including R.id.iv_back
 * for back and R.id.recycleView for recyclerView. A missing or mistyped view fails with the quoted
 * field name. unbind works once; calling it again throws because target is nulled the first time.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;

public class ShieldActivity_ViewBinding implements Unbinder {

    private ShieldActivity target;

    public ShieldActivity_ViewBinding(ShieldActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.addShield = Utils.findRequiredViewAsType(source, R.id.addShield, "field 'addShield'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy lets this.target be cleared before the view fields, so the bindings
        // count as released from that point.
        ShieldActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.back = null;
        target.help = null;
        target.noResult = null;
        target.recyclerView = null;
        target.addShield = null;
    }
}
