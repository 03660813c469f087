package com.unicom.baseui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.unicom.baseui.R;

/**
 * Loads pictures by URL into ImageViews.
 */
public class GlideUtils {
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * With the default picture while loading and for a null or failing url.
     */
    public static void intoDefault(Context context, String url, ImageView imageView) {
        into(context, url, imageView, R.drawable.base_image_default);
    }

    public static void into(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
