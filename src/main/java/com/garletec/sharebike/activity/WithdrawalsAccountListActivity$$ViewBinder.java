/*
 * Connects WithdrawalsAccountListActivity's list and two buttons. bind stores the required rcv
 * view in the target. It also attaches a debouncing listener to btn_add and another to img_back,
 * and both listeners call onClick with the tapped view. unbind clears the list field.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class WithdrawalsAccountListActivity$$ViewBinder<T extends com.garletec.sharebike.activity.WithdrawalsAccountListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    // Both buttons reach the same onClick(View) and pass the tapped view, so the activity tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcv = null;
  }
}
