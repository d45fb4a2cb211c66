// Stand-in for the old AdMob SDK (not served), members under the obfuscated names MyAds calls:
// a = the emulator's test-device id, a(String) = add a test device, b(Context) = is this a test
// device. Nothing is requested. Own code written from the callers (MyAds).
package com.google.ads;

import android.content.Context;

public class AdRequest {

	public static final String a = "TEST_EMULATOR";

	public AdRequest() {
	}

	public AdRequest a(String testDevice) {
		return this;
	}

	public boolean b(Context context) {
		return false;
	}
}
