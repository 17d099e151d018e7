/*
 * Feeds a GridView from a list of frame items. Each cell is an ImageView that getView reuses when
 * it can and fills by decoding the item's icon through loadFrame, which the collage screen also
 * calls to show a full frame. Decoding runs on every getView call, and nothing is cached.
 */
package com.solmetro.photo.editor.forpicture.collage.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One grid cell per frame, each showing the image assets/college_frame/<icon>.
 */
public class AdapterForGrideView extends BaseAdapter {
	private final Context context;
	private final List<collageGrideView> items;

	public AdapterForGrideView(Context context, List<collageGrideView> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Decodes one frame from the college_frame asset folder, or returns null when it cannot be
	 * read.
	 */
	public static Bitmap loadFrame(Context context, String icon) {
		try {
			// The icon is a file name relative to the college_frame asset folder.
			InputStream in = context.getAssets().open("college_frame/" + icon);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are ones this adapter created, all ImageViews, so the cast holds.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// 100 dp in pixels: at density 2 the cells are 200-pixel squares.
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageBitmap(loadFrame(context, items.get(position).icon));
		return imageView;
	}
}
