/*
 * Waits one second, then opens Authenticate and finishes the splash activity. If interrupted
 * during the wait, it does neither.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

class SplashRedirectTask implements Runnable {

	final MainActivity activity;

	SplashRedirectTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(1000);

			this.activity.startActivity(new Intent(this.activity.getApplicationContext(),
					Authenticate.class));

			this.activity.finish();

		} catch (InterruptedException e) {
		}
	}

}
