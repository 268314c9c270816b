/*
 * Binds UnlockInActivity's six view fields by resource ID, including the progress and success
 * containers the activity swaps between, and hooks the back image to the activity's onClick;
 * unbind clears the same six fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class UnlockInActivity$$ViewBinder<T extends com.garletec.sharebike.activity.UnlockInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an ID is missing, and castView
    // checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.img_unlock_in, "field 'imgUnlockIn'");
    target.imgUnlockIn = finder.castView(view, R.id.img_unlock_in, "field 'imgUnlockIn'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
    target.loadingProgress = finder.castView(view, R.id.loading_progress, "field 'loadingProgress'");
    view = finder.findRequiredView(source, R.id.tv_unlock_in, "field 'tvUnlockIn'");
    target.tvUnlockIn = finder.castView(view, R.id.tv_unlock_in, "field 'tvUnlockIn'");
    view = finder.findRequiredView(source, R.id.activity_unlock_in, "field 'activityUnlockIn'");
    target.activityUnlockIn = finder.castView(view, R.id.activity_unlock_in, "field 'activityUnlockIn'");
    view = finder.findRequiredView(source, R.id.rl_prgres, "field 'rlPrgres'");
    target.rlPrgres = finder.castView(view, R.id.rl_prgres, "field 'rlPrgres'");
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rlSuccess'");
    target.rlSuccess = finder.castView(view, R.id.rl_success, "field 'rlSuccess'");
    // The back image has no field; it is looked up only to attach the debounced click that calls
    // onClick, which the activity turns into a cancel-confirmation dialog.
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
    target.imgUnlockIn = null;
    target.loadingProgress = null;
    target.tvUnlockIn = null;
    target.activityUnlockIn = null;
    target.rlPrgres = null;
    target.rlSuccess = null;
  }
}
