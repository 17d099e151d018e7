/*
 * Stand-in for MaskableFrameLayout of Christophe Smet's maskable layout library, which no
 * registry here serves. Only what the app uses: the XML attribute app:mask (declared in the
 * app's res/values/attrs.xml) and setMask(Drawable).
 */
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solmetro.photo.editor.forpicture.R;

/**
 * A FrameLayout that shows its children only where the mask drawable, stretched over the
 * layout, is opaque: the mask is drawn over the children with PorterDuff DST_IN.
 */
public class MaskableFrameLayout extends FrameLayout {
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Drawable mask;
	private Bitmap maskBitmap;

	public MaskableFrameLayout(Context context) {
		this(context, null);
	}

	public MaskableFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskableFrameLayout);
		mask = a.getDrawable(R.styleable.MaskableFrameLayout_mask);
		a.recycle();
	}

	public void setMask(Drawable drawable) {
		mask = drawable;
		maskBitmap = null;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		maskBitmap = null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mask == null || getWidth() == 0 || getHeight() == 0) {
			super.dispatchDraw(canvas);
			return;
		}
		if (maskBitmap == null) {
			maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mask.setBounds(0, 0, getWidth(), getHeight());
			mask.draw(new Canvas(maskBitmap));
		}
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.dispatchDraw(canvas);
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		canvas.restoreToCount(layer);
	}
}
