/*
 * Stand-in for yuku.ambilwarna.AmbilWarnaDialog, the colour picker dialog of the AmbilWarna
 * library, which no registry here serves. Only what the app uses: the constructor, show() and
 * the OnAmbilWarnaListener callbacks. It picks with red, green and blue sliders (and alpha when
 * supportsAlpha) instead of the library's hue square.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker dialog: a preview of the colour over one slider per channel. OK reports the
 * colour to onOk; Cancel, Back or a tap outside report onCancel.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private final View preview;
	private int color;

	/**
	 * Starts from color. Without supportsAlpha there is no alpha slider and the colour reported
	 * is opaque.
	 */
	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
			final OnAmbilWarnaListener listener) {
		this.color = supportsAlpha ? color : color | 0xff000000;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		preview = new View(context);
		preview.setBackgroundColor(this.color);
		layout.addView(preview, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 3 * pad));
		if (supportsAlpha) {
			layout.addView(slider(context, 24));
		}
		layout.addView(slider(context, 16));
		layout.addView(slider(context, 8));
		layout.addView(slider(context, 0));

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	/** A 0-255 slider for the channel that starts at bit shift in the colour. */
	private SeekBar slider(Context context, final int shift) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(255);
		bar.setProgress((color >>> shift) & 0xff);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				color = (color & ~(0xff << shift)) | (progress << shift);
				preview.setBackgroundColor(color);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return bar;
	}

	/**
	 * Unlike the library, which also offers getDialog(), this stub has no other way to reach the
	 * dialog.
	 */
	public void show() {
		dialog.show();
	}
}
