/*
 * Looks up CommentActivity's six bound views by id in a source view and assigns them to the
 * activity's fields, then sets the same fields to null on unbind. Each lookup requires the view to
 * exist and have the given class; the quoted field label appears in the error raised otherwise.
 * The binding holds the activity as target until unbind is called.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // input is the EditText whose hint CommentActivity changes when a reply target is chosen
        // and when the keyboard hides.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same six fields the constructor set, so the activity no longer holds
        // references to these views.
        target.back = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
        target.input = null;
        target.send = null;
    }
}
