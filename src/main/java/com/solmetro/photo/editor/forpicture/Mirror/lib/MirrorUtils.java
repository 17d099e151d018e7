/*
 * Small factories that build the plain views of the mirror editor's preview with one shared
 * placement rule, plus a helper that renders a view into a bitmap. All placement goes through
 * centred, so every view gets FrameLayout.LayoutParams, which suit a FrameLayout parent.
 */
package com.solmetro.photo.editor.forpicture.Mirror.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * View builders for the mirror editor. Each view gets FrameLayout.LayoutParams of the given size,
 * centred in its parent and shifted from the parent's centre by x and y (as left and top margins).
 */
public class MirrorUtils {

    private static FrameLayout.LayoutParams centred(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Under CENTER gravity, FrameLayout places the child at the centre plus leftMargin and
        // topMargin, so x = 100 shifts the view 100 pixels right and negative values shift it left
        // or up. The margins also reduce the space the parent offers when it measures the child.
        params.gravity = Gravity.CENTER;
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    public static FrameLayout createLayer(Context context, int x, int y, int width, int height) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(centred(x, y, width, height));
        return layout;
    }

    public static HorizontalScrollView createHorizontal(Context context, int x, int y, int width, int height) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setLayoutParams(centred(x, y, width, height));
        return scrollView;
    }

    public static LinearLayout createLayerLiner(Context context, int x, int y, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        // Children are laid out side by side in one row.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(centred(x, y, width, height));
        return layout;
    }

    public static ImageView createImageView(Context context, int x, int y, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(centred(x, y, width, height));
        return imageView;
    }

    /**
     * Draws the view at its current size into a new mutable ARGB_8888 bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the background, content and children in the view's own coordinates, without
        // its translation or its position in the parent.
        view.draw(canvas);
        return bitmap;
    }
}
