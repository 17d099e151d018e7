/*
 * Drives the picture-in-picture editor end to end under Robolectric. tapPick taps the home button
 * and checks the picker request, then openEditor answers it with a generated two-colour PNG and
 * builds ImgSelectedActivityForPIP from the intent that home starts. Helpers drain the main
 * looper, read bitmaps from ImageViews or render views, collect children of the rl layout by id
 * and send synthetic touches. Tests judge effects by pixel values, frames by alpha in the rendered
 * lay view, stickers and labels by the children of rl, and saving by files in a PhotoEditor folder
 * under external storage. The fields home and pick carry state from tapPick to its callers, while
 * HomeActivityforPIP.selectedfile and PIP_Data are static and outlive one activity.
 */
package com.solmetro.photo.editor.forpicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solmetro.photo.editor.forpicture.Activities.Activity_smilyForPIP;
import com.solmetro.photo.editor.forpicture.Activities.HomeActivityforPIP;
import com.solmetro.photo.editor.forpicture.Activities.ImgSelectedActivityForPIP;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The picture-in-picture editor, reached from HomeActivityforPIP with a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class PipEditorTest {
	/** The picked photo: top half A, bottom half B, 100 x 100 (the editor scales it to 500 x 500). */
	static final int A = Color.rgb(200, 100, 50), B = Color.rgb(40, 160, 220);

	/**
	 * Holds the generated photo and other input files; JUnit deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by tapPick and read afterwards by openEditor and the cancelled-pick test, so tapPick
	 * must run first.
	 */
	HomeActivityforPIP home;
	Intent pick;

	/** Opens the home screen, taps its button and checks the picker request. */
	void tapPick() {
		// setup() takes the activity through create, start and resume, so its button can be
		// clicked at once.
		home = Robolectric.buildActivity(HomeActivityforPIP.class).setup().get();
		home.findViewById(R.id.btn_pick_photo).performClick();
		// Popping the same request from the plain started-activity queue as well, in the next
		// line, means the later getNextStartedActivity in openEditor sees the editor launch and
		// not this picker request.
		pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertSame(pick, shadowOf(home).getNextStartedActivity());
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
	}

	/**
	 * Rows 0 to 49 are A and rows 50 to 99 are B; PNG is lossless, so both colours survive
	 * decoding exactly and the tests can compare pixels with assertEquals.
	 */
	Uri photo() throws Exception {
		Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(A);
		new Canvas(bmp).drawRect(0, 50, 100, 100, paint(B));
		File f = tmp.newFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	/**
	 * The editor is built from the very intent home started, so it gets whatever extras home
	 * attached; the idle afterwards runs posted work so the image views hold their bitmaps before
	 * any test reads them.
	 */
	ImgSelectedActivityForPIP openEditor() throws Exception {
		tapPick();
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ImgSelectedActivityForPIP.class.getName(), next.getComponent().getClassName());
		ImgSelectedActivityForPIP ed = Robolectric.buildActivity(ImgSelectedActivityForPIP.class, next)
				.setup().get();
		idle();
		return ed;
	}

	/**
	 * Runs every task queued on the main looper; dialog dismissals and other posted work only take
	 * effect after this.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Paint paint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		return p;
	}

	/**
	 * Throws if the view holds no drawable or one that is not a BitmapDrawable.
	 */
	static Bitmap bitmapOf(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/**
	 * The view must already be laid out: a zero width or height makes createBitmap throw.
	 */
	static Bitmap drawn(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/**
	 * Gives a bitmap decoded the same way the app decodes its resources, so sameAs can compare the
	 * two pixel for pixel.
	 */
	static Bitmap res(int id) {
		return BitmapFactory.decodeResource(
				org.robolectric.RuntimeEnvironment.getApplication().getResources(), id);
	}

	/**
	 * Looks only at direct children, in child order, which is the order the editor added them; a
	 * view must match both the class and the id.
	 */
	static <T extends View> List<T> children(ViewGroup g, Class<T> type, int id) {
		List<T> out = new ArrayList<>();
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (type.isInstance(c) && c.getId() == id) {
				out.add(type.cast(c));
			}
		}
		return out;
	}

	/**
	 * Depth-first walk, so the list follows layout order; the colour test depends on the first
	 * three bars driving red, green and blue in that order.
	 */
	static void seekBars(View v, List<SeekBar> out) {
		if (v instanceof SeekBar) {
			out.add((SeekBar) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				seekBars(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Through the sticker button, Activity_smilyForPIP and a double tap on grid cell. */
	void addSticker(ImgSelectedActivityForPIP ed, int cell) {
		// Two performClick calls with no looper time between them count as a double tap; the
		// sticker-grid test shows taps 300 ms apart do not.
		ed.findViewById(R.id.sticker).performClick();
		Intent si = shadowOf(ed).getNextStartedActivityForResult().intent;
		ActivityController<Activity_smilyForPIP> c = Robolectric.buildActivity(Activity_smilyForPIP.class, si)
				.setup();
		idle();
		// getChildAt only returns cells that are laid out, hence the idle before it.
		View cellView = ((GridView) c.get().findViewById(R.id.gridViewCustom)).getChildAt(cell);
		cellView.performClick();
		cellView.performClick();
		assertTrue(c.get().isFinishing());
		// The result is passed back with null data, so the chosen sticker does not travel in the
		// result intent.
		shadowOf(ed).receiveResult(si, shadowOf(c.get()).getResultCode(), null);
	}

	/** Through the text button: types text and presses OK. */
	void addLabel(ImgSelectedActivityForPIP ed, String text) {
		// Relies on the text button showing a Dialog that ShadowDialog records as the latest.
		ed.findViewById(R.id.dtext).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.et_view)).setText(text);
		d.findViewById(R.id.btn_ok).performClick();
		idle();
	}

	/** Sends a touch to the activity's window; points are x, y pairs in window coordinates. */
	static void touch(Activity a, int action, float... xy) {
		// Dispatching to the decor view lets normal hit testing decide which view under the point
		// gets the event.
		a.getWindow().getDecorView().dispatchTouchEvent(Touches.fingers(action, xy));
	}

	/**
	 * getLocationInWindow gives the top-left corner in window coordinates, the same space touch
	 * uses.
	 */
	static float[] centre(View v) {
		int[] loc = new int[2];
		v.getLocationInWindow(loc);
		return new float[] { loc[0] + v.getWidth() / 2f, loc[1] + v.getHeight() / 2f };
	}

	/**
	 * Down at the centre, a halfway move, the final move, then up; the tests expect the view's
	 * translation to equal dx and dy.
	 */
	static void drag(Activity a, View v, float dx, float dy) {
		float[] c = centre(v);
		touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(a, MotionEvent.ACTION_MOVE, c[0] + dx / 2, c[1] + dy / 2);
		touch(a, MotionEvent.ACTION_MOVE, c[0] + dx, c[1] + dy);
		touch(a, MotionEvent.ACTION_UP, c[0] + dx, c[1] + dy);
	}

	/**
	 * listFiles returns null when the folder does not exist or is not a directory; an empty array
	 * lets tests assert a length of 0.
	 */
	static File[] saved() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
		return files == null ? new File[0] : files;
	}

	/**
	 * The 100 px photo scaled five times puts its A/B boundary between rows 249 and 250. In the
	 * blurred background, row 100 is far from it and stays A, while at row 250 the red channel
	 * lies strictly between B's 40 and A's 200. In the lay view, the corner pixel (3, 3) is
	 * transparent and the point half across and a quarter down is opaque.
	 */
	@Test
	public void opensWithBlurredPhotoBehindAndSharpPhotoInFrameF1() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		Bitmap fg = bitmapOf(ed.findViewById(R.id.iv_mov));
		Bitmap bg = bitmapOf(ed.findViewById(R.id.imageview_id));
		assertEquals(500, fg.getWidth());
		assertEquals(A, fg.getPixel(250, 249));
		assertEquals(B, fg.getPixel(250, 250));
		// blurred: far from the edge the colour is kept, at the edge A and B mix
		assertEquals(A, bg.getPixel(250, 100));
		int mixed = Color.red(bg.getPixel(250, 250));
		assertTrue(mixed > 40 && mixed < 200);
		assertTrue(bitmapOf(ed.findViewById(R.id.frame)).sameAs(res(R.drawable.f1)));
		// f1m is a diamond: the photo shows at the centre of the frame, not in its corners
		Bitmap lay = drawn(ed.findViewById(R.id.lay));
		assertEquals(0, Color.alpha(lay.getPixel(3, 3)));
		assertEquals(255, Color.alpha(lay.getPixel(lay.getWidth() / 2, lay.getHeight() / 4)));
	}

	@Test
	public void eachEffectChangesThePicturesAsNamed() throws Exception {
		// each effect keeps a progress dialog up for 1 s: let those delays run side by side
		ExecutorService pool = Executors.newCachedThreadPool();
		// AsyncTask background work now runs on real threads of this pool, while completion
		// callbacks still go to the main looper and wait for idle().
		ShadowPausedAsyncTask.overrideExecutor(pool);
		ImgSelectedActivityForPIP ed = openEditor();
		ImageView fg = ed.findViewById(R.id.iv_mov), bg = ed.findViewById(R.id.imageview_id);
		// The effect panel stays hidden until the effect button is pressed.
		assertEquals(View.GONE, ed.findViewById(R.id.filter).getVisibility());
		ed.findViewById(R.id.effectbtns).performClick();
		assertEquals(View.VISIBLE, ed.findViewById(R.id.filter).getVisibility());
		int[] ids = { R.id.effects1, R.id.effects2, R.id.effects3, R.id.effects6, R.id.effects7,
				R.id.effects8, R.id.effects9, R.id.effects10, R.id.effects11, R.id.effects12,
				R.id.effects13, R.id.effects14, R.id.effects15 };
		for (int id : ids) {
			Bitmap before = bitmapOf(bg);
			ed.findViewById(id).performClick();
			Bitmap f = bitmapOf(fg);
			// a samples the A half (row 100) and b the B half (row 400) of the 500 px foreground.
			int a = f.getPixel(250, 100), b = f.getPixel(250, 400);
			float[] hsv = new float[3];
			if (id == R.id.effects1) { // flea: random bits added to each pixel
				int changed = 0;
				for (int x = 0; x < 500; x++) {
					int p = f.getPixel(x, 100);
					// p | A == p holds only when every bit set in A is still set in p, so the
					// effect only adds bits; more than 400 of 500 pixels must differ.
					assertEquals(p, p | A);
					changed += p != A ? 1 : 0;
				}
				assertTrue(changed > 400);
			} else if (id == R.id.effects2) {
				// 124 matches the luminance 0.299*200 + 0.587*100 + 0.114*50 = 124.2, truncated,
				// on all three channels.
				assertEquals(Color.rgb(124, 124, 124), a);
			} else if (id == R.id.effects3) { // snow: white flakes, the rest unchanged
				int white = 0;
				for (int x = 0; x < 500; x++) {
					int p = f.getPixel(x, 100);
					assertTrue(p == A || p == Color.WHITE);
					white += p == Color.WHITE ? 1 : 0;
				}
				assertTrue(white > 0 && white < 100);
			} else if (id == R.id.effects6) { // sepia: luminance, +50*2.2 on red and blue
				// The same luminance 124 plus 110 gives 234 for red and blue, while green stays
				// 124.
				assertEquals(Color.rgb(234, 124, 234), a);
			} else if (id == R.id.effects7) { // red boosted by 90 %, foreground only
				// Red times 1.9: 200 gives 380, clamped to 255, and B's 40 gives 76; the
				// background keeps the very same bitmap object.
				assertEquals(Color.rgb(255, 100, 50), a);
				assertEquals(Color.rgb(76, 160, 220), b);
				assertSame(before, bitmapOf(bg));
			} else if (id == R.id.effects8) { // tint: hue 80
				Color.colorToHSV(b, hsv);
				assertEquals(80, hsv[0], 1);
			} else if (id == R.id.effects9) { // shading: multiplied by 0xFD40E0
				assertEquals(Color.rgb(200 * 0xFD / 255, 100 * 0x40 / 255, 50 * 0xE0 / 255), a);
			} else if (id == R.id.effects10) { // hue turned by 60 degrees: 20 -> 80
				Color.colorToHSV(a, hsv);
				assertEquals(80, hsv[0], 1);
			} else if (id == R.id.effects11) {
				// Inversion: 255 - 200 = 55, 255 - 100 = 155, 255 - 50 = 205.
				assertEquals(Color.rgb(55, 155, 205), a);
			} else if (id == R.id.effects12) { // channels times 80, 60, 1.5
				// 200*80 and 100*60 clamp to 255, and 50*1.5 = 75.
				assertEquals(Color.rgb(255, 255, 75), a);
			} else if (id == R.id.effects13) { // 3x3 Gaussian: the last A row gets 1/4 of B
				// Vertical weights 1, 2, 1 over four: red (3*200 + 40)/4 = 160, green (3*100 +
				// 160)/4 = 115, blue (3*50 + 220)/4 = 92.5, rounded to 93. Row 248 has only A
				// neighbours.
				assertEquals(Color.rgb(160, 115, 93), f.getPixel(250, 249));
				assertEquals(A, f.getPixel(250, 248));
			} else if (id == R.id.effects14) { // the picture above its mirror image
				// Height doubles to 1000; row 500 mirrors row 499 (B) and row 999 mirrors row 0
				// (A).
				assertEquals(1000, f.getHeight());
				assertEquals(B, f.getPixel(250, 500));
				assertEquals(A, f.getPixel(250, 999));
			} else if (id == R.id.effects15) { // corners cut with radius 4
				// Only the arc of each corner is cut: (0, 0) is transparent, while (4, 0) and
				// (499, 495) keep their colours.
				assertEquals(Color.TRANSPARENT, f.getPixel(0, 0));
				assertEquals(A, f.getPixel(4, 0));
				assertEquals(B, f.getPixel(499, 495));
			}
			// Every other effect gives the background a new bitmap as tall as the foreground, 1000
			// rows after the mirror effect.
			if (id != R.id.effects7) {
				assertNotSame(before, bitmapOf(bg));
				assertEquals(f.getHeight(), bitmapOf(bg).getHeight());
			}
		}
		// every effect starts again from the photo: inverting twice is still inverted
		ed.findViewById(R.id.effects11).performClick();
		ed.findViewById(R.id.effects11).performClick();
		assertEquals(Color.rgb(55, 155, 205), bitmapOf(fg).getPixel(250, 100));
		// Waiting for the pool ensures every background delay has ended; the idle then runs the
		// completions that dismiss the progress dialog.
		pool.shutdown();
		assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Picking the second frame must swap the overlay to f2 and its mask at the same time, so a
	 * pixel near the corner turns from transparent to opaque.
	 */
	@Test
	public void framePickChangesMaskAndOverlayTogether() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		View lay = ed.findViewById(R.id.lay);
		// near a corner: outside the f1m diamond, inside the f2m rounded square
		int x = lay.getWidth() / 5, y = lay.getHeight() / 5;
		assertEquals(0, Color.alpha(drawn(lay).getPixel(x, y)));
		ed.findViewById(R.id.frmbtn).performClick();
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		// Position 1 is the second entry, expected to be f2; the item view is built from the
		// adapter and passed with the click.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(bitmapOf(ed.findViewById(R.id.frame)).sameAs(res(R.drawable.f2)));
		assertEquals(255, Color.alpha(drawn(lay).getPixel(x, y)));
	}

	/**
	 * Stickers are added in order, so cell 2 gives snap_cat_02 and cell 5 gives snap_cat_05. After
	 * both, PIP_Data is back at 0, while a single tap in the next test leaves a drawable id in it.
	 */
	@Test
	public void doubleTappedStickersAppearOnThePicture() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		ViewGroup rl = ed.findViewById(R.id.rl);
		addSticker(ed, 2);
		addSticker(ed, 5);
		List<ImageView> stickers = children(rl, ImageView.class, R.id.imageview123);
		assertEquals(2, stickers.size());
		assertTrue(bitmapOf(stickers.get(0)).sameAs(res(R.drawable.snap_cat_02)));
		assertTrue(bitmapOf(stickers.get(1)).sameAs(res(R.drawable.snap_cat_05)));
		assertEquals(0, PIP_Data.getData());
	}

	@Test
	public void stickerGrid_tapsFurtherApartThan250msDoNotClose() {
		ActivityController<Activity_smilyForPIP> c = Robolectric.buildActivity(Activity_smilyForPIP.class)
				.setup();
		idle();
		View cell = ((GridView) c.get().findViewById(R.id.gridViewCustom)).getChildAt(0);
		cell.performClick();
		// Advancing the clock 300 ms puts the second tap outside the 250 ms window, so there are
		// two single taps and the activity stays open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		cell.performClick();
		assertFalse(c.get().isFinishing());
		assertEquals(R.drawable.snap_cat_00, PIP_Data.getData());
	}

	@Test
	public void textDialogSetsFontAndColourAndAddsLabels() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		ed.findViewById(R.id.dtext).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TextView style = d.findViewById(R.id.text_style);
		style.performClick();
		// The third style entry is expected to select the typeface in assets/ttfs/3.ttf.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textv3).performClick();
		Typeface font3 = Typeface.createFromAsset(ed.getAssets(), "ttfs/3.ttf");
		// the colour picker: Cancel keeps yellow, OK takes the sliders' colour
		View colourBtn = d.findViewById(R.id.ibtn_color_text);
		colourBtn.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Color.YELLOW, ((android.graphics.drawable.ColorDrawable) colourBtn.getBackground()).getColor());
		colourBtn.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<>();
		seekBars(picker.getWindow().getDecorView(), bars);
		// The three bars set 0, 128 and 255, which give the rgb(0, 128, 255) checked on the first
		// label.
		bars.get(0).setProgress(0);
		bars.get(1).setProgress(128);
		bars.get(2).setProgress(255);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((TextView) d.findViewById(R.id.et_view)).setText("Hello");
		// OK on the styled dialog adds "Hello"; addLabel then opens a fresh dialog for "World", so
		// only the first label is checked for font and colour.
		d.findViewById(R.id.btn_ok).performClick();
		addLabel(ed, "World");
		List<TextView> labels = children((ViewGroup) ed.findViewById(R.id.rl), TextView.class, R.id.tv123);
		assertEquals(2, labels.size());
		TextView hello = labels.get(0);
		assertEquals("Hello", hello.getText().toString());
		assertEquals("World", labels.get(1).getText().toString());
		assertEquals(Color.rgb(0, 128, 255), hello.getCurrentTextColor());
		// Typefaces are compared by measured width: with font3 the copy matches the label exactly,
		// with the default typeface it does not.
		Paint p = new Paint(hello.getPaint());
		p.setTypeface(font3);
		assertEquals(p.measureText("Hello"), hello.getPaint().measureText("Hello"), 0.01);
		p.setTypeface(Typeface.DEFAULT);
		assertNotEquals(p.measureText("Hello"), hello.getPaint().measureText("Hello"), 0.01);
	}

	@Test
	public void photoStickersAndLabelsMoveByTouch() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		addSticker(ed, 0);
		addLabel(ed, "Hi");
		// Lets both new views be laid out, so centre() reads real sizes and positions.
		idle();
		ViewGroup rl = ed.findViewById(R.id.rl);
		View label = children(rl, TextView.class, R.id.tv123).get(0);
		View sticker = children(rl, ImageView.class, R.id.imageview123).get(0);
		drag(ed, label, 100, 60);
		assertEquals(100, label.getTranslationX(), 0.5);
		assertEquals(60, label.getTranslationY(), 0.5);
		drag(ed, sticker, 40, 30);
		assertEquals(40, sticker.getTranslationX(), 0.5);
		View photo = ed.findViewById(R.id.iv_mov);
		drag(ed, photo, -20, 10);
		assertEquals(-20, photo.getTranslationX(), 0.5);
		// two fingers 40 px apart, spread to 80 px and turned a quarter turn: twice as big, 90 degrees
		float[] c = centre(photo);
		touch(ed, MotionEvent.ACTION_DOWN, c[0] - 20, c[1]);
		// The pointer index 1 is packed into the action bits, making this the second finger going
		// down.
		touch(ed, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				c[0] - 20, c[1], c[0] + 20, c[1]);
		touch(ed, MotionEvent.ACTION_MOVE, c[0], c[1] - 40, c[0], c[1] + 40);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(90, photo.getRotation(), 0.5);
	}

	/**
	 * The file must be named image followed by digits, and must match the rl layout pixel for
	 * pixel and in size, so the whole layout is what gets saved.
	 */
	@Test
	public void saveWritesThePictureAsPng() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		View rl = ed.findViewById(R.id.rl);
		ed.findViewById(R.id.btnsave).performClick();
		File[] files = saved();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("image\\d+\\.png"));
		Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
		assertEquals(rl.getWidth(), png.getWidth());
		assertEquals(rl.getHeight(), png.getHeight());
		assertTrue(png.sameAs(drawn(rl)));
	}

	/**
	 * Share must save first: the chooser wraps an ACTION_SEND whose stream is the file URI of the
	 * single saved file.
	 */
	@Test
	public void shareOffersTheSavedFile() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		ed.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(ed).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(saved()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void writeThatFailsIsToldAndNeitherSharesNorCloses() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		// a plain file where the PhotoEditor folder belongs: no PNG can be written
		assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoEditor").createNewFile());
		ed.findViewById(R.id.btnsave).performClick();
		assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
		ed.findViewById(R.id.btnshare).performClick();
		// A failed save also blocks sharing, and Yes on the back dialog leaves the activity open.
		assertNull(shadowOf(ed).getNextStartedActivity());
		ed.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ed.isFinishing());
	}

	/**
	 * The back button and the system back both show the dialog. No finishes without writing a
	 * file, and Yes writes exactly one file before finishing.
	 */
	@Test
	public void backAsksToSave_yesSavesAndCloses_noJustCloses() throws Exception {
		ImgSelectedActivityForPIP ed = openEditor();
		ed.findViewById(R.id.backbtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ed.isFinishing());
		assertEquals(0, saved().length);

		ImgSelectedActivityForPIP ed2 = openEditor();
		ed2.onBackPressed();
		// Back only shows the dialog; nothing finishes until a button is pressed.
		assertFalse(ed2.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ed2.isFinishing());
		assertEquals(1, saved().length);
	}

	@Test
	public void cancelledOrUnreadablePickLeavesHomeAsItWas() throws Exception {
		// selectedfile is static, so presetting it shows whether a failed pick overwrites it.
		Bitmap earlier = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		HomeActivityforPIP.selectedfile = earlier;
		tapPick();
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
		// An empty text file cannot be decoded as an image, so this pick is treated like a cancel:
		// nothing starts and selectedfile keeps the earlier bitmap.
		File notImage = tmp.newFile("notes.txt");
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertSame(earlier, HomeActivityforPIP.selectedfile);
		assertFalse(home.isFinishing());
	}
}
