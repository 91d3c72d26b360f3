/*
 * Template for fragments: subclasses supply the layout id and three init hooks, and onCreateView
 * calls them only after ButterKnife has bound the views, so bound fields are filled before
 * initView runs.
 */
package com.cyteren.employ.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds its views, then calls initView, initData and
 * initListeners in that order.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would fail.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView, since the view can be destroyed while the
        // fragment instance lives on.
        unbinder.unbind();
        super.onDestroyView();
    }
}
