/*
 * Connects TranscationDetailActivity's view fields to the inflated layout by resource ID and wires
 * the back image's click to the activity's onClick; unbind clears the same three fields so the
 * activity holds no view references afterwards.
 */
package com.garletec.sharebike.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;

public class TranscationDetailActivity$$ViewBinder<T extends com.garletec.sharebike.activity.TranscationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent, so each of these IDs
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.activity_tanscation_detail, "field 'activityTanscationDetail'");
    target.activityTanscationDetail = finder.castView(view, R.id.activity_tanscation_detail, "field 'activityTanscationDetail'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.rcv = null;
    target.activityTanscationDetail = null;
  }
}
