/*
 * Shows one collage frame full screen and lets the user swap it. onCreate makes an ImageView the
 * whole content and shows the frame for the starting index. A tap starts the grid for a result,
 * and onActivityResult shows the index that comes back. Both paths go through showFrame, which
 * lists the frame assets again each time.
 */
package com.solmetro.photo.editor.forpicture.collage.collage_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solmetro.photo.editor.forpicture.collage.grid.Activity_GrideForCollage;
import com.solmetro.photo.editor.forpicture.collage.grid.AdapterForGrideView;
import com.solmetro.photo.editor.forpicture.collage.grid.collageGrideView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the collage frame whose index comes in "grid_item_no". A tap on it opens the frame grid
 * as a chooser, and the index it returns replaces the frame shown.
 */
public class ActivityForCollage extends Activity {
	/**
	 * Request code that ties the grid's result to this activity.
	 */
	static final int CHOOSE_FRAME = 1;
	ImageView frameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frameView = new ImageView(this);
		// FIT_CENTER scales the whole frame into the screen and keeps its aspect ratio.
		frameView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(frameView);
		// A missing extra gives index 0, the first frame.
		showFrame(getIntent().getIntExtra("grid_item_no", 0));
		frameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityForCollage.this, Activity_GrideForCollage.class);
				intent.putExtra("show_chooser_from_grid_click", true);
				startActivityForResult(intent, CHOOSE_FRAME);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled choice, or a result without data, keeps the current frame.
		if (requestCode == CHOOSE_FRAME && resultCode == RESULT_OK && data != null) {
			showFrame(data.getIntExtra("grid_item_no", 0));
		}
	}

	/**
	 * The index counts the PNG files of college_frame in listing order, from the grid's own list.
	 */
	private void showFrame(int index) {
		List<collageGrideView> frames = new ArrayList<collageGrideView>();
		try {
			frames = Activity_GrideForCollage.listFiles(this, "college_frame");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// loadFrame reads the file by name from the same college_frame folder that the list came
		// from; a null bitmap leaves the view empty.
		frameView.setImageBitmap(AdapterForGrideView.loadFrame(this, frames.get(index).icon));
	}
}
