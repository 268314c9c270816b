/*
 * Connects WalletActivity to its layout: bind looks up each required view by id, assigns the five
 * view fields and attaches click listeners to six views, each forwarding to target.onClick.
 * findRequiredView fails with the given description if the layout lacks an id, so every id here
 * must exist in the activity's layout. unbind clears only the five field references; the click
 * listeners stay attached to their views.
 */
package com.garletec.sharebike.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class WalletActivity$$ViewBinder<T extends com.garletec.sharebike.activity.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_cash_pledge, "field 'tvCashPledge'");
    target.tvCashPledge = finder.castView(view, R.id.tv_cash_pledge, "field 'tvCashPledge'");
    // This view is both stored in tvCashPledgeTxt and made clickable, so it is looked up once and
    // the same object gets the listener after the cast.
    view = finder.findRequiredView(source, R.id.tv_cash_pledge_txt, "field 'tvCashPledgeTxt' and method 'onClick'");
    target.tvCashPledgeTxt = finder.castView(view, R.id.tv_cash_pledge_txt, "field 'tvCashPledgeTxt'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swp_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.swp_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.activity_wallet, "field 'activityWallet'");
    target.activityWallet = finder.castView(view, R.id.activity_wallet, "field 'activityWallet'");
    // The views from here on are only made clickable and have no field, which is why unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transaction_detail, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.spd_withdraw_deposit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_member, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after unbind keeps the activity from holding views of a layout
    // that is gone.
    target.tvMoney = null;
    target.tvCashPledge = null;
    target.tvCashPledgeTxt = null;
    target.mRefresh = null;
    target.activityWallet = null;
  }
}
