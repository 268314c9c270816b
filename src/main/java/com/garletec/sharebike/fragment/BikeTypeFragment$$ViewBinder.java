/*
 * ButterKnife binder: bind finds the required view with id rcv in the source and casts it into the
 * fragment's rcv field, and unbind sets that field back to null.
 */
package com.garletec.sharebike.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garletec.sharebike.R;

public class BikeTypeFragment$$ViewBinder<T extends BikeTypeFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = (RecyclerView) finder.castView(view, R.id.rcv, "field 'rcv'");

    }

    @Override
    public void unbind(T target) {
        target.rcv = null;
    }
}
