// Stand-in for the old AdMob SDK (not served): the request a banner loads. Nothing is requested.
// Own code written from the callers (MyAds).
package com.google.ads;

import android.content.Context;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest() {
	}

	public AdRequest addTestDevice(String testDevice) {
		return this;
	}

	public boolean isTestDevice(Context context) {
		return false;
	}
}
