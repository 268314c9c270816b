/*
 * Wires the cycling-end screen's views into a CyclingEndActivity and sends clicks from four views
 * to its one onClick method. bind looks up each required view by id in the source, casts it and
 * stores it in the matching field. Two of the click targets, img_back and rl_cycling_time, get
 * only a listener and no field. unbind clears the eight view fields.
 */
package com.garletec.sharebike.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class CyclingEndActivity$$ViewBinder<T extends CyclingEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field for ButterKnife's error message if the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_cycling_money_symbol, "field 'tvCyclingMoneySymbol'");
    target.tvCyclingMoneySymbol = finder.castView(view, R.id.tv_cycling_money_symbol, "field 'tvCyclingMoneySymbol'");
    view = finder.findRequiredView(source, R.id.tv_cycling_money, "field 'tvCyclingMoney'");
    target.tvCyclingMoney = finder.castView(view, R.id.tv_cycling_money, "field 'tvCyclingMoney'");
    view = finder.findRequiredView(source, R.id.tv_cycling_money_txt, "field 'tvCyclingMoneyTxt'");
    target.tvCyclingMoneyTxt = finder.castView(view, R.id.tv_cycling_money_txt, "field 'tvCyclingMoneyTxt'");
    view = finder.findRequiredView(source, R.id.tv_cycling_detail, "field 'tvCyclingDetail' and method 'onClick'");
    target.tvCyclingDetail = finder.castView(view, R.id.tv_cycling_detail, "field 'tvCyclingDetail'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cycling_time_txt, "field 'tvCyclingTimeTxt'");
    target.tvCyclingTimeTxt = finder.castView(view, R.id.tv_cycling_time_txt, "field 'tvCyclingTimeTxt'");
    view = finder.findRequiredView(source, R.id.tv_cycling_time, "field 'tvCyclingTime'");
    target.tvCyclingTime = finder.castView(view, R.id.tv_cycling_time, "field 'tvCyclingTime'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet'");
    target.tvWallet = finder.castView(view, R.id.tv_wallet, "field 'tvWallet'");
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
    target.rlWallet = finder.castView(view, R.id.rl_wallet, "field 'rlWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound for img_back, only the click routing; the activity tells the views apart
    // by view id in onClick.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cycling_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvCyclingMoneySymbol = null;
    target.tvCyclingMoney = null;
    target.tvCyclingMoneyTxt = null;
    target.tvCyclingDetail = null;
    target.tvCyclingTimeTxt = null;
    target.tvCyclingTime = null;
    target.tvWallet = null;
    target.rlWallet = null;
  }
}
