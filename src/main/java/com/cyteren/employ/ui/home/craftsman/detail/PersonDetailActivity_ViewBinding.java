/*
 * Binds the twenty-five views of the person detail screen into a PersonDetailActivity's fields and
 * clears them on unbind. The constructor resolves each view by resource id within source and casts
 * it to the field's type. These cover the header actions (back, concern, tip, share), the cover
 * banner and profile text, the tab strip with its pager, and two separate bottom bars. unbind
 * nulls exactly the same fields and can run once per instance.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.IException;

/**
 * target is non-null only between construction and the first unbind, which the guard in unbind
 * relies on.
 */
public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  /**
   * Each call throws IllegalStateException if the id is missing from source or the found view is
   * of another class. The string argument is used only in that error, so every id below must exist
   * in the layout with a matching view type.
   */
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
    this.target = target;

    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernLay = Utils.findRequiredViewAsType(source, R.id.concernLay, "field 'concernLay'", LinearLayout.class);
    target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
    target.concernHead = Utils.findRequiredViewAsType(source, R.id.concernHead, "field 'concernHead'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    // logo is bound as a SimpleDraweeView, so the layout element must be that class or a subclass
    // for the cast to succeed.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Both bottom-bar groups are looked up unconditionally, so the layout must define the
    // craftsman ids and the enterprise ids together.
    target.craftsmanBottom = Utils.findRequiredViewAsType(source, R.id.craftsmanBottom, "field 'craftsmanBottom'", LinearLayout.class);
    target.craftsmanPhone = Utils.findRequiredViewAsType(source, R.id.craftsmanPhone, "field 'craftsmanPhone'", TextView.class);
    target.craftsmanChat = Utils.findRequiredViewAsType(source, R.id.craftsmanChat, "field 'craftsmanChat'", TextView.class);
    target.enterpriseBottom = Utils.findRequiredViewAsType(source, R.id.enterpriseBottom, "field 'enterpriseBottom'", LinearLayout.class);
    // enterpriseInvite and enterprisePhone are bound as LinearLayout while craftsmanPhone is a
    // TextView, so changing a layout element's class means changing the matching field type too.
    target.enterpriseInvite = Utils.findRequiredViewAsType(source, R.id.enterpriseInvite, "field 'enterpriseInvite'", LinearLayout.class);
    target.enterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'enterprisePhone'", LinearLayout.class);
    target.enterpriseChat = Utils.findRequiredViewAsType(source, R.id.enterpriseChat, "field 'enterpriseChat'", TextView.class);
    target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", LinearLayout.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // A second unbind throws IllegalStateException rather than running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-five fields releases the activity's references to the view tree, and
    // reads after this point return null.
    target.iException = null;
    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.concernLay = null;
    target.concern = null;
    target.concernHead = null;
    target.tip = null;
    target.share = null;
    target.cover = null;
    target.name = null;
    target.age = null;
    target.work = null;
    target.logo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.craftsmanBottom = null;
    target.craftsmanPhone = null;
    target.craftsmanChat = null;
    target.enterpriseBottom = null;
    target.enterpriseInvite = null;
    target.enterprisePhone = null;
    target.enterpriseChat = null;
    target.notFit = null;
    target.fromTime = null;
  }
}
