/*
 * Scales a decoded photo onto the editor's square with one matrix: it scales by the larger of the
 * two ratios so the photo covers the square, then translates so the overflow is cut equally on
 * both sides. For an 80 x 40 photo on a 400 square, the scale is max(5, 10) = 10, giving 800 x
 * 400, and the shift is (400 - 800) / 2 = -200 in x, so 20 photo columns are cut from each side.
 */
package com.solmetro.photo.editor.forpicture.Mirror.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Fits the photo to the preview square realWi x realHe of MirrorActivitydesign: scaled with its
 * aspect kept until it covers the square, then centre-cropped. A pane's SandboxView is exactly
 * this size, which is what the pane margins (±realWi/4 for halves, ±realWi/2 for quadrants)
 * assume for the mirrored panes to meet edge to edge.
 */
public class ResizeBitmap {

    /**
     * The type (the mirror style) does not change the size. A null source (an unreadable file)
     * gives null, so the task builds no panes.
     */
    public static Bitmap resize(Bitmap source, int type) {
        if (source == null)
            return null;
        // Reads the static size, which must already be set when this runs.
        int width = MirrorActivitydesign.realWi, height = MirrorActivitydesign.realHe;
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The translation is applied after the scale, so its offset is in output pixels.
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Any area the photo did not cover would stay transparent, but the covering scale leaves
        // none.
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * The shape layouts use the same square as the mirror layouts.
     */
    public static Bitmap resizeShape(Bitmap source, int type) {
        return resize(source, type);
    }
}
