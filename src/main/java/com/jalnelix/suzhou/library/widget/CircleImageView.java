/*
 * Image view that clips its own drawing to a circle, recomputed from the current size and padding
 * on every draw.
 */
package com.jalnelix.suzhou.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn clipped to the largest circle that fits its content area. The clip is applied at
 * every draw, so any image set later (e.g. by an image loader) is shown round too.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content area excludes padding, e.g. a 120x80 view with 10px padding on every side
        // gives 100x60, so radius 30 and centre (60, 40).
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // The path field is reused to avoid an allocation per frame, so it must be reset before
        // the circle is added.
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to super.onDraw, so nothing drawn after this method
        // returns is clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
