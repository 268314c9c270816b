/*
 * Binds the RecyclerView and the root RelativeLayout of RouteActivity by id and attaches a
 * debounced click listener on img_back that calls the target's no-argument onClick. unbind clears
 * both field references, leaving the listener attached.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class RouteActivity$$ViewBinder<T extends com.garletec.sharebike.activity.RouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.activity_route, "field 'activityRoute'");
    target.activityRoute = finder.castView(view, R.id.activity_route, "field 'activityRoute'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcv = null;
    target.activityRoute = null;
  }
}
