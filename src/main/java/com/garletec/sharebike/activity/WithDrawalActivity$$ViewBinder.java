/*
 * Connects WithDrawalActivity to its layout: bind finds four required views, assigns them to the
 * activity's fields and routes clicks on the submit button and the back image to
 * target.onViewClicked. unbind clears only the four field references.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class WithDrawalActivity$$ViewBinder<T extends com.garletec.sharebike.activity.WithDrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_bank_card, "field 'editBankCard'");
    target.editBankCard = finder.castView(view, R.id.edit_bank_card, "field 'editBankCard'");
    view = finder.findRequiredView(source, R.id.edit_account, "field 'editAccount'");
    target.editAccount = finder.castView(view, R.id.edit_account, "field 'editAccount'");
    // The submit button is both a field and a click target, so the single lookup serves the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    // The back image has no field, only a listener, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these references after unbind keeps the activity from holding views of a layout
    // that is gone.
    target.editBankCard = null;
    target.editAccount = null;
    target.btnSubmit = null;
    target.rlRoot = null;
  }
}
