/*
 * Entry screen of the mirror editor. The button sends an ACTION_PICK request for images in the
 * external media store. onActivityResult turns the returned Uri into a file path with getPath and
 * starts the editor with it, so the editor works from a path rather than a Uri. No state is kept
 * in fields between the two steps.
 */
package com.solmetro.photo.editor.forpicture.Mirror.mirror;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.solmetro.photo.editor.forpicture.R;

/**
 * Start screen of the mirror editor: its one button opens the system image picker, and a picked
 * image opens MirrorActivitydesign with the image's file path in the "link" extra.
 */
public class Miror_MainActivity extends Activity {
    /**
     * Request code checked in onActivityResult, so that results of other requests are ignored.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miror_home);
        findViewById(R.id.miror_pick).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                // Asks for an image from the shared media collection; the picker answers with a
                // Uri in the result's data.
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen as it was.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK)
            return;
        Intent editor = new Intent(this, MirrorActivitydesign.class);
        // getPath may return null, and that null is stored in the extra as it is.
        editor.putExtra("link", getPath(data.getData()));
        startActivity(editor);
    }

    /**
     * The file path of a file: Uri, or the MediaStore DATA column of a content: Uri.
     */
    String getPath(Uri uri) {
        // A file: Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        String path = null;
        // Only the DATA column is requested; a null cursor or an empty result leaves path null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws when the DATA column is missing instead of returning
            // -1.
            if (cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return path;
    }
}
