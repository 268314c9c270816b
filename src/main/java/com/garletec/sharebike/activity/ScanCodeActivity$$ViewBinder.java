/*
 * Connects ScanCodeActivity to its layout. bind looks up three views by id and stores them in the
 * target's fields, then gives three clickable views listeners that forward to target.onClick.
 * unbind clears the fields. bind must run after the layout is set, because every lookup is
 * required.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent; castView
    // then casts the view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.tv_compney, "field 'tvCompney'");
    target.tvCompney = finder.castView(view, R.id.tv_compney, "field 'tvCompney'");
    view = (View) finder.findRequiredView(source, R.id.img_compney, "field 'imgCompney'");
    target.imgCompney = finder.castView(view, R.id.img_compney, "field 'imgCompney'");
    view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // A debounced listener drops a click that arrives before the previous one has been handled, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_flashlight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_input_unlock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvCompney = null;
    target.imgCompney = null;
    target.tvDes = null;
  }
}
