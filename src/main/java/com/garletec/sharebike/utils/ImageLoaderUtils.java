/*
 * Loads an image URL into an ImageView with Glide, scaled to fit centred inside the view.
 */
package com.garletec.sharebike.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    public static void displayFitcenter(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).fitCenter().into(imageView);
    }
}
