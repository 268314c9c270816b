/*
 * Connects RegisterActivity's layout to the activity: bind looks up eleven views by id, casts each
 * into its matching field, and gives six views a click listener that forwards to target.onClick,
 * while unbind later clears those eleven fields. The six ids given listeners are the same six
 * listed in the activity's @OnClick, so every tap on them lands in that activity's single switch
 * on view id. Each lookup is required, so the views must already exist in source when bind runs.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every id, and each listener is attached right after its
   * cast, so it goes to the view just found before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from source, so a layout missing any of these ids stops binding there instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    // The debouncing listener drops clicks that arrive before it re-enables on the next pass of
    // the main thread's queue, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_verification, "field 'editVerification'");
    target.editVerification = finder.castView(view, R.id.edit_verification, "field 'editVerification'");
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_inviter, "field 'ediInviter'");
    target.ediInviter = finder.castView(view, R.id.edit_inviter, "field 'ediInviter'");
    view = finder.findRequiredView(source, R.id.img_is_hint, "field 'imgIsHint' and method 'onClick'");
    target.imgIsHint = finder.castView(view, R.id.img_is_hint, "field 'imgIsHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_agreement, "field 'checkboxAgreement'");
    target.checkboxAgreement = finder.castView(view, R.id.checkbox_agreement, "field 'checkboxAgreement'");
    view = finder.findRequiredView(source, R.id.tv_checkbox_agreement_txt, "field 'tvCheckboxAgreementTxt'");
    target.tvCheckboxAgreementTxt = finder.castView(view, R.id.tv_checkbox_agreement_txt, "field 'tvCheckboxAgreementTxt'");
    view = finder.findRequiredView(source, R.id.tagflow_select, "field 'tagflowSelect'");
    target.tagflowSelect = finder.castView(view, R.id.tagflow_select, "field 'tagflowSelect'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back and tv_agreement have no field in the activity, so only their listener is wired.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eleven fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.imgDelete = null;
    target.editVerification = null;
    target.btnVerification = null;
    target.editPwd = null;
    target.ediInviter = null;
    target.imgIsHint = null;
    target.checkboxAgreement = null;
    target.tvCheckboxAgreementTxt = null;
    target.tagflowSelect = null;
    target.btnRegister = null;
  }
}
