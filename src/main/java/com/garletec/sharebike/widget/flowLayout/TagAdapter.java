package com.garletec.sharebike.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * Items of a TagFlowLayout; getView makes the view of one item.
 */
public abstract class TagAdapter<T> {

    private final List<T> mDatas;

    /**
     * The list is held, not copied, so later changes show only after setAdapter runs again.
     */
    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so setAdapter adds no tags.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
