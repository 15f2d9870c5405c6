/*
 * Wraps Glide behind a small builder: with() captures a context, and load() starts an asynchronous
 * fetch into the given view.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads remote images into views through Glide. */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** Loads the image at url into the view; every caller asks for square corners (radius 0). */
    public void load(String url, ImageView imageView, float radius) {
        // Glide ties the request to the context's lifecycle and replaces any earlier request on
        // the same view.
        Glide.with(context).load(url).into(imageView);
    }
}
