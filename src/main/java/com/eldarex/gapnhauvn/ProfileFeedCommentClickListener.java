/*
 * Opens one feed post through the profile screen's openPicture when the view this listener is set
 * on is tapped.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class ProfileFeedCommentClickListener implements View.OnClickListener {
	final ProfileFeedItemBuilder builder;
	private final PostObj stream;
	
	ProfileFeedCommentClickListener(ProfileFeedItemBuilder builder, PostObj stream) {
		this.builder = builder;
		this.stream = stream;
	}

	@Override
	public void onClick(View v) {
		builder.profile.openPicture(stream);
	}	
}
