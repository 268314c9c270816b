/*
 * Connects an InputUnlockActivity to its views. bind stores the plate input and the confirm button
 * in the activity's fields. Taps on the confirm button and on the back image both go to the same
 * onClick(View). unbind clears the two fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class InputUnlockActivity$$ViewBinder<T extends InputUnlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_plate_number, "field 'editPlateNumber'");
    target.editPlateNumber = finder.castView(view, R.id.edit_plate_number, "field 'editPlateNumber'");
    // The confirm button is looked up once and used twice: it is stored as a field and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back image shares the confirm button's onClick; the method tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.editPlateNumber = null;
    target.btnConfirm = null;
  }
}
