/*
 * Wires the refresh container, the conversation list and the empty-state layout of
 * ChatMessageFragment into its package-visible fields, and clears them again on unbind. Each
 * lookup is required: a missing id or a view of the wrong type throws with the field name in the
 * message.
 */
package com.cyteren.employ.ui.message.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.springview.widget.SpringView;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.sv_chat_refresh = Utils.findRequiredViewAsType(source, R.id.sv_chat_refresh, "field 'sv_chat_refresh'", SpringView.class);
    target.rv_chat_message = Utils.findRequiredViewAsType(source, R.id.rv_chat_message, "field 'rv_chat_message'", RecyclerView.class);
    target.no_layout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'no_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // unbind can run only once; a second call throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its delayed refresh task checks
    // for null.
    target.sv_chat_refresh = null;
    target.rv_chat_message = null;
    target.no_layout = null;
  }
}
