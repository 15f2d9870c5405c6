package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads remote images into views through Glide, with rounded corners when a radius is given. */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageView imageView, final float radius) {
        if (radius > 0) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            imageView.setClipToOutline(true);
        }
        Glide.with(context).load(url).into(imageView);
    }
}
