/*
 * Connects an AboutActivity to its views. bind finds the version text view, casts it and stores it
 * in the activity's field, then routes taps on the back image to the activity's no-argument
 * onClick. unbind clears the stored field.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class AboutActivity$$ViewBinder<T extends com.garletec.sharebike.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // DebouncingOnClickListener ignores a tap that follows too closely on another one, so a quick
    // double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listener stays on the view.
    target.tvVersionName = null;
  }
}
