// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (not served here):
// tells the stand-in RecyclerView to lay its items out in one vertical column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Orientation and reverseLayout are ignored here.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
