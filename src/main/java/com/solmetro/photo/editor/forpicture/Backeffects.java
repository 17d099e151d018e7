/*
 * Pixel effects for the PIP editor, all built the same way: pixelsOf copies the source into a
 * row-major int array of ARGB colours, a loop rewrites that array, and bitmapOf wraps it in a new
 * bitmap of the source's size. The source is only read, so effects can be chained on each other's
 * output. luminance and clamp are shared by the colour effects; clamp rounds every computed
 * channel and caps it to 0-255, so Color.argb never gets a value out of range. The blur,
 * reflection and round-corner effects index the array as y * width + x.
 */
package com.solmetro.photo.editor.forpicture;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The picture effects of the PIP editor. Each returns a new ARGB_8888 bitmap computed from the
 * source's pixels and leaves the source as it was. Alpha is kept unless an effect says otherwise.
 */
public class Backeffects {

	/** Noise: each pixel is ORed with a random colour, so it keeps all its own bits. */
	public static Bitmap applyFleaEffect(Bitmap src) {
		int[] px = pixelsOf(src);
		Random random = new Random();
		for (int i = 0; i < px.length; i++) {
			// nextInt(0x1000000) gives 24 random bits, so only the colour channels gain bits and
			// alpha is untouched; for example 0xff102030 | 0x000f0001 = 0xff1f2031. A channel can
			// only grow, so the picture lightens.
			px[i] |= random.nextInt(0x1000000);
		}
		return bitmapOf(px, src);
	}

	/** Each pixel becomes its luminance (0.299 R + 0.587 G + 0.114 B) in all three channels. */
	public static Bitmap grayscale(Bitmap src) {
		int[] px = pixelsOf(src);
		for (int i = 0; i < px.length; i++) {
			int gray = luminance(px[i]);
			px[i] = Color.argb(Color.alpha(px[i]), gray, gray, gray);
		}
		return bitmapOf(px, src);
	}

	/** Flakes: about one pixel in 30, chosen at random, turns opaque white. */
	public static Bitmap applySnowFallingEffect(Bitmap src) {
		int[] px = pixelsOf(src);
		Random random = new Random();
		for (int i = 0; i < px.length; i++) {
			// nextInt(30) is 0 with chance 1/30. Color.WHITE is fully opaque, so flakes also cover
			// transparent pixels.
			if (random.nextInt(30) == 0) {
				px[i] = Color.WHITE;
			}
		}
		return bitmapOf(px, src);
	}

