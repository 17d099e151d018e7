/*
 * Drives each launcher screen the way a user would and saves a picture of each screen it reaches.
 * start sends the PIP and mirror launchers through pick, and shows the collage grid as it is. pick
 * taps the first Button that findButton finds, answers the recorded photo picker with the photo,
 * and builds the editor that the launcher then starts, loading its class by name through classOf.
 * snapshot drains the main looper before drawing the window to a PNG.
 */
package com.solmetro.photo.editor.forpicture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solmetro.photo.editor.forpicture.Activities.HomeActivityforPIP;
import com.solmetro.photo.editor.forpicture.Mirror.mirror.Miror_MainActivity;
import com.solmetro.photo.editor.forpicture.collage.grid.Activity_GrideForCollage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (not a test; surefire's patterns skip it):
 * `mvn -q test -Dtest=StartApp -Dphoto=/path/to/photo.jpg`. It opens each launcher screen, answers
 * its photo pick with the given file, and writes a PNG of each screen reached to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		// With no -Dphoto given, getProperty returns null and new File(null) throws
		// NullPointerException before any screen opens.
		Uri photo = Uri.fromFile(new File(System.getProperty("photo")).getAbsoluteFile());
		snapshot(pick(Robolectric.setupActivity(HomeActivityforPIP.class), photo), "pip_editor");
		snapshot(pick(Robolectric.setupActivity(Miror_MainActivity.class), photo), "mirror_editor");
		// The grid needs no photo, so it is saved as it opens, with no pick.
		snapshot(Robolectric.setupActivity(Activity_GrideForCollage.class), "collage_grid");
	}

	/** Taps the launcher's button, answers the picker with the photo and opens the editor it starts. */
	private static Activity pick(Activity launcher, Uri photo) {
		// findButton walks the views depth first in child order, so the first Button in layout
		// order is tapped; with no Button it returns null and this call throws
		// NullPointerException.
		findButton(launcher.getWindow().getDecorView()).performClick();
		// The tap must have called startActivityForResult; request keeps that intent so
		// receiveResult below can match it.
		ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
		// Robolectric records a started-for-result launch in the plain started queue as well, so
		// the picker is taken off here and the next getNextStartedActivity returns the editor.
		shadowOf(launcher).getNextStartedActivity(); // the picker itself, answered here
		// This runs the launcher's onActivityResult with the photo URI as data, which makes the
		// launcher start its editor.
		shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Intent editor = shadowOf(launcher).getNextStartedActivity();
		// Building from the started intent passes its data and extras on to the editor; setup
		// takes it through create, start and resume.
		return Robolectric.buildActivity(classOf(editor), editor).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// An intent with no component gives null here and throws NullPointerException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked so pick and its callers need no throws clause for it.
			throw new IllegalStateException(e);
		}
	}

	private static Button findButton(View view) {
		if (view instanceof Button)
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Lets background work finish, then draws the whole window to target/screens/<name>.png. */
	private static void snapshot(Activity activity, String name) throws Exception {
		// Fifty rounds of idle plus 100 ms sleep give about five seconds, so results that
		// background threads post to the main looper get run by a later idle.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		// If the window was never laid out, width or height is 0 and createBitmap throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative, so it resolves against the working directory, the project root
		// under mvn.
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		// PNG is lossless, so Android ignores the quality value 100 for this format.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("wrote target/screens/" + name + ".png");
	}
}
