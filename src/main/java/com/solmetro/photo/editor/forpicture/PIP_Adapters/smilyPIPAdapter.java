/*
 * Supplies one freshly inflated grid cell per drawable id, each with its own click listener that
 * writes the tapped id to the static selectedImageId and to PIP_Data before counting the tap. The
 * tap counter and the delayed reset share state across all cells, and reaching two taps casts the
 * construction context to Activity and finishes it.
 */
package com.solmetro.photo.editor.forpicture.PIP_Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetro.photo.editor.forpicture.PIP_Data;
import com.solmetro.photo.editor.forpicture.R;

/**
 * Grid adapter over drawable resource ids. A tap stores the id in selectedImageId and PIP_Data,
 * and a second tap within 250 ms finishes the hosting activity.
 */
public class smilyPIPAdapter extends BaseAdapter {
	Context context;
	/**
	 * Static, so every constructor call replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * One counter for the whole adapter: a tap on cell 3 then on cell 5 within 250 ms still counts
	 * as two, and the activity closes with cell 5's id stored.
	 */
	int tapCount = 0;
	boolean showingFirst = true;
	Holder holder;
	int[] imageId;
	public static int selectedImageId;
	private int PositionSelected = 0;

	public smilyPIPAdapter() {
	}

	public smilyPIPAdapter(Context mainActivity, int[] prgmImages) {
		context = mainActivity;
		imageId = prgmImages;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setPositionSelected(int position) {
		PositionSelected = position;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return imageId.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the drawable id at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView, so each call inflates a new row; holder only keeps the most recent
		// one.
		holder = new Holder();
		View rowView;

		rowView = inflater.inflate(R.layout.pip_gride_row, null);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView);

		holder.img.setImageResource(imageId[position]);
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedImageId = imageId[position];
				PIP_Data.setData(selectedImageId);
				tapCount = tapCount + 1;
				// The Handler binds to the looper of the thread running onClick, which is where
				// the reset runs.
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					@Override
					public void run() {
						// reset the tap counter
						tapCount = 0;
					}
				};
				// a second tap within 250 ms closes the activity
				if (tapCount == 1) {
					// Only the first tap schedules a reset, so the 250 ms window starts at that
					// tap.
					handler.postDelayed(r, 250);
				} else if (tapCount == 2) {
					((Activity) context).finish();
				}

			}
		});
		return rowView;
	}

	public class Holder {
		ImageView img;
		TextView tv;
	}

}
