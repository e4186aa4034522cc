/*
 * Clips drawing to a rounded rectangle before ImageView draws, with a corner radius of a quarter
 * of the shorter side.
 */
package com.pelvarel.skydstore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn with rounded corners (the drawer's logo). */
public class RoundAngleImageView extends ImageView {
    /**
     * Reused on every draw; reset clears the previous frame's shape.
     */
    private final Path path = new Path();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 96 x 80 view the radius is 80 / 4 = 20.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
