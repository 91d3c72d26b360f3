/*
 * Binds MyAccountActivity's fields and click handlers to views in a source view, then releases
 * them in unbind. The constructor looks up each required view, assigns typed fields on the target,
 * and routes every clickable view to the target's onViewClicked. The clickable views are kept in
 * this object so unbind can remove their listeners and drop every reference. unbind may run once;
 * a second call throws.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
     */
    private MyAccountActivity target;

    /**
     * Kept only so unbind can clear the click listeners; iv_back and btn_vip have no field on the
     * target.
     */
    private View viewBuy;
    private View viewVip;
    private View viewShare;
    private View viewBack;
    private View viewAgreement;

    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain every bound id.
        target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.t_buy, "field 'tBuy' and method 'onViewClicked'");
        target.tBuy = Utils.castView(view, R.id.t_buy, "field 'tBuy'", TextView.class);
        viewBuy = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.t_share, "field 't_share' and method 'onViewClicked'");
        target.t_share = Utils.castView(view, R.id.t_share, "field 't_share'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.t_account_info = Utils.findRequiredViewAsType(source, R.id.t_account_info, "field 't_account_info'", TextView.class);
        // Back and VIP views get only a click listener, with no field assigned on the target.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onViewClicked'");
        viewVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAccount = null;
        target.tBuy = null;
        target.tvCoin = null;
        target.t_share = null;
        target.tv_agreement = null;
        target.t_account_info = null;

        // Removing the listeners stops them from calling a target whose fields are already null.
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewVip.setOnClickListener(null);
        viewVip = null;
    }
}
