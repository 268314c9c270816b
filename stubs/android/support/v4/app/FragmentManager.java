// Stand-in for the support library's android.support.v4.app.FragmentManager (not served here): keeps
// the added fragments, runs transactions on the main looper (or at once in executePendingTransactions),
// puts fragment views in their containers and moves each fragment to the host's state.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    int mState = INITIALIZING;
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecuting;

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

    public boolean executePendingTransactions() {
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    void enqueue(List<Runnable> ops) {
        mPending.addAll(ops);
        mHandler.post(this::executePendingTransactions);
    }

    void addFragment(Fragment f, int containerId, String tag) {
        f.mTag = tag;
        f.mContainerId = containerId;
        f.mFragmentManager = this;
        f.mAdded = true;
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        moveToState(f, mState);
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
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
                f.onCreate(null);
            } else if (f.mState == CREATED) {
                ViewGroup container = null;
                if (f.mContainerId != 0) {
                    container = (ViewGroup) (mParent == null ? mActivity.findViewById(f.mContainerId)
                            : mParent.mView.findViewById(f.mContainerId));
                }
                f.mView = f.performCreateView(mActivity.getLayoutInflater(), container);
                if (f.mView != null) {
                    if (container != null) {
                        container.addView(f.mView);
                    }
                    f.onViewCreated(f.mView, null);
                }
                f.onActivityCreated(null);
            } else if (f.mState == ACTIVITY_CREATED) {
                f.onStart();
            } else {
                f.onResume();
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
            if (f.mState == RESUMED) {
                f.onPause();
            } else if (f.mState == STARTED) {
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
