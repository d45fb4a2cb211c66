/*
 * Fills the profile screen from the member that ProfileLoader has just loaded. This covers body
 * stats, name and age, the page title, three text sections with avatar icons, the like button
 * state and the owner or online indicators. It reads member, age, isLoaded and isOwner, so these
 * must be set before it runs, and member must not be null.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProfileUpdater implements Runnable {
	
	final ProfileLoader loader;
	
	ProfileUpdater(ProfileLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.profile.infoText.setText(loader.profile.member.height + "cm, " + loader.profile.member.weight + "kg");
		loader.profile.usernameText.setText(loader.profile.username + ", " + loader.profile.age + "t");
		// The title is set only on another member's profile: groups 1 to 4 pick one of four fixed
		// titles, and any other group leaves the title unchanged.
		if (MainApplication.getCurrentUser().username.compareTo(loader.profile.member.username) != 0) {
            switch (loader.profile.member.group) {
                case 1:
                    loader.profile.pageTitle.setText("N\u01b0\u0303 ti\u0300m nam");
                    break;
                case 2:
                    loader.profile.pageTitle.setText("Nam ti\u0300m n\u01b0\u0303");
                    break;
                case 3:
                    loader.profile.pageTitle.setText("Nam ti\u0300m nam");
                    break;
                case 4:
                    loader.profile.pageTitle.setText("N\u01b0\u0303 ti\u0300m n\u01b0\u0303");
                    break;
            }
        }
		
		// A missing or empty text shows a fixed placeholder instead of a bold heading followed by
		// the member's text.
		if (loader.profile.member.blast != null && !loader.profile.member.blast.isEmpty())
			loader.profile.blastText.setText(Html.fromHtml("<b>Tui la\u0300 ai:</b><br/>" + loader.profile.member.blast));
		else
			loader.profile.blastText.setText("G\u0103\u0323p nhau \u0111i ba\u0323n \u01a1i...");
		if (loader.profile.member.favor != null && !loader.profile.member.favor.isEmpty())
			loader.profile.favorText.setText(Html.fromHtml("<b>Tui ti\u0300m ai:</b><br/>" + loader.profile.member.favor));
		else
			loader.profile.favorText.setText("G\u0103\u0323p nhau \u0111i ba\u0323n \u01a1i...");
		
		// The same avatar thumbnail decorates the blast, favor and slogan sections, cached on file
		// only, 32 pixels wide with rounded corners; genders other than 0 and 1 get no fallback
		// image.
		String avatarUrl = "http://app.example/Avatar/thumb/" + loader.profile.username + ".jpg";
		com.androidquery.callback.ImageOptions imOptions = new com.androidquery.callback.ImageOptions();
		imOptions.fileCache = true;
		imOptions.memCache = false;
		imOptions.round = 16;
		imOptions.animation = 0;
		imOptions.targetWidth = 32;
		switch (loader.profile.member.gender)
		{
			case 0: //Female
				imOptions.fallback = R.drawable.ico_holder_female;
				break;
			case 1: //Male
				imOptions.fallback = R.drawable.ico_holder_male;
				break;
		}

		loader.profile.imageLoader.id(loader.profile.blastImage).image(avatarUrl, imOptions);
		loader.profile.imageLoader.id(loader.profile.favorImage).image(avatarUrl, imOptions);
		
		// A slogan made only of spaces counts as empty and hides both its text and its icon.
		if (loader.profile.member.slogan != null && !loader.profile.member.slogan.trim().isEmpty())
		{ 
			loader.profile.sloganText.setText(Html.fromHtml("<b>Tri\u00ea\u0301t ly\u0301 s\u00f4\u0301ng cu\u0309a tui to\u0301m la\u0323i m\u00f4\u0323t c\u00e2u la\u0300:</b><br/>" + loader.profile.member.slogan));
			loader.profile.imageLoader.id(loader.profile.sloganImage).image(avatarUrl, imOptions);
		}
		else
		{
			loader.profile.sloganText.setVisibility(View.GONE);
			loader.profile.sloganImage.setVisibility(View.GONE);
		}

		// The like button's first child must be its icon and its second its label. When the fan
		// record exists on someone else's profile, the button shows the active icon and red text
		// and loses its click listener.
		if (loader.profile.isLoaded && !loader.profile.isOwner) { 
			LinearLayout layout = (LinearLayout) loader.profile.findViewById(R.id.btLike);
			ImageView iw = (ImageView) layout.getChildAt(0);
			iw.setImageDrawable(loader.profile.getResources().getDrawable(R.drawable.ico_like_active));
			TextView tv = (TextView) layout.getChildAt(1);
			tv.setTextColor(loader.profile.getResources().getColor(R.color.Red));
			layout.setOnClickListener(null);	
		}
		
		if (loader.profile.isOwner)
			loader.profile.editText.setVisibility(View.VISIBLE);
		else {
            // Other members show the status indicator when last active within 3600000 ms, which is
            // one hour.
            if (System.currentTimeMillis() - loader.profile.member.lastActiveTime <= 3600000)
                loader.profile.statusText.setVisibility(View.VISIBLE);
        }
	}
}
