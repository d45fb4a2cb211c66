/*
 * Turns a tap on a post's tag in a profile feed into a new TagObj for that tag and asks the
 * profile to open the tag's posts. The TagObj is built fresh on every tap from the fields the post
 * holds at that moment.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

class ProfileFeedTagClickListener implements View.OnClickListener {
	private final PostObj stream;
	final ProfileFeedItemBuilder builder;
	
	ProfileFeedTagClickListener(ProfileFeedItemBuilder builder, PostObj stream) {
		this.builder = builder;
		this.stream = stream;
	}

	@Override
	public void onClick(View v) {
		TagObj data = new TagObj();
		data.tag = stream.tag; //tag 
		data.tagKey = stream.tagKey; //tagkey
		data.tagPic = stream.tagPic; //tagpic
		data.tagSummary = stream.tagSummary; //tagsummary
		// the room reads the tag's name and its url (in code)
		data.name = stream.tagName;
		data.code = stream.tagId;
		data.parentId = stream.parentTagUrl;
		// The fixed type 15 is the same value RaovatTagClickListener sets on the tags it builds.
		data.type = 15;
		
		builder.profile.openTagPosts(data);
	}
}
