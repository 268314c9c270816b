// Stand-in for the support library's android.support.v7.widget.StaggeredGridLayoutManager (not served
// here): tells the stand-in RecyclerView to lay its items out in rows of spanCount equal cells.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    final int mSpanCount;

    /**
     * Orientation is ignored here; rows always stack vertically.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
    }
}
