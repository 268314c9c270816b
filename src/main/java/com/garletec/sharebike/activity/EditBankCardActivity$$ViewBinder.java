/*
 * Wires the bank-card edit screen's views into an EditBankCardActivity: the name, phone and number
 * inputs, the card-type text and the submit button. Clicks on the card-type text, the submit
 * button and img_back all go to the activity's onViewClicked. unbind clears the five view fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class EditBankCardActivity$$ViewBinder<T extends EditBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_bank_card_name, "field 'editBankCardName'");
    target.editBankCardName = finder.castView(view, R.id.edit_bank_card_name, "field 'editBankCardName'");
    // tv_bank_card gets both a field and a click listener; tapping it lets the activity open the
    // card-type picker.
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onViewClicked'");
    target.tvBankCard = finder.castView(view, R.id.tv_bank_card, "field 'tvBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_bank_card_phone, "field 'editBankCardPhone'");
    target.editBankCardPhone = finder.castView(view, R.id.edit_bank_card_phone, "field 'editBankCardPhone'");
    // The view id edit_bank_cardnum is stored in the field editBankCardNum.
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
    // img_back gets only a listener and no field; onViewClicked finishes the screen for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.editBankCardName = null;
    target.tvBankCard = null;
    target.editBankCardPhone = null;
    target.editBankCardNum = null;
    target.btnSubmit = null;
  }
}
