/*
 * Binds the activity's views by resource id into its fields and routes clicks on the finish button
 * and the back image to the activity's onViewClicked. bind must run after the layout is set,
 * because each lookup searches the source view tree. unbind clears the stored view fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class MobileUnlockActivity$$ViewBinder<T extends com.garletec.sharebike.activity.MobileUnlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id breaks binding at startup, not later.
    view = finder.findRequiredView(source, R.id.tv_username_content, "field 'tvUsernameContent'");
    target.tvUsernameContent = finder.castView(view, R.id.tv_username_content, "field 'tvUsernameContent'");
    view = finder.findRequiredView(source, R.id.tv_pwd_content, "field 'tvPwdContent'");
    target.tvPwdContent = finder.castView(view, R.id.tv_pwd_content, "field 'tvPwdContent'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view = finder.findRequiredView(source, R.id.activity_unlock_code, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.activity_unlock_code, "field 'rootView'");
    // The finish button is both stored in a field and given a click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    // Debounced listeners drop rapid repeat taps, so one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image only gets a click handler; no field holds it, so unbind has nothing to clear
    // for it.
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
    // Only view references are cleared here; the click listeners set in bind stay on the views.
    target.tvUsernameContent = null;
    target.tvPwdContent = null;
    target.tvCompany = null;
    target.imgLoading = null;
    target.imgCompany = null;
    target.rootView = null;
    target.btnFinish = null;
  }
}
