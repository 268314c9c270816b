/*
 * Connects CustomerServiceActivity's eight problem checkboxes, photo view, text field, counter
 * label and confirm button to its fields. The photo view, confirm button and back image each get a
 * debounced listener that forwards to target.onViewClicked, which tells them apart by id. unbind
 * nulls the twelve fields that bind assigned.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

/**
 * 车辆检查
 */
public class CustomerServiceActivity$$ViewBinder<T extends com.garletec.sharebike.activity.CustomerServiceActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout. The quoted description names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.ckb_weight, "field 'ckbWeight'");
    target.ckbWeight = finder.castView(view, R.id.ckb_weight, "field 'ckbWeight'");
    view = finder.findRequiredView(source, R.id.ckb_qrcode, "field 'ckbQrcode'");
    target.ckbQrcode = finder.castView(view, R.id.ckb_qrcode, "field 'ckbQrcode'");
    view = finder.findRequiredView(source, R.id.ckb_askew, "field 'ckbAskew'");
    target.ckbAskew = finder.castView(view, R.id.ckb_askew, "field 'ckbAskew'");
    view = finder.findRequiredView(source, R.id.ckb_small_bell, "field 'ckbSmallBell'");
    target.ckbSmallBell = finder.castView(view, R.id.ckb_small_bell, "field 'ckbSmallBell'");
    view = finder.findRequiredView(source, R.id.ckb_pedal, "field 'ckbPedal'");
    target.ckbPedal = finder.castView(view, R.id.ckb_pedal, "field 'ckbPedal'");
    view = finder.findRequiredView(source, R.id.ckb_head_askew, "field 'ckbHeadAskew'");
    target.ckbHeadAskew = finder.castView(view, R.id.ckb_head_askew, "field 'ckbHeadAskew'");
    view = finder.findRequiredView(source, R.id.ckb_brake, "field 'ckbBrake'");
    target.ckbBrake = finder.castView(view, R.id.ckb_brake, "field 'ckbBrake'");
    view = finder.findRequiredView(source, R.id.ckb_other, "field 'ckbOther'");
    target.ckbOther = finder.castView(view, R.id.ckb_other, "field 'ckbOther'");
    // The photo view is both a field and a click target. Its listener is attached right after the
    // cast, while view still refers to it.
    view = finder.findRequiredView(source, R.id.img_picture, "field 'imgPicture' and method 'onViewClicked'");
    target.imgPicture = finder.castView(view, R.id.img_picture, "field 'imgPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_feedback, "field 'editFeedback'");
    target.editFeedback = finder.castView(view, R.id.edit_feedback, "field 'editFeedback'");
    view = finder.findRequiredView(source, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
    // Clicks on the confirm button go to the same onViewClicked handler as the photo and back
    // views.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is bound for its click only and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears the field references only; it does not remove the click listeners that bind set.
   */
  @Override
  public void unbind(T target) {
    target.ckbWeight = null;
    target.ckbQrcode = null;
    target.ckbAskew = null;
    target.ckbSmallBell = null;
    target.ckbPedal = null;
    target.ckbHeadAskew = null;
    target.ckbBrake = null;
    target.ckbOther = null;
    target.imgPicture = null;
    target.editFeedback = null;
    target.tvFeedbackCount = null;
    target.btnConfirm = null;
  }
}
