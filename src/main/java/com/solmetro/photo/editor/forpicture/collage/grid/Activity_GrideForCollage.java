/*
 * Lists the PNG frames in the college_frame asset folder as a grid and passes the tapped position
 * on as the grid_item_no extra. When started with show_chooser_from_grid_click true, it returns
 * the position as an OK result and finishes. Otherwise it starts ActivityForCollage with that
 * position and finishes. It also loads a banner ad and keeps an interstitial loaded.
 */
package com.solmetro.photo.editor.forpicture.collage.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solmetro.photo.editor.forpicture.PIP_AddsId;
import com.solmetro.photo.editor.forpicture.R;
import com.solmetro.photo.editor.forpicture.collage.collage_activities.ActivityForCollage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity_GrideForCollage extends Activity {
	GridView gridView;
	private AdRequest adRequest;
	AdView mAdView;
	private AdapterForGrideView mAdapter;
	Intent intent;
	boolean choosedFromGridClickFlag = false;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grideactivty_collage);
		InterstitialAdmob();
		BannerAdmob();

		adRequest = new AdRequest.Builder().build();
		mAdView = (AdView) this.findViewById(R.id.adView);
		mAdView.loadAd(adRequest);

		
		// This local shadows the intent field, which is set only in the click listener.
		Intent intent=getIntent();
		if(intent!=null)
		{
			// A missing extra reads as false, which selects the start-ActivityForCollage branch.
			choosedFromGridClickFlag=intent.getBooleanExtra("show_chooser_from_grid_click",false);
		}
		gridView = (GridView) findViewById(R.id.gridView);
		// If listing or adapter creation throws, the trace is printed and the grid stays without
		// an adapter, showing nothing.
		try {
			mAdapter = new AdapterForGrideView(this, listFiles(this, "college_frame"));
			gridView.setAdapter(mAdapter);
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		gridView.setOnItemClickListener(new GridItemClickListener());

	}

	/**
	 * The PNG frames of an asset folder, in listing order. ActivityForCollage reads the chosen
	 * index against this same list.
	 */
	public static List<collageGrideView> listFiles(Context context, String dirFrom) throws IOException {
		AssetManager am = context.getResources()
				.getAssets();
		String[] fileList = am.list(dirFrom);
		ArrayList<collageGrideView> gridViewItems = new ArrayList<collageGrideView>();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				// Only names containing ".png" become items, so positions count PNGs alone and
				// skip other files in the listing.
				if (fileList[i].contains(".png"))
					gridViewItems.add(new collageGrideView(fileList[i]));
				Log.d("some files", fileList[i]);
			}

		}
		return gridViewItems;
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			if (choosedFromGridClickFlag) {
				System.out.println("Call from ChoosedFromClickGrid");
				Intent i = new Intent();
				i.putExtra("grid_item_no", position);
				setResult(Activity.RESULT_OK, i);
				finish();

			} else {
				System.out.println("Call from start");
				Activity_GrideForCollage.this.intent = new Intent(
						Activity_GrideForCollage.this, ActivityForCollage.class);
				Activity_GrideForCollage.this.intent.putExtra("grid_item_no",
						position);
				// Uses the outer intent field assigned just above.
				startActivity(intent);
				finish();
			}
		}
	}

	public void BannerAdmob() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * The close listener requests a new ad, so one is loaded again after each close.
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

	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
