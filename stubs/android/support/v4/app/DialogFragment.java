// Stand-in for the support library's android.support.v4.app.DialogFragment (not served here): a
// fragment whose view is the content of a platform Dialog, shown while the fragment is started.
package android.support.v4.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFragment extends Fragment {
    public static final int STYLE_NO_TITLE = 1;

    private int mStyle;
    private int mTheme;
    private Dialog mDialog;
    private boolean mDismissed;

    public void setStyle(int style, int theme) {
        mStyle = style;
        mTheme = theme;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.beginTransaction(), tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        mDismissed = false;
        transaction.add(this, tag);
        return transaction.commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        // In the support library the dialog comes from onCreateDialog, which a subclass may
        // override. This stub always builds a plain Dialog here with the stored theme, and
        // setStyle only stores its values.
        mDialog = new Dialog(getActivity(), mTheme);
        if (mStyle == STYLE_NO_TITLE) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mDialog.setOwnerActivity(getActivity());
        View view = onCreateView(LayoutInflater.from(mDialog.getContext()), null, null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        // Closed by the user (back, outside tap): the fragment goes too.
        mDialog.setOnDismissListener(d -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDismissed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
