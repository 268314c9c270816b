/*
 * Binds SearcherBikeTypeActivity's views from its layout. bind looks up each id, casts the view
 * into the matching target field, and adds a click listener to the four logo images and the back
 * arrow; each listener forwards to target.onViewClicked with the tapped view. The activity's
 * switch on view ids then decides what the click does. unbind sets the stored fields back to null
 * so the activity no longer holds those views. The listeners stay on the views.
 */
package com.garletec.sharebike.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletec.sharebike.R;
import com.garletec.sharebike.widget.SideBarView;

public class SearcherBikeTypeActivity$$ViewBinder<T extends SearcherBikeTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error carrying the quoted description when the id is
    // not in the source, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    // castView converts the view to the field's declared type, here RecyclerView. A layout view of
    // a different class under this id makes the bind fail.
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.sidebarview, "field 'sidebarview'");
    target.sidebarview = finder.castView(view, R.id.sidebarview, "field 'sidebarview'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.edit_searcher, "field 'editSearcher'");
    target.editSearcher = finder.castView(view, R.id.edit_searcher, "field 'editSearcher'");
    view = finder.findRequiredView(source, R.id.activity_searcher_bike_type, "field 'activitySearcherBikeType'");
    target.activitySearcherBikeType = finder.castView(view, R.id.activity_searcher_bike_type, "field 'activitySearcherBikeType'");
    // The description names both the field and the method because this one view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onViewClicked'");
    target.imgOne = finder.castView(view, R.id.img_one, "field 'imgOne'");
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // run again, so two very fast taps call onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onViewClicked'");
    target.imgTwo = finder.castView(view, R.id.img_two, "field 'imgTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_three, "field 'imgThree' and method 'onViewClicked'");
    target.imgThree = finder.castView(view, R.id.img_three, "field 'imgThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_four, "field 'imgFour' and method 'onViewClicked'");
    target.imgFour = finder.castView(view, R.id.img_four, "field 'imgFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // img_back only gets a click listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the nine stored fields are cleared. The click listeners set in bind stay attached to
    // their views.
    target.rcv = null;
    target.sidebarview = null;
    target.tip = null;
    target.editSearcher = null;
    target.activitySearcherBikeType = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
  }
}
