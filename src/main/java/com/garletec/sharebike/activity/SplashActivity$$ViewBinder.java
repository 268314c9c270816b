/*
 * Binds SplashActivity's background image, notice image and version label by id, failing when any
 * of these ids is missing from the layout. unbind clears all three fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garletec.sharebike.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    // The field imgBuffer is bound to the id img, whose name does not match the field's name.
    view = finder.findRequiredView(source, R.id.img, "field 'imgBuffer'");
    target.imgBuffer = finder.castView(view, R.id.img, "field 'imgBuffer'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
  }

  @Override
  public void unbind(T target) {
    target.imgBg = null;
    target.imgBuffer = null;
    target.tvVersionName = null;
  }
}
