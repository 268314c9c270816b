// Stand-in for the support library's android.support.v4.app.FragmentTransaction (not served here):
// collects add/remove and hands them to its FragmentManager on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.addFragment(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.removeFragment(fragment));
        return this;
    }

    /** Runs the operations on the main looper; returns -1 as there is no back stack. */
    public int commit() {
        // Unlike the library, a second commit does not throw here.
        mManager.enqueue(mOps);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
