/*
 * Fills JobSendActivity's view fields from an inflated layout. The constructor looks up each view
 * in source by id and casts it to the field's type, and unbind sets every field back to null. The
 * constructor must run before the activity uses its views, and unbind is meant to be called once.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity between binding and unbinding; null marks bindings that were already cleared.
 */
public class JobSendActivity_ViewBinding implements Unbinder {
    private JobSendActivity target;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the id is missing
     * from source or the view cannot be cast; the quoted field name goes into that error message.
     */
    public JobSendActivity_ViewBinding(JobSendActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
        target.jobNameLay = Utils.findRequiredViewAsType(source, R.id.jobNameLay, "field 'jobNameLay'", LinearLayout.class);
        target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
        target.salaryLay = Utils.findRequiredViewAsType(source, R.id.salaryLay, "field 'salaryLay'", LinearLayout.class);
        target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
        target.experienceLay = Utils.findRequiredViewAsType(source, R.id.experienceLay, "field 'experienceLay'", LinearLayout.class);
        target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
        target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.positionLay = Utils.findRequiredViewAsType(source, R.id.positionLay, "field 'positionLay'", LinearLayout.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.addressDetailInput = Utils.findRequiredViewAsType(source, R.id.addressDetailInput, "field 'addressDetailInput'", EditText.class);
        target.brightLay = Utils.findRequiredViewAsType(source, R.id.brightLay, "field 'brightLay'", LinearLayout.class);
        target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TextView.class);
        // brightTag is cast to TagFlowLayout, so the layout must provide that view type under this
        // id.
        target.brightTag = Utils.findRequiredViewAsType(source, R.id.brightTag, "field 'brightTag'", TagFlowLayout.class);
        target.introduceInput = Utils.findRequiredViewAsType(source, R.id.introduceInput, "field 'introduceInput'", EditText.class);
        target.requireInput = Utils.findRequiredViewAsType(source, R.id.requireInput, "field 'requireInput'", EditText.class);
        target.updateLay = Utils.findRequiredViewAsType(source, R.id.updateLay, "field 'updateLay'", LinearLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", TextView.class);
    }

    @Override
    public void unbind() {
        JobSendActivity target = this.target;
        // The field is cleared right after being read, so a second call finds null and throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; the activity must not
        // use them after this.
        target.back = null;
        target.title = null;
        target.send = null;
        target.jobNameLay = null;
        target.jobName = null;
        target.salaryLay = null;
        target.salary = null;
        target.experienceLay = null;
        target.experience = null;
        target.addressLay = null;
        target.address = null;
        target.positionLay = null;
        target.position = null;
        target.addressDetailInput = null;
        target.brightLay = null;
        target.bright=null;
        target.brightTag=null;
        target.introduceInput = null;
        target.requireInput = null;
        target.updateLay = null;
        target.delete = null;
        target.down = null;
    }
}
