/*
 * Connects a CyclingActivity to its inflated layout. bind looks up each required view by resource
 * id in the source, casts it to the type of the matching field and stores it on the target. It
 * also wires three of those views so their clicks reach target.onClick, and unbind later clears
 * the stored fields. The text passed with each lookup names the field or method, so a missing view
 * can be reported by that name.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

/**
 * Generic over T, so the same binder serves CyclingActivity or any subclass; it holds no state of
 * its own and works only on the target passed in.
 */
public class CyclingActivity$$ViewBinder<T extends com.garletec.sharebike.activity.CyclingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each setOnClickListener call attaches to whatever view was found
    // just before it; a listener block must stay directly after its own findRequiredView.
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, so every
    // field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_billing, "field 'tvBilling'");
    target.tvBilling = finder.castView(view, R.id.tv_billing, "field 'tvBilling'");
    view = finder.findRequiredView(source, R.id.tv_billing_exception, "field 'tvBillingException' and method 'onClick'");
    target.tvBillingException = finder.castView(view, R.id.tv_billing_exception, "field 'tvBillingException'");
    // The debouncing listener drops clicks that arrive too soon after a previous one, then passes
    // the view to target.onClick, which dispatches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_billing, "field 'llBilling'");
    target.llBilling = finder.castView(view, R.id.ll_billing, "field 'llBilling'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time_unit, "field 'tvStartTimeUnit'");
    target.tvStartTimeUnit = finder.castView(view, R.id.tv_start_time_unit, "field 'tvStartTimeUnit'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time_txt, "field 'tvStartTimeTxt'");
    target.tvStartTimeTxt = finder.castView(view, R.id.tv_start_time_txt, "field 'tvStartTimeTxt'");
    view = finder.findRequiredView(source, R.id.tv_cycling_time, "field 'tvCyclingTime'");
    target.tvCyclingTime = finder.castView(view, R.id.tv_cycling_time, "field 'tvCyclingTime'");
    view = finder.findRequiredView(source, R.id.tv_cycling_time_unit, "field 'tvCyclingTimeUnit'");
    target.tvCyclingTimeUnit = finder.castView(view, R.id.tv_cycling_time_unit, "field 'tvCyclingTimeUnit'");
    view = finder.findRequiredView(source, R.id.rl_cycling_time, "field 'rlCyclingTime'");
    target.rlCyclingTime = finder.castView(view, R.id.rl_cycling_time, "field 'rlCyclingTime'");
    view = finder.findRequiredView(source, R.id.tv_cycling_time_txt, "field 'tvCyclingTimeTxt'");
    target.tvCyclingTimeTxt = finder.castView(view, R.id.tv_cycling_time_txt, "field 'tvCyclingTimeTxt'");
    view = finder.findRequiredView(source, R.id.tv_in_use_num, "field 'tvInUseNum'");
    target.tvInUseNum = finder.castView(view, R.id.tv_in_use_num, "field 'tvInUseNum'");
    view = finder.findRequiredView(source, R.id.tv_in_use_pwd, "field 'tvInUsePwd'");
    target.tvInUsePwd = finder.castView(view, R.id.tv_in_use_pwd, "field 'tvInUsePwd'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_in_use_money, "field 'tvInUseMoney'");
    target.tvInUseMoney = finder.castView(view, R.id.tv_in_use_money, "field 'tvInUseMoney'");
    view = finder.findRequiredView(source, R.id.rl_in_use, "field 'rlInUse'");
    target.rlInUse = finder.castView(view, R.id.rl_in_use, "field 'rlInUse'");
    view = finder.findRequiredView(source, R.id.rl_dscp, "field 'rlDscp'");
    target.rlDscp = finder.castView(view, R.id.rl_dscp, "field 'rlDscp'");
    view = finder.findRequiredView(source, R.id.activity_cycling, "field 'activityCycling'");
    target.activityCycling = finder.castView(view, R.id.activity_cycling, "field 'activityCycling'");
    // img_back is looked up only for its click handler; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind set, in the same order, but leaves the click listeners attached
   * to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvBilling = null;
    target.tvBillingException = null;
    target.llBilling = null;
    target.tvStartTime = null;
    target.tvStartTimeUnit = null;
    target.rlStartTime = null;
    target.tvStartTimeTxt = null;
    target.tvCyclingTime = null;
    target.tvCyclingTimeUnit = null;
    target.rlCyclingTime = null;
    target.tvCyclingTimeTxt = null;
    target.tvInUseNum = null;
    target.tvInUsePwd = null;
    target.btnFinish = null;
    target.tvInUseMoney = null;
    target.rlInUse = null;
    target.rlDscp = null;
    target.activityCycling = null;
  }
}
