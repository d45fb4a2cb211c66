/*
 * Shows a long toast with a fixed message through the activity's application context; it holds no
 * state besides the activity.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class VipRequiredToast implements Runnable {
	final HomeList activity;

	VipRequiredToast(HomeList homelist) {
		activity = homelist;
	}

	public void run() {
		Toast.makeText(
				activity.getApplicationContext(),
				"Ba\u0323n ha\u0303y n\u00e2ng c\u00e2\u0301p l\u00ean VIP \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 xem ti\u00ea\u0301p!",
				Toast.LENGTH_LONG).show();
	}
}
