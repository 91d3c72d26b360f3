/*
 * Shows a list of DynamicBean items in a RecyclerView and hands all view creation and binding to a
 * DynamicsAdapterController. Each onCreateViewHolder builds a new controller from the parent's
 * Activity and passes it the current style and listener. Because of this, setStyle and setListener
 * only reach holders created after the call. The viewType given to the constructor is a separate
 * mode value that goes to every bind; it is not the per-item view type.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.ui.community.controller.DynamicsAdapterController;
import com.cyteren.employ.ui.community.controller.DynamicActionListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsAdapter extends RecyclerView.Adapter {

    // Fixed mode passed as the last argument of every bindViewHolder call; RecyclerView's per-item
    // view type is computed separately in getItemViewType.
    private int viewType;
    private int style = 0;
    // getDynamics returns this same list, so callers change it in place and must notify the
    // adapter themselves.
    private List<DynamicBean> dynamics = new ArrayList<>();
    private DynamicActionListener listener;
    private Activity activity;
    private DynamicsAdapterController controller;

    public DynamicsAdapter(int viewType) {
        this.viewType = viewType;
    }

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 maps to view type 0; any other value, such as 1 or 3, maps to view type 1.
        return (dynamics.get(position).type == 2) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The controller always exists here, because RecyclerView creates a holder before it binds
        // one.
        controller.bindViewHolder(holder, dynamics, position, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the RecyclerView's context is not an Activity
        // instance.
        activity = (Activity) parent.getContext();
        // A new controller is built for every created holder, and binding uses the newest one.
        controller = new DynamicsAdapterController(activity, null);
        controller.setMode(style);
        controller.setListener(listener);
        return controller.createViewHolder(viewType);
    }
}
