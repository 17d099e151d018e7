/*
 * Runs a picture-in-picture editor over one photo. The bitmap in HomeActivityforPIP.selectedfile
 * is scaled to 500x500. The BlurBuilder.blur result fills the background imageview, while the
 * sharp copy sits in view inside a MaskableFrameLayout whose mask and frameimg overlay are set
 * together from the frame grid. Filter tiles recompute a Backeffects result from that same resized
 * bitmap, so effects replace each other instead of stacking. Stickers and text join the
 * RelativeLayout rl as new views, each with its own MultiTouchListener. Saving draws rl into a PNG
 * on external storage, and sharing and the back prompt reuse that save.
 */
package com.solmetro.photo.editor.forpicture.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmetro.photo.editor.forpicture.Backeffects;
import com.solmetro.photo.editor.forpicture.BlurBuilder;
import com.solmetro.photo.editor.forpicture.MultiTouchListener;
import com.solmetro.photo.editor.forpicture.PIP_AddsId;
import com.solmetro.photo.editor.forpicture.PIP_Data;
import com.solmetro.photo.editor.forpicture.R;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as the click listener for the effect tiles and the effects button, which init registers.
 * Every other button gets its own anonymous listener in onCreate, so onClick below only has to
 * know the filter row.
 */
public class ImgSelectedActivityForPIP extends Activity implements
		View.OnClickListener {

	/**
	 * Dialog id that the frame button passes to showDialog and that onCreateDialog matches. The
	 * value 0 selects the frame grid; any other id produces a null dialog.
	 */
	public final int CATEGORY_ID = 0;
	/**
	 * Holds the last snapshot of rl drawn by captureImage. Each save replaces it with a new bitmap
	 * the size of rl, and the PNG is compressed from it.
	 */
	Bitmap localBitmap;
	LinearLayout framebtn, btnsave, btnshare, backbtn, effectbtns,
			textdialog,stickerbtn, effectlyout;
	ImageView imageview,imagesticker, efect1, efect2, efect3, efect4,
			efect5, efect6, efect7, efect8, efect9, efect10, efect11, efect12,
			efect13, efect14, efect15, efect16, efect17, efect18, efect19,
			efect20,frameimg;
	RelativeLayout localRelativeLayout;
	Context mContext, context;
	Dialog dialog, dialogsmilies, dialog1;
	/**
	 * Current text colour, starting at yellow. The colour picker writes it, the text dialog's
	 * colour button shows it, and OK paints new text with it. Because it is an instance field, a
	 * new activity instance starts again at yellow.
	 */
	int color = Color.YELLOW;
	/**
	 * resized is the 500x500 source for every filter. Filters always start from it, never from
	 * what is on screen, so picking a second effect replaces the first rather than adding to it.
	 */
	Bitmap selectedImage, resized, originalBitmap;
	ImageButton imgbtncolor;
	/**
	 * Created and first loaded in InterstitialAdmob during onCreate. The click handlers read it
	 * without a null check, so InterstitialAdmob has to run before any of them can fire.
	 */
	private InterstitialAd mInterstitialAd;
	TextView text_style;
	EditText mEditText;
	/**
	 * typef and textDialogCount are static, so they keep their values across instances of this
	 * activity for the life of the process.
	 */
	static int typef = 0,textDialogCount=0;
	 /**
	  * Clips its content to the mask drawable chosen in the frame grid. The grid listener always
	  * sets this mask and the frameimg overlay as a pair, so the cut-out and the frame artwork
	  * stay matched.
	  */
	 private MaskableFrameLayout mMaskableFrameLayout;
	 /**
	  * The sharp foreground photo inside the masked layout. The filter tiles replace its bitmap,
	  * and its MultiTouchListener lets it be dragged behind the fixed frame.
	  */
	 ImageView view;

	/**
	 * Order matters here: the layout is inflated first, init then wires the effect tiles, the
	 * bitmaps are prepared, and only after the interstitial exists are the button listeners
	 * attached.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pip_image_selected);
		init();
		frameimg=(ImageView) findViewById(R.id.frame);
		imageview = (ImageView) findViewById(R.id.imageview_id);
		mMaskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.lay);
		view = (ImageView) findViewById(R.id.iv_mov);
		imagesticker=(ImageView) findViewById(R.id.stackerimg);
		// HomeActivityforPIP.selectedfile is a static field, so it must hold the chosen bitmap
		// before this activity is started; nothing is passed through the intent.
		selectedImage = HomeActivityforPIP.selectedfile;
		context = this;

		// Scales to exactly 500x500 whatever the source shape, so the aspect ratio is not kept.
		// For example, a 1000x500 photo is halved in width and kept in height to reach 500x500.
		resized = resize(selectedImage, 500, 500);
		// The blurred copy fills the background imageview behind the framed foreground. It is made
		// once here and is later replaced only by the filter tiles.
		Bitmap gs = BlurBuilder.blur(context, resized);
		imageview.setImageBitmap(gs);
		
		// The foreground starts as the unfiltered 500x500 bitmap, the same object every filter
		// later reads.
		view.setImageBitmap(resized);
		
		// The interstitial must be created here, before the listeners below, because each of them
		// calls mInterstitialAd.isLoaded.
		InterstitialAdmob();

		BannerAdmob();
		// The overlay starts with f1, the same drawable as the first cell of the frame grid.
		frameimg.setImageResource(R.drawable.f1);
		

		// The foreground photo and the sticker holder imagesticker can both be dragged through
		// MultiTouchListener.
		view.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, ImgSelectedActivityForPIP.this));
		imagesticker.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, ImgSelectedActivityForPIP.this));
		framebtn = (LinearLayout) findViewById(R.id.frmbtn);
		textdialog=(LinearLayout) findViewById(R.id.dtext);
		stickerbtn=(LinearLayout) findViewById(R.id.sticker);
		backbtn = (LinearLayout) findViewById(R.id.backbtn);
		btnshare = (LinearLayout) findViewById(R.id.btnshare);
		btnsave = (LinearLayout) findViewById(R.id.btnsave);
		backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The ad is shown only when a load has finished; otherwise the action goes ahead
				// with no ad. After a shown ad is closed, the ad listener requests a fresh one.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				// Goes through the overridden onBackPressed, so this button opens the save prompt
				// instead of leaving at once.
				onBackPressed();

			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}

				// captureImage also checks the interstitial itself before drawing. Its returned
				// file is not needed here because it shows its own toast for success or failure.
				captureImage();
			}
		});

		btnshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}

				// captureImage finishes writing before the intent is built, so the shared file is
				// complete. It is null when the write failed, and nothing is shared.
				File localFile = captureImage();
				if (localFile == null) {
					return;
				}
				Intent localIntent = new Intent(Intent.ACTION_SEND);

				// A file-scheme URI pointing at the PNG just written under external storage.
				Uri localUri = Uri.fromFile(localFile);

				localIntent.setType("image/*");

				localIntent.putExtra(Intent.EXTRA_STREAM, localUri);

				ImgSelectedActivityForPIP.this
						.startActivity(Intent.createChooser(localIntent,
								"Share image using"));
			}
		});

		framebtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Uses the activity's managed dialogs. onCreateDialog builds the frame grid on the
				// first call for CATEGORY_ID, and the activity keeps showing that same instance on
				// later calls.
				showDialog(CATEGORY_ID);
			}
		});
		
		stickerbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(ImgSelectedActivityForPIP.this, Activity_smilyForPIP.class);
				// Request code 1. When the sticker activity returns, onActivityResult adds the
				// picked sticker to rl.
				startActivityForResult(intent,1);
			}
			
		});
		
		textdialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} 
				// Opens a fresh text dialog each time. That dialog makes a new TextView, which is
				// added to rl only when OK is pressed.
				showCustomDialog(ImgSelectedActivityForPIP.this);
			}
		});

	}

	/**
	 * Looks up the effect tiles and the effects button and makes this activity their click
	 * listener. Only the tiles found here react, so a new tile needs both a lookup here and a case
	 * in onClick.
	 */
	public void init() {
		efect1 = (ImageView) findViewById(R.id.effects1);
		efect2 = (ImageView) findViewById(R.id.effects2);
		efect3 = (ImageView) findViewById(R.id.effects3);
		efect6 = (ImageView) findViewById(R.id.effects6);
		efect7 = (ImageView) findViewById(R.id.effects7);
		efect8 = (ImageView) findViewById(R.id.effects8);
		efect9 = (ImageView) findViewById(R.id.effects9);
		efect10 = (ImageView) findViewById(R.id.effects10);
		efect11 = (ImageView) findViewById(R.id.effects11);
		efect12 = (ImageView) findViewById(R.id.effects12);
		efect13 = (ImageView) findViewById(R.id.effects13);
		efect14 = (ImageView) findViewById(R.id.effects14);
		efect15 = (ImageView) findViewById(R.id.effects15);

		effectlyout = (LinearLayout) findViewById(R.id.filter);
		effectbtns = (LinearLayout) findViewById(R.id.effectbtns);
		// The effects button only reveals the filter row; onClick has no branch that hides it
		// again.
		effectbtns.setOnClickListener(this);
		efect1.setOnClickListener(this);
		efect2.setOnClickListener(this);
		efect3.setOnClickListener(this);
		efect6.setOnClickListener(this);
		efect7.setOnClickListener(this);
		efect8.setOnClickListener(this);
		efect9.setOnClickListener(this);
		efect10.setOnClickListener(this);
		efect11.setOnClickListener(this);
		efect12.setOnClickListener(this);
		efect13.setOnClickListener(this);
		efect14.setOnClickListener(this);
		efect15.setOnClickListener(this);

	}

	/**
	 * Seconds handed to each AsyncTaskRunner. The value "1" makes the background task sleep 1000
	 * ms while its progress dialog is up.
	 */
	String sleepTime = "1";
	boolean showingFirst=true;

	/**
	 * Dispatches on the clicked view's id. For a filter tile it starts an AsyncTaskRunner, which
	 * puts up a progress dialog and takes it down after the sleep. It then computes the filter on
	 * the UI thread from resized and sets the result on the views.
	 */
	public void onClick(View paramView) {
		// rl's drawing cache is enabled and built before each click is handled.
		RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
		localRelativeLayout.setDrawingCacheEnabled(true);
		localRelativeLayout.buildDrawingCache();
		view.getDrawingCache();
		switch (paramView.getId()) {
		case R.id.effects1:
			// execute runs onPreExecute on this thread before returning, so the progress dialog is
			// already up while the filter below is computed.
			AsyncTaskRunner runner1 = new AsyncTaskRunner();
			runner1.execute(sleepTime);
			// The filter is computed twice, once for the foreground and once for the background,
			// each time from resized, so both views show the same effect.
			view.setImageBitmap(Backeffects.applyFleaEffect(resized));
			imageview.setImageBitmap(Backeffects.applyFleaEffect(resized));
			break;

		case R.id.effects2:
			AsyncTaskRunner runner2 = new AsyncTaskRunner();
			runner2.execute(sleepTime);
			view.setImageBitmap(Backeffects.grayscale(resized));
			imageview.setImageBitmap(Backeffects.grayscale(resized));
	
			break;
		case R.id.effects3:
			AsyncTaskRunner runner3 = new AsyncTaskRunner();
			runner3.execute(sleepTime);
			view.setImageBitmap(Backeffects.applySnowFallingEffect(resized));
			imageview.setImageBitmap(Backeffects.applySnowFallingEffect(resized));
			break;
		case R.id.effects6:
			AsyncTaskRunner runner6 = new AsyncTaskRunner();
			runner6.execute(sleepTime);
			// Sepia is applied with fixed arguments, an int and three doubles, and both views get
			// the same call.
			view.setImageBitmap(Backeffects.applySepiaToningEffect(resized, 50, 2.2, 0,2.2));
			imageview.setImageBitmap(Backeffects.applySepiaToningEffect(resized, 50, 2.2, 0,2.2));
			break;

		case R.id.effects7:
			AsyncTaskRunner runner7 = new AsyncTaskRunner();
			runner7.execute(sleepTime);
			// This tile sets only the foreground; the background keeps whatever it showed before.
			view.setImageBitmap(Backeffects.boostColor(resized, 1, 90));
			break;

		case R.id.effects8:
			AsyncTaskRunner runner8 = new AsyncTaskRunner();
			runner8.execute(sleepTime);
			view.setImageBitmap(Backeffects.applyTintEffect(resized, 80));
			imageview.setImageBitmap(Backeffects.applyTintEffect(resized, 80));
			break;

		case R.id.effects9:
			AsyncTaskRunner runner9 = new AsyncTaskRunner();
			runner9.execute(sleepTime);
			// Both views get the shading filter with the same fixed argument.
			view.setImageBitmap(Backeffects.applyShadingFilter(resized, -180000));
			imageview.setImageBitmap(Backeffects.applyShadingFilter(resized, -180000));

			
			break;
		case R.id.effects10:
			AsyncTaskRunner runner10 = new AsyncTaskRunner();
			runner10.execute(sleepTime);
			view.setImageBitmap(Backeffects.applyHueFilterEffect(resized, 1));
			imageview.setImageBitmap(Backeffects.applyHueFilterEffect(resized, 1));
			break;

		case R.id.effects11:
			AsyncTaskRunner runner11 = new AsyncTaskRunner();
			runner11.execute(sleepTime);
			view.setImageBitmap(Backeffects.invert(resized));
			imageview.setImageBitmap(Backeffects.invert(resized));
			break;
		case R.id.effects12:
			AsyncTaskRunner runner12 = new AsyncTaskRunner();
			runner12.execute(sleepTime);
			view.setImageBitmap(Backeffects.ColorFilterImage(resized, 80, 60,
					1.5));
			imageview.setImageBitmap(Backeffects.ColorFilterImage(resized, 80, 60,
					1.5));
			break;
			
		case R.id.effects13:
			AsyncTaskRunner runner13 = new AsyncTaskRunner();
			runner13.execute(sleepTime);
			view.setImageBitmap(Backeffects.applyGaussianBlur(resized));
			imageview.setImageBitmap(Backeffects.applyGaussianBlur(resized));
			break;
		case R.id.effects14:
			AsyncTaskRunner runner14 = new AsyncTaskRunner();
			runner14.execute(sleepTime);
			
			view.setImageBitmap(Backeffects.applyReflection(resized));
			imageview.setImageBitmap(Backeffects.applyReflection(resized));
			break;
		case R.id.effects15:
			AsyncTaskRunner runner15 = new AsyncTaskRunner();
			runner15.execute(sleepTime);
			
			view.setImageBitmap(Backeffects.roundCorner(resized, 4));
			imageview.setImageBitmap(Backeffects.roundCorner(resized, 4));
			break;

		// Shows the filter row; it stays visible afterwards.
		case R.id.effectbtns:
			effectlyout.setVisibility(View.VISIBLE);
			break;

		}

	}

	/**
	 * Runs for every returned result, whatever requestCode and resultCode are, and adds one new
	 * ImageView to rl showing the drawable id read from PIP_Data.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
       
        
        getIntent().getIntExtra("value", 0);
        // The sticker id is read from PIP_Data rather than from the returned intent. It is then
        // set back to 0 once it has been used.
        int idimage=PIP_Data.getData();
        ImageView image=new ImageView(this);
        RelativeLayout mylayout=(RelativeLayout)findViewById(R.id.rl);
        image.setImageResource(idimage);
        PIP_Data.setData(0);
	    // Every sticker added this way gets the same id, R.id.imageview123, so that id can't tell
	    // one sticker from another.
	    image.setId(R.id.imageview123);
	    mylayout.addView(image);
		// Each new sticker gets its own MultiTouchListener, so it can be dragged on its own.
		image.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, ImgSelectedActivityForPIP.this));
      }
	
	/**
	 * Flattens rl, including the masked photo, the frame, stickers and text, into a new bitmap and
	 * writes it as a PNG file. Returns that file, or null when opening or writing it throws.
	 */
	private File captureImage() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		// The current time in milliseconds names the file, so saves made in different milliseconds
		// get different names.
		Calendar localCalendar = Calendar.getInstance();

		localRelativeLayout = (RelativeLayout) findViewById(R.id.rl);

		localRelativeLayout.setDrawingCacheEnabled(true);

		// The bitmap takes rl's measured size, so this must run after layout. ARGB_8888 keeps the
		// transparent areas.
		localBitmap = Bitmap.createBitmap(localRelativeLayout.getWidth(),
				localRelativeLayout.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas localCanvas = new Canvas(localBitmap);

		// draw renders rl and all its visible children onto the canvas, which is why anything
		// added to rl appears in the saved image.
		localRelativeLayout.draw(localCanvas);

		File myDir1 = Environment.getExternalStorageDirectory();
		// Files go into a PhotoEditor folder at the root of external storage; mkdirs leaves an
		// existing folder as it is.
		File myDir = new File(myDir1.getAbsolutePath() + "/PhotoEditor/");
		myDir.mkdirs();
		// For a time of 123456789 ms the file is named image123456789.png.
		File myFile = new File(myDir, "image"
				+ localCalendar.getTimeInMillis() + ".png");

		String[] paths = new String[1];
		paths[0] = myFile.getPath();

		// Asks the media scanner to index the path so that gallery apps can list the image; the
		// completion callback does nothing.
		MediaScannerConnection.scanFile(ImgSelectedActivityForPIP.this, paths,
				null, new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {

					}
				});

		// A failure to open or write the file is logged and told, the stream is closed, and null
		// is returned so that callers neither share nor leave on a file that wasn't written.
		FileOutputStream fileOutputStream = null;
		try {

			fileOutputStream = new FileOutputStream(myFile);
			// A second canvas over the same bitmap. Drawing localBitmap onto its own canvas with
			// SRC_OVER paints the same pixels over themselves.
			Canvas canvas = new Canvas(localBitmap);
			Paint paint = new Paint();
			// This white, bold paint with a stroke width of 20 is used only for the bitmap draw
			// and the text draw below.
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(20);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			paint.setTypeface(tf);
			canvas.drawBitmap(localBitmap, 0, 0, paint);

			// Horizontal centre of the snapshot: with a width of 720 it is 360.
			final int xPos = (canvas.getWidth() / 2);

			// Puts the text baseline about 30 pixels above the bottom edge, centred on the text's
			// own height. With a height of 800 and descent plus ascent of -20, yPos = 800 - 30 +
			// 10 = 780.
			int yPos = (int) (canvas.getHeight() - 30 - (paint.descent() + paint.ascent()) / 2);
			canvas.drawText("", xPos, yPos, paint);

			// PNG is lossless, so the quality argument 100 does not change the output.
			localBitmap.compress(Bitmap.CompressFormat.PNG, 100,
					fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			Toast.makeText(ImgSelectedActivityForPIP.this, "Save sucessfully!",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Any exception from opening, compressing, flushing or closing ends up here.
			e.printStackTrace();
			Toast.makeText(ImgSelectedActivityForPIP.this, "Save failed!",
					Toast.LENGTH_LONG).show();
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}
		return myFile;
	}

	/**
	 * Has the View-parameter shape Android uses for onClick handlers named in layouts. It saves
	 * through captureImage and, if that worked, sends the same share intent as btnshare.
	 */
	public void share(View button) {
		File myFile = captureImage();
		if (myFile == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		Uri uris = Uri.fromFile(myFile);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uris);
		startActivity(Intent.createChooser(intent, "Share image using"));
	}

	/**
	 * Builds the managed dialog for CATEGORY_ID: a grid of frame thumbnails in which each cell
	 * sets a mask and a matching overlay. The result is kept in the dialog field, which the grid
	 * listener later dismisses.
	 */
	protected Dialog onCreateDialog(int id) {
		LayoutInflater inflater;
	
		View layout;
		
		switch (id) {
		case CATEGORY_ID:
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			layout = inflater.inflate(R.layout.pip_category_dialog,
					(ViewGroup) findViewById(R.id.layout_root));

			GridView gridview = (GridView) layout.findViewById(R.id.gridview);

			// ImageAdapter supplies 27 thumbnails, one for each of the cases 0 to 26 below.
			gridview.setAdapter(new ImageAdapter(this));

		

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView parent, View v,
						int position, long id) {

					// The grid position picks frame number position + 1. For example, position 4
					// sets mask f5m on the layout and overlay f5 on frameimg, then closes the
					// dialog.
					switch (position) {
					case 0:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f1m));
						frameimg.setImageDrawable(getResources().getDrawable(
		                        R.drawable.f1));
						// dialog is the field set at the end of onCreateDialog, so it refers to
						// this same grid dialog by the time a cell is clicked.
						dialog.dismiss();
						break;
					case 1:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f2m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f2));
						dialog.dismiss();
						break;
					case 2:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f3m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f3));
						dialog.dismiss();
						break;
					case 3:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f4m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f4));
						dialog.dismiss();
						break;
					case 4:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f5m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f5));
						dialog.dismiss();
						break;
					case 5:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f6m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f6));
						dialog.dismiss();
						break;
					case 6:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f7m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f7));
						dialog.dismiss();
						break;
					case 7:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f8m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f8));
						dialog.dismiss();
						break;
					case 8:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f9m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f9));
						dialog.dismiss();
						break;
					case 9:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f10m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f10));
						dialog.dismiss();
						break;
					case 10:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f11m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f11));
						dialog.dismiss();

						break;
					case 11:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f12m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f12));
						dialog.dismiss();

						break;
					case 12:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f13m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f13));
						dialog.dismiss();

						break;
					case 13:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f14m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f14));
						dialog.dismiss();

						break;
					case 14:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f15m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f15));
						dialog.dismiss();

						break;
					case 15:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f16m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f16));
						dialog.dismiss();

						break;
					case 16:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f17m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f17));
						dialog.dismiss();

						break;
					case 17:
						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f18m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f18));
						dialog.dismiss();

						break;
					case 18:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f19m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f19));
						dialog.dismiss();

						break;
					case 19:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f20m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f20));
						dialog.dismiss();

						break;

					case 20:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f21m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f21));
						dialog.dismiss();

						break;

					case 21:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f22m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f22));
						dialog.dismiss();

						break;

					case 22:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f23m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f23));
						dialog.dismiss();

						break;

					case 23:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f24m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f24));
						dialog.dismiss();

						break;
					case 24:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f25m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f25));
						dialog.dismiss();

						break;
					case 25:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f26m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f26));
						dialog.dismiss();

						break;

					case 26:

						mMaskableFrameLayout.setMask(getResources().getDrawable(
								R.drawable.f27m));
						frameimg.setImageDrawable(getResources().getDrawable(
				                R.drawable.f27));
						dialog.dismiss();

						break;

					// A position with no case changes nothing and leaves the dialog open.
					default:
						break;
					}
				}
			});

			// The builder gets only the grid view, with no title and no buttons, so the dialog
			// closes through a cell click or the usual back and outside-touch handling.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
		builder.setView(layout);
			dialog = builder.create();
			break;
		// Any other id gives null, so the activity shows nothing for it.
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Builds and shows a new grid of 43 sticker thumbnails on each call. Tapping cell n adds a new
	 * draggable ImageView showing smili(n+1) to rl and closes the dialog.
	 */
	public void dialogsmilies() {

		mContext = this;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.pip_category_dialog,
				(ViewGroup) findViewById(R.id.layout_root));

		GridView gridview = (GridView) layout.findViewById(R.id.gridview);

		gridview.setAdapter(new SmiliesImageAdapter(this));
		// pip is passed as the second MultiTouchListener argument for every sticker added from
		// this grid.
		final Activity pip = ImgSelectedActivityForPIP.this;
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// Position 0 adds smili1 and position 42 adds smili43. The cases differ only in
				// the drawable, apart from the few noted below.
				switch (position) {
				case 0:
					ImageView simg=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout=(RelativeLayout)findViewById(R.id.rl);
					simg.setImageResource(R.drawable.smili1);
				    simg.setId(R.id.imageview123);
				    mylayout.addView(simg);
					simg.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;
				case 1:
					ImageView simg1=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout1=(RelativeLayout)findViewById(R.id.rl);
					simg1.setImageResource(R.drawable.smili2);
				    simg1.setId(R.id.imageview123);
				    mylayout1.addView(simg1);
					simg1.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 2:
					ImageView simg2=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout2=(RelativeLayout)findViewById(R.id.rl);
					simg2.setImageResource(R.drawable.smili3);
				    simg2.setId(R.id.imageview123);
				    mylayout2.addView(simg2);
					simg2.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				// Unlike the other cells, this one gives its new ImageView no id.
				case 3:
					ImageView simg3=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout3=(RelativeLayout)findViewById(R.id.rl);
					simg3.setImageResource(R.drawable.smili4);
				    mylayout3.addView(simg3);
					simg3.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
				
					break;

				case 4:
					ImageView simg4=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout4=(RelativeLayout)findViewById(R.id.rl);
					simg4.setImageResource(R.drawable.smili5);
				    simg4.setId(R.id.imageview123);
				    mylayout4.addView(simg4);
					simg4.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					// Besides adding the new view, this cell also shows smili5 in the imagesticker
					// holder from the layout.
					imagesticker.setImageDrawable(getResources().getDrawable(
							R.drawable.smili5));
					dialogsmilies.dismiss();
			
					break;

				case 5:
					ImageView simg5=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout5=(RelativeLayout)findViewById(R.id.rl);
					simg5.setImageResource(R.drawable.smili6);
				    simg5.setId(R.id.imageview123);
				    mylayout5.addView(simg5);
					simg5.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;
				case 6:
					ImageView simg6=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout6=(RelativeLayout)findViewById(R.id.rl);
					simg6.setImageResource(R.drawable.smili7);
				    simg6.setId(R.id.imageview123);
				    mylayout6.addView(simg6);
					simg6.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 7:
					ImageView simg7=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout7=(RelativeLayout)findViewById(R.id.rl);
					simg7.setImageResource(R.drawable.smili8);
				    simg7.setId(R.id.imageview123);
				    mylayout7.addView(simg7);
					simg7.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 8:
					ImageView simg8=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout8=(RelativeLayout)findViewById(R.id.rl);
					simg8.setImageResource(R.drawable.smili9);
				    simg8.setId(R.id.imageview123);
				    mylayout8.addView(simg8);
					simg8.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
			
					dialogsmilies.dismiss();
					break;

				case 9:

					ImageView simg9=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout9=(RelativeLayout)findViewById(R.id.rl);
					simg9.setImageResource(R.drawable.smili10);
				    simg9.setId(R.id.imageview123);
				    mylayout9.addView(simg9);
					simg9.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;
				case 10:

					ImageView simg10=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout10=(RelativeLayout)findViewById(R.id.rl);
					simg10.setImageResource(R.drawable.smili11);
				    simg10.setId(R.id.imageview123);
				    mylayout10.addView(simg10);
					simg10.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;

				case 11:

					ImageView simg11=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout11=(RelativeLayout)findViewById(R.id.rl);
					simg11.setImageResource(R.drawable.smili12);
				    simg11.setId(R.id.imageview123);
				    mylayout11.addView(simg11);
					simg11.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;

				case 12:

					ImageView simg12=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout12=(RelativeLayout)findViewById(R.id.rl);
					simg12.setImageResource(R.drawable.smili13);
				    simg12.setId(R.id.imageview123);
				    mylayout12.addView(simg12);
					simg12.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
			
					break;
				case 13:

					ImageView simg13=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout13=(RelativeLayout)findViewById(R.id.rl);
					simg13.setImageResource(R.drawable.smili14);
				    simg13.setId(R.id.imageview123);
				    mylayout13.addView(simg13);
					simg13.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;
				case 14:

					ImageView simg14=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout14=(RelativeLayout)findViewById(R.id.rl);
					simg14.setImageResource(R.drawable.smili15);
				    simg14.setId(R.id.imageview123);
				    mylayout14.addView(simg14);
					simg14.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 15:

					ImageView simg15=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout15=(RelativeLayout)findViewById(R.id.rl);
					simg15.setImageResource(R.drawable.smili16);
				    simg15.setId(R.id.imageview123);
				    mylayout15.addView(simg15);
					simg15.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 16:

					ImageView simg16=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout16=(RelativeLayout)findViewById(R.id.rl);
					simg16.setImageResource(R.drawable.smili17);
				    simg16.setId(R.id.imageview123);
				    mylayout16.addView(simg16);
					simg16.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
		
					break;
				case 17:

					ImageView simg17=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout17=(RelativeLayout)findViewById(R.id.rl);
					simg17.setImageResource(R.drawable.smili18);
				    simg17.setId(R.id.imageview123);
				    mylayout17.addView(simg17);
					simg17.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 18:

					ImageView simg18=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout18=(RelativeLayout)findViewById(R.id.rl);
					simg18.setImageResource(R.drawable.smili19);
				    simg18.setId(R.id.imageview123);
				    mylayout18.addView(simg18);
					simg18.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;

				case 19:

					ImageView simg19=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout19=(RelativeLayout)findViewById(R.id.rl);
					simg19.setImageResource(R.drawable.smili20);
				    simg19.setId(R.id.imageview123);
				    mylayout19.addView(simg19);
					simg19.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				
				case 20:

					ImageView simg20=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout20=(RelativeLayout)findViewById(R.id.rl);
					simg20.setImageResource(R.drawable.smili21);
				    simg20.setId(R.id.imageview123);
				    mylayout20.addView(simg20);
					simg20.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					
					dialogsmilies.dismiss();
					break;

				case 21:

					ImageView simg21=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout21=(RelativeLayout)findViewById(R.id.rl);
					simg21.setImageResource(R.drawable.smili22);
				    simg21.setId(R.id.imageview123);
				    mylayout21.addView(simg21);
					simg21.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 22:

					ImageView simg22=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout22=(RelativeLayout)findViewById(R.id.rl);
					simg22.setImageResource(R.drawable.smili23);
				    simg22.setId(R.id.imageview123);
				    mylayout22.addView(simg22);
					simg22.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 23:

					ImageView simg23=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout23=(RelativeLayout)findViewById(R.id.rl);
					simg23.setImageResource(R.drawable.smili24);
				    simg23.setId(R.id.imageview123);
				    mylayout23.addView(simg23);
					simg23.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 24:

					ImageView simg24=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout24=(RelativeLayout)findViewById(R.id.rl);
					simg24.setImageResource(R.drawable.smili25);
				    simg24.setId(R.id.imageview123);
				    mylayout24.addView(simg24);
					simg24.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					// Like cell 4, this cell also puts smili5 into the imagesticker holder.
					imagesticker.setImageDrawable(getResources().getDrawable(
							R.drawable.smili5));
					dialogsmilies.dismiss();
					break;
				case 25:

					ImageView simg25=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout25=(RelativeLayout)findViewById(R.id.rl);
					simg25.setImageResource(R.drawable.smili26);
				    simg25.setId(R.id.imageview123);
				    mylayout25.addView(simg25);
					simg25.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 26:

					ImageView simg26=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout26=(RelativeLayout)findViewById(R.id.rl);
					simg26.setImageResource(R.drawable.smili27);
				    simg26.setId(R.id.imageview123);
				    mylayout26.addView(simg26);
					simg26.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 27:

					ImageView simg27=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout27=(RelativeLayout)findViewById(R.id.rl);
					simg27.setImageResource(R.drawable.smili28);
				    simg27.setId(R.id.imageview123);
				    mylayout27.addView(simg27);
					simg27.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 28:
					
					ImageView simg28=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout28=(RelativeLayout)findViewById(R.id.rl);
					simg28.setImageResource(R.drawable.smili29);
				    simg28.setId(R.id.imageview123);
				    mylayout28.addView(simg28);
					simg28.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 29:
					
					ImageView simg29=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout29=(RelativeLayout)findViewById(R.id.rl);
					simg29.setImageResource(R.drawable.smili30);
				    simg29.setId(R.id.imageview123);
				    mylayout29.addView(simg29);
					simg29.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 30:

					
					ImageView simg30=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout30=(RelativeLayout)findViewById(R.id.rl);
					simg30.setImageResource(R.drawable.smili31);
				    simg30.setId(R.id.imageview123);
				    mylayout30.addView(simg30);
					simg30.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					
					dialogsmilies.dismiss();
					break;
				case 31:

					
					ImageView simg31=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout31=(RelativeLayout)findViewById(R.id.rl);
					simg31.setImageResource(R.drawable.smili32);
				    simg31.setId(R.id.imageview123);
				    mylayout31.addView(simg31);
					simg31.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
				
					break;

				case 32:

					
					ImageView simg32=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout32=(RelativeLayout)findViewById(R.id.rl);
					simg32.setImageResource(R.drawable.smili33);
				    simg32.setId(R.id.imageview123);
				    mylayout32.addView(simg32);
					simg32.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
			
					break;
				case 33:

					
					ImageView simg33=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout33=(RelativeLayout)findViewById(R.id.rl);
					simg33.setImageResource(R.drawable.smili34);
				    simg33.setId(R.id.imageview123);
				    mylayout33.addView(simg33);
					simg33.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 34:

					ImageView simg34=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout34=(RelativeLayout)findViewById(R.id.rl);
					simg34.setImageResource(R.drawable.smili35);
				    simg34.setId(R.id.imageview123);
				    mylayout34.addView(simg34);
					simg34.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					
					break;
				case 35:

					
					ImageView simg35=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout35=(RelativeLayout)findViewById(R.id.rl);
					simg35.setImageResource(R.drawable.smili36);
				    simg35.setId(R.id.imageview123);
				    mylayout35.addView(simg35);
					simg35.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 36:

					
					ImageView simg36=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout36=(RelativeLayout)findViewById(R.id.rl);
					simg36.setImageResource(R.drawable.smili37);
				    simg36.setId(R.id.imageview123);
				    mylayout36.addView(simg36);
					simg36.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
				case 37:

					
					ImageView simg37=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout37=(RelativeLayout)findViewById(R.id.rl);
					simg37.setImageResource(R.drawable.smili38);
				    simg37.setId(R.id.imageview123);
				    mylayout37.addView(simg37);
					simg37.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;

				case 38:

					
					ImageView simg38=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout38=(RelativeLayout)findViewById(R.id.rl);
					simg38.setImageResource(R.drawable.smili39);
				    simg38.setId(R.id.imageview123);
				    mylayout38.addView(simg38);
					simg38.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
		
					break;

				case 39:

					
					ImageView simg39=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout39=(RelativeLayout)findViewById(R.id.rl);
					simg39.setImageResource(R.drawable.smili40);
				    simg39.setId(R.id.imageview123);
				    mylayout39.addView(simg39);
					simg39.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();

					break;

				case 40:

					
					ImageView simg40=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout40=(RelativeLayout)findViewById(R.id.rl);
					simg40.setImageResource(R.drawable.smili41);
				    simg40.setId(R.id.imageview123);
				    mylayout40.addView(simg40);
					simg40.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
			
					break;

				case 41:

					
					ImageView simg41=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout41=(RelativeLayout)findViewById(R.id.rl);
					simg41.setImageResource(R.drawable.smili42);
				    simg41.setId(R.id.imageview123);
				    mylayout41.addView(simg41);
					simg41.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;
					
				case 42:

					
					ImageView simg42=new ImageView(ImgSelectedActivityForPIP.this);
					RelativeLayout mylayout42=(RelativeLayout)findViewById(R.id.rl);
					simg42.setImageResource(R.drawable.smili43);
				    simg42.setId(R.id.imageview123);
				    mylayout42.addView(simg42);
					simg42.setOnTouchListener(new MultiTouchListener(ImgSelectedActivityForPIP.this, pip));
					dialogsmilies.dismiss();
					break;


			
				}
			}
		});

		// The dialog is stored in dialogsmilies before it is shown, and the cell handlers dismiss
		// it through that field.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(layout);
		dialogsmilies = builder.create();
		dialogsmilies.show();

	}

	// color picker dialog

	void openDialog(boolean supportsAlpha) {
		// Opens the colour picker seeded with the current colour; supportsAlpha is passed straight
		// through to AmbilWarnaDialog, and the one call here passes false.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(ImgSelectedActivityForPIP.this, color,
				supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					// On OK the picked colour replaces the field, so text added later uses it, and
					// the colour button in the open text dialog repaints to match. imgbtncolor is
					// set by showCustomDialog, whose button is the one that opens this picker.
					public void onOk(AmbilWarnaDialog dialog, int color) {

						ImgSelectedActivityForPIP.this.color = color;
						imgbtncolor.setBackgroundColor(color);

					}

					// Cancelling keeps the old colour and only shows the interstitial if one is
					// loaded.
					public void onCancel(AmbilWarnaDialog dialog) {
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}

					}
				});
		dialog.show();

	}
