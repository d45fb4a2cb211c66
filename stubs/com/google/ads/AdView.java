// Stand-in for the old AdMob SDK (not served): a banner view usable from XML that shows no ad.
// Own code written from the callers (MyAds).
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Loads nothing.
	public void loadAd(AdRequest request) {
	}
}
