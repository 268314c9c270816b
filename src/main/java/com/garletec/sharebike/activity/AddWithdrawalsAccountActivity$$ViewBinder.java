/*
 * ButterKnife binder that wires the withdrawal-account screen's views into its activity. It finds
 * each view by id in the source, casts it and stores it in the matching activity field. The
 * bank-card type text, the submit button and the back image each get a debouncing click listener
 * that forwards to onViewClicked. So one handler must switch on the view id to tell the three
 * apart, and unbind clears the stored fields afterwards.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class AddWithdrawalsAccountActivity$$ViewBinder<T extends AddWithdrawalsAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.edit_bank_card_name, "field 'editBankCardName'");
    target.editBankCardName = finder.castView(view, R.id.edit_bank_card_name, "field 'editBankCardName'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onViewClicked'");
    target.tvBankCard = finder.castView(view, R.id.tv_bank_card, "field 'tvBankCard'");
    // DebouncingOnClickListener drops a click that arrives too quickly after the previous one,
    // which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_bank_card_phone, "field 'editBankCardPhone'");
    target.editBankCardPhone = finder.castView(view, R.id.edit_bank_card_phone, "field 'editBankCardPhone'");
    view = finder.findRequiredView(source, R.id.edit_bank_cardnum, "field 'editBankCardNum'");
    target.editBankCardNum = finder.castView(view, R.id.edit_bank_cardnum, "field 'editBankCardNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is bound for its click only, so no activity field is set and unbind has
    // nothing to clear for it.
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
    // Dropping the view references after the screen is torn down keeps them from being held by the
    // activity; click listeners remain on the views themselves.
    target.editBankCardName = null;
    target.tvBankCard = null;
    target.editBankCardPhone = null;
    target.editBankCardNum = null;
    target.btnSubmit = null;
  }
}
