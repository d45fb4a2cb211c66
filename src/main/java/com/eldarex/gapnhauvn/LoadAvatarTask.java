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

		Bitmap tmp = this.holder.profile.loader
				.b("http://media.example/Avatar/thumb/"
						+ this.holder.profile.username + ".jpg");

		com.a.b.f options = new com.a.b.f();
		options.a = false;
		options.b = true;
		options.g = 0;
		options.c = tmp;

		// The placeholder follows viewer.gender. Other values leave it unset.
		switch (this.holder.profile.viewer.gender) {
		case 0:
			options.f = R.drawable.ico_holder_female;
			break;
		case 1:
			options.f = R.drawable.ico_holder_male;
			break;
		}

		com.a.a_2 loader = (com.a.a_2) this.holder.profile.loader
				.a(this.holder.profile.avatarImage);
		loader.a(avatarUrl, options);
	}

}
