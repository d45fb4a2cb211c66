/*
 * Opens the full picture for one post in a profile feed when the view is tapped, by passing the
 * post it was built with to the profile's openPicture.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class ProfileFeedImageClickListener implements View.OnClickListener {
	private final PostObj stream;
	final ProfileFeedItemBuilder builder;
	
	ProfileFeedImageClickListener(ProfileFeedItemBuilder builder, PostObj stream) {
		this.builder = builder;
		this.stream = stream;
	}
	
	@Override
	public void onClick(View v) {		
		builder.profile.openPicture(stream);
	}	
}
