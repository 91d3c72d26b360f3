/*
 * Looks up the price, info and buy views of a MyVipPriceAdapter.MyViewHolder by id and assigns
 * them to its fields, failing with an exception if one is missing or has the wrong type. unbind
 * sets them back to null and throws IllegalStateException if it is called a second time.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MyVipPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private MyVipPriceAdapter.MyViewHolder target;

    public MyVipPriceAdapter$MyViewHolder_ViewBinding(MyVipPriceAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        MyVipPriceAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what lets a second unbind see null and throw.
        this.target = null;

        target.tvPrice = null;
        target.tvInfo = null;
        target.tvBuy = null;
    }
}
