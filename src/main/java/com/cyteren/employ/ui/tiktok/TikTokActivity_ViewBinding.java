/*
 * Binds the activity's rv_tik_tok field to the view with that id when constructed and sets it back
 * to null on unbind; a second unbind throws IllegalStateException because target was cleared by
 * the first.
 */
package com.cyteren.employ.ui.tiktok;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class TikTokActivity_ViewBinding implements Unbinder {
  private TikTokActivity target;

  public TikTokActivity_ViewBinding(TikTokActivity target, View source) {
    this.target = target;

    target.rv_tik_tok = Utils.findRequiredViewAsType(source, R.id.rv_tik_tok, "field 'rv_tik_tok'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TikTokActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tik_tok = null;
  }
}
