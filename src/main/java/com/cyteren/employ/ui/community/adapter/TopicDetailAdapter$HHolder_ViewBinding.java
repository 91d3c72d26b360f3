/*
 * Finds the five header views of TopicDetailAdapter.HHolder in the header layout and assigns them
 * to its fields; unbind nulls them again. Some field names differ from their ids: sdvHeader uses
 * sdv_header, topicName uses tv_topic, and joinCount uses tv_join_count. A missing or mistyped id
 * makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class TopicDetailAdapter$HHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.HHolder target;

  public TopicDetailAdapter$HHolder_ViewBinding(TopicDetailAdapter.HHolder target, View source) {
    this.target = target;

    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'topicName'", TextView.class);
    target.joinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'joinCount'", TextView.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailAdapter.HHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind hits the check above.
    this.target = null;

    target.sdvHeader = null;
    target.topicName = null;
    target.joinCount = null;
    target.introduceLay = null;
    target.introduce = null;
  }
}
