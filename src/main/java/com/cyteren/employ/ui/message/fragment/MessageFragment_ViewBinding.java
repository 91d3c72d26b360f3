/*
 * Binds MessageFragment's two tab labels and two unread-dot images, and sends clicks on either
 * label to onClickView. It keeps its own references to the two clickable views so that unbind can
 * detach their listeners, then clears every field it set on the fragment.
 */
package com.cyteren.employ.ui.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View chatMessageView;

  private View systemMessageView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so a missing id reports both in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_chat_message, "field 'tv_chat_message' and method 'onClickView'");
    target.tv_chat_message = Utils.castView(view, R.id.tv_chat_message, "field 'tv_chat_message'", TextView.class);
    chatMessageView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClickView, so a quick
    // double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_message, "field 'tv_system_message' and method 'onClickView'");
    target.tv_system_message = Utils.castView(view, R.id.tv_system_message, "field 'tv_system_message'", TextView.class);
    systemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_chat_message_prompt = Utils.findRequiredViewAsType(source, R.id.iv_chat_message_prompt, "field 'iv_chat_message_prompt'", ImageView.class);
    target.iv_system_message_prompt = Utils.findRequiredViewAsType(source, R.id.iv_system_message_prompt, "field 'iv_system_message_prompt'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chat_message = null;
    target.tv_system_message = null;
    target.iv_chat_message_prompt = null;
    target.iv_system_message_prompt = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // fragment.
    chatMessageView.setOnClickListener(null);
    chatMessageView = null;
    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
  }
}
