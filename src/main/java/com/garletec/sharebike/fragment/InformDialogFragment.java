/*
 * Shows an announcement image in a centred dialog. newInstance stores an InformImg in the
 * arguments under INFORM_IMG, and onCreate reads it back. onCreateView loads its image with Glide:
 * tapping the image opens InformWebActivity with its URL and closes the dialog, and the delete
 * icon only closes it. onStart sets the window animation, centres the window and sizes it to 70%
 * of the screen height.
 */
package com.garletec.sharebike.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garletec.sharebike.R;
import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.base.InformImg;
import com.garletec.sharebike.config.AppConfig;

public class InformDialogFragment extends DialogFragment {
    /**
     * Public, and assigned only in onCreateView, so it is null until the view has been created.
     */
    public ImageView imgBg;

    private InformImg informImg;
    private OnImgLoadFinshListener onImgLoadFinshListener;

    public static InformDialogFragment newInstance(InformImg informImg) {
        InformDialogFragment f = new InformDialogFragment();

        // 传入公告图片信息
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConfig.INFORM_IMG, informImg);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built by newInstance; without arguments,
        // getArguments() is null and this line throws.
        informImg = (InformImg) getArguments().getSerializable(AppConfig.INFORM_IMG);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.InformDialog);
    }

    /**
     * Only stores the listener; nothing in this class calls finish() on it.
     */
    public void setOnImgLoadFinshListener(OnImgLoadFinshListener onImgLoadFinshListener) {
        this.onImgLoadFinshListener = onImgLoadFinshListener;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {

        // Only delegates to DialogFragment.show.
        return super.show(transaction, tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_infrom_img, container);

        ImageView imgDelete = (ImageView) v.findViewById(R.id.img_del);
        imgBg = (ImageView) v.findViewById(R.id.img_infrom);

        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so showing
        // the same announcement again can skip the download.
        Glide.with(this).load(informImg.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgBg);

        imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The web page is started before dismiss(), while getActivity() is still attached.
                InformWebActivity.startAction(getActivity(),informImg.getUrl());
                dismiss();
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window changes are made in onStart because the dialog and its window exist by then,
        // after the view has been created.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Only the height is changed: on a screen 1920 px high the dialog becomes (int)(1920 ×
        // 0.7) = 1344 px, and the width stays as set by the style.
        lp.height = (int) (displayMetrics.heightPixels * 0.7f);
        dialogWindow.setAttributes(lp);

    }

    /**
     * 加载完成*
     */
    public interface OnImgLoadFinshListener {
        /**
         * Callback for when the image has finished loading.
         */
        void finish();
    }
}
