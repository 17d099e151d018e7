/*
 * Builds a mirror-collage editor: one photo, named by the "link" intent extra, is decoded, resized
 * in a background task and laid out as two, three or four flipped copies inside a square canvas
 * whose side equals the screen width. The canvas is three stacked FrameLayouts: the collage pieces
 * in saveLayoutContain, a frame drawable on saveLayoutContainFrame above them, and a border
 * drawable on saveLayoutContainBorder on top. A menu bar toggles one of three scrolling strips
 * (mirror styles, shapes, borders). Picking a mirror style or a non-empty shape recycles every
 * bitmap in listBitmap, re-decodes the photo, empties the piece layer and runs ResizeBitmapTask,
 * whose onPostExecute rebuilds the pieces through initLayout or initLayoutShape. The save button
 * renders the whole canvas to a bitmap and hands it to SaveThread, which writes a JPEG and asks
 * the media scanner to index it.
 */
package com.solmetro.photo.editor.forpicture.Mirror.mirror;

import static com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils.createHorizontal;
import static com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils.createImageView;
import static com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils.createLayer;
import static com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils.createLayerLiner;
import static com.solmetro.photo.editor.forpicture.Mirror.lib.MirrorUtils.getBitmapFromView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmetro.photo.editor.forpicture.Mirror.lib.CustomLayout;
import com.solmetro.photo.editor.forpicture.Mirror.lib.SandboxView;
import com.solmetro.photo.editor.forpicture.PIP_AddsId;
import com.solmetro.photo.editor.forpicture.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * All editor state lives in fields shared by the click listeners and the two AsyncTask inner
 * classes. Every view change happens on the UI thread, either in a click handler or in a task's
 * onPreExecute or onPostExecute, so these fields need no locking as long as doInBackground only
 * resizes or writes bitmaps.
 */
public class MirrorActivitydesign extends Activity {
    /**
     * Screen size in pixels, captured once in onCreate and read by every layout and sizing method.
     * Because the fields are static, a second instance of this activity overwrites the values the
     * first one computed.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Side of the square canvas, set by initFrameSave to screenWidth for both. Every point outline
     * and margin in ResizeBitmapTask is derived from these two, so on a 1080-pixel-wide screen
     * halves fall at 540 and quarters at 270 and 810.
     */
    public static int realHe = 0;
    public static int realWi = 0;

    /**
     * Comes from R.id.parent in miror_main; the canvas, the strips and both bars are all added to
     * it, and their add order decides which one draws over which.
     */
    FrameLayout rootLayout;
    /**
     * Holds the three canvas layers and is the view rendered to a bitmap on save, so whatever it
     * contains (pieces, frame and border) ends up in the saved file.
     */
    FrameLayout saveLayoutContainRoot;
    FrameLayout saveLayoutContain;
    FrameLayout saveLayoutContainFrame;
    FrameLayout saveLayoutContainBorder;
    /**
     * The three strip panels built by initListMirror, initListShape and initListBorder. Each
     * starts INVISIBLE, and the buttons in initMainMenu keep at most one of them VISIBLE at any
     * time.
     */
    FrameLayout layoutMirror;
    FrameLayout layoutShape;
    FrameLayout layoutBorder;
    /**
     * Every SandboxView created by ResizeBitmapTask is appended here in the order its piece is
     * built. onCreate clears it; since it is static it is shared by all instances of the activity
     * and can be read from other classes.
     */
    public static ArrayList<SandboxView> listSan = new ArrayList<SandboxView>();

