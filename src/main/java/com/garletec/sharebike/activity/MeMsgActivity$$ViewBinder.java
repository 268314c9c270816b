/*
 * Connects a MeMsgActivity to its views. bind stores the phone, name and gender text views in the
 * activity's fields. Taps on the logout button, the back image and the gender row all go to
 * onClick(View), which switches on the view id. unbind clears the three text-view fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class MeMsgActivity$$ViewBinder<T extends com.garletec.sharebike.activity.MeMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found as a required view and cast to the field's type; a missing id fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    // The logout button is only wired for clicks and is not kept as a field.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    // Debouncing drops a second tap that closely follows the first, so a double tap on logout
    // reaches onClick once.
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
    // The whole gender row is clickable, not just the gender text.
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the three click listeners stay on their views.
    target.tvPhone = null;
    target.tvName = null;
    target.tvGender = null;
  }
}