	/**
	 * Sepia toning: each channel becomes the pixel's luminance plus depth times that channel's
	 * factor, capped at 255.
	 */
	public static Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green,
			double blue) {
		int[] px = pixelsOf(src);
		for (int i = 0; i < px.length; i++) {
			int gray = luminance(px[i]);
			// With depth 20 and factors 1, 0, 0, a gray of 100 becomes (120, 100, 100); negative
			// factors darken a channel, which clamp still floors at 0.
			px[i] = Color.argb(Color.alpha(px[i]), clamp(gray + depth * red),
					clamp(gray + depth * green), clamp(gray + depth * blue));
		}
		return bitmapOf(px, src);
	}

	/**
	 * Raises one channel by percent per cent, capped at 255: type 1 red, 2 green, 3 blue. The
	 * other channels are kept.
	 */
	public static Bitmap boostColor(Bitmap src, int type, float percent) {
		int[] px = pixelsOf(src);
		// A percent of 50 gives factor 1.5, so a red of 200 becomes 300 and is capped at 255; a
		// negative percent lowers the channel.
		double factor = 1 + percent / 100.0;
		for (int i = 0; i < px.length; i++) {
			int a = Color.alpha(px[i]), r = Color.red(px[i]), g = Color.green(px[i]),
					b = Color.blue(px[i]);
			// Any other type leaves every pixel as it was, so the result is a plain copy.
			if (type == 1) {
				r = clamp(r * factor);
			} else if (type == 2) {
				g = clamp(g * factor);
			} else if (type == 3) {
				b = clamp(b * factor);
			}
			px[i] = Color.argb(a, r, g, b);
		}
		return bitmapOf(px, src);
	}

	/**
	 * Tints the picture with one colour: every pixel takes the hue degree (0-360), keeping its own
	 * saturation and brightness.
	 */
	public static Bitmap applyTintEffect(Bitmap src, int degree) {
		int[] px = pixelsOf(src);
		float[] hsv = new float[3];
		for (int i = 0; i < px.length; i++) {
			Color.colorToHSV(px[i], hsv);
			// Gray pixels have zero saturation, so they keep their colour whatever hue is set.
			hsv[0] = degree % 360;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
		}
		return bitmapOf(px, src);
	}

	/**
	 * Shades the picture with a colour: each channel is multiplied by shadingColor's channel / 255.
	 */
	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		int[] px = pixelsOf(src);
		int sr = Color.red(shadingColor), sg = Color.green(shadingColor), sb = Color.blue(shadingColor);
		for (int i = 0; i < px.length; i++) {
			// Integer division rounds down: a red of 200 shaded by a red of 128 gives 200 * 128 /
			// 255 = 100. A white shadingColor returns the picture unchanged.
			px[i] = Color.argb(Color.alpha(px[i]), Color.red(px[i]) * sr / 255,
					Color.green(px[i]) * sg / 255, Color.blue(px[i]) * sb / 255);
		}
		return bitmapOf(px, src);
	}

	/** Turns every pixel's hue by level times 60 degrees, keeping saturation and brightness. */
	public static Bitmap applyHueFilterEffect(Bitmap src, int level) {
		int[] px = pixelsOf(src);
		float[] hsv = new float[3];
		for (int i = 0; i < px.length; i++) {
			Color.colorToHSV(px[i], hsv);
			// The double modulo keeps the hue in 0-360 for negative levels too: hue 30 with level
			// -1 gives (30 - 60) % 360 = -30, then (-30 + 360) % 360 = 330.
			hsv[0] = ((hsv[0] + level * 60) % 360 + 360) % 360;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
		}
		return bitmapOf(px, src);
	}

	/** The negative: each channel x becomes 255 - x. */
	public static Bitmap invert(Bitmap src) {
		int[] px = pixelsOf(src);
		for (int i = 0; i < px.length; i++) {
			// Flipping the low 24 bits is the same as 255 - x in each channel, and the mask keeps
			// the alpha byte; 0x80102030 becomes 0x80efdfcf.
			px[i] = (px[i] & 0xff000000) | (~px[i] & 0x00ffffff);
		}
		return bitmapOf(px, src);
	}

	/** Multiplies each channel by its factor, capped at 255. */
	public static Bitmap ColorFilterImage(Bitmap src, double red, double green, double blue) {
		int[] px = pixelsOf(src);
		// Factors above 1 strengthen a channel up to 255, and a factor of 0 removes it.
		for (int i = 0; i < px.length; i++) {
			px[i] = Color.argb(Color.alpha(px[i]), clamp(Color.red(px[i]) * red),
					clamp(Color.green(px[i]) * green), clamp(Color.blue(px[i]) * blue));
		}
		return bitmapOf(px, src);
	}

	/**
	 * Blurs with the 3x3 Gaussian kernel 1 2 1 / 2 4 2 / 1 2 1 (sum 16), rounded; pixels past the
	 * edges repeat the edge.
	 */
	public static Bitmap applyGaussianBlur(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = pixelsOf(src);
		int[] out = new int[in.length];
		int[] weight = { 1, 2, 1 };
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int dy = -1; dy <= 1; dy++) {
					for (int dx = -1; dx <= 1; dx++) {
						// Clamping the row and column into the image repeats the edge pixels, so
						// border pixels still sum all 16 weights.
						int p = in[Math.min(h - 1, Math.max(0, y + dy)) * w
								+ Math.min(w - 1, Math.max(0, x + dx))];
						// Outer product of the 1-2-1 weights: 4 at the centre, 2 at the sides and
						// 1 in the corners.
						int k = weight[dx + 1] * weight[dy + 1];
						r += Color.red(p) * k;
						g += Color.green(p) * k;
						b += Color.blue(p) * k;
					}
				}
				// Adding 8 before dividing by 16 rounds to the nearest value, so a sum of 24 gives
				// 2 rather than 1. Alpha comes from the centre pixel and is not blurred.
				out[y * w + x] = Color.argb(Color.alpha(in[y * w + x]), (r + 8) / 16,
						(g + 8) / 16, (b + 8) / 16);
			}
		}
		return bitmapOf(out, src);
	}

	/** A bitmap twice as high: the picture above its upside-down mirror image. */
	public static Bitmap applyReflection(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = pixelsOf(src);
		// Twice the pixels: rows 0 to h-1 hold the picture and rows h to 2h-1 hold the mirror.
		int[] out = new int[w * h * 2];
		System.arraycopy(in, 0, out, 0, in.length);
		for (int y = 0; y < h; y++) {
			// Row y of the lower half copies source row h-1-y, so the last source row lies against
			// its own copy at the seam.
			System.arraycopy(in, (h - 1 - y) * w, out, (h + y) * w, w);
		}
		Bitmap reflected = Bitmap.createBitmap(w, h * 2, Bitmap.Config.ARGB_8888);
		reflected.setPixels(out, 0, w, 0, 0, w, h * 2);
		return reflected;
	}

	/**
	 * Rounds the corners: pixels whose centre lies outside a quarter circle of radius round in
	 * each corner become transparent.
	 */
	public static Bitmap roundCorner(Bitmap src, float round) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixelsOf(src);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// dx is how far the pixel centre lies inside the left or right corner band, and 0
				// outside both bands; with round 10, pixel x = 0 has its centre at 0.5, so dx =
				// 9.5.
				float dx = Math.max(0, Math.max(round - (x + 0.5f), (x + 0.5f) - (w - round)));
				float dy = Math.max(0, Math.max(round - (y + 0.5f), (y + 0.5f) - (h - round)));
				// Only pixels inside both bands, that is inside a corner square, can be cut; there
				// the distance to the circle centre is compared with round. For pixel (0, 0) with
				// round 10, 9.5² + 9.5² = 180.5 > 100, so it becomes transparent.
				if (dx * dx + dy * dy > round * round) {
					px[y * w + x] = Color.TRANSPARENT;
				}
			}
		}
		return bitmapOf(px, src);
	}

	private static int luminance(int pixel) {
		// The weights sum to 1, so the result already lies in 0-255 and clamp mostly just rounds
		// it.
		return clamp(0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114
				* Color.blue(pixel));
	}

	private static int clamp(double value) {
		// Math.round returns a long, and the cap is applied before the cast to int.
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	private static int[] pixelsOf(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		// One int per pixel, with rows stored back to back at a stride of w.
		int[] px = new int[w * h];
		src.getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	private static Bitmap bitmapOf(int[] px, Bitmap src) {
		// The output is always ARGB_8888, whatever the source's config.
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return out;
	}
}
