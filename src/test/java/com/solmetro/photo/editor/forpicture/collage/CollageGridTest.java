/*
 * Checks the collage frame grid and its link with the collage screen under Robolectric. The grid's
 * cells come only from the PNG files in the college_frame asset folder. A tap either starts the
 * collage screen with the tapped position in grid_item_no, or, when the grid was opened from the
 * collage's frame, returns the position as a result. In both cases the collage screen must draw
 * the asset at that position. Helpers read the asset list, fetch the grid after draining the main
 * looper, and compare the frame view's bitmap with the freshly decoded asset.
 */
package com.solmetro.photo.editor.forpicture.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.solmetro.photo.editor.forpicture.R;
import com.solmetro.photo.editor.forpicture.collage.collage_activities.ActivityForCollage;
import com.solmetro.photo.editor.forpicture.collage.grid.Activity_GrideForCollage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageGridTest {

	/**
	 * The tests take entry i of this list to be the frame at grid position i, so its order must be
	 * the one the grid uses.
	 */
	private static List<String> pngFrames(Activity activity) throws Exception {
		List<String> names = new ArrayList<String>();
		for (String name : activity.getAssets().list("college_frame"))
			if (name.endsWith(".png"))
				names.add(name);
		return names;
	}

	private static GridView grid(Activity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// Running posted main-thread work here means callers see a filled adapter.
		shadowOf(Looper.getMainLooper()).idle();
		return grid;
	}

	private static Bitmap shown(ImageView view) {
		// Throws ClassCastException if the view holds anything but a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The grid lists the PNG frames and leaves out the folder's other file. */
	@Test
	public void gridShowsOnlyPngFrames() throws Exception {
		Activity_GrideForCollage activity = Robolectric.setupActivity(Activity_GrideForCollage.class);
		String[] all = activity.getAssets().list("college_frame");
		List<String> pngs = pngFrames(activity);
		// The folder must hold at least one non-PNG entry, or the filtering goes untested.
		assertTrue(all.length > pngs.size());
		GridView grid = grid(activity);
		assertEquals(pngs.size(), grid.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh cell; only position 0 is checked for
		// a bitmap.
		ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertNotNull(shown(cell));
	}

	/** A tap opens the collage screen with that frame and closes the grid. */
	@Test
	public void tapOpensCollageWithFrame() throws Exception {
		Activity_GrideForCollage gridActivity = Robolectric.setupActivity(Activity_GrideForCollage.class);
		GridView grid = grid(gridActivity);
		// Position and id are both 2, the third PNG; the extra checked below must equal the
		// position.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent started = shadowOf(gridActivity).getNextStartedActivity();
		assertEquals(ActivityForCollage.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("grid_item_no", -1));
		// The grid must finish itself after starting the collage, so Back does not return to it.
		assertTrue(gridActivity.isFinishing());

		// Built from the started intent, the collage screen receives the grid_item_no extra the
		// grid set.
		ActivityForCollage collage = Robolectric.buildActivity(ActivityForCollage.class, started).setup().get();
		assertFrameShown(collage, pngFrames(collage).get(2));
	}

	/** The frame opens the grid as a chooser; the chosen index replaces the frame shown. */
	@Test
	public void chooserReplacesFrame() throws Exception {
		// Starts on frame 0, so showing frame 3 at the end proves the result replaced it.
		Intent open = new Intent().putExtra("grid_item_no", 0);
		ActivityForCollage collage = Robolectric.buildActivity(ActivityForCollage.class, open).setup().get();
		frameView(collage).performClick();
		ShadowActivity.IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
		assertEquals(Activity_GrideForCollage.class.getName(), request.intent.getComponent().getClassName());

		// The chooser is built from the exact intent the collage sent, not a bare one, so it
		// starts as the collage screen started it.
		Activity_GrideForCollage chooser = Robolectric.buildActivity(Activity_GrideForCollage.class, request.intent)
				.setup().get();
		GridView grid = grid(chooser);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

		// Robolectric does not deliver the chooser's result by itself, so its result intent is
		// passed to the collage by hand, matched to the original request.
		shadowOf(collage).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		assertFrameShown(collage, pngFrames(collage).get(3));
	}

	private static ImageView frameView(Activity activity) {
		// Assumes the frame ImageView is the first child of the content view; any other layout
		// gives a wrong view or a ClassCastException.
		return (ImageView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void assertFrameShown(Activity activity, String name) throws Exception {
		// Bitmap.sameAs needs equal size, config and pixels, so the frame must show the asset
		// unscaled, as BitmapFactory decodes it.
		Bitmap expected = android.graphics.BitmapFactory.decodeStream(activity.getAssets().open("college_frame/" + name));
		assertTrue(expected.sameAs(shown(frameView(activity))));
	}
}
