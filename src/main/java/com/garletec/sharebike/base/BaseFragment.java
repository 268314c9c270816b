/*
 * Gives fragments the same start-up pattern as BaseActivity. onCreateView inflates the layout,
 * binds the views, runs initView then initData, and returns the view. onDestroyView unbinds them.
 * Error handling goes to BaseActivity's static handler with the host activity.
 */
package com.garletec.sharebike.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates the layout, binds the views, then calls initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void disposeRequestError(Throwable e) {
        // Uses the host activity, both for the connectivity check and as the context for opening
        // the login screen.
        BaseActivity.disposeRequestError(getActivity(), e);
    }
}
