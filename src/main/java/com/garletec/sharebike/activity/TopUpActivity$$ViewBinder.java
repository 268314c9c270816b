/*
 * Connects TopUpActivity's view fields and click handling to a view hierarchy. bind looks up each
 * view by id in source, casts it to the field's type and stores it on the target. For the four
 * preset rows, the back image, the agreement text and the confirm button, bind also attaches a
 * listener that forwards the click to target.onClick, which tells the views apart by id. unbind
 * clears the stored fields so the target no longer holds the views, but it leaves the listeners in
 * place. bind must run before any bound field is read.
 */
package com.garletec.sharebike.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

/**
 * Typed to TopUpActivity or a subclass so its package-visible fields and onClick can be set and
 * called directly.
 */
public class TopUpActivity$$ViewBinder<T extends com.garletec.sharebike.activity.TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // when the view is not of the field's type; the quoted text only names the member in that
    // error.
    view = finder.findRequiredView(source, R.id.edit_top_up, "field 'editTopUp'");
    target.editTopUp = finder.castView(view, R.id.edit_top_up, "field 'editTopUp'");
    view = finder.findRequiredView(source, R.id.btn_10_money, "field 'btn10Money'");
    target.btn10Money = finder.castView(view, R.id.btn_10_money, "field 'btn10Money'");
    view = finder.findRequiredView(source, R.id.btn_20_money, "field 'btn20Money'");
    target.btn20Money = finder.castView(view, R.id.btn_20_money, "field 'btn20Money'");
    view = finder.findRequiredView(source, R.id.btn_50_money, "field 'btn50Money'");
    target.btn50Money = finder.castView(view, R.id.btn_50_money, "field 'btn50Money'");
    view = finder.findRequiredView(source, R.id.btn_100_money, "field 'btn100Money'");
    target.btn100Money = finder.castView(view, R.id.btn_100_money, "field 'btn100Money'");
    view = finder.findRequiredView(source, R.id.tv10, "field 'tv10'");
    target.tv10 = finder.castView(view, R.id.tv10, "field 'tv10'");
    view = finder.findRequiredView(source, R.id.tv20, "field 'tv20'");
    target.tv20 = finder.castView(view, R.id.tv20, "field 'tv20'");
    view = finder.findRequiredView(source, R.id.tv50, "field 'tv50'");
    target.tv50 = finder.castView(view, R.id.tv50, "field 'tv50'");
    view = finder.findRequiredView(source, R.id.tv100, "field 'tv100'");
    target.tv100 = finder.castView(view, R.id.tv100, "field 'tv100'");
    view = finder.findRequiredView(source, R.id.rl_10, "field 'rl10' and method 'onClick'");
    target.rl10 = finder.castView(view, R.id.rl_10, "field 'rl10'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_20, "field 'rl20' and method 'onClick'");
    target.rl20 = finder.castView(view, R.id.rl_20, "field 'rl20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_50, "field 'rl50' and method 'onClick'");
    target.rl50 = finder.castView(view, R.id.rl_50, "field 'rl50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_100, "field 'rl100' and method 'onClick'");
    target.rl100 = finder.castView(view, R.id.rl_100, "field 'rl100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two payment checkboxes only get fields here; the activity sets up their mutual exclusion
    // itself.
    view = finder.findRequiredView(source, R.id.checkbox_wx, "field 'checkboxWx'");
    target.checkboxWx = finder.castView(view, R.id.checkbox_wx, "field 'checkboxWx'");
    view = finder.findRequiredView(source, R.id.checkbox_alipay, "field 'checkboxAlipay'");
    target.checkboxAlipay = finder.castView(view, R.id.checkbox_alipay, "field 'checkboxAlipay'");
    view = finder.findRequiredView(source, R.id.activity_top_up, "field 'activityTopUp'");
    target.activityTopUp = finder.castView(view, R.id.activity_top_up, "field 'activityTopUp'");
    // The back image, agreement text and confirm button are bound only for clicks, so the activity
    // has no field for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_up_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields set in bind; after this any dereference of them in the target
   * throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.editTopUp = null;
    target.btn10Money = null;
    target.btn20Money = null;
    target.btn50Money = null;
    target.btn100Money = null;
    target.tv10 = null;
    target.tv20 = null;
    target.tv50 = null;
    target.tv100 = null;
    target.rl10 = null;
    target.rl20 = null;
    target.rl50 = null;
    target.rl100 = null;
    target.checkboxWx = null;
    target.checkboxAlipay = null;
    target.activityTopUp = null;
  }
}
