// Stand-in for the Facebook Android SDK 3.x sign-in service (not served): keeps the activity's
// StatusCallback registered with Session from onCreate to onDestroy. Own code written from the
// callers.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (callback != null)
			Session.callbacks.add(callback);
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
	}

	public void onDestroy() {
		Session.callbacks.remove(callback);
	}
}
