/*
 * Lets the user choose a photo through the system picker and decodes it to a full-size bitmap. It
 * hands the bitmap to the PIP editor through a static field and then starts that editor. The field
 * is written only on a successful decode, just before each launch, so the editor always finds the
 * latest pick.
 */
package com.solmetro.photo.editor.forpicture.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.solmetro.photo.editor.forpicture.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher of the picture-in-picture editor. Its button opens the system image picker; the
 * picked image is decoded into selectedfile, where ImgSelectedActivityForPIP reads it.
 */
public class HomeActivityforPIP extends Activity {
	/**
	 * Request code checked in onActivityResult, so that results of other requests are ignored.
	 */
	static final int PICK_IMAGE = 1;
	/**
	 * Shared by reference between activities; each successful pick replaces the previous bitmap.
	 */
	public static Bitmap selectedfile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pip_home);
		findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				// Accepts any image MIME type; the returned Uri is opened through the content
				// resolver.
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	/**
	 * A cancelled pick changes nothing. A pick that does not decode as an image only says so, and
	 * the editor is not opened.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null
				|| data.getData() == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream gives null for data that is not an image, and the check below turns
			// that into a toast.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			Toast.makeText(this, "Could not open this image", Toast.LENGTH_LONG).show();
			return;
		}
		// Set before startActivity, so the editor finds the new bitmap when it is created.
		selectedfile = bitmap;
		startActivity(new Intent(this, ImgSelectedActivityForPIP.class));
	}
}
