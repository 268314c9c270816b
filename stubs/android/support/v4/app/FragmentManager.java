// Stand-in for the support library's android.support.v4.app.FragmentManager (not served here): keeps
// the added fragments, runs transactions on the main looper, puts fragment views in their containers
// and moves each fragment to the host's state.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    /**
     * This manager has no RESUMED state and calls no onResume or onPause, unlike the support
     * library.
     */
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3;

    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    int mState = INITIALIZING;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    void enqueue(List<Runnable> ops) {
        mHandler.post(() -> {
            for (Runnable op : ops) {
                op.run();
            }
        });
    }

    void addFragment(Fragment f, int containerId, String tag) {
        f.mTag = tag;
        f.mContainerId = containerId;
        f.mFragmentManager = this;
        // Adding a fragment that is already added is ignored here, whereas the support library
        // throws IllegalStateException.
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        moveToState(f, mState);
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        moveToState(f, INITIALIZING);
    }

    void moveAll(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onLowMemory();
            if (f.mChild != null) {
                f.mChild.dispatchLowMemory();
            }
        }
    }

    private void moveToState(Fragment f, int state) {
        while (f.mState < state) {
            if (f.mState == INITIALIZING) {
                f.mActivity = mActivity;
                f.mParent = mParent;
                f.onAttach(mActivity);
                // onCreate always gets null here, so saved state is never handed back, unlike the
                // support library.
                f.onCreate(null);
            } else if (f.mState == CREATED) {
                // A container id with no matching view gives a null container and the view stays
                // unattached, whereas the support library throws IllegalArgumentException.
                ViewGroup container = f.mContainerId == 0 ? null : (ViewGroup) mActivity.findViewById(f.mContainerId);
                f.mView = f.performCreateView(mActivity.getLayoutInflater(), container);
                if (f.mView != null && container != null) {
                    container.addView(f.mView);
                }
            } else {
                f.onStart();
            }
            f.mState++;
            if (f.mChild != null) {
                f.mChild.moveAll(f.mState);
            }
        }
        while (f.mState > state) {
            if (f.mChild != null) {
                f.mChild.moveAll(f.mState - 1);
            }
            if (f.mState == STARTED) {
                f.onStop();
            } else if (f.mState == ACTIVITY_CREATED) {
                f.onDestroyView();
                if (f.mView != null && f.mContainerId != 0 && f.mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                }
                f.mView = null;
            } else {
                f.onDestroy();
                f.onDetach();
                f.mActivity = null;
                f.mChild = null;
            }
            f.mState--;
        }
    }
}
