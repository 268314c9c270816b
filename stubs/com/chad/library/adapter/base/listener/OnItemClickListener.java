// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.listener.OnItemClickListener
// (not served here): turns a tap on a RecyclerView row into onSimpleItemClick with the row's position.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    @Override
    public void onItemTapped(RecyclerView parent, View itemView, int position) {
        onSimpleItemClick((BaseQuickAdapter) parent.getAdapter(), itemView, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
