// Stand-in for the support library's android.support.v7.widget.RecyclerView (not served here): a
// vertical ScrollView that builds and binds one view per adapter item (no recycling), in a column or in
// rows of spanCount cells, re-binds on notifyDataSetChanged, and hands a click on an item view to its
// OnItemTouchListeners with the item's position.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the support library's RecyclerView, a ViewGroup that binds and reuses only the rows on
 * screen, this builds and binds a view for every item and keeps all of them.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout mContent;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private LayoutManager mLayout;
    private Adapter mAdapter;
    private int mPendingScroll = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mHost = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mHost = this;
        }
        mHolders.clear();
        populate();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        mPendingScroll = position;
        if (isLaidOut()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        mContent.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1);
        }
        // With no layout manager set this still lays the items out in a column, whereas the
        // support library's RecyclerView lays out nothing until one is set.
        int span = mLayout instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) mLayout).mSpanCount : 1;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i == mHolders.size()) {
                // viewType is always 0 here, since this Adapter has no getItemViewType.
                final ViewHolder holder = mAdapter.onCreateViewHolder(mContent, 0);
                holder.itemView.setOnClickListener(v -> {
                    for (OnItemTouchListener l : new ArrayList<>(mItemTouchListeners)) {
                        l.onItemTapped(this, v, holder.mPosition);
                    }
                });
                mHolders.add(holder);
            }
            ViewHolder holder = mHolders.get(i);
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            View v = holder.itemView;
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            if (span == 1) {
                mContent.addView(v);
            } else {
                // Items fill rows of equal cells in adapter order, whereas the support library's
                // staggered grid stacks items in columns whose heights can differ.
                if (i % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(span);
                    mContent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) v.getLayoutParams());
                lp.width = 0;
                lp.weight = 1;
                row.addView(v, lp);
            }
        }
    }

    private void applyPendingScroll() {
        if (mPendingScroll >= 0 && mPendingScroll < mHolders.size()) {
            View v = mHolders.get(mPendingScroll).itemView;
            int top = v.getTop() + (v.getParent() == mContent ? 0 : ((View) v.getParent()).getTop());
            scrollTo(0, top);
        }
        mPendingScroll = -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingScroll >= 0) {
            applyPendingScroll();
        }
    }

    // A layout manager that cannot scroll vertically keeps the list still.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (mLayout == null || mLayout.canScrollVertically()) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (mLayout == null || mLayout.canScrollVertically()) && super.onTouchEvent(ev);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mHost;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mHost != null) {
                // Rebinds every item at once, whereas the support library marks the data changed
                // and rebinds on its next layout pass.
                mHost.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        public boolean canScrollVertically() {
            return true;
        }
    }

    /** Stand-in shape: the real listener reads raw touch events; here a click on an item view arrives. */
    public interface OnItemTouchListener {
        void onItemTapped(RecyclerView parent, View itemView, int position);
    }
}
