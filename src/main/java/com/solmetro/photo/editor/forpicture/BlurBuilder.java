/*
 * Blurs with a sliding-window box filter. blur reads the pixels, runs boxBlur along the rows into
 * temp and then down the columns back into pixels, does this twice, and writes the result to a new
 * bitmap. boxBlur walks its lines through a start, step and lineStep, so the same code handles
 * rows (step 1) and columns (step width).
 */
package com.solmetro.photo.editor.forpicture;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: two box blur passes, each run across the rows and then down the
 * columns, which together come close to a Gaussian blur.
 */
public class BlurBuilder {
	/**
	 * Half-width of the box: each pass averages 2 * 8 + 1 = 17 pixels.
	 */
	private static final int RADIUS = 8;

	/**
	 * Returns a blurred copy of image, of the same size; image itself is left as it was. The
	 * context is not needed for this pure-Java blur.
	 */
	public static Bitmap blur(Context context, Bitmap image) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] temp = new int[pixels.length];
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, temp, width, height, 1, width);
			// Swapping length and lines and using step width turns each column into a line; the
			// result lands back in pixels for the next pass.
			boxBlur(temp, pixels, height, width, width, 1);
		}
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	/**
	 * Averages each pixel with the RADIUS pixels on each side of it along one direction, edges
	 * repeated. A line has length pixels, spaced step apart; lines start lineStep apart.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
		int window = 2 * RADIUS + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			// Seeds the running sums with the window centred on pixel 0; positions before the
			// start of the line repeat pixel 0.
			for (int k = -RADIUS; k <= RADIUS; k++) {
				int p = in[start + clamp(k, length) * step];
				// The unsigned shift keeps alpha in 0-255 instead of making it negative.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				// Integer division truncates, so a window that sums to 16 over 17 pixels gives 0.
				out[start + i * step] = ((a / window) << 24) | ((r / window) << 16)
						| ((g / window) << 8) | (b / window);
				// Slides the window by one pixel: the pixel at i - RADIUS drops out and the one at
				// i + RADIUS + 1 comes in, so each step costs the same whatever the radius.
				int leaving = in[start + clamp(i - RADIUS, length) * step];
				int entering = in[start + clamp(i + RADIUS + 1, length) * step];
				a += (entering >>> 24) - (leaving >>> 24);
				r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
				g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
				b += (entering & 0xff) - (leaving & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		// Keeps indexes within 0 to length-1, which repeats the edge pixels past either end.
		return i < 0 ? 0 : (i >= length ? length - 1 : i);
	}
}
