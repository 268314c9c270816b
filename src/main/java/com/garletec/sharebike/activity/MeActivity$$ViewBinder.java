/*
 * Wires MeActivity's views and clicks once its layout exists. `bind` looks up each required view
 * by id from `source` and casts it into the matching field on `target`. It also gives every
 * clickable view a debouncing listener that forwards to the single `target.onClick(View)`.
 * `unbind` clears the nine injected fields again, so `bind` must run before MeActivity touches
 * those fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

/**
 * Generic over subclasses of MeActivity, so one binder also serves any subclass that inherits
 * these fields and the click handler.
 */
public class MeActivity$$ViewBinder<T extends MeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails on a missing id; the quoted text names the
   * field or method that needed it, for the failure message. A layout lacking any of these ids
   * stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it and attach its listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore'");
    target.tvCreditScore = finder.castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle' and method 'onClick'");
    target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not open
    // two screens; every listener here calls the same target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPhone gets both a field and a listener, because MeActivity writes the phone text into it
    // and also lists its id for clicks.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the authentication image the views get fields only, with no click handling;
    // MeActivity reads them to change images and text.
    view = finder.findRequiredView(source, R.id.activity_me, "field 'activityMe'");
    target.activityMe = finder.castView(view, R.id.activity_me, "field 'activityMe'");
    view = finder.findRequiredView(source, R.id.ll_technological_process, "field 'llTechnologicalProcess'");
    target.llTechnologicalProcess = finder.castView(view, R.id.ll_technological_process, "field 'llTechnologicalProcess'");
    view = finder.findRequiredView(source, R.id.img_verify, "field 'imgVerify'");
    target.imgVerify = finder.castView(view, R.id.img_verify, "field 'imgVerify'");
    view = finder.findRequiredView(source, R.id.img_recharge, "field 'imgRecharge'");
    target.imgRecharge = finder.castView(view, R.id.img_recharge, "field 'imgRecharge'");
    view = finder.findRequiredView(source, R.id.img_authentication, "field 'imgAuthentication'");
    target.imgAuthentication = finder.castView(view, R.id.img_authentication, "field 'imgAuthentication'");
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onClick'");
    target.rlAuthentication = finder.castView(view, R.id.rl_authentication, "field 'rlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get a listener but no field, so MeActivity cannot reach them directly
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_route, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invitation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fingerpost, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the nine injected fields; the listeners stay on the views and still point at target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvCreditScore = null;
    target.imgTitle = null;
    target.tvPhone = null;
    target.activityMe = null;
    target.llTechnologicalProcess = null;
    target.imgVerify = null;
    target.imgRecharge = null;
    target.imgAuthentication = null;
    target.rlAuthentication = null;
  }
}