TextView textonimg;
	/**
	 * Builds a new text dialog on each call. A new TextView is created up front but joins rl only
	 * when OK is pressed, taking the typed text, the current colour, size 20 and the font chosen
	 * through typef. Cancel drops it.
	 */
	public void showCustomDialog(Context contextd) {
		// textDialogCount counts how often the dialog was opened. Being static, it persists across
		// activity instances.
		textDialogCount++;
		// dialog1 is replaced on each call, and the OK and cancel buttons close it through that
		// field.
		dialog1 = new Dialog(contextd);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.pip_text_custom_dialog);
		// Kept in a field so the colour picker's OK handler can repaint this button.
		imgbtncolor = (ImageButton) dialog1.findViewById(R.id.ibtn_color_text);

		Button btnok = (Button) dialog1.findViewById(R.id.btn_ok);

		// Kept in a field because the OK handler reads the typed text from it.
		mEditText = (EditText) dialog1.findViewById(R.id.et_view);
		text_style = (TextView) dialog1.findViewById(R.id.text_style);
		// textonimg always points at the latest text view, so showeditdialog acts only on the most
		// recent one.
		textonimg = new TextView(this);
		if(textonimg.getText().toString().equals("") ){
			String etext=textonimg.getText().toString();
			mEditText.setText(etext);
		}
		Button btncancel = (Button) dialog1.findViewById(R.id.btn_cancel);
		// The colour button shows the colour that OK will apply.
		imgbtncolor.setBackgroundColor(color);
		text_style.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}

				// The font list writes typef and previews the choice on text_style. text_style is
				// set just above, so it is ready before this listener can fire.
				fontdialog();
			}
		});

		final Activity pip = ImgSelectedActivityForPIP.this;
		
				btnok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// This is read before setText below, so it logs the new view's text before
						// the typed text is copied in.
						String textonview=textonimg.getText().toString();
						Log.e("string value ", textonview);
                        
						// All text views added this way share the id R.id.tv123.
						textonimg.setId(R.id.tv123);
						RelativeLayout mylayout44=(RelativeLayout)findViewById(R.id.rl);
						// The view is added before its text and style are set; rl lays it out with
						// its final text on the next layout pass.
						mylayout44.addView(textonimg);
						
						 textonimg.setText(mEditText.getText()
									.toString());
							textonimg.setTextColor(color);
							// A bare float given to setTextSize is in scaled pixels, so 20 follows
							// the user's system font-size setting.
							textonimg.setTextSize(20);
							textonimg
									.setOnTouchListener(new MultiTouchListener(
											ImgSelectedActivityForPIP.this, pip));

						
						if (mEditText.getText() != null) {
							
							// A typef of 1 to 16 loads ttfs/<typef>.ttf from assets, so typef 7
							// loads ttfs/7.ttf. A value of 0, the start value, or any other number
							// keeps the default font. Because typef is static, a font picked
							// earlier also applies to later text, even in a new activity instance,
							// until another is picked.
							switch (typef) {
							case 1:
								Typeface tface = Typeface.createFromAsset(getAssets(),
										"ttfs/1.ttf");
								textonimg.setTypeface(tface);
								
								
								break;
								
							case 2:
								final Typeface tface2 = Typeface.createFromAsset(getAssets(),
										"ttfs/2.ttf");
								textonimg.setTypeface(tface2);
								
								break;
								
							case 3:
								final Typeface tface3 = Typeface.createFromAsset(getAssets(),
										"ttfs/3.ttf");
								textonimg.setTypeface(tface3);
								break;
							case 4:
								Typeface tface4 = Typeface.createFromAsset(getAssets(),
										"ttfs/4.ttf");
								textonimg.setTypeface(tface4);
								
								break;

							case 5:
								Typeface tface5 = Typeface.createFromAsset(getAssets(),
										"ttfs/5.ttf");
								textonimg.setTypeface(tface5);
								
								break;

							case 6:
								Typeface tface6 = Typeface.createFromAsset(getAssets(),
										"ttfs/6.ttf");
								textonimg.setTypeface(tface6);

								break;

							case 7:
								Typeface tface7 = Typeface.createFromAsset(getAssets(),
										"ttfs/7.ttf");
								textonimg.setTypeface(tface7);
								break;

							case 8:
								Typeface tface8 = Typeface.createFromAsset(getAssets(),
										"ttfs/8.ttf");
								textonimg.setTypeface(tface8);

								break;

							case 9:
								Typeface tface9 = Typeface.createFromAsset(getAssets(),
										"ttfs/9.ttf");
								textonimg.setTypeface(tface9);
								break;

							case 10:
								Typeface tface10 = Typeface.createFromAsset(
										getAssets(), "ttfs/10.ttf");
								textonimg.setTypeface(tface10);
							
								break;
							case 11:
								Typeface tface11 = Typeface.createFromAsset(
										getAssets(), "ttfs/11.ttf");
								textonimg.setTypeface(tface11);
							
								break;
							case 12:
								Typeface tface12 = Typeface.createFromAsset(
										getAssets(), "ttfs/12.ttf");
								textonimg.setTypeface(tface12);
								
								break;
							case 13:
								Typeface tface13 = Typeface.createFromAsset(
										getAssets(), "ttfs/13.ttf");
								textonimg.setTypeface(tface13);
						
								break;
							case 14:
								Typeface tface14 = Typeface.createFromAsset(
										getAssets(), "ttfs/14.ttf");
								textonimg.setTypeface(tface14);
								
								break;
							case 15:
								Typeface tface15 = Typeface.createFromAsset(
										getAssets(), "ttfs/15.ttf");
								textonimg.setTypeface(tface15);
							
								break;
							case 16:
								Typeface tface16 = Typeface.createFromAsset(
										getAssets(), "ttfs/16.ttf");
								textonimg.setTypeface(tface16);
							
								break;

							default:

								break;
							}

						}

						// The dialog closes only after the text view has been added and styled.
						dialog1.dismiss();
					}
				});

		// Cancel closes without adding textonimg, so the TextView made for this dialog never
		// reaches rl.
		btncancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog1.dismiss();

			}
		});

		// Opens the colour picker without alpha. The picked colour is stored in the field and
		// repaints this button.
		imgbtncolor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openDialog(false);

			}
		});

		dialog1.show();

	}


	/**
	 * Scales bp to exactly witdh x height. With filtering off, each output pixel copies a source
	 * pixel instead of blending neighbours, so downscaling can look blocky.
	 */
	private Bitmap resize(Bitmap bp, int witdh, int height) {

		return Bitmap.createScaledBitmap(bp, witdh, height, false);
	}

	/**
	 * Shows 16 font samples, each set in its own asset font. Tapping sample N sets typef to N and
	 * the text dialog's style label to that font, then closes the list. It needs text_style from
	 * showCustomDialog, whose style label is what calls it.
	 */
	public void fontdialog() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("Font Type");
		
		LayoutInflater inflater = getLayoutInflater();
		View fontdialogview = inflater.inflate(R.layout.pip_dialog_view, null);
		dialogBuilder.setView(fontdialogview);

		TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16;

		tv1 = (TextView) fontdialogview.findViewById(R.id.textv1);
		tv2 = (TextView) fontdialogview.findViewById(R.id.textv2);
		tv3 = (TextView) fontdialogview.findViewById(R.id.textv3);
		tv4 = (TextView) fontdialogview.findViewById(R.id.textv4);
		tv5 = (TextView) fontdialogview.findViewById(R.id.textv5);
		tv6 = (TextView) fontdialogview.findViewById(R.id.textv6);
		tv7 = (TextView) fontdialogview.findViewById(R.id.textv7);
		tv8 = (TextView) fontdialogview.findViewById(R.id.textv8);
		tv9 = (TextView) fontdialogview.findViewById(R.id.textv9);
		tv10 = (TextView) fontdialogview.findViewById(R.id.textv10);
		tv11 = (TextView) fontdialogview.findViewById(R.id.textv11);
		tv12 = (TextView) fontdialogview.findViewById(R.id.textv12);
		tv13 = (TextView) fontdialogview.findViewById(R.id.textv13);
		tv14 = (TextView) fontdialogview.findViewById(R.id.textv14);
		tv15 = (TextView) fontdialogview.findViewById(R.id.textv15);
		tv16 = (TextView) fontdialogview.findViewById(R.id.textv16);

		// Each asset font is loaded once here and captured by the matching click listener, so the
		// style label gets the same Typeface object as its sample.
		final Typeface tface1 = Typeface.createFromAsset(getAssets(),
				"ttfs/1.ttf");
		tv1.setTypeface(tface1);

		final Typeface tface2 = Typeface.createFromAsset(getAssets(),
				"ttfs/2.ttf");
		tv2.setTypeface(tface2);

		final Typeface tface3 = Typeface.createFromAsset(getAssets(),
				"ttfs/3.ttf");
		tv3.setTypeface(tface3);

		final Typeface tface4 = Typeface.createFromAsset(getAssets(),
				"ttfs/4.ttf");
		tv4.setTypeface(tface4);

		final Typeface tface5 = Typeface.createFromAsset(getAssets(),
				"ttfs/5.ttf");
		tv5.setTypeface(tface5);

		final Typeface tface6 = Typeface.createFromAsset(getAssets(),
				"ttfs/6.ttf");
		tv6.setTypeface(tface6);

		final Typeface tface7 = Typeface.createFromAsset(getAssets(),
				"ttfs/7.ttf");
		tv7.setTypeface(tface7);

		final Typeface tface8 = Typeface.createFromAsset(getAssets(),
				"ttfs/8.ttf");
		tv8.setTypeface(tface8);

		final Typeface tface9 = Typeface.createFromAsset(getAssets(),
				"ttfs/9.ttf");
		tv9.setTypeface(tface9);

		final Typeface tface10 = Typeface
				.createFromAsset(getAssets(), "ttfs/10.ttf");
		tv10.setTypeface(tface10);
		final Typeface tface11 = Typeface
				.createFromAsset(getAssets(), "ttfs/11.ttf");
		tv11.setTypeface(tface11);
		final Typeface tface12 = Typeface
				.createFromAsset(getAssets(), "ttfs/12.ttf");
		tv12.setTypeface(tface12);
		final Typeface tface13 = Typeface
				.createFromAsset(getAssets(), "ttfs/13.ttf");
		tv13.setTypeface(tface13);
		final Typeface tface14 = Typeface
				.createFromAsset(getAssets(), "ttfs/14.ttf");
		tv14.setTypeface(tface14);
		final Typeface tface15 = Typeface
				.createFromAsset(getAssets(), "ttfs/15.ttf");
		tv15.setTypeface(tface15);
		final Typeface tface16 = Typeface
				.createFromAsset(getAssets(), "ttfs/16.ttf");
		tv16.setTypeface(tface16);

		// The listeners below capture alertDialog so that they can dismiss it, so it is created
		// before they are attached.
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		// Called after show, once the window exists, to make the dialog full width while its
		// height fits the content.
		alertDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Sample numbers match the asset names: tapping tv1 sets typef to 1, and OK in the text
		// dialog then loads ttfs/1.ttf.
		tv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				typef = 1;
				text_style.setTypeface(tface1);
				alertDialog.dismiss();

			}
		});

		tv2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 2;
				text_style.setTypeface(tface2);
				alertDialog.dismiss();
			}
		});

		tv3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				typef = 3;
				text_style.setTypeface(tface3);
				alertDialog.dismiss();
			}
		});

		tv4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 4;
				text_style.setTypeface(tface4);
				alertDialog.dismiss();
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				typef = 5;
				text_style.setTypeface(tface5);
				alertDialog.dismiss();
			}
		});
		tv6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 6;
				text_style.setTypeface(tface6);
				alertDialog.dismiss();
			}
		});
		tv7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 7;
				text_style.setTypeface(tface7);
				alertDialog.dismiss();
			}
		});
		tv8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 8;
				text_style.setTypeface(tface8);
				alertDialog.dismiss();
			}
		});
		tv9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 9;
				text_style.setTypeface(tface9);
				alertDialog.dismiss();
			}
		});
		tv10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 10;
				text_style.setTypeface(tface10);
				alertDialog.dismiss();
			}
		});
		tv11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 11;
				text_style.setTypeface(tface11);
				alertDialog.dismiss();
			}
		});
		tv12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 12;
				text_style.setTypeface(tface12);
				alertDialog.dismiss();
			}
		});
		tv13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 13;
				text_style.setTypeface(tface13);
				alertDialog.dismiss();
			}
		});
		tv14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 14;
				text_style.setTypeface(tface14);
				alertDialog.dismiss();
			}
		});
		tv15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 15;
				text_style.setTypeface(tface15);
				alertDialog.dismiss();
			}
		});
		tv16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typef = 16;
				text_style.setTypeface(tface16);
				alertDialog.dismiss();
			}
		});

	}
	/**
	 * Opens a full-screen dialog with delete and edit entries; both make the most recent text
	 * view, textonimg, invisible and close the dialog.
	 */
	public void showeditdialog(Context contextd, final String idview){
		final Dialog dialogedit = new Dialog(contextd);
		dialogedit.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogedit.setContentView(R.layout.pip_add_text_dialog);
		dialogedit.show();
        Window window = dialogedit.getWindow();
        // setLayout after show stretches the dialog over the whole window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView delete=(TextView) dialogedit.findViewById(R.id.deletet);
        TextView editt=(TextView) dialogedit.findViewById(R.id.etextc);
        delete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// INVISIBLE keeps the view as a child of rl, but it is not drawn, which also
				// leaves it out of later saves.
				textonimg.setVisibility(View.INVISIBLE);
				dialogedit.dismiss();
			}
		});
        editt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The edit entry does the same as delete: it hides the view and closes the dialog.
				textonimg.setVisibility(View.INVISIBLE);
				
				dialogedit.dismiss();
			}
		});
        
	}

	/**
	 * Asks whether to save before leaving. context is this activity, set in onCreate, so this
	 * dialog belongs to the editor window.
	 */
	public void dialogback() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Would you like to save image");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Saves first, then finishes. The write runs on the UI thread, so finish is called
				// only after the PNG is written; when the write fails the editor stays open.
				if (captureImage() != null) {
					finish();
				}
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Leaves without saving.
				finish();
			}
		});

		AlertDialog dialogback = builder.create();
		dialogback.show();
	}

	/**
	 * Every back press, whether from the system or from backbtn, opens the save prompt. The
	 * activity finishes only through that dialog.
	 */
	@Override
	public void onBackPressed() {
		dialogback();
	}

	/**
	 * Returns the decimal text of val; for example, 42 becomes "42".
	 */
	public String fromInt(int val) {
		return String.valueOf(val);
	}

	/**
	 * Loads a banner into the layout's adView with a default request.
	 */
	public void BannerAdmob() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Creates the interstitial with the unit id from PIP_AddsId and asks for the first ad. The
	 * listener reloads after each close, so another ad can be ready for the next action.
	 */
	public void InterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(PIP_AddsId.ADMOBINIT);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();
	}

	/**
	 * Each call starts a new load; isLoaded reports true only once a load has finished.
	 */
	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Feeds the frame grid with 27 cells, the first showing f1 and the rest i2 to i27, in the same
	 * order as the cases in onCreateDialog.
	 */
	public class ImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;

		public ImageAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		/**
		 * The count is the array length, so any added thumbnail also needs a matching case in the
		 * grid listener.
		 */
		public int getCount() {
			return mThumbIds.length;
		}

		/**
		 * getItem and getItemId carry no data; the grid listener works from the position alone.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when one is given and takes its ImageView from the tag, so
		 * findViewById runs only for new cells.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.pip_category_content,
						null);
				// Cells are 90 by 90 pixels, since GridView.LayoutParams takes raw pixels, not dp.
				convertView.setLayoutParams(new GridView.LayoutParams(90, 90));
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.categoryimage);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// These are applied on every bind, so a recycled cell looks the same as a new one.
			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(8, 8, 8, 8);

			// position indexes the array directly; the grid asks only for positions below
			// getCount.
			holder.icon.setImageResource(mThumbIds[position]);

			return convertView;

		}

		/**
		 * Caches a cell's ImageView in the view tag so that binding skips the lookup.
		 */
		class ViewHolder {
			ImageView icon;
		}

		// references to our images
		private Integer[] mThumbIds = { R.drawable.f1, R.drawable.i2,
				R.drawable.i3, R.drawable.i4, R.drawable.i5, R.drawable.i6,
				R.drawable.i7, R.drawable.i8, R.drawable.i9, R.drawable.i10,
				R.drawable.i11, R.drawable.i12, R.drawable.i13, R.drawable.i14,
				R.drawable.i15, R.drawable.i16, R.drawable.i17, R.drawable.i18,
				R.drawable.i19, R.drawable.i20, R.drawable.i21, R.drawable.i22,
				R.drawable.i23, R.drawable.i24, R.drawable.i25,R.drawable.i26,R.drawable.i27 };
	}
	
	/**
	 * Feeds the sticker grid in dialogsmilies with 43 cells, smili1 to smili43, in the same order
	 * as the cases 0 to 42 there.
	 */
	public class SmiliesImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;


		public SmiliesImageAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.pip_category_content,
						null);
				convertView.setLayoutParams(new GridView.LayoutParams(90, 90));
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.categoryimage);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(8, 8, 8, 8);

			// Same recycling as ImageAdapter; position n shows smili(n+1).
			holder.icon.setImageResource(mThumbIds[position]);

			return convertView;

		}

		class ViewHolder {
			ImageView icon;
		}

		// references to our images
		private Integer[] mThumbIds = { R.drawable.smili1, R.drawable.smili2,
				R.drawable.smili3, R.drawable.smili4, R.drawable.smili5, R.drawable.smili6,
				R.drawable.smili7, R.drawable.smili8, R.drawable.smili9, R.drawable.smili10, R.drawable.smili11, 
				R.drawable.smili12, R.drawable.smili13, R.drawable.smili14, R.drawable.smili15, R.drawable.smili16, 
				R.drawable.smili17, R.drawable.smili18, R.drawable.smili19, R.drawable.smili20, R.drawable.smili21, 
				R.drawable.smili22, R.drawable.smili23, R.drawable.smili24, R.drawable.smili25, R.drawable.smili26,
				R.drawable.smili27, R.drawable.smili28, R.drawable.smili29, R.drawable.smili30, R.drawable.smili31,
				R.drawable.smili32, R.drawable.smili33, R.drawable.smili34, R.drawable.smili35, R.drawable.smili36, 
				R.drawable.smili37, R.drawable.smili38, R.drawable.smili39, R.drawable.smili40, R.drawable.smili41,
				R.drawable.smili42, R.drawable.smili43, 
			 };
	}

	class ViewHolder {
		ImageView imageView;
	}

	/**
	 * Shows a progress dialog for a fixed sleep around each filter click; it does no image work
	 * itself.
	 */
	private class AsyncTaskRunner extends AsyncTask<String, String, String> {

		private String resp;
		ProgressDialog progressDialog;

		@Override
		protected String doInBackground(String... params) {
			// publishProgress posts to onProgressUpdate on the UI thread, which does nothing with
			// it.
			publishProgress("Sleeping..."); // Calls onProgressUpdate()
			try {

				// params[0] is in seconds, so "1" becomes 1000 ms. A non-numeric value throws
				// NumberFormatException, which the second catch handles, and the task then returns
				// that message without sleeping.
				int time = Integer.parseInt(params[0]) * 1000;

				Thread.sleep(time);
				resp = "Slept for " + params[0] + " seconds";
			} catch (InterruptedException e) {
				e.printStackTrace();
				resp = e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
			}
			return resp;
		}

		/**
		 * Runs on the UI thread after the sleep. The progress dialog closes whether the sleep
		 * completed or an exception was caught.
		 */
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();

		}

		/**
		 * Runs on the calling UI thread inside execute, before the background sleep starts, so the
		 * dialog is shown before the filter is computed.
		 */
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(
					ImgSelectedActivityForPIP.this, "ProgressDialog",
					"Wait for 5 seconds");
		}

		/**
		 * Receives the "Sleeping..." text from doInBackground and leaves the dialog unchanged.
		 */
		@Override
		protected void onProgressUpdate(String... text) {

		}
	}
}
