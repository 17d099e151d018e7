// Stand-in for the ad library's banner view: it holds no ad, shows nothing and makes no request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	/**
	 * Only the XML constructor exists, unlike the SDK's AdView.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
