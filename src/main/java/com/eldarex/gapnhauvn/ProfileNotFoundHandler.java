/*
 * Shows a short fixed error toast and finishes the profile activity, closing the screen after a
 * failed member lookup.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ProfileNotFoundHandler implements Runnable {
	final ProfileLoader loader;
	
	ProfileNotFoundHandler(ProfileLoader loader)
	{
		this.loader = loader;
	}	

	@Override
	public void run() {
		Toast.makeText(loader.profile.getApplicationContext(), "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i", Toast.LENGTH_SHORT).show();
		loader.profile.finish();
	}
}
