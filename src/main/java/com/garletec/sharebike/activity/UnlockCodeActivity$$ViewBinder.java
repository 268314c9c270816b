/*
 * Looks up UnlockCodeActivity's four view fields by resource ID, casts them to the field types and
 * attaches the activity's onClick to the back image; unbind nulls those four fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class UnlockCodeActivity$$ViewBinder<T extends com.garletec.sharebike.activity.UnlockCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_username_content, "field 'tvUsernameContent'");
    target.tvUsernameContent = finder.castView(view, R.id.tv_username_content, "field 'tvUsernameContent'");
    view = finder.findRequiredView(source, R.id.tv_pwd_content, "field 'tvPwdContent'");
    target.tvPwdContent = finder.castView(view, R.id.tv_pwd_content, "field 'tvPwdContent'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.activity_unlock_code, "field 'activityUnlockCode'");
    target.activityUnlockCode = finder.castView(view, R.id.activity_unlock_code, "field 'activityUnlockCode'");
    // The back image is found only for its click handler; it has no field, so unbind has nothing
    // to clear for it and its listener stays on the view.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvUsernameContent = null;
    target.tvPwdContent = null;
    target.tvCountDown = null;
    target.activityUnlockCode = null;
  }
}
