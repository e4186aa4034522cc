/*
 * Holds a front drawable, a back drawable and a flipped flag, and shows the face the flag selects.
 * Setting the face that is hidden only stores it, until toggleFlip turns to it.
 */
package com.pelvarel.skydstore.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with two faces: the drawable and the flipped drawable; toggleFlip turns it over.
 */
public class FlipImageView extends ImageView {
    private Drawable drawable;
    private Drawable flippedDrawable;
    private boolean flipped;

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (!flipped) {
            setImageDrawable(drawable);
        }
    }

    public void setFlippedDrawable(Drawable flippedDrawable) {
        this.flippedDrawable = flippedDrawable;
        if (flipped) {
            setImageDrawable(flippedDrawable);
        }
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void toggleFlip() {
        flipped = !flipped;
        // If the face turned to was never set, it is null and the view shows no image.
        setImageDrawable(flipped ? flippedDrawable : drawable);
    }
}
