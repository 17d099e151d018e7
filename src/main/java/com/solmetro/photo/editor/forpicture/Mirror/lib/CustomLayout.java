/*
 * Clips its children to a polygon. The constructor turns the point list into a closed Path once,
 * and dispatchDraw clips the canvas to that path around the drawing of the children. The layout's
 * own background is drawn before dispatchDraw, so it is not clipped.
 */
package com.solmetro.photo.editor.forpicture.Mirror.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A pane of the mirror preview: fills its parent and draws its children only inside the polygon
 * through the given points, which are in the parent's coordinates.
 */
public class CustomLayout extends FrameLayout {
    private final Path path = new Path();

    /**
     * The int argument is unused; every caller passes 0.
     */
    public CustomLayout(Context context, ArrayList<Point> points, int type) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (i == 0)
                path.moveTo(point.x, point.y);
            else
                path.lineTo(point.x, point.y);
        }
        // Joins the last point back to the first, so three points give a triangle.
        path.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore stop the clip from carrying over to siblings drawn after this layout.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
