/*
 * Loads the profile user's full-size avatar into the profile's avatar image. The thumbnail already
 * held in the loader's cache is shown until the download finishes, and a gender-based placeholder
 * is set as the fallback.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;

class LoadAvatarTask implements Runnable {

	final AvatarHolder holder;
	
	LoadAvatarTask(AvatarHolder holder) {
		
		this.holder = holder;
	}

	@Override
	public void run() {

		// show new Avatar

		String avatarUrl = "http://media.example/Avatar/"
				+ this.holder.profile.username + ".jpg";

		// Uses the same thumbnail URL that list rows load, so a thumbnail fetched earlier can
		// appear at once.
		Bitmap cachedThumb = this.holder.profile.imageLoader
				.getCachedImage("http://media.example/Avatar/thumb/"
						+ this.holder.profile.username + ".jpg");

		com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
		// Disk cache only and no fade animation.
		options.memCache = false;
		options.fileCache = true;
		options.animation = 0;
		options.preset = cachedThumb;

		// The placeholder follows member.gender. Other values leave it unset.
		switch (this.holder.profile.member.gender) {
		case 0:
			options.fallback = R.drawable.ico_holder_female;
			break;
		case 1:
			options.fallback = R.drawable.ico_holder_male;
			break;
		}

		this.holder.profile.imageLoader
				.id(this.holder.profile.avatarImage).image(avatarUrl, options);
	}

}
