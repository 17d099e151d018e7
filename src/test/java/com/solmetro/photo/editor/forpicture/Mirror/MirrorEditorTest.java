/*
 * Robolectric tests that drive the mirror editor through its real views. openEditor goes through
 * the start screen's pick flow, builds the editor from the returned intent and keeps handles to
 * the preview's three layers; waitForPanes then idles the main looper until the background resize
 * has added panes. Checks read the preview as pixels through getBitmapFromView, compare colours
 * loosely with near, and use symmetric to test mirroring on sampled points. The shared fields are
 * set per test by openEditor, so every test that uses them calls it first.
 */
package com.solmetro.photo.editor.forpicture.Mirror;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils;
import com.solmetro.photo.editor.forpicture.Mirror.mirror.MirrorActivitydesign;
import com.solmetro.photo.editor.forpicture.Mirror.mirror.Miror_MainActivity;
import com.solmetro.photo.editor.forpicture.R;
import com.solmetro.photo.editor.forpicture.Touches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The mirror editor as a user drives it: pick a photo on the start screen, then use the editor.
 * The photo is 80 x 40: white outside columns 30-49, and red, green over blue, yellow in them.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorEditorTest {
    /**
     * Set by openEditor; the layers are children 0, 1 and 2 of the preview.
     */
    MirrorActivitydesign editor;
    ViewGroup preview, panes, frameLayer, borderLayer;
    /**
     * The preview's side length, read from the static realWi after the editor is built.
     */
    int size;

    File photo() throws Exception {
        // After the editor crops the photo to a square, only columns 20-59 remain, and the
        // coloured block is the middle half of them.
        Bitmap b = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 80; x++)
            for (int y = 0; y < 40; y++)
                b.setPixel(x, y, x < 30 || x >= 50 ? Color.WHITE
                        : y < 20 ? (x < 40 ? Color.RED : Color.GREEN) : (x < 40 ? Color.BLUE : Color.YELLOW));
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the decoded photo has exactly these colours; the quality
            // argument has no effect for PNG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Start screen: taps the button and answers the picker with the given result. */
    Intent pick(int resultCode, Intent data) {
        // setup runs create, start and resume, so the button's listener is attached.
        Miror_MainActivity main = Robolectric.buildActivity(Miror_MainActivity.class).setup().get();
        main.findViewById(R.id.miror_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Clears the picker intent from the queue, so getNextStartedActivity below returns only
        // what the result starts, or null.
        shadow.clearNextStartedActivities();
        // Delivers the result to onActivityResult as if the picker had answered.
        shadow.receiveResult(picker.intent, resultCode, data);
        return shadow.getNextStartedActivity();
    }

    void openEditor(File photo) {
        Intent start = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(MirrorActivitydesign.class.getName(), start.getComponent().getClassName());
        // A file: Uri is passed through as its own path.
        assertEquals(photo.getPath(), start.getStringExtra("link"));
        editor = Robolectric.buildActivity(MirrorActivitydesign.class, start).setup().get();
        preview = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.parent)).getChildAt(0);
        panes = (ViewGroup) preview.getChildAt(0);
        frameLayer = (ViewGroup) preview.getChildAt(1);
        borderLayer = (ViewGroup) preview.getChildAt(2);
        size = MirrorActivitydesign.realWi;
        waitForPanes();
    }

    /** Lets the resize task finish and the new panes be laid out; returns the panes drawn. */
    Bitmap waitForPanes() {
        // Up to 500 rounds of 10 ms of looper time plus a real 10 ms sleep, about 5 s in all, for
        // the background task to post its result.
        for (int i = 0; i < 500 && panes.getChildCount() == 0; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        // Extra idle time so the new panes are also laid out before they are drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(panes.getChildCount() > 0);
        return MirrorUtils.getBitmapFromView(panes);
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the save task run until a toast is shown; returns its text. */
    static String awaitToast() {
        // ShadowToast keeps the latest toast text; null means no toast yet, so the loop waits up
        // to about 5 s.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            sleep();
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    void click(View view) {
        view.performClick();
        // Runs anything the click posted to the main looper before the test checks the state.
        shadowOf(getMainLooper()).idle();
    }

    View menuIcon(int i) {
        // The bottom bar holds three highlight cells, then the mirror, shape and frame icons.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.parent)).getChildAt(1)).getChildAt(3 + i);
    }

    static View stripOf(FrameLayout cell) {
        // A strip cell sits three levels below the strip whose visibility the menu switches.
        return (View) cell.getParent().getParent().getParent();
    }

    /**
     * A loose match, with each channel within 40, which absorbs smoothing at edges and JPEG loss.
     */
    static boolean near(int p, int q) {
        return Math.abs(Color.red(p) - Color.red(q)) < 40 && Math.abs(Color.green(p) - Color.green(q)) < 40
                && Math.abs(Color.blue(p) - Color.blue(q)) < 40;
    }

    /** Whether the picture is its own mirror image, left-right or top-bottom. */
    static boolean symmetric(Bitmap b, boolean leftRight) {
        int w = b.getWidth(), h = b.getHeight();
        // Samples every 6th pixel starting at 1 and checks each against its mirror point; one
        // mismatch fails the check.
        for (int y = 1; y < h; y += 6)
            for (int x = 1; x < w; x += 6)
                if (!near(b.getPixel(x, y), leftRight ? b.getPixel(w - 1 - x, y) : b.getPixel(x, h - 1 - y)))
                    return false;
        return true;
    }

    /** Touch events in the preview's coordinates: x, y of each finger. */
    void touch(int action, float... xy) {
        // Sent to the preview, so the view tree routes the fingers to the pane under them, as a
        // real touch would.
        preview.dispatchTouchEvent(Touches.fingers(action, xy));
        shadowOf(getMainLooper()).idle();
    }

    void drag(float x, float y, float dx) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Two moves of half the distance each, so the pane sees a point in between and not only
        // the end.
        touch(MotionEvent.ACTION_MOVE, x + dx / 2, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y);
        touch(MotionEvent.ACTION_UP, x + dx, y);
    }

    @Test
    public void editorOpensWithPhotoLeftAndItsMirrorRight() throws Exception {
        openEditor(photo());
        Bitmap b = MirrorUtils.getBitmapFromView(preview);
        assertEquals(size, b.getWidth());
        assertEquals(size, b.getHeight());
        assertEquals(2, panes.getChildCount());
        // The default style shows the photo and its mirror side by side.
        assertTrue(symmetric(b, true));
        // The photo is centre-cropped, not stretched: its white sides stay out of the left pane.
        int top = size / 4, bottom = size * 3 / 4;
        assertTrue(near(Color.RED, b.getPixel(size / 16, top)));
        assertTrue(near(Color.GREEN, b.getPixel(size * 3 / 8, top)));
        assertTrue(near(Color.BLUE, b.getPixel(size / 16, bottom)));
        assertTrue(near(Color.YELLOW, b.getPixel(size * 3 / 8, bottom)));
    }

    @Test
    public void eachMirrorStyleRebuildsItsPanes() throws Exception {
        openEditor(photo());
        click(menuIcon(0));
        assertEquals(View.VISIBLE, stripOf(editor.listMirror.get(0)).getVisibility());
        // Per style 1-12: pane count, then left-right and top-bottom symmetry of the panes.
        String expect = "2LR 2LR 2TB 2TB 2 2 4LRTB 4LRTB 4LRTB 4LRTB 4LR 4LR";
        String[] styles = expect.split(" ");
        for (int type = 1; type <= 12; type++) {
            click(editor.listMirror.get(type - 1).getChildAt(0));
            Bitmap b = waitForPanes();
            // Builds a code in the same form as the expected string, for example 4LRTB for four
            // panes mirrored both ways.
            String got = panes.getChildCount() + (symmetric(b, true) ? "LR" : "") + (symmetric(b, false) ? "TB" : "");
            assertEquals("style " + type, styles[type - 1], got);
        }
        // The last style tapped keeps the highlight background and the first has been reset to 0,
        // so only one cell is marked.
        assertEquals(0xffc8486c, ((ColorDrawable) editor.listMirror.get(11).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) editor.listMirror.get(0).getBackground()).getColor());
    }

    @Test
    public void eachShapeSetsItsFrameAndRebuildsThePanes() throws Exception {
        openEditor(photo());
        click(menuIcon(1));
        assertEquals(View.VISIBLE, stripOf(editor.listShape.get(0)).getVisibility());
        // Shapes 1-16: pane count; all but the three-piece shape 12 are left-right mirrors.
        String expect = "2 2 2 2 2 2 2 2 2 2 2 3 4 4 4 4";
        String[] shapes = expect.split(" ");
        for (int type = 1; type <= 16; type++) {
            // Index 0 is the no-shape cell, so each shape type is its own index here.
            click(editor.listShape.get(type).getChildAt(0));
            Bitmap b = waitForPanes();
            assertEquals("shape " + type, shapes[type - 1], "" + panes.getChildCount());
            assertEquals("shape " + type, type != 12, symmetric(b, true));
            // A shape sets an image drawable as the frame background, not a plain colour.
            assertTrue(frameLayer.getBackground() != null && !(frameLayer.getBackground() instanceof ColorDrawable));
        }
    }

    @Test
    public void eachBorderSetsTheBorderLayer() throws Exception {
        openEditor(photo());
        click(menuIcon(2));
        assertEquals(View.VISIBLE, stripOf(editor.listBorder.get(0)).getVisibility());
        // Covers border cells 0 to 45.
        for (int type = 0; type <= 45; type++) {
            click(editor.listBorder.get(type).getChildAt(0));
            // 0, and 1 and 10 (no case of their own), clear the border.
            Drawable border = borderLayer.getBackground();
            if (type == 0 || type == 1 || type == 10)
                assertEquals(0, ((ColorDrawable) border).getColor());
            else
                assertTrue("border " + type, border != null && !(border instanceof ColorDrawable));
        }
    }

    @Test
    public void acceptSavesTheWholePreviewAsJpeg() throws Exception {
        openEditor(photo());
        // The preview before any border is set, kept to show that the border changes the corner.
        Bitmap photoOnly = MirrorUtils.getBitmapFromView(preview);
        click(menuIcon(2));
        click(editor.listBorder.get(2).getChildAt(0));
        Bitmap shown = MirrorUtils.getBitmapFromView(preview);
        // Child 1 of the top bar is the accept button.
        click(topBar().getChildAt(1));
        assertEquals("Save sucessfully!", awaitToast());
        // The save writes into a PhotoEditor folder on external storage, and exactly one file is
        // expected there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has the preview's size, so pixel positions match between the two.
        assertEquals(size, jpeg.getWidth());
        assertEquals(size, jpeg.getHeight());
        // Panes and border alike: the corner shows the border, the inside the photo.
        for (int[] p : new int[][]{{4, 4}, {size / 16, size / 4}, {size * 3 / 8, size * 3 / 4}})
            assertTrue(near(shown.getPixel(p[0], p[1]), jpeg.getPixel(p[0], p[1])));
        // The corner differs from the preview without a border, so the border really is in the
        // file.
        assertFalse(near(jpeg.getPixel(4, 4), photoOnly.getPixel(4, 4)));
    }

    @Test
    public void acceptThatCannotWriteSaysSaveFailed() throws Exception {
        openEditor(photo());
        // a plain file where the PhotoEditor folder belongs: no JPEG can be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoEditor").createNewFile());
        click(topBar().getChildAt(1));
        assertEquals("Save failed!", awaitToast());
    }

    ViewGroup topBar() {
        // Child 4 of the editor's root holds the NEW and accept controls.
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.parent)).getChildAt(4);
    }

    @Test
    public void newOpensTheStartScreen() throws Exception {
        openEditor(photo());
        TextView textNew = (TextView) topBar().getChildAt(0);
        assertEquals("NEW", textNew.getText().toString());
        click(textNew);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Miror_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void draggingMovesTheTouchedPanesPhoto() throws Exception {
        openEditor(photo());
        Bitmap before = MirrorUtils.getBitmapFromView(preview);
        // Starts in the right pane, three quarters across, and drags right by an eighth of the
        // preview.
        drag(size * 3 / 4, size / 2, size / 8);
        Bitmap after = MirrorUtils.getBitmapFromView(preview);
        // The right pane's photo moved right by size / 8; the left pane stayed.
        for (int x = 1; x < size / 2; x += 5)
            assertTrue(near(before.getPixel(x, size / 4), after.getPixel(x, size / 4)));
        // Each right-pane pixel now shows what was an eighth further left before the drag.
        for (int x = size / 2 + size / 8; x < size; x += 5)
            assertTrue(near(before.getPixel(x - size / 8, size / 4), after.getPixel(x, size / 4)));
        // The drag breaks the left-right mirror that the default style had.
        assertFalse(symmetric(after, true));
    }

    @Test
    public void disabledPaneIgnoresTouchAndTwoFingersZoom() throws Exception {
        openEditor(photo());
        click(menuIcon(0));
        click(editor.listMirror.get(4).getChildAt(0)); // style 5: the left pane is fixed
        Bitmap before = waitForPanes();
        drag(size / 8, size / 2, size / 8);
        // sameAs compares every pixel: the drag on the fixed pane changed nothing.
        assertTrue(MirrorUtils.getBitmapFromView(panes).sameAs(before));
        // Two fingers spreading to twice their distance about (5/8, 3/8) of the right pane: the
        // red above the blue grows downwards, the point between the fingers stays put.
        float x = size * 5 / 8f, y = size * 3 / 8f, d = size / 32f;
        touch(MotionEvent.ACTION_DOWN, x - d, y);
        // Pointer index 1 goes down, encoded into the action through the pointer index shift.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - d, y, x + d, y);
        touch(MotionEvent.ACTION_MOVE, x - 2 * d, y, x + 2 * d, y);
        Bitmap after = MirrorUtils.getBitmapFromView(panes);
        assertTrue(near(Color.BLUE, before.getPixel((int) x, size * 9 / 16)));
        assertTrue(near(Color.RED, after.getPixel((int) x, size * 9 / 16)));
        // The midpoint between the fingers is the zoom centre, so its colour stays the same.
        assertTrue(near(before.getPixel((int) x, (int) y), after.getPixel((int) x, (int) y)));
    }

    @Test
    public void pickResults_cancelKeepsTheScreen_contentUriGivesItsFilePath() throws Exception {
        // A cancelled pick starts no activity.
        assertNull(pick(Activity.RESULT_CANCELED, null));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "seven.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A media row backed by a file, so getPath has a DATA column to read.
        Uri content = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Writes the test photo's PNG bytes into that row's file.
        try (OutputStream out = resolver.openOutputStream(content)) {
            out.write(Files.readAllBytes(photo().toPath()));
        }
        String link = pick(Activity.RESULT_OK, new Intent().setData(content)).getStringExtra("link");
        // The link is the media row's file, which holds the picked photo.
        assertEquals(80, BitmapFactory.decodeFile(link).getWidth());
    }

    @Test
    public void photoThatDoesNotDecodeLeavesThePreviewEmpty() throws Exception {
        // An empty file does not decode as an image, so there is no photo to build panes from.
        Intent start = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("empty", ".png"))));
        editor = Robolectric.buildActivity(MirrorActivitydesign.class, start).setup().get();
        // Waits up to about 5 s for the latest dialog to stop showing.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            sleep();
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No panes were recorded in listSan.
        assertEquals(0, MirrorActivitydesign.listSan.size());
    }

    @Test
    public void shapeZeroOnlyClearsTheFrameLayer() throws Exception {
        openEditor(photo());
        click(menuIcon(1));
        click(editor.listShape.get(2).getChildAt(0));
        waitForPanes();
        View pane = panes.getChildAt(0);
        click(editor.listShape.get(0).getChildAt(0));
        assertEquals(0, ((ColorDrawable) frameLayer.getBackground()).getColor());
        // The same pane object remains, so shape 0 did not rebuild the panes, and the bitmap
        // behind them is not recycled.
        assertSame(pane, panes.getChildAt(0));
        assertFalse(editor.listBitmap.get(0).isRecycled());
    }

    @Test
    public void oneStripAtATime_secondTapClosesIt() throws Exception {
        openEditor(photo());
        View mirrors = stripOf(editor.listMirror.get(0)), shapes = stripOf(editor.listShape.get(0));
        click(menuIcon(0));
        click(menuIcon(1));
        // Opening the shape strip hid the mirror strip.
        assertEquals(View.INVISIBLE, mirrors.getVisibility());
        assertEquals(View.VISIBLE, shapes.getVisibility());
        // A second tap on the same icon hides its strip.
        click(menuIcon(1));
        assertEquals(View.INVISIBLE, shapes.getVisibility());
    }
}
