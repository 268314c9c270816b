/*
 * Binds a ForgetPwdActivity to its inflated views. bind looks up each id in source, casts the view
 * into the matching activity field, and attaches click listeners to four ids; every listener
 * forwards to the activity's single onClick. unbind later clears only the seven field references.
 * The activity must not read these fields before bind has run, because they stay null until then.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the field or method that needs the id, and it appears in the
   * error ButterKnife raises when source has no view with that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.edit_verification, "field 'editVerification'");
    target.editVerification = finder.castView(view, R.id.edit_verification, "field 'editVerification'");
    // This view is needed both as a field and as a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_pwd, "field 'activityForgetPwd'");
    target.activityForgetPwd = finder.castView(view, R.id.activity_forget_pwd, "field 'activityForgetPwd'");
    // img_back and img_is_hint have no field. They are looked up only so that the shared onClick
    // handler can be attached.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_is_hint, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here. The click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.imgDelete = null;
    target.editVerification = null;
    target.btnVerification = null;
    target.editPwd = null;
    target.btnRegister = null;
    target.activityForgetPwd = null;
  }
}