    /**
     * Cells of each strip, kept so that a click can first reset the background of every sibling
     * cell and then highlight only the clicked one.
     */
    public ArrayList<FrameLayout> listMirror = new ArrayList<FrameLayout>();
    public ArrayList<FrameLayout> listShape = new ArrayList<FrameLayout>();
    public ArrayList<FrameLayout> listBorder = new ArrayList<FrameLayout>();
    /**
     * Bitmaps owned by the current canvas: index 0 holds the photo decoded from linkImage,
     * followed by the resized or flipped copies the layout methods add. A new mirror or shape
     * choice recycles every entry before rebuilding, which is what keeps memory from growing with
     * each choice.
     */
    public ArrayList<Bitmap> listBitmap = new ArrayList<Bitmap>();
    /**
     * Path read from the intent extra "link" in initFrameSave. The file is decoded again on every
     * rebuild instead of keeping one shared copy, because the previous copy is recycled.
     */
    String linkImage;
    /**
     * Created and first loaded in InterstitialAdmob; the save and NEW handlers call isLoaded on
     * it, so it must exist before any click can happen.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.miror_main);
        // The display size read here drives every proportional measurement below, so the whole
        // screen layout scales with the device rather than using fixed pixel sizes.
        Display display = getWindowManager().getDefaultDisplay();

        // Creating the interstitial before any button exists guarantees mInterstitialAd is
        // non-null by the time a save or NEW click calls isLoaded on it.
        InterstitialAdmob();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        rootLayout = (FrameLayout) this.findViewById(R.id.parent);
        rootLayout.setBackgroundColor(Color.parseColor("#282828"));

        // The root holds three full-size layers, and the add order below fixes their drawing
        // order: pieces at the bottom, the frame drawable above them, the border drawable on top.
        saveLayoutContainRoot = new FrameLayout(this);
        saveLayoutContainFrame = new FrameLayout(this);
        saveLayoutContainBorder = new FrameLayout(this);
        saveLayoutContain = new FrameLayout(this);
        saveLayoutContainRoot.addView(saveLayoutContain);
        saveLayoutContainRoot.addView(saveLayoutContainFrame);
        saveLayoutContainRoot.addView(saveLayoutContainBorder);
        rootLayout.addView(saveLayoutContainRoot);
        // Drops SandboxViews left in the static list by an earlier instance, so listSan only holds
        // views of this screen's canvas.
        listSan.clear();
        // Must run after the addView calls above: it resizes the three layers through
        // getLayoutParams, which stays null until a view has been added to a parent. It also sets
        // linkImage, which the decode a few lines below reads.
        initFrameSave();
        
        // These calls add views to rootLayout in this order, so the menu bar is drawn first, then
        // the mirror and shape strips, the top bar, and the border strip last, on top of the
        // others where they overlap.
        initMainMenu();
        initListMirror();
        initListShape();
        initMenuMainSave();
        initListBorder();

        // BitmapFactory.decodeFile returns null when linkImage is null, missing or not a readable
        // image; that null is passed on to ResizeBitmap unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(linkImage);
        // Initial canvas: typeShape 1 selects the mirror pipeline and type 1 the first mirror
        // style, left half as-is and right half mirrored, which matches the first cell of the
        // mirror strip.
        new ResizeBitmapTask(this, bitmap, 1, 1).execute();
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pa.gravity = Gravity.TOP;
        pa.topMargin = (int) (screenHeight * 0.06);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the border strip: a panel, a horizontal scroller with its scrollbar hidden, and a
     * wrap-content row holding 46 cells for types 0 through 45. The panel receives half the screen
     * height minus 11 percent, e.g. 960 − 211 = 749 on a 1920-pixel-tall screen, the same values
     * the mirror and shape strips get, so all three overlap and only visibility tells which one
     * shows.
     */
    public void initListBorder() {
        layoutBorder = createLayer(this, 0, (int) (screenHeight * 0.5) - (int) (screenHeight * 0.11), screenWidth, (int) (screenHeight * 0.08));
        rootLayout.addView(layoutBorder);
        HorizontalScrollView horizontalScrollView = createHorizontal(this, 0, 0, screenWidth, (int) (screenHeight * 0.08));
        layoutBorder.addView(horizontalScrollView);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout layoutContain = createLayerLiner(this, 0, 0, LayoutParams.WRAP_CONTENT, (int) (screenHeight * 0.08));
        horizontalScrollView.addView(layoutContain);
        // Types 1 and 10 have no case in createBorderItem, so their cells keep source 0 and the
        // none icon and, like type 0, clear the border when clicked.
        for (int i = 0; i <= 45; i++) {
            FrameLayout flO = createBorderItem(layoutContain, i);
            listBorder.add(flO);
        }
        // Hidden until the frame button in initMainMenu shows it.
        layoutBorder.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the shape strip with the same panel, scroller and row geometry as the other two
     * strips, and 17 cells for types 0 through 16.
     */
    public void initListShape() {
        layoutShape = createLayer(this, 0, (int) (screenHeight * 0.5) - (int) (screenHeight * 0.11), screenWidth, (int) (screenHeight * 0.08));
        rootLayout.addView(layoutShape);

        HorizontalScrollView horizontalScrollView = createHorizontal(this, 0, 0, screenWidth, (int) (screenHeight * 0.08));
        layoutShape.addView(horizontalScrollView);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout layoutContain = createLayerLiner(this, 0, 0, LayoutParams.WRAP_CONTENT, (int) (screenHeight * 0.08));
        horizontalScrollView.addView(layoutContain);
        // Type 0 clears the frame. Types 1 and 10 fall to createShapeItem's defaults (frame1 and
        // its icon) but still pass their own type to the listener, so ResizeBitmapTask lays them
        // out as type 1 or 10.
        for (int i = 0; i < 17; i++) {
            FrameLayout flO = createShapeItem(layoutContain, i);
            listShape.add(flO);
        }
        layoutShape.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the bar with two actions: NEW placed 40 percent of the screen width to one side of
     * center and the accept icon 40 percent to the other, both centered vertically. The bar is
     * given −47 percent of the screen height as its offset and is drawn at 75 percent opacity over
     * whatever lies beneath it.
     */
    public void initMenuMainSave() {
        FrameLayout layoutMainMenu = createLayer(this, 0, -(int) (screenHeight * 0.47), (int) (screenWidth * 1.0), (int) (screenHeight * 0.1));
        layoutMainMenu.setBackgroundColor(getResources().getColor(R.color.mirror_orange));
        layoutMainMenu.setAlpha(0.75f);
        rootLayout.addView(layoutMainMenu);

        TextView textNew = new TextView(this);
        textNew.setText("NEW");
        textNew.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams part = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        part.gravity = Gravity.CENTER;
        part.leftMargin = -(int) (screenWidth * 0.4);
        textNew.setLayoutParams(part);
        layoutMainMenu.addView(textNew);

        TextView textSave = new TextView(this);
        // The background color is replaced at once by the drawable set on the next line, so only
        // the accept icon shows on this view.
        textSave.setBackgroundColor(getResources().getColor(R.color.green));
        textSave.setBackgroundResource(R.drawable.ic_action_accept);
        textSave.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams part1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        part1.gravity = Gravity.CENTER;
        part1.leftMargin = (int) (screenWidth * 0.4);
        textSave.setLayoutParams(part1);
        layoutMainMenu.addView(textSave);
        textSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The ad is shown only if it has already loaded; saving starts either way and does
                // not wait for the ad to be closed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // The canvas is captured here on the UI thread, before the task starts, so
                // SaveThread only writes an existing bitmap. The capture includes the frame and
                // border layers because they are children of saveLayoutContainRoot.
                new SaveThread(getBitmapFromView(saveLayoutContainRoot), true).execute();
            }
        });
        textNew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same ad rule as save: shown only when already loaded, and the navigation below
                // happens whether or not it was shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Starts Miror_MainActivity without finishing this one, so the editor stays on the
                // back stack with its canvas and bitmaps.
                Intent st = new Intent(MirrorActivitydesign.this, Miror_MainActivity.class);
                startActivity(st);
            }
        });
    }

    /**
     * Builds the mirror-style strip with 12 cells. createMirrorItem receives i + 1, so the types
     * run 1 to 12, exactly the range initLayout handles.
     */
    public void initListMirror() {
        layoutMirror = createLayer(this, 0, (int) (screenHeight * 0.5) - (int) (screenHeight * 0.11), screenWidth, (int) (screenHeight * 0.08));
        rootLayout.addView(layoutMirror);
        HorizontalScrollView horizontalScrollView = createHorizontal(this, 0, 0, screenWidth, (int) (screenHeight * 0.08));
        layoutMirror.addView(horizontalScrollView);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout layoutContain = createLayerLiner(this, 0, 0, LayoutParams.WRAP_CONTENT, (int) (screenHeight * 0.08));
        horizontalScrollView.addView(layoutContain);
        for (int i = 0; i < 12; i++) {
            FrameLayout flO = createMirrorItem(layoutContain, i + 1);
            listMirror.add(flO);
        }
        layoutMirror.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns a square cell sized 7 percent of the screen height holding an icon sized 6 percent,
     * e.g. 134 and 115 pixels on a 1920-pixel-tall screen. source is the frame drawable later put
     * on saveLayoutContainFrame; sourceIcon is only the picture shown in the cell.
     */
    public FrameLayout createShapeItem(LinearLayout layoutContain, int type) {
        FrameLayout background = createLayer(this, 0, 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutContain.addView(background);
        ImageView shape = createImageView(this, 0, 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));

        // Defaults used by any type without a case, which among the strip's 0 to 16 means types 1
        // and 10.
        int source = R.drawable.frame1, sourceIcon = R.drawable.icon_frame1;
        switch (type) {

            case 0:
                // Source 0 makes ShapeClickListener clear the frame layer instead of setting a
                // frame and rebuilding the pieces.
                source = 0;
                sourceIcon = R.drawable.icon_none;
                break;
            case 2:
                source = R.drawable.frame2;
                sourceIcon = R.drawable.icon_frame2;
                break;
            case 3:
                source = R.drawable.frame3;
                sourceIcon = R.drawable.icon_frame3;
                break;
            case 4:
                source = R.drawable.frame4;
                sourceIcon = R.drawable.icon_frame4;
                break;
            case 5:
                source = R.drawable.frame5;
                sourceIcon = R.drawable.icon_frame5;
                break;
            case 6:
                source = R.drawable.frame6;
                sourceIcon = R.drawable.icon_frame6;
                break;
            // Several types reuse one frame drawable with a distinct icon: 6 and 7 share frame6, 8
            // and 9 share frame8, and 13 through 16 share frame13, while their layouts still
            // differ because type is passed on separately.
            case 7:
                source = R.drawable.frame6;
                sourceIcon = R.drawable.icon_frame7;
                break;
            case 8:
                source = R.drawable.frame8;
                sourceIcon = R.drawable.icon_frame8;
                break;
            case 9:
                source = R.drawable.frame8;
                sourceIcon = R.drawable.icon_frame9;
                break;
            case 11:
                source = R.drawable.frame10;
                sourceIcon = R.drawable.icon_frame11;
                break;
            case 12:
                source = R.drawable.frame12;
                sourceIcon = R.drawable.icon_frame12;
                break;
            case 13:
                source = R.drawable.frame13;
                sourceIcon = R.drawable.icon_frame13;
                break;
            case 14:
                source = R.drawable.frame13;
                sourceIcon = R.drawable.icon_frame14;
                break;
            case 15:
                source = R.drawable.frame13;
                sourceIcon = R.drawable.icon_frame15;
                break;
            case 16:
                source = R.drawable.frame13;
                sourceIcon = R.drawable.icon_frame16;
                break;

            case 111:
                source = R.drawable.frame1;
                sourceIcon = R.drawable.icon_frame1;
                break;

            default:
                break;
        }

        // The icon is drawn as the ImageView's background, not its image content.
        shape.setBackgroundResource(sourceIcon);
        background.addView(shape);
        // The listener keeps the cell, the frame drawable and the type, so one click both
        // highlights the cell and rebuilds the canvas for that type.
        shape.setOnClickListener(new ShapeClickListener(background, source, type));
        return background;
    }

    /**
     * One cell in the border strip. The border drawable chosen here becomes the background of
     * saveLayoutContainBorder on click, and source 0 clears it.
     */
    public FrameLayout createBorderItem(LinearLayout layoutContain, int type) {
        FrameLayout background = createLayer(this, 0, 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutContain.addView(background);
        ImageView shape = createImageView(this, 0, 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));

        // Defaults leave types without a case, here 1 and 10 in the strip's 0 to 45, as a
        // no-border cell with source 0.
        int source = 0, sourceIcon = R.drawable.icon_none;
        switch (type) {

            case 0:
                source = 0;
                sourceIcon = R.drawable.icon_none;
                break;
            case 2:
                source = R.drawable.bother2;
                sourceIcon = R.drawable.icon_bother2;
                break;
            case 3:
                source = R.drawable.bother3;
                sourceIcon = R.drawable.icon_bother3;
                break;
            case 4:
                source = R.drawable.bother4;
                sourceIcon = R.drawable.icon_bother4;
                break;
            case 5:
                source = R.drawable.bother5;
                sourceIcon = R.drawable.icon_bother5;
                break;
            case 6:
                source = R.drawable.bother6;
                sourceIcon = R.drawable.icon_bother6;
                break;
            case 7:
                source = R.drawable.bother7;
                sourceIcon = R.drawable.icon_bother7;
                break;
            case 8:
                source = R.drawable.bother8;
                sourceIcon = R.drawable.icon_bother8;
                break;
            case 9:
                // Type 9 uses bother1 and its icon rather than a drawable numbered 9.
                source = R.drawable.bother1;
                sourceIcon = R.drawable.icon_bother1;
                break;
            case 11:
                source = R.drawable.bother11;
                sourceIcon = R.drawable.icon_bother11;
                break;
            case 12:
                source = R.drawable.bother12;
                sourceIcon = R.drawable.icon_bother12;
                break;
            case 13:
                source = R.drawable.bother13;
                sourceIcon = R.drawable.icon_bother13;
                break;
            case 14:
                source = R.drawable.bother14;
                sourceIcon = R.drawable.icon_bother14;
                break;
            case 15:
                source = R.drawable.bother15;
                sourceIcon = R.drawable.icon_bother15;
                break;
            case 16:
                source = R.drawable.bother16;
                sourceIcon = R.drawable.icon_bother16;
                break;
            case 17:
                source = R.drawable.bother17;
                sourceIcon = R.drawable.icon_bother17;
                break;
            case 18:
                source = R.drawable.bother18;
                sourceIcon = R.drawable.icon_bother18;
                break;
            case 19:
                source = R.drawable.bother19;
                sourceIcon = R.drawable.icon_bother19;
                break;
            case 20:
                source = R.drawable.bother20;
                sourceIcon = R.drawable.icon_bother20;
                break;

            case 21:
                source = R.drawable.bother21;
                sourceIcon = R.drawable.icon_bother21;
                break;
            case 22:
                source = R.drawable.bother22;
                sourceIcon = R.drawable.icon_bother22;
                break;
            case 23:
                source = R.drawable.bother23;
                sourceIcon = R.drawable.icon_bother23;
                break;
            case 24:
                source = R.drawable.bother24;
                sourceIcon = R.drawable.icon_bother24;
                break;
            case 25:
                source = R.drawable.bother25;
                sourceIcon = R.drawable.icon_bother25;
                break;
            case 26:
                source = R.drawable.bother26;
                sourceIcon = R.drawable.icon_bother26;
                break;
            case 27:
                source = R.drawable.bother27;
                sourceIcon = R.drawable.icon_bother27;
                break;
            case 28:
                source = R.drawable.bother28;
                sourceIcon = R.drawable.icon_bother28;
                break;
            case 29:
                source = R.drawable.bother29;
                sourceIcon = R.drawable.icon_bother29;
                break;
            case 30:
                source = R.drawable.bother30;
                sourceIcon = R.drawable.icon_bother30;
                break;
            case 31:
                source = R.drawable.bother31;
                sourceIcon = R.drawable.icon_bother31;
                break;
            case 32:
                source = R.drawable.bother32;
                sourceIcon = R.drawable.icon_bother32;
                break;
            case 33:
                source = R.drawable.bother33;
                sourceIcon = R.drawable.icon_bother33;
                break;
            case 34:
                source = R.drawable.bother34;
                sourceIcon = R.drawable.icon_bother34;
                break;
            case 35:
                source = R.drawable.bother35;
                sourceIcon = R.drawable.icon_bother35;
                break;
            case 36:
                source = R.drawable.bother36;
                sourceIcon = R.drawable.icon_bother36;
                break;
            case 37:
                source = R.drawable.bother37;
                sourceIcon = R.drawable.icon_bother37;
                break;
            case 38:
                source = R.drawable.bother38;
                sourceIcon = R.drawable.icon_bother38;
                break;
            case 39:
                source = R.drawable.bother39;
                sourceIcon = R.drawable.icon_bother39;
                break;
            case 40:
                source = R.drawable.bother40;
                sourceIcon = R.drawable.icon_bother40;
                break;
            case 41:
                source = R.drawable.bother41;
                sourceIcon = R.drawable.icon_bother41;
                break;
            case 42:
                source = R.drawable.bother42;
                sourceIcon = R.drawable.icon_bother42;
                break;
            case 43:
                source = R.drawable.bother43;
                sourceIcon = R.drawable.icon_bother43;
                break;
            case 44:
                source = R.drawable.bother44;
                sourceIcon = R.drawable.icon_bother44;
                break;
            case 45:
                source = R.drawable.bother45;
                sourceIcon = R.drawable.icon_bother45;
                break;

            case 111:
                source = R.drawable.bother1;
                sourceIcon = R.drawable.icon_bother1;
                break;

            default:
                break;
        }

        shape.setBackgroundResource(sourceIcon);
        background.addView(shape);
        // Only the drawable id is handed over; choosing a border never touches the pieces,
        // listBitmap or listSan.
        shape.setOnClickListener(new BorderClickListener(background, source));
        return background;
    }

    /**
     * Cell for a mirror style. The style drawable serves only as the icon; the click hands type
     * straight to ResizeBitmapTask, which picks the arrangement. Types 1 and 10 have no case and
     * keep style1 as their icon.
     */
    public FrameLayout createMirrorItem(LinearLayout layoutContain, final int type) {
        final FrameLayout background = createLayer(this, 0, 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutContain.addView(background);
        final ImageView shape = createImageView(this, 0, 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));
        int source = R.drawable.style1;
        switch (type) {
            case 2:
                source = R.drawable.style2;

                break;
            case 3:
                source = R.drawable.style3;

                break;

            case 4:
                source = R.drawable.style4;
                break;
            case 5:
                source = R.drawable.style5;

                break;
            case 6:
                source = R.drawable.style6;

                break;
            case 7:
                source = R.drawable.style7;

                break;
            case 8:
                source = R.drawable.style8;

                break;
            case 9:
                source = R.drawable.style9;

                break;
            case 11:
                source = R.drawable.style11;

                break;
            case 12:
                source = R.drawable.style12;

                break;
            case 111:
                source = R.drawable.style1;
                break;
            default:
                break;
        }

        shape.setBackgroundResource(source);

        background.addView(shape);
        shape.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Clear the highlight of every mirror cell, then highlight this one, so exactly
                // one mirror cell is marked after a click.
                for (int i = 0; i < listMirror.size(); i++) {
                    listMirror.get(i).setBackgroundColor(Color.TRANSPARENT);
                }
                background.setBackgroundColor(Color.parseColor("#c8486c"));
                // Frees every bitmap of the current canvas. Nulls are skipped and any exception
                // from recycle is swallowed, so one bad entry cannot stop the loop. The views
                // still showing these bitmaps are removed a few steps later in this same handler,
                // before the next frame is drawn.
                for (int i = 0; i < listBitmap.size(); i++) {
                    Bitmap bitmapfich = listBitmap.get(i);
                    if (bitmapfich == null) continue;
                    try {
                        if (!bitmapfich.isRecycled())
                            bitmapfich.recycle();
                    } catch (Exception ev) {

                    }
                }
                // Emptying the list after recycling keeps freed bitmaps from being recycled again
                // on the next choice.
                listBitmap.clear();


                // Index 0 becomes a fresh decode of the photo, which is the bitmap the task
                // resizes.
                listBitmap.add(BitmapFactory.decodeFile(linkImage));
                // The piece layer is emptied now, but the task adds the new pieces only in
                // onPostExecute, so during the work the progress dialog shows over an empty
                // canvas.
                saveLayoutContain.removeAllViews();
                // typeShape 1 routes the work to ResizeBitmap.resize and then initLayout with this
                // cell's type.
                new ResizeBitmapTask(MirrorActivitydesign.this, listBitmap.get(0), 1, type).execute();
            }
        });
        return background;
    }

    /**
     * Builds the menu bar with three buttons, each over a highlight square, at horizontal offsets
     * −20, 0 and +20 percent of screen width. Each button toggles its own strip: if hidden it
     * shows it, hides the other two and moves the highlight to itself; if shown it hides it and
     * clears its highlight. So at most one strip is visible and the highlight always marks that
     * one.
     */
    public void initMainMenu() {
        FrameLayout layoutMenu = createLayer(this, 0, (int) (screenHeight * 0.5) - (int) (screenHeight * 0.035), screenWidth, (int) (screenHeight * 0.07));
        layoutMenu.setBackgroundColor(getResources().getColor(R.color.mirror_orange));
        rootLayout.addView(layoutMenu);
        // Highlight squares share the offsets of the icons added after them; being added first,
        // they draw beneath the icons.
        final FrameLayout backgroundmirror = createLayer(this, -(int) (screenWidth * 0.2), 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutMenu.addView(backgroundmirror);
        final FrameLayout backgroundShape = createLayer(this, -(int) (screenWidth * 0.0), 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutMenu.addView(backgroundShape);
        final FrameLayout backgroundFrame = createLayer(this, (int) (screenWidth * 0.2), 0, (int) (screenHeight * 0.07), (int) (screenHeight * 0.07));
        layoutMenu.addView(backgroundFrame);
        ImageView mirror = createImageView(this, -(int) (screenWidth * 0.2), 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));
        mirror.setBackgroundResource(R.drawable.mirror_icon);
        layoutMenu.addView(mirror);
        mirror.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Show branch: hides both other strips and resets their highlights, so switching
                // directly from one strip to another needs only one tap.
                if (layoutMirror.getVisibility() == View.INVISIBLE) {
                    layoutMirror.setVisibility(View.VISIBLE);
                    layoutShape.setVisibility(View.INVISIBLE);
                    layoutBorder.setVisibility(View.INVISIBLE);
                    backgroundmirror.setBackgroundColor(Color.parseColor("#c8486c"));
                    backgroundShape.setBackgroundColor(Color.TRANSPARENT);
                    backgroundFrame.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    layoutMirror.setVisibility(View.INVISIBLE);
                    backgroundmirror.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });
        ImageView shape = createImageView(this, (int) (screenWidth * 0.0), 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));
        shape.setBackgroundResource(R.drawable.shape_icon);
        layoutMenu.addView(shape);
        shape.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (layoutShape.getVisibility() == View.INVISIBLE) {
                    layoutMirror.setVisibility(View.INVISIBLE);
                    layoutBorder.setVisibility(View.INVISIBLE);
                    layoutShape.setVisibility(View.VISIBLE);
                    backgroundShape.setBackgroundColor(Color.parseColor("#c8486c"));
                    backgroundmirror.setBackgroundColor(Color.TRANSPARENT);
                    backgroundFrame.setBackgroundColor(Color.TRANSPARENT);

                } else {
                    layoutShape.setVisibility(View.INVISIBLE);
                    backgroundShape.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });

        ImageView frame = createImageView(this, (int) (screenWidth * 0.2), 0, (int) (screenHeight * 0.06),
                (int) (screenHeight * 0.06));
        frame.setBackgroundResource(R.drawable.icon_frame);
        layoutMenu.addView(frame);
        frame.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (layoutBorder.getVisibility() == View.INVISIBLE) {
                    layoutMirror.setVisibility(View.INVISIBLE);
                    layoutShape.setVisibility(View.INVISIBLE);
                    layoutBorder.setVisibility(View.VISIBLE);
                    backgroundFrame.setBackgroundColor(Color.parseColor("#c8486c"));
                    backgroundmirror.setBackgroundColor(Color.TRANSPARENT);
                    backgroundShape.setBackgroundColor(Color.TRANSPARENT);

                } else {
                    layoutBorder.setVisibility(View.INVISIBLE);
                    backgroundFrame.setBackgroundColor(Color.TRANSPARENT);

                }

            }
        });
    }
    /**
     * Reads the photo path and sizes the canvas. The root gets a square side equal to the screen
     * width, centered and raised by 3.5 percent of the screen height, e.g. a 1080 by 1920 screen
     * gives a 1080 square raised 67 pixels, and each of the three layers is set to the same
     * square.
     */
    public void initFrameSave() {

        linkImage = getIntent().getStringExtra("link");
        // Only seeds listBitmap when it is empty; index 0 then holds the decoded photo until a new
        // mirror or shape choice replaces it.
        if (listBitmap.size() == 0) {
            listBitmap.add(BitmapFactory.decodeFile(linkImage));
        }
        LayoutParams pa = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        pa.gravity = Gravity.CENTER;
        pa.topMargin = -(int) (screenHeight * 0.035);
        // From here on realWi and realHe describe the canvas; every piece outline and margin in
        // ResizeBitmapTask is computed from them.
        realHe = realWi = screenWidth;
        saveLayoutContainRoot.setLayoutParams(pa);
        // Works only because the layers were added to the root in onCreate before this call; the
        // params edited here are the ones addView assigned to them.
        saveLayoutContainFrame.getLayoutParams().height = realHe;
        saveLayoutContainFrame.getLayoutParams().width = realWi;
        saveLayoutContain.getLayoutParams().height = realHe;
        saveLayoutContain.getLayoutParams().width = realWi;
        saveLayoutContainBorder.getLayoutParams().height = realHe;
        saveLayoutContainBorder.getLayoutParams().width = realWi;
    }

    /**
     * Returns a new bitmap scaled by (x, y) through Matrix.preScale: (−1, 1) mirrors left to
     * right, (1, −1) turns it upside down, (−1, −1) does both, which equals a half turn, and (1,
     * 1) keeps the image as is. The full source rectangle is used and filtering is off; at scales
     * of ±1 every output pixel maps onto exactly one source pixel.
     */
    Bitmap flip(Bitmap bitmapMaster, float x, float y) {
        Bitmap bitmap;
        Matrix matrixMirror = new Matrix();
        matrixMirror.preScale(x, y);
        bitmap = Bitmap.createBitmap(bitmapMaster, 0, 0, bitmapMaster.getWidth(),
                bitmapMaster.getHeight(), matrixMirror, false);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into a PhotoEditor folder at the root of external
     * storage and returns the file's path, or an empty string on any failure, which SaveThread
     * reports as a failed save. It runs on SaveThread's background thread.
     */
    public String savePhoto(Bitmap originalBitmap) {
        File imageFileFolder = new File(
                Environment.getExternalStorageDirectory(), "PhotoEditor");
        // An existing folder is left as is; if the folder cannot be created, opening the stream
        // below fails and the method returns an empty string.
        imageFileFolder.mkdir();
        FileOutputStream out = null;
        Calendar c = Calendar.getInstance();
        // The name joins month, day, year, hour, minute and second, each padded to two digits with
        // no separators, and Calendar.MONTH is zero-based. Two saves in the same second produce the
        // same name, and the later one overwrites the file.
        File imageFileName = new File(imageFileFolder,
                (fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))
                        + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND))) + ".jpg");
        try {
            out = new FileOutputStream(imageFileName);
            try {
                // Drawing onto the bitmap itself needs a mutable bitmap; Canvas throws for an
                // immutable one, which lands in the inner catch and ends in an empty result.
                Canvas c1 = new Canvas(originalBitmap);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStrokeWidth(20);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                c1.drawBitmap(originalBitmap, 0, 0, p);
                int xPos = (c1.getWidth() / 2);
                int yPos = (int) ((c1.getHeight()) - 30 - ((p.descent() + p.ascent()) / 2)) ;
                c1.drawText("", xPos, yPos, p);
                // Compression writes straight into the open stream; it is flushed and closed
                // before scanning so the scanner sees a complete file.
                originalBitmap.compress(CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                // The scan request goes out only after a successful write, so failed saves never
                // trigger an index.
                scanPhoto(imageFileName.toString());
                out = null;
                return imageFileName.toString();
            } catch (Exception e) {
                e.printStackTrace();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decimal padded to at least two digits, so 5 gives "05".
     */
    public String fromInt(int val) {

        return String.format(Locale.US, "%02d", val);

    }

    /**
     * Makes the new file visible to gallery apps. From KitKat on it asks the media scanner about
     * this one file URI; on older versions it broadcasts ACTION_MEDIA_MOUNTED for the whole
     * external storage root, which prompts a rescan of all of it.
     */
    public void scanPhoto(String imageFileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(imageFileName);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }


    /**
     * Click handler of a border cell: it moves the highlight to its cell and applies its drawable
     * to the top canvas layer, or clears that layer to transparent when the source is 0. Pieces
     * and listBitmap are untouched, and no other shown code changes saveLayoutContainBorder, so
     * the chosen border stays through later mirror or shape changes.
     */
    class BorderClickListener implements OnClickListener {

        private final FrameLayout background;
        private final int sourceSc;

        BorderClickListener(FrameLayout background, int sourceSc) {
            this.background = background;
            this.sourceSc = sourceSc;
        }

        @Override
        public void onClick(View arg0) {
            // Resets every border cell before highlighting this one, so exactly one border cell
            // stays marked.
            for (int i = 0; i < listBorder.size(); i++) {
                listBorder.get(i).setBackgroundColor(Color.TRANSPARENT);
            }
            background.setBackgroundColor(Color.parseColor("#c8486c"));
            if (sourceSc == 0) {
                saveLayoutContainBorder.setBackgroundColor(Color.TRANSPARENT);
            } else
                saveLayoutContainBorder.setBackgroundResource(sourceSc);
        }
    }

    /**
     * Click handler of a shape cell. Source 0 only clears the frame layer and keeps the current
     * pieces. Any other source sets the frame drawable and then rebuilds the pieces the same way
     * the mirror click does, but with typeShape 2, so ResizeBitmap.resizeShape and initLayoutShape
     * are used.
     */
    class ShapeClickListener implements OnClickListener {

        private final FrameLayout background;
        private final int sourceSc;
        private final int type;

        ShapeClickListener(FrameLayout background, int sourceSc, int type) {
            this.background = background;
            this.sourceSc = sourceSc;
            this.type = type;
        }

        @Override
        public void onClick(View arg0) {
            for (int i = 0; i < listShape.size(); i++) {
                listShape.get(i).setBackgroundColor(Color.TRANSPARENT);
            }
            background.setBackgroundColor(Color.parseColor("#c8486c"));
            // The pieces from the last choice, mirror or shape, stay on screen; only the frame
            // over them disappears.
            if (sourceSc == 0) {
                saveLayoutContainFrame.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Same recycle pass as the mirror click: every non-null bitmap is freed and
                // exceptions are ignored, and the views showing them are removed below in this
                // same handler.
                for (int i = 0; i < listBitmap.size(); i++) {
                    Bitmap bitmapfich = listBitmap.get(i);
                    if (bitmapfich == null) continue;
                    try {
                        if (!bitmapfich.isRecycled())
                            bitmapfich.recycle();
                    } catch (Exception ev) {

                    }
                }
                listBitmap.clear();
                // The frame goes on the middle layer, above the pieces and below any border.
                saveLayoutContainFrame.setBackgroundResource(sourceSc);
                listBitmap.add(BitmapFactory.decodeFile(linkImage));
                saveLayoutContain.removeAllViews();
                // typeShape 2 selects the shape pipeline; type is this cell's index 1 to 16.
                new ResizeBitmapTask(MirrorActivitydesign.this, listBitmap.get(0), 2, type).execute();

            }
        }
    }

    /**
     * Runs the resize off the UI thread and builds the pieces on it. typeShape picks the pipeline:
     * 1 for mirror styles (ResizeBitmap.resize, then initLayout), 2 for shapes
     * (ResizeBitmap.resizeShape, then initLayoutShape); type picks the arrangement within it. Any
     * other typeShape returns null from doInBackground and builds nothing.
     */
    public class ResizeBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Created lazily by showDialog and not cancelable, so the user waits until onPostExecute
         * dismisses it.
         */
        public ProgressDialog showLoading;
        Context mContext;
        Bitmap source;
        int type, typeShape;

        /**
         * The context must be an Activity, since the progress dialog is shown in it; both callers
         * pass this activity.
         */
        public ResizeBitmapTask(Context context, Bitmap source, int typeShape, int type) {
            this.mContext = context;
            this.source = source;
            this.type = type;
            this.typeShape = typeShape;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showDialog();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            // Only the resize runs in the background; no view is touched here, because views must
            // be created and added on the UI thread.
            if (typeShape == 1)
                return ResizeBitmap.resize(source, type);
            else if (typeShape == 2)
                return ResizeBitmap.resizeShape(source, type);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Dismissed first, even when result is null. With a null result the piece layer stays
            // as the caller left it, which after a mirror or shape click is empty.
            showLoading.dismiss();

            if (result != null) {
                // The two checks are exclusive because typeShape is fixed per task, so at most one
                // layout method runs.
                if (typeShape == 1)
                    initLayout(result, type);
                if (typeShape == 2)
                    initLayoutShape(result, type);
            }

        }

        /**
         * Reuses the dialog if one exists, so calling this twice shows the same dialog rather than
         * stacking two.
         */
        public void showDialog() {
            if (showLoading == null) {
                showLoading = new ProgressDialog(mContext);
                showLoading.setCancelable(false);
            }
            showLoading.show();
        }

        /**
         * Adds the pieces for a shape type: each piece is a CustomLayout built from a point
         * outline in canvas pixels, holding a SandboxView that shows one bitmap copy. Each of
         * types 1 to 16 matches exactly one branch below, so every shape cell except type 0
         * produces pieces. Every copy is appended to listBitmap for later recycling and every
         * SandboxView to listSan, in the order the pieces are built.
         */
        public void initLayoutShape(Bitmap map1, int type) {

            // Types 13 to 16 use four vertical strips, each a quarter of the width; on a 1080
            // canvas the outlines run 0–270, 270–540, 540–810 and 810–1080 over the full height.
            if (type >= 13 && type <= 16) {
                ArrayList<Point> list12 = new ArrayList<Point>();
                list12.add(new Point(0, 0));
                list12.add(new Point(realWi / 4, 0));
                list12.add(new Point(realWi / 4, realHe));
                list12.add(new Point(realWi * 0, realHe));
                CustomLayout customLayout1 = new CustomLayout(mContext, list12, 0);
                saveLayoutContain.addView(customLayout1);
                // Flip pattern per strip, left to right, with N as-is and M mirrored left to
                // right: type 13 gives N M N M, 14 gives N N M M, 15 gives M N M N, 16 gives M M N
                // N.
                Bitmap fl = null;
                if (type == 13)
                    fl = flip(map1, 1f, 1f);
                if (type == 14)
                    fl = flip(map1, 1f, 1f);
                if (type == 15)
                    fl = flip(map1, -1f, 1f);
                if (type == 16)
                    fl = flip(map1, -1f, 1f);
                listBitmap.add(fl);
                // The last constructor argument differs between pieces: 4, 7, 4 and 3 for the four
                // strips here.
                SandboxView san11 = new SandboxView(mContext, fl, 0, "", 0, null, 4);
                customLayout1.addView(san11);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The views are given left margins of −3/4, −1/4, +1/4 and +3/4 of realWi, i.e.
                // −810, −270, 270 and 810 on a 1080 canvas.
                layoutParams1.leftMargin = -realWi * 3 / 4;
                // The first three strip views are disabled; only the last one, san8, stays
                // enabled.
                san11.setEnabled(false);
                san11.setLayoutParams(layoutParams1);

                ArrayList<Point> list13 = new ArrayList<Point>();
                list13.add(new Point(realWi / 4, 0));
                list13.add(new Point(realWi / 2, (int) (realHe * 0.00)));
                list13.add(new Point(realWi / 2, realHe));
                list13.add(new Point(realWi / 4, realHe));
                CustomLayout customLayout2 = new CustomLayout(mContext, list13, 0);
                saveLayoutContain.addView(customLayout2);
                Bitmap fl2 = null;
                if (type == 13)
                    fl2 = flip(map1, -1f, 1f);
                if (type == 14)
                    fl2 = flip(map1, 1f, 1f);
                if (type == 15)
                    fl2 = flip(map1, 1f, 1f);
                if (type == 16)
                    fl2 = flip(map1, -1f, 1f);
                listBitmap.add(fl2);
                SandboxView san10 = new SandboxView(mContext, fl2, 0, "", 0, null, 7);
                customLayout2.addView(san10);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams2.leftMargin = -realWi / 4;
                san10.setLayoutParams(layoutParams2);
                san10.setEnabled(false);

                ArrayList<Point> list14 = new ArrayList<Point>();
                list14.add(new Point(realWi / 2, realHe * 0));
                list14.add(new Point(realWi * 3 / 4, (int) (realHe * 0.00)));
                list14.add(new Point(realWi * 3 / 4, realHe));
                list14.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout3 = new CustomLayout(mContext, list14, 0);
                saveLayoutContain.addView(customLayout3);
                Bitmap fli1 = null;
                if (type == 13)
                    fli1 = flip(map1, 1f, 1f);
                if (type == 14)
                    fli1 = flip(map1, -1f, 1f);
                if (type == 15)
                    fli1 = flip(map1, -1f, 1f);
                if (type == 16)
                    fli1 = flip(map1, 1f, 1f);
                listBitmap.add(fli1);
                SandboxView san9 = new SandboxView(mContext, fli1, 0, "", 0, null, 4);
                customLayout3.addView(san9);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams3.leftMargin = realWi / 4;
                san9.setLayoutParams(layoutParams3);
                san9.setEnabled(false);

                ArrayList<Point> list15 = new ArrayList<Point>();
                list15.add(new Point(realWi * 3 / 4, realHe * 0));
                list15.add(new Point(realWi, (int) (realHe * 0.00)));
                list15.add(new Point(realWi, realHe));
                list15.add(new Point(realWi * 3 / 4, realHe));
                CustomLayout customLayout4 = new CustomLayout(mContext, list15, 0);
                saveLayoutContain.addView(customLayout4);
                Bitmap fli4 = null;
                if (type == 13)
                    fli4 = flip(map1, -1f, 1f);
                if (type == 14)
                    fli4 = flip(map1, -1f, 1f);
                if (type == 15)
                    fli4 = flip(map1, 1f, 1f);
                if (type == 16)
                    fli4 = flip(map1, 1f, 1f);
                listBitmap.add(fli4);
                SandboxView san8 = new SandboxView(mContext, fli4, 0, "", 0, null, 3);
                customLayout4.addView(san8);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams4.leftMargin = realWi * 3 / 4;
                san8.setLayoutParams(layoutParams4);
                // Appended left to right, matching the strip order above.
                listSan.add(san11);
                listSan.add(san10);
                listSan.add(san9);
                listSan.add(san8);
            }
            // Three-piece split: a five-corner left piece and two right pieces. On a 1080 canvas
            // the left outline is (0,0), (378,0), (594,453), (324,1080), (0,1080); the top-right
            // is (378,0), (594,464), (1080,518), (1080,0); the bottom-right is (594,464),
            // (302,864), (1080,1080), (1080,518).
            if (type == 12) {
                ArrayList<Point> list1 = new ArrayList<Point>();
                list1.add(new Point(0, 0));
                list1.add(new Point((int) (realWi * 0.35), 0));
                list1.add(new Point((int) (realWi * 0.55), (int) (realHe * 0.42)));
                list1.add(new Point((int) (realWi * 0.3), realHe));
                list1.add(new Point((int) (realWi * 0.0), realHe));
                CustomLayout customLayout5 = new CustomLayout(mContext, list1, 0);
                saveLayoutContain.addView(customLayout5);
                // Left piece mirrored, both right pieces as-is; only the left view is disabled.
                Bitmap fl = flip(map1, -1f, 1f);
                listBitmap.add(fl);
                SandboxView sandboxView1 = new SandboxView(mContext, fl, 0, "", 0, null, 4);
                customLayout5.addView(sandboxView1);
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams5.leftMargin = -realWi / 4;
                sandboxView1.setEnabled(false);
                sandboxView1.setLayoutParams(layoutParams5);


                ArrayList<Point> list2 = new ArrayList<Point>();
                list2.add(new Point((int) (realWi * 0.35), 0));
                list2.add(new Point((int) (realWi * 0.55), (int) (realHe * 0.43)));
                list2.add(new Point(realWi, (int) (realHe * 0.48)));
                list2.add(new Point(realWi, 0));
                CustomLayout customLayout6 = new CustomLayout(mContext, list2, 0);
                saveLayoutContain.addView(customLayout6);
                Bitmap fl2 = flip(map1, 1f, 1f);
                listBitmap.add(fl2);
                SandboxView sandboxView2 = new SandboxView(mContext, fl2, 0, "", 0, null, 4);
                customLayout6.addView(sandboxView2);
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams6.leftMargin = realWi / 4;
                // Both right views are moved right by W/4; vertically the top one by −H/4 and the
                // bottom one by +H/3, i.e. −270 and +360 on a 1080 canvas.
                layoutParams6.topMargin = -realHe / 4;
                sandboxView2.setLayoutParams(layoutParams6);

                ArrayList<Point> list3 = new ArrayList<Point>();
                list3.add(new Point((int) (realWi * 0.55), (int) (realHe * 0.43)));
                list3.add(new Point((int) (realWi * 0.28), (int) (realHe * 0.80)));
                list3.add(new Point(realWi, realHe));
                list3.add(new Point(realWi, (int) (realHe * 0.48)));
                CustomLayout customLayout7 = new CustomLayout(mContext, list3, 0);
                saveLayoutContain.addView(customLayout7);
                Bitmap fl3 = flip(map1, 1f, 1f);
                listBitmap.add(fl3);
                SandboxView sandboxView3 = new SandboxView(mContext, fl3, 0, "", 0, null, 3);
                customLayout7.addView(sandboxView3);
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams7.leftMargin = realWi / 4;
                layoutParams7.topMargin = realHe / 3;
                sandboxView3.setLayoutParams(layoutParams7);
                listSan.add(sandboxView1);
                listSan.add(sandboxView2);
                listSan.add(sandboxView3);
            }
            // Types 7, 9 and 11: two halves, left mirrored (disabled, margin −W/4) and right as-is
            // (margin +W/4).
            if (type == 7 || type == 9 || type == 11) {
                ArrayList<Point> list4 = new ArrayList<Point>();
                list4.add(new Point(0, 0));
                list4.add(new Point(realWi / 2, 0));
                list4.add(new Point(realWi / 2, realHe));
                list4.add(new Point(0, realHe));
                CustomLayout customLayout8 = new CustomLayout(mContext, list4, 0);
                saveLayoutContain.addView(customLayout8);
                Bitmap fl4 = flip(map1, -1f, 1f);
                listBitmap.add(fl4);
                SandboxView sandboxView4 = new SandboxView(mContext, fl4, 0, "", 0, null, 4);
                customLayout8.addView(sandboxView4);
                FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams8.leftMargin = -realWi / 4;
                sandboxView4.setEnabled(false);
                sandboxView4.setLayoutParams(layoutParams8);

                ArrayList<Point> list5 = new ArrayList<Point>();
                list5.add(new Point(realWi / 2, 0));
                list5.add(new Point(realWi, 0));
                list5.add(new Point(realWi, realHe));
                list5.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout9 = new CustomLayout(mContext, list5, 0);
                saveLayoutContain.addView(customLayout9);
                Bitmap fli = flip(map1, 1f, 1f);
                listBitmap.add(fli);
                SandboxView sandboxView5 = new SandboxView(mContext, fli, 0, "", 0, null, 3);
                customLayout9.addView(sandboxView5);
                FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams9.leftMargin = realWi / 4;
                sandboxView5.setLayoutParams(layoutParams9);
                listSan.add(sandboxView4);
                listSan.add(sandboxView5);
            }
            // Type 4: the same halves and flips as the branch above, but neither view gets
            // explicit margins and neither is disabled.
            if (type == 4) {
                ArrayList<Point> list6 = new ArrayList<Point>();
                list6.add(new Point(0, 0));
                list6.add(new Point(realWi / 2, 0));
                list6.add(new Point(realWi / 2, realHe));
                list6.add(new Point(0, realHe));
                CustomLayout customLayout10 = new CustomLayout(mContext, list6, 0);
                saveLayoutContain.addView(customLayout10);
                Bitmap fli1 = flip(map1, -1f, 1f);
                SandboxView sandboxView6 = new SandboxView(mContext, fli1, 0, "", 0, null, 4);
                customLayout10.addView(sandboxView6);
                listBitmap.add(fli1);

                ArrayList<Point> list7 = new ArrayList<Point>();
                list7.add(new Point(realWi / 2, 0));
                list7.add(new Point(realWi, 0));
                list7.add(new Point(realWi, realHe));
                list7.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout11 = new CustomLayout(mContext, list7, 0);
                saveLayoutContain.addView(customLayout11);
                Bitmap fli2 = flip(map1, 1f, 1f);
                listBitmap.add(fli2);
                SandboxView sandboxView7 = new SandboxView(mContext, fli2, 0, "", 0, null, 3);
                customLayout11.addView(sandboxView7);
                listSan.add(sandboxView6);
                listSan.add(sandboxView7);
            }
            // Types 1, 5, 6, 8 and 10: left half shows map1 itself, right half its mirror; the
            // left view is disabled, margins −W/4 and +W/4.
            if (type == 1 || type == 5 || type == 6 || type == 8 || type == 10) {
                ArrayList<Point> list8 = new ArrayList<Point>();
                list8.add(new Point(0, 0));
                list8.add(new Point(realWi / 2, 0));
                list8.add(new Point(realWi / 2, realHe));
                list8.add(new Point(0, realHe));
                CustomLayout customLayout12 = new CustomLayout(mContext, list8, 0);
                saveLayoutContain.addView(customLayout12);

                // map1 itself goes into listBitmap, so the next recycle pass frees the resized
                // bitmap too, not only the copies made from it.
                listBitmap.add(map1);
                SandboxView sandboxView8 = new SandboxView(mContext, map1, 0, "", 0, null, 4);
                customLayout12.addView(sandboxView8);

                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams10.leftMargin = -realWi / 4;
                sandboxView8.setEnabled(false);
                sandboxView8.setLayoutParams(layoutParams10);

                ArrayList<Point> list9 = new ArrayList<Point>();
                list9.add(new Point(realWi / 2, 0));
                list9.add(new Point(realWi, 0));
                list9.add(new Point(realWi, realHe));
                list9.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout = new CustomLayout(mContext, list9, 0);
                saveLayoutContain.addView(customLayout);
                Bitmap bitmapFli = flip(map1, -1f, 1f);
                listBitmap.add(bitmapFli);
                SandboxView sandboxView9 = new SandboxView(mContext, bitmapFli, 0, "", 0, null, 3);
                customLayout.addView(sandboxView9);
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams11.leftMargin = realWi / 4;
                sandboxView9.setLayoutParams(layoutParams11);
                listSan.add(sandboxView8);
                listSan.add(sandboxView9);
            }
            // Types 2 and 3: left mirrored, right as-is, no margins, and the last SandboxView
            // argument is 1 for both.
            if (type == 2 || type == 3) {
                ArrayList<Point> list10 = new ArrayList<Point>();
                list10.add(new Point(0, 0));
                list10.add(new Point(realWi / 2, 0));
                list10.add(new Point(realWi / 2, realHe));
                list10.add(new Point(0, realHe));
                CustomLayout customLayout = new CustomLayout(mContext, list10, 0);
                saveLayoutContain.addView(customLayout);
                Bitmap fli = flip(map1, -1f, 1f);
                SandboxView sandboxView10 = new SandboxView(mContext, fli, 0, "", 0, null, 1);
                customLayout.addView(sandboxView10);
                listBitmap.add(fli);

                ArrayList<Point> list11 = new ArrayList<Point>();
                list11.add(new Point(realWi / 2, 0));
                list11.add(new Point(realWi, 0));
                list11.add(new Point(realWi, realHe));
                list11.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout1 = new CustomLayout(mContext, list11, 0);
                saveLayoutContain.addView(customLayout1);
                Bitmap fli2 = flip(map1, 1f, 1f);
                listBitmap.add(fli2);
                SandboxView sandboxView11 = new SandboxView(mContext, fli2, 0, "", 0, null, 1);
                customLayout1.addView(sandboxView11);
                listSan.add(sandboxView10);
                listSan.add(sandboxView11);
            }

        }

        /**
         * Adds the pieces for mirror style types 1 to 12, each matching exactly one branch. Types
         * 7 to 12 split the canvas into quadrants, types 1, 2, 5 and 6 into left and right halves,
         * types 3 and 4 into top and bottom halves. In quadrant styles each view's margins are
         * ±W/2 and ±H/2 by quadrant, e.g. −540 and −540 for top-left on a 1080 canvas, and the
         * last SandboxView argument is 6, 5, 4, 3 for top-left, top-right, bottom-right,
         * bottom-left.
         */
        public void initLayout(Bitmap map1, int type) {
            // Type 12: top-left and bottom-left as-is, both right quadrants mirrored left to
            // right, giving a reflection across the vertical center line.
            if (type == 12) {
                ArrayList<Point> list1 = new ArrayList<Point>();
                list1.add(new Point(0, 0));
                list1.add(new Point(realWi / 2, 0));
                list1.add(new Point(realWi / 2, realHe / 2));
                list1.add(new Point(0, realHe / 2));
                CustomLayout customLayout13 = new CustomLayout(mContext, list1, 0);
                saveLayoutContain.addView(customLayout13);
                Bitmap fli1 = flip(map1, 1f, 1f);
                // As in every branch, each copy goes into listBitmap right after it is made, so
                // the next recycle pass reaches all four.
                listBitmap.add(fli1);
                SandboxView san1 = new SandboxView(mContext, fli1, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams12.leftMargin = -realWi / 2;
                layoutParams12.topMargin = -realHe / 2;
                san1.setLayoutParams(layoutParams12);
                customLayout13.addView(san1);

                ArrayList<Point> list2 = new ArrayList<Point>();
                list2.add(new Point(realWi / 2, 0));
                list2.add(new Point(realWi, 0));
                list2.add(new Point(realWi, realHe / 2));
                list2.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout14 = new CustomLayout(mContext, list2, 0);
                saveLayoutContain.addView(customLayout14);
                Bitmap fli2 = flip(map1, -1f, 1f);
                listBitmap.add(fli2);
                SandboxView san2 = new SandboxView(mContext, fli2, 0, "", 0, null, 5);
                customLayout14.addView(san2);
                FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams13.leftMargin = realWi / 2;
                layoutParams13.topMargin = -realHe / 2;
                san2.setLayoutParams(layoutParams13);

                ArrayList<Point> list3 = new ArrayList<Point>();
                list3.add(new Point(realWi / 2, realHe / 2));
                list3.add(new Point(realWi, realHe / 2));
                list3.add(new Point(realWi, realHe));
                list3.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout15 = new CustomLayout(mContext, list3, 0);
                saveLayoutContain.addView(customLayout15);
                Bitmap fli3 = flip(map1, -1f, 1f);
                listBitmap.add(fli3);
                SandboxView san3 = new SandboxView(mContext, fli3, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams14.leftMargin = realWi / 2;
                layoutParams14.topMargin = realHe / 2;
                san3.setLayoutParams(layoutParams14);
                customLayout15.addView(san3);

                ArrayList<Point> list4 = new ArrayList<Point>();
                list4.add(new Point(0, realHe / 2));
                list4.add(new Point(realWi / 2, realHe / 2));
                list4.add(new Point(realWi / 2, realHe));
                list4.add(new Point(0, realHe));
                CustomLayout customLayout16 = new CustomLayout(mContext, list4, 0);
                saveLayoutContain.addView(customLayout16);
                Bitmap fli4 = flip(map1, 1f, 1f);
                listBitmap.add(fli4);
                SandboxView san4 = new SandboxView(mContext, fli4, 0, "", 0, null, 3);
                customLayout16.addView(san4);
                FrameLayout.LayoutParams layoutParams15 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams15.leftMargin = -realWi / 2;
                layoutParams15.topMargin = realHe / 2;
                san4.setLayoutParams(layoutParams15);
                listSan.add(san1);
                listSan.add(san2);
                listSan.add(san3);
                listSan.add(san4);
            }
            // Type 11: as-is at top-left and bottom-right, mirrored at top-right and bottom-left,
            // so the two orientations alternate like a checkerboard.
            if (type == 11) {
                ArrayList<Point> list5 = new ArrayList<Point>();
                list5.add(new Point(0, 0));
                list5.add(new Point(realWi / 2, 0));
                list5.add(new Point(realWi / 2, realHe / 2));
                list5.add(new Point(0, realHe / 2));
                CustomLayout customLayout17 = new CustomLayout(mContext, list5, 0);
                saveLayoutContain.addView(customLayout17);
                Bitmap fli1 = flip(map1, 1f, 1f);
                listBitmap.add(fli1);
                SandboxView sandboxView15 = new SandboxView(mContext, fli1, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams16 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams16.leftMargin = -realWi / 2;
                layoutParams16.topMargin = -realHe / 2;
                sandboxView15.setLayoutParams(layoutParams16);
                customLayout17.addView(sandboxView15);

                ArrayList<Point> list6 = new ArrayList<Point>();
                list6.add(new Point(realWi / 2, 0));
                list6.add(new Point(realWi, 0));
                list6.add(new Point(realWi, realHe / 2));
                list6.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout18 = new CustomLayout(mContext, list6, 0);
                saveLayoutContain.addView(customLayout18);
                Bitmap fli2 = flip(map1, -1f, 1f);
                listBitmap.add(fli2);
                SandboxView sandboxView16 = new SandboxView(mContext, fli2, 0, "", 0, null, 5);
                customLayout18.addView(sandboxView16);
                FrameLayout.LayoutParams layoutParams17 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams17.leftMargin = realWi / 2;
                layoutParams17.topMargin = -realHe / 2;
                sandboxView16.setLayoutParams(layoutParams17);


                ArrayList<Point> list7 = new ArrayList<Point>();
                list7.add(new Point(realWi / 2, realHe / 2));
                list7.add(new Point(realWi, realHe / 2));
                list7.add(new Point(realWi, realHe));
                list7.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout20 = new CustomLayout(mContext, list7, 0);
                saveLayoutContain.addView(customLayout20);
                Bitmap fli3 = flip(map1, 1f, 1f);
                listBitmap.add(fli3);
                SandboxView sandboxView17 = new SandboxView(mContext, fli3, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams18 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams18.leftMargin = realWi / 2;
                layoutParams18.topMargin = realHe / 2;
                sandboxView17.setLayoutParams(layoutParams18);
                customLayout20.addView(sandboxView17);


                ArrayList<Point> list8 = new ArrayList<Point>();
                list8.add(new Point(0, realHe / 2));
                list8.add(new Point(realWi / 2, realHe / 2));
                list8.add(new Point(realWi / 2, realHe));
                list8.add(new Point(0, realHe));
                CustomLayout customLayout21 = new CustomLayout(mContext, list8, 0);
                saveLayoutContain.addView(customLayout21);
                Bitmap fli6 = flip(map1, -1f, 1f);
                listBitmap.add(fli6);
                SandboxView san21 = new SandboxView(mContext, fli6, 0, "", 0, null, 3);
                customLayout21.addView(san21);
                FrameLayout.LayoutParams layoutParams19 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams19.leftMargin = -realWi / 2;
                layoutParams19.topMargin = realHe / 2;
                san21.setLayoutParams(layoutParams19);
                listSan.add(sandboxView15);
                listSan.add(sandboxView16);
                listSan.add(sandboxView17);
                listSan.add(san21);
            }
            // Type 10: top-left flipped both ways, top-right upside down, bottom-right as-is,
            // bottom-left mirrored; each quadrant is the bottom-right one reflected across the
            // shared center lines.
            if (type == 10) {
                ArrayList<Point> list9 = new ArrayList<Point>();
                list9.add(new Point(0, 0));
                list9.add(new Point(realWi / 2, 0));
                list9.add(new Point(realWi / 2, realHe / 2));
                list9.add(new Point(0, realHe / 2));
                CustomLayout customLayout22 = new CustomLayout(mContext, list9, 0);
                saveLayoutContain.addView(customLayout22);
                Bitmap fli7 = flip(map1, -1f, -1f);
                listBitmap.add(fli7);
                SandboxView sandboxView18 = new SandboxView(mContext, fli7, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams20 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams20.leftMargin = -realWi / 2;
                layoutParams20.topMargin = -realHe / 2;
                sandboxView18.setLayoutParams(layoutParams20);
                customLayout22.addView(sandboxView18);


                ArrayList<Point> list10 = new ArrayList<Point>();
                list10.add(new Point(realWi / 2, 0));
                list10.add(new Point(realWi, 0));
                list10.add(new Point(realWi, realHe / 2));
                list10.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout23 = new CustomLayout(mContext, list10, 0);
                saveLayoutContain.addView(customLayout23);
                Bitmap fli8 = flip(map1, 1f, -1f);
                listBitmap.add(fli8);
                SandboxView sandboxView19 = new SandboxView(mContext, fli8, 0, "", 0, null, 5);
                customLayout23.addView(sandboxView19);
                FrameLayout.LayoutParams layoutParams21 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams21.leftMargin = realWi / 2;
                layoutParams21.topMargin = -realHe / 2;
                sandboxView19.setLayoutParams(layoutParams21);

                ArrayList<Point> list11 = new ArrayList<Point>();
                list11.add(new Point(realWi / 2, realHe / 2));
                list11.add(new Point(realWi, realHe / 2));
                list11.add(new Point(realWi, realHe));
                list11.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout24 = new CustomLayout(mContext, list11, 0);
                saveLayoutContain.addView(customLayout24);
                Bitmap fli9 = flip(map1, 1f, 1f);
                listBitmap.add(fli9);
                SandboxView sandboxView20 = new SandboxView(mContext, fli9, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams22.leftMargin = realWi / 2;
                layoutParams22.topMargin = realHe / 2;
                sandboxView20.setLayoutParams(layoutParams22);
                customLayout24.addView(sandboxView20);


                ArrayList<Point> list12 = new ArrayList<Point>();
                list12.add(new Point(0, realHe / 2));
                list12.add(new Point(realWi / 2, realHe / 2));
                list12.add(new Point(realWi / 2, realHe));
                list12.add(new Point(0, realHe));
                CustomLayout customLayout25 = new CustomLayout(mContext, list12, 0);
                saveLayoutContain.addView(customLayout25);
                Bitmap fli10 = flip(map1, -1f, 1f);
                listBitmap.add(fli10);
                SandboxView san20 = new SandboxView(mContext, fli10, 0, "", 0, null, 3);
                customLayout25.addView(san20);
                FrameLayout.LayoutParams layoutParams23 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams23.leftMargin = -realWi / 2;
                layoutParams23.topMargin = realHe / 2;
                san20.setLayoutParams(layoutParams23);
                listSan.add(sandboxView18);
                listSan.add(sandboxView19);
                listSan.add(sandboxView20);
                listSan.add(san20);
            }
            // Type 9: top-left upside down, top-right flipped both ways, bottom-right mirrored,
            // bottom-left as-is; the same reflection pattern as type 10, anchored at bottom-left.
            if (type == 9) {
                ArrayList<Point> list13 = new ArrayList<Point>();
                list13.add(new Point(0, 0));
                list13.add(new Point(realWi / 2, 0));
                list13.add(new Point(realWi / 2, realHe / 2));
                list13.add(new Point(0, realHe / 2));
                CustomLayout customLayout26 = new CustomLayout(mContext, list13, 0);
                saveLayoutContain.addView(customLayout26);
                Bitmap fli11 = flip(map1, 1f, -1f);
                listBitmap.add(fli11);
                SandboxView sandboxView23 = new SandboxView(mContext, fli11, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams24 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams24.leftMargin = -realWi / 2;
                layoutParams24.topMargin = -realHe / 2;
                sandboxView23.setLayoutParams(layoutParams24);
                customLayout26.addView(sandboxView23);

                ArrayList<Point> list14 = new ArrayList<Point>();
                list14.add(new Point(realWi / 2, 0));
                list14.add(new Point(realWi, 0));
                list14.add(new Point(realWi, realHe / 2));
                list14.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout27 = new CustomLayout(mContext, list14, 0);
                saveLayoutContain.addView(customLayout27);
                Bitmap fli12 = flip(map1, -1f, -1f);
                listBitmap.add(fli12);
                SandboxView sandboxView24 = new SandboxView(mContext, fli12, 0, "", 0, null, 5);
                customLayout27.addView(sandboxView24);
                FrameLayout.LayoutParams layoutParams25 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams25.leftMargin = realWi / 2;
                layoutParams25.topMargin = -realHe / 2;
                sandboxView24.setLayoutParams(layoutParams25);


                ArrayList<Point> list15 = new ArrayList<Point>();
                list15.add(new Point(realWi / 2, realHe / 2));
                list15.add(new Point(realWi, realHe / 2));
                list15.add(new Point(realWi, realHe));
                list15.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout28 = new CustomLayout(mContext, list15, 0);
                saveLayoutContain.addView(customLayout28);
                Bitmap fli13 = flip(map1, -1f, 1f);
                listBitmap.add(fli13);
                SandboxView sandboxView25 = new SandboxView(mContext, fli13, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams26 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams26.leftMargin = realWi / 2;
                layoutParams26.topMargin = realHe / 2;
                sandboxView25.setLayoutParams(layoutParams26);
                customLayout28.addView(sandboxView25);


                ArrayList<Point> list16 = new ArrayList<Point>();
                list16.add(new Point(0, realHe / 2));
                list16.add(new Point(realWi / 2, realHe / 2));
                list16.add(new Point(realWi / 2, realHe));
                list16.add(new Point(0, realHe));
                CustomLayout customLayout29 = new CustomLayout(mContext, list16, 0);
                saveLayoutContain.addView(customLayout29);
                Bitmap fli14 = flip(map1, 1f, 1f);
                listBitmap.add(fli14);
                SandboxView san23 = new SandboxView(mContext, fli14, 0, "", 0, null, 3);
                customLayout29.addView(san23);
                FrameLayout.LayoutParams layoutParams27 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams27.leftMargin = -realWi / 2;
                layoutParams27.topMargin = realHe / 2;
                san23.setLayoutParams(layoutParams27);
                listSan.add(sandboxView23);
                listSan.add(sandboxView24);
                listSan.add(sandboxView25);
                listSan.add(san23);
            }
            // Type 8: anchored at top-right, which is as-is: top-left mirrored, bottom-right
            // upside down, bottom-left flipped both ways.
            if (type == 8) {
                ArrayList<Point> list17 = new ArrayList<Point>();
                list17.add(new Point(0, 0));
                list17.add(new Point(realWi / 2, 0));
                list17.add(new Point(realWi / 2, realHe / 2));
                list17.add(new Point(0, realHe / 2));
                CustomLayout customLayout30 = new CustomLayout(mContext, list17, 0);
                saveLayoutContain.addView(customLayout30);
                Bitmap fli15 = flip(map1, -1f, 1f);
                listBitmap.add(fli15);
                SandboxView sandboxView26 = new SandboxView(mContext, fli15, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams28 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams28.leftMargin = -realWi / 2;
                layoutParams28.topMargin = -realHe / 2;
                sandboxView26.setLayoutParams(layoutParams28);
                customLayout30.addView(sandboxView26);

                ArrayList<Point> list18 = new ArrayList<Point>();
                list18.add(new Point(realWi / 2, 0));
                list18.add(new Point(realWi, 0));
                list18.add(new Point(realWi, realHe / 2));
                list18.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout31 = new CustomLayout(mContext, list18, 0);
                saveLayoutContain.addView(customLayout31);
                Bitmap fli16 = flip(map1, 1f, 1f);
                listBitmap.add(fli16);
                SandboxView sandboxView27 = new SandboxView(mContext, fli16, 0, "", 0, null, 5);
                customLayout31.addView(sandboxView27);
                FrameLayout.LayoutParams layoutParams29 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams29.leftMargin = realWi / 2;
                layoutParams29.topMargin = -realHe / 2;
                sandboxView27.setLayoutParams(layoutParams29);


                ArrayList<Point> list19 = new ArrayList<Point>();
                list19.add(new Point(realWi / 2, realHe / 2));
                list19.add(new Point(realWi, realHe / 2));
                list19.add(new Point(realWi, realHe));
                list19.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout32 = new CustomLayout(mContext, list19, 0);
                saveLayoutContain.addView(customLayout32);
                Bitmap fli17 = flip(map1, 1f, -1f);
                listBitmap.add(fli17);
                SandboxView sandboxView28 = new SandboxView(mContext, fli17, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams30 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams30.leftMargin = realWi / 2;
                layoutParams30.topMargin = realHe / 2;
                sandboxView28.setLayoutParams(layoutParams30);
                customLayout32.addView(sandboxView28);


                ArrayList<Point> list20 = new ArrayList<Point>();
                list20.add(new Point(0, realHe / 2));
                list20.add(new Point(realWi / 2, realHe / 2));
                list20.add(new Point(realWi / 2, realHe));
                list20.add(new Point(0, realHe));
                CustomLayout customLayout33 = new CustomLayout(mContext, list20, 0);
                saveLayoutContain.addView(customLayout33);
                Bitmap fli18 = flip(map1, -1f, -1f);
                listBitmap.add(fli18);
                SandboxView san27 = new SandboxView(mContext, fli18, 0, "", 0, null, 3);
                customLayout33.addView(san27);
                FrameLayout.LayoutParams layoutParams31 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams31.leftMargin = -realWi / 2;
                layoutParams31.topMargin = realHe / 2;
                san27.setLayoutParams(layoutParams31);
                listSan.add(sandboxView26);
                listSan.add(sandboxView27);
                listSan.add(sandboxView28);
                listSan.add(san27);
            }
            // Type 7: anchored at top-left, which is as-is: top-right mirrored, bottom-left upside
            // down, bottom-right flipped both ways.
            if (type == 7) {
                ArrayList<Point> list21 = new ArrayList<Point>();
                list21.add(new Point(0, 0));
                list21.add(new Point(realWi / 2, 0));
                list21.add(new Point(realWi / 2, realHe / 2));
                list21.add(new Point(0, realHe / 2));
                CustomLayout customLayout34 = new CustomLayout(mContext, list21, 0);
                saveLayoutContain.addView(customLayout34);
                Bitmap fli19 = flip(map1, 1f, 1f);
                listBitmap.add(fli19);
                SandboxView sandboxView29 = new SandboxView(mContext, fli19, 0, "", 0, null, 6);
                FrameLayout.LayoutParams layoutParams32 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams32.leftMargin = -realWi / 2;
                layoutParams32.topMargin = -realHe / 2;
                sandboxView29.setLayoutParams(layoutParams32);
                customLayout34.addView(sandboxView29);

                ArrayList<Point> list22 = new ArrayList<Point>();
                list22.add(new Point(realWi / 2, 0));
                list22.add(new Point(realWi, 0));
                list22.add(new Point(realWi, realHe / 2));
                list22.add(new Point(realWi / 2, realHe / 2));
                CustomLayout customLayout35 = new CustomLayout(mContext, list22, 0);
                saveLayoutContain.addView(customLayout35);
                Bitmap fli20 = flip(map1, -1f, 1f);
                listBitmap.add(fli20);
                SandboxView sandboxView30 = new SandboxView(mContext, fli20, 0, "", 0, null, 5);
                customLayout35.addView(sandboxView30);
                FrameLayout.LayoutParams layoutParams33 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams33.leftMargin = realWi / 2;
                layoutParams33.topMargin = -realHe / 2;
                sandboxView30.setLayoutParams(layoutParams33);


                ArrayList<Point> list23 = new ArrayList<Point>();
                list23.add(new Point(realWi / 2, realHe / 2));
                list23.add(new Point(realWi, realHe / 2));
                list23.add(new Point(realWi, realHe));
                list23.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout36 = new CustomLayout(mContext, list23, 0);
                saveLayoutContain.addView(customLayout36);
                Bitmap fli21 = flip(map1, -1f, -1f);
                listBitmap.add(fli21);
                SandboxView sandboxView31 = new SandboxView(mContext, fli21, 0, "", 0, null, 4);
                FrameLayout.LayoutParams layoutParams34 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams34.leftMargin = realWi / 2;
                layoutParams34.topMargin = realHe / 2;
                sandboxView31.setLayoutParams(layoutParams34);
                customLayout36.addView(sandboxView31);


                ArrayList<Point> list24 = new ArrayList<Point>();
                list24.add(new Point(0, realHe / 2));
                list24.add(new Point(realWi / 2, realHe / 2));
                list24.add(new Point(realWi / 2, realHe));
                list24.add(new Point(0, realHe));
                CustomLayout customLayout37 = new CustomLayout(mContext, list24, 0);
                saveLayoutContain.addView(customLayout37);
                Bitmap fli22 = flip(map1, 1f, -1f);
                listBitmap.add(fli22);
                SandboxView san28 = new SandboxView(mContext, fli22, 0, "", 0, null, 3);
                customLayout37.addView(san28);
                FrameLayout.LayoutParams layoutParams37 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams37.leftMargin = -realWi / 2;
                layoutParams37.topMargin = realHe / 2;
                san28.setLayoutParams(layoutParams37);
                listSan.add(sandboxView29);
                listSan.add(sandboxView30);
                listSan.add(sandboxView31);
                listSan.add(san28);
            }
            // Type 6: halves, left as-is and right upside down; the left view is disabled, margins
            // −W/4 and +W/4.
            if (type == 6) {
                ArrayList<Point> list25 = new ArrayList<Point>();
                list25.add(new Point(0, 0));
                list25.add(new Point(realWi / 2, 0));
                list25.add(new Point(realWi / 2, realHe));
                list25.add(new Point(0, realHe));
                CustomLayout customLayout38 = new CustomLayout(mContext, list25, 0);
                saveLayoutContain.addView(customLayout38);
                Bitmap fli23 = flip(map1, 1f, 1f);
                listBitmap.add(fli23);
                SandboxView sandboxView32 = new SandboxView(mContext, fli23, 0, "", 0, null, 1);
                FrameLayout.LayoutParams layoutParams38 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams38.leftMargin = -realWi / 4;
                sandboxView32.setLayoutParams(layoutParams38);
                sandboxView32.setEnabled(false);
                customLayout38.addView(sandboxView32);

                ArrayList<Point> list26 = new ArrayList<Point>();
                list26.add(new Point(realWi / 2, 0));
                list26.add(new Point(realWi, 0));
                list26.add(new Point(realWi, realHe));
                list26.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout39 = new CustomLayout(mContext, list26, 0);
                saveLayoutContain.addView(customLayout39);
                Bitmap fli24 = flip(map1, 1f, -1f);
                listBitmap.add(fli24);
                SandboxView sandboxView33 = new SandboxView(mContext, fli24, 0, "", 0, null, 1);
                customLayout39.addView(sandboxView33);
                FrameLayout.LayoutParams layoutParams39 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams39.leftMargin = realWi / 4;
                sandboxView33.setLayoutParams(layoutParams39);
                listSan.add(sandboxView32);
                listSan.add(sandboxView33);
            }
            // Type 5: left is map1 itself, right a flip(1, 1) copy, so both halves show the same
            // orientation; the left view is disabled.
            if (type == 5) {
                ArrayList<Point> list28 = new ArrayList<Point>();
                list28.add(new Point(0, 0));
                list28.add(new Point(realWi / 2, 0));
                list28.add(new Point(realWi / 2, realHe));
                list28.add(new Point(0, realHe));
                CustomLayout customLayout40 = new CustomLayout(mContext, list28, 0);
                saveLayoutContain.addView(customLayout40);
                listBitmap.add(map1);
                SandboxView sandboxView34 = new SandboxView(mContext, map1, 0, "", 0, null, 1);
                FrameLayout.LayoutParams layoutParams40 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams40.leftMargin = -realWi / 4;
                sandboxView34.setLayoutParams(layoutParams40);
                customLayout40.addView(sandboxView34);
                sandboxView34.setEnabled(false);

                ArrayList<Point> list29 = new ArrayList<Point>();
                list29.add(new Point(realWi / 2, 0));
                list29.add(new Point(realWi, 0));
                list29.add(new Point(realWi, realHe));
                list29.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout41 = new CustomLayout(mContext, list29, 0);
                saveLayoutContain.addView(customLayout41);
                Bitmap fli25 = flip(map1, 1f, 1f);
                listBitmap.add(fli25);
                SandboxView sandboxView35 = new SandboxView(mContext, fli25, 0, "", 0, null, 1);
                FrameLayout.LayoutParams layoutParams41 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams41.leftMargin = realWi / 4;
                sandboxView35.setLayoutParams(layoutParams41);
                customLayout41.addView(sandboxView35);
                listSan.add(sandboxView34);
                listSan.add(sandboxView35);
            }

            // Type 1, the layout onCreate builds first: left map1 as-is, right mirrored, margins
            // −W/4 and +W/4, and neither view disabled.
            if (type == 1) {
                ArrayList<Point> list30 = new ArrayList<Point>();
                list30.add(new Point(0, 0));
                list30.add(new Point(realWi / 2, 0));
                list30.add(new Point(realWi / 2, realHe));
                list30.add(new Point(0, realHe));
                CustomLayout customLayout42 = new CustomLayout(mContext, list30, 0);
                saveLayoutContain.addView(customLayout42);
                listBitmap.add(map1);
                SandboxView sandboxView36 = new SandboxView(mContext, map1, 0, "", 0, null, 1);
                customLayout42.addView(sandboxView36);
                FrameLayout.LayoutParams layoutParams42 = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams42.leftMargin = -realWi / 4;
                sandboxView36.setLayoutParams(layoutParams42);

                ArrayList<Point> list32 = new ArrayList<Point>();
                list32.add(new Point(realWi / 2, 0));
                list32.add(new Point(realWi, 0));
                list32.add(new Point(realWi, realHe));
                list32.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout43 = new CustomLayout(mContext, list32, 0);
                saveLayoutContain.addView(customLayout43);
                Bitmap fli26 = flip(map1, -1f, 1f);
                listBitmap.add(fli26);
                SandboxView sandboxView37 = new SandboxView(mContext, fli26, 0, "", 0, null, 1);
                customLayout43.addView(sandboxView37);
                FrameLayout.LayoutParams layoutParams43 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams43.leftMargin = realWi / 4;
                sandboxView37.setLayoutParams(layoutParams43);
                listSan.add(sandboxView36);
                listSan.add(sandboxView37);
            }
            // Type 2: left mirrored, right as-is, no margins.
            if (type == 2) {

                ArrayList<Point> list31 = new ArrayList<Point>();
                list31.add(new Point(0, 0));
                list31.add(new Point(realWi / 2, 0));
                list31.add(new Point(realWi / 2, realHe));
                list31.add(new Point(0, realHe));
                CustomLayout customLayout44 = new CustomLayout(mContext, list31, 0);
                saveLayoutContain.addView(customLayout44);
                Bitmap fli1 = flip(map1, -1f, 1f);
                SandboxView sandboxView38 = new SandboxView(mContext, fli1, 0, "", 0, null, 1);
                customLayout44.addView(sandboxView38);
                listBitmap.add(fli1);

                ArrayList<Point> list32 = new ArrayList<Point>();
                list32.add(new Point(realWi / 2, 0));
                list32.add(new Point(realWi, 0));
                list32.add(new Point(realWi, realHe));
                list32.add(new Point(realWi / 2, realHe));
                CustomLayout customLayout45 = new CustomLayout(mContext, list32, 0);
                saveLayoutContain.addView(customLayout45);
                Bitmap fli2 = flip(map1, 1f, 1f);
                listBitmap.add(fli2);
                SandboxView sandboxView39 = new SandboxView(mContext, fli2, 0, "", 0, null, 1);
                customLayout45.addView(sandboxView39);
                listSan.add(sandboxView38);
                listSan.add(sandboxView39);
            }
            // Type 3: top half map1 as-is, bottom half upside down, a reflection across the
            // horizontal center; the last SandboxView argument is 2 for both.
            if (type == 3) {
                ArrayList<Point> list33 = new ArrayList<Point>();
                list33.add(new Point(0, 0));
                list33.add(new Point(realWi, 0));
                list33.add(new Point(realWi, realHe / 2));
                list33.add(new Point(0, realHe / 2));
                CustomLayout customLayout46 = new CustomLayout(mContext, list33, 0);
                saveLayoutContain.addView(customLayout46);

                SandboxView sandboxView40 = new SandboxView(mContext, map1, 0, "", 0, null, 2);
                customLayout46.addView(sandboxView40);
                listBitmap.add(map1);

                ArrayList<Point> list34 = new ArrayList<Point>();
                list34.add(new Point(0, realHe / 2));
                list34.add(new Point(realWi, realHe / 2));
                list34.add(new Point(realWi, realHe));
                list34.add(new Point(0, realHe));
                CustomLayout customLayout47 = new CustomLayout(mContext, list34, 0);
                saveLayoutContain.addView(customLayout47);

                Bitmap fli29 = flip(map1, 1f, -1f);
                SandboxView sandboxView41 = new SandboxView(mContext, fli29, 0, "", 0, null, 2);
                listBitmap.add(fli29);
                customLayout47.addView(sandboxView41);
                listSan.add(sandboxView40);
                listSan.add(sandboxView41);
            }
            // Type 4: top half upside down, bottom half as-is, the vertical counterpart of type 2.
            if (type == 4) {
                ArrayList<Point> list35 = new ArrayList<Point>();
                list35.add(new Point(0, 0));
                list35.add(new Point(realWi, 0));
                list35.add(new Point(realWi, realHe / 2));
                list35.add(new Point(0, realHe / 2));
                CustomLayout customLayout48 = new CustomLayout(mContext, list35, 0);
                saveLayoutContain.addView(customLayout48);
                Bitmap fli30 = flip(map1, 1f, -1f);
                SandboxView sandboxView42 = new SandboxView(mContext, fli30, 0, "", 0, null, 2);
                customLayout48.addView(sandboxView42);
                listBitmap.add(fli30);

                ArrayList<Point> list36 = new ArrayList<Point>();
                list36.add(new Point(0, realHe / 2));
                list36.add(new Point(realWi, realHe / 2));
                list36.add(new Point(realWi, realHe));
                list36.add(new Point(0, realHe));
                CustomLayout customLayout49 = new CustomLayout(mContext, list36, 0);
                saveLayoutContain.addView(customLayout49);
                Bitmap fli31 = flip(map1, 1f, 1f);
                SandboxView sandboxView43 = new SandboxView(mContext, fli31, 0, "", 0, null, 2);
                listBitmap.add(fli31);
                customLayout49.addView(sandboxView43);
                listSan.add(sandboxView42);
                listSan.add(sandboxView43);
            }
        }

    }

    /**
     * Walks a view tree depth-first: detaches each background drawable's callback so the drawable
     * no longer refers back to its view, recurses into every child, then removes the children from
     * each ViewGroup. Children are removed only after the loop, since removing first would leave
     * nothing to visit.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));

            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Writes the already-captured bitmap to storage off the UI thread, then reports on the UI
     * thread. The toast tells failure when linkSave is empty, success otherwise.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        public ProgressDialog showLoading;
        Bitmap bitmap;
        /**
         * Empty until doInBackground stores savePhoto's result; AsyncTask runs onPostExecute after
         * doInBackground and makes that write visible to it.
         */
        private String linkSave = "";
        private boolean share;

        /**
         * Reuses the dialog if one exists; it is not cancelable, so the save cannot be dismissed
         * halfway.
         */
        public void showDialog() {
            if (showLoading == null) {
                showLoading = new ProgressDialog(MirrorActivitydesign.this);
                showLoading.setCancelable(false);
            }
            showLoading.show();

        }

        /**
         * The bitmap must already be captured; the task never reads the view tree itself.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the write begins and dismissed in onPostExecute.
            showDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // The file work happens here on a background thread, keeping the UI responsive while
            // the JPEG is compressed and written.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showLoading.dismiss();
            // Runs on the UI thread after the write, so the toast and dialog dismissal are allowed
            // there.
            Toast.makeText(MirrorActivitydesign.this, linkSave.isEmpty() ? "Save failed!" : "Save sucessfully!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gắn adđ và gọi quảng cáo
     */
    public void BannerAdmob() {
        // Loads a default ad request into the banner view R.id.adView of the current layout.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The listener reloads after each close, so a later save or NEW click can find a freshly
     * loaded ad; the first load starts at the end of this method.
     */
    public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(MirrorActivitydesign.this);
        mInterstitialAd.setAdUnitId(PIP_AddsId.ADMOBINIT);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        // A default request with no extra targeting; loading is asynchronous, so isLoaded stays
        // false until the ad arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
