/*
 * Hosts the sticker grid fragment in a plain FragmentActivity. The activity keeps no state of its
 * own, and all picking happens in the fragment it adds to the smily_container view of its layout.
 */
package com.solmetro.photo.editor.forpicture.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solmetro.photo.editor.forpicture.R;
import com.solmetro.photo.editor.forpicture.Smily_Fragments.PIPFragmentCat;

/**
 * The sticker picker, opened from the editor's sticker button. It shows the PIPFragmentCat
 * grid; a double tap on a sticker stores its id in PIP_Data and finishes this activity.
 */
public class Activity_smilyForPIP extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pip_smily_activity);
		// A recreated activity gets the retained fragment back from the fragment manager.
		if (savedInstanceState == null) {
			// The layout has to be set first, because the fragment is added to smily_container
			// inside it.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.smily_container, new PIPFragmentCat()).commit();
		}
	}
}
