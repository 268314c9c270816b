/*
 * ButterKnife binder for the credit screen. It stores the three credit text views, the
 * credit-minute container, the history text and the root layout in the activity's fields. The
 * history text, the back image, the credit-rule row and the credit-record row each get a debounced
 * click listener that forwards to the activity's onClick. The activity therefore tells the four
 * apart by view id. Unbind clears only the six stored fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_credit_minute_change_txt, "field 'tvCreditMinuteChangeTxt'");
    target.tvCreditMinuteChangeTxt = finder.castView(view, R.id.tv_credit_minute_change_txt, "field 'tvCreditMinuteChangeTxt'");
    view = finder.findRequiredView(source, R.id.tv_credit_minute, "field 'tvCreditMinute'");
    target.tvCreditMinute = finder.castView(view, R.id.tv_credit_minute, "field 'tvCreditMinute'");
    view = finder.findRequiredView(source, R.id.tv_credit_minute_change, "field 'tvCreditMinuteChange'");
    target.tvCreditMinuteChange = finder.castView(view, R.id.tv_credit_minute_change, "field 'tvCreditMinuteChange'");
    view = finder.findRequiredView(source, R.id.rl_creadit_minute, "field 'rlCreaditMinute'");
    target.rlCreaditMinute = finder.castView(view, R.id.rl_creadit_minute, "field 'rlCreaditMinute'");
    // The history text is the only view here that is both stored in a field and made clickable.
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is looked up as a required view, so a layout without this id fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.activity_credit, "field 'activityCredit'");
    target.activityCredit = finder.castView(view, R.id.activity_credit, "field 'activityCredit'");
    // The back image and the two rule and record rows are bound for clicks only, with no field
    // set, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_credit_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_credit_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six field-backed views are cleared; click-only views were never stored on the
    // activity.
    target.tvCreditMinuteChangeTxt = null;
    target.tvCreditMinute = null;
    target.tvCreditMinuteChange = null;
    target.rlCreaditMinute = null;
    target.tvHistory = null;
    target.activityCredit = null;
  }
}
