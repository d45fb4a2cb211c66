package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Screen with two banners. Both requests are sent at creation, and only the first one is also
 * given this activity.
 */
public class MyAds extends Activity{

	private AdView adView;
	private AdView adView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_xml);
		
		adView = (AdView) findViewById(R.id.adView);
		adView2 = (AdView) findViewById(R.id.adView2);
	    // Initiate a generic request to load it with an ad
		// banner thông thường
		
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adRequest.isTestDevice(this);
		adView.loadAd(adRequest);
		// Banner dạng rich
		
		AdRequest adRequest2 = new AdRequest();
		adRequest2.addTestDevice(AdRequest.TEST_EMULATOR);
		adView2.loadAd(adRequest2);		
	}
}
