/*
 * A touchable picture pane. onTouchEvent turns finger movement into post-operations on matrix, and
 * onDraw draws the bitmap through that matrix, so each gesture adds to the transform built so far.
 * lastX, lastY and lastSpacing carry the previous focus point and finger distance from one event
 * to the next, and each action updates them so that moves are computed as deltas.
 */
package com.solmetro.photo.editor.forpicture.Mirror.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap at its own size. While enabled, one finger moves the picture and two fingers
 * zoom it about their midpoint and move it with them. Only the context and the bitmap are used;
 * callers pass 0, "", 0, null and a pane number for the other arguments.
 */
public class SandboxView extends View {
    private final Bitmap bitmap;
    /**
     * Accumulates every move and zoom since the view was built; it starts as the identity, so the
     * bitmap is first drawn at 0, 0 without scaling.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Filtering smooths the picture when the matrix scales it.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float lastX, lastY, lastSpacing;

    public SandboxView(Context context, Bitmap bitmap, int unused1, String unused2, int unused3,
                       Object unused4, int unused5) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Always the bitmap's size, whatever the spec: a pane's margins shrink the spec, but the pane
     * geometry assumes a view as big as the preview square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled pane leave the touch to other views.
        if (!isEnabled())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Recorded when a further finger lands, so the next two-finger move scales
                // relative to this distance; the focus moves to the midpoint, so the picture does
                // not jump.
                lastSpacing = spacing(event);
                lastX = (event.getX(0) + event.getX(1)) / 2;
                lastY = (event.getY(0) + event.getY(1)) / 2;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays on the screen carries on moving the picture.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // With two fingers down, if index 0 lifts then index 1 remains; for any other
                // index, index 0 remains.
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX(), y = event.getY();
                // Scales by the ratio of the finger distances about the previous midpoint, then
                // moves by how far the midpoint moved; spreading the fingers from 40 to 80 pixels
                // apart doubles the picture around that point.
                if (event.getPointerCount() >= 2) {
                    x = (event.getX(0) + event.getX(1)) / 2;
                    y = (event.getY(0) + event.getY(1)) / 2;
                    float spacing = spacing(event);
                    matrix.postScale(spacing / lastSpacing, spacing / lastSpacing, lastX, lastY);
                    lastSpacing = spacing;
                }
                // With one finger this is plain dragging: moving from x 100 to 130 shifts the
                // picture 30 pixels.
                matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
