/*
 * Connects CustomerGuideActivity's views and clicks. bind finds each required view in source,
 * casts it into the matching field of target, and gives the confirm button and the back image
 * debounced listeners that both call target.onClick. unbind clears the four fields that bind set.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

/**
 * 反馈意见
 */
public class CustomerGuideActivity$$ViewBinder<T extends com.garletec.sharebike.activity.CustomerGuideActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_feedback, "field 'editFeedback'");
    target.editFeedback = finder.castView(view, R.id.edit_feedback, "field 'editFeedback'");
    view = finder.findRequiredView(source, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
    // The same view variable is cast into btnConfirm and then given its listener, so the listener
    // must be attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = finder.castView(view, R.id.activity_guide, "field 'activityGuide'");
    // img_back is looked up only for its click listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editFeedback = null;
    target.tvFeedbackCount = null;
    target.btnConfirm = null;
    target.activityGuide = null;
  }
}
