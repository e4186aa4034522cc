/*
 * Wraps Glide requests for ImageViews: URL loads with an optional placeholder, and resource-id
 * loads passed straight through. The rounded and circular URL variants share load, which decodes
 * to a Bitmap and swaps in a RoundedBitmapDrawable before the view shows it.
 */
package com.pelvarel.skydstore.online.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads images into views with Glide: plain, with rounded corners, or round.
 */
public class GlideUtil {
    /**
     * One shared instance. The class holds no fields, so newInstance always hands back the same
     * object.
     */
    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil newInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder) {
        // A placeholder of 0 means none. Otherwise the same drawable shows while loading and again
        // if the load fails.
        if (placeholder != 0) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).crossFade().into(view);
        } else {
            Glide.with(context).load(url).crossFade().into(view);
        }
    }

    public void loadImage(Context context, ImageView view, int resId, int placeholder) {
        Glide.with(context).load(resId).into(view);
    }

    public void loadeImage2Corner(Context context, final ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder, false);
    }

    public void loadeImage2Corner(Context context, final ImageView view, int resId, int placeholder) {
        Glide.with(context).load(resId).into(view);
    }

    public void loadImage2Circle(Context context, final ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder, true);
    }

    private void load(final Context context, final ImageView view, String url, int placeholder, final boolean circle) {
        // asBitmap makes the target receive a Bitmap, which RoundedBitmapDrawableFactory needs
        // instead of a generic Drawable.
        com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (circle) {
                    drawable.setCircular(true);
                } else {
                    // The radius is a tenth of the shorter side, so a 400 by 300 bitmap gets a 30
                    // px radius.
                    drawable.setCornerRadius(Math.min(resource.getWidth(), resource.getHeight()) / 10f);
                }
                view.setImageDrawable(drawable);
            }
        });
    }
}
