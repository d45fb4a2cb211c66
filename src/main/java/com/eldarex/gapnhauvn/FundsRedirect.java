/*
 * Shows a fixed long toast on the home screen; Toast.makeText needs a thread with a Looper,
 * normally the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class FundsRedirect implements Runnable {
	final RaovatTagHome home;
	
	FundsRedirect(RaovatTagHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		Toast.makeText(
				home.getApplicationContext(),
				"Ba\u0323n ha\u0303y n\u00e2ng c\u00e2\u0301p l\u00ean VIP \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 xem ti\u00ea\u0301p!",
				Toast.LENGTH_LONG).show();
	}
	
}
