/*
 * Builds one post card for the home stream from a PostObj and hands it to the UI thread inside an
 * AddViewTask. The card shows the poster's avatar and name, which open the member page, an
 * optional location and tag, and the time since posting. Its body is either a coloured text note
 * or a photo sized to the screen width. Like and comment counts are filled in, and the liked flag
 * decides how the like count looks and whether the like image responds.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

class StreamItemBuilder implements Runnable {
	final HomeList activity;
	private final PostObj post;
	/**
	 * True when the post is already liked; it turns the like count red and clears the like image's
	 * listener.
	 */
	private final boolean liked;

	StreamItemBuilder(HomeList homelist, PostObj postobj, boolean liked) {
		activity = homelist;
		post = postobj;
		this.liked = liked;
	}

	public void run() {
		RelativeLayout itemLayout = (RelativeLayout) activity.inflater
				.inflate(R.layout.stream_item_profile, null);
		ImageView avatarView = (ImageView) itemLayout
				.findViewById(R.id.imgAvatar);
		com.androidquery.callback.ImageOptions avatarOptions = new com.androidquery.callback.ImageOptions();
		avatarOptions.round = 32;
		avatarOptions.targetWidth = 64;
		avatarOptions.fileCache = true;
		// The avatar is requested 64 px wide and kept in the file cache.
		activity.loader.id(avatarView).image((new StringBuilder(
				"http://app.example/Avatar/thumb/")).append(post.username)
				.append(".jpg").toString(), avatarOptions);
		// The avatar and the username get the same author listener, so both open the member page.
		avatarView.setOnClickListener(new HomePostAuthorClickListener(this,
				post));
		ImageView locationIcon = (ImageView) itemLayout
				.findViewById(R.id.imgLocation);
		TextView locationText = (TextView) itemLayout
				.findViewById(R.id.txtLocation);
		// post.location must not be null; an empty location leaves its icon and text as the layout
		// sets them.
		if (!post.location.isEmpty()) {
			locationIcon.setVisibility(View.VISIBLE);
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(post.location);
		}
		TextView tagText = (TextView) itemLayout
				.findViewById(R.id.txtTagInfo);
		// Without a tag id the tag text is hidden. Otherwise it shows the tag name, carries the id
		// as its view tag and opens the tag's room on click.
		if (!post.tagId.isEmpty()) {
			tagText.setText(post.tagName);
			tagText.setTag(post.tagId);
			tagText.setOnClickListener(new HomePostTagClickListener(this,
					post));
		} else {
			tagText.setVisibility(View.GONE);
		}
		TextView usernameText = (TextView) itemLayout
				.findViewById(R.id.username);
		usernameText.setText(post.username);
		usernameText.setOnClickListener(new HomePostAuthorClickListener(
				this, post));

		TextView dateText = (TextView) itemLayout
				.findViewById(R.id.postedDate);
		// Epoch milliseconds do not depend on time zone, so the GMT calendar gives the same
		// current time as the system clock. The elapsed text gets a plus sign in front.
		dateText
				.setText((new StringBuilder("+")).append(
						TimeUtils.formatElapsed(post.postedTime.longValue(),
								Calendar.getInstance(
										TimeZone.getTimeZone("GMT"))
										.getTimeInMillis())).toString());
		TextView imageTitle = (TextView) itemLayout
				.findViewById(R.id.imgTitle);
		TextView noteTitle = (TextView) itemLayout
				.findViewById(R.id.noteTitle);
		RelativeLayout imageWrapper = (RelativeLayout) itemLayout
				.findViewById(R.id.imgWrapper);
		// type 2 is a text note, anything else a photo
		if (post.postType == 2) {
			imageTitle.setVisibility(View.GONE);
			imageWrapper.setVisibility(View.GONE);
			noteTitle.setText(post.title);
			int noteColor;
			// Colour 2 is green, 3 blue and 4 pink; 1 and any other value fall back to yellow.
			switch (post.color) {
			default:
				noteColor = ColorPalette.yellowColor;
				break;

			case 2:
				noteColor = ColorPalette.greenColor;
				break;

			case 3:
				noteColor = ColorPalette.blueColor;
				break;

			case 4:
				noteColor = ColorPalette.pinkColor;
				break;
			}
			noteTitle.setBackgroundColor(noteColor);
		} else {
			noteTitle.setVisibility(View.GONE);
			imageTitle.setText(post.title);
			// The photo view is created in code rather than inflated, then added to imgWrapper
			// with the size computed below.
			ImageView photoView = new ImageView(activity
					.getApplicationContext());
			photoView
					.setOnClickListener(new HomePostClickListener(this,
							post));
			ImageView commentIcon = (ImageView) itemLayout
					.findViewById(R.id.imgComment);
			// For photos, this listener is replaced further down by HomePostClickListener;
			// both open the picture view.
			commentIcon.setOnClickListener(new HomePostClickListener(
					this, post));
			// scale the photo to the screen width, keeping its aspect ratio
			int imageWidth = MainApplication.getScreenWidth() - 14;
			// post.width must be non-zero. Example: a 1080 screen gives imageWidth = 1066, and an
			// 800x600 image gives imageHeight = 600*1066/800 = 799.
			int imageHeight = (post.height * imageWidth) / post.width;
			photoView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
					imageWidth, imageHeight));
			photoView.setAdjustViewBounds(true);
			photoView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			imageWrapper.addView(photoView);
			// Continuing the example, 799 / 1066 gives a ratio of about 0.75, which is passed to
			// the loader together with the target width.
			float ratio = (float) imageHeight / (float) imageWidth;
			com.androidquery.callback.ImageOptions photoOptions = new com.androidquery.callback.ImageOptions();
			// The photo is kept in the file cache only, not the memory cache.
			photoOptions.memCache = false;
			photoOptions.fileCache = true;
			photoOptions.targetWidth = imageWidth;
			photoOptions.ratio = ratio;
			photoOptions.animation = -1;
			photoOptions.fallback = 0;
			activity.loader.id(photoView)
					.image(post.url, photoOptions);
		}
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView likeButton = (ImageView) itemLayout
				.findViewById(R.id.imgLike);
		TextView likeCount = (TextView) itemLayout
				.findViewById(R.id.item_like_count);
		// The count is stored as an Integer tag on the count text, and the post id as the like
		// image's tag.
		likeCount.setTag(Integer.valueOf(post.likeCount));
		likeCount.setText((new StringBuilder(String.valueOf(post.likeCount)))
				.toString());
		likeButton.setTag(Integer.valueOf(post.id));
		// For a post already liked, the count turns red and the like image stops responding to taps.
		if (liked) {
			likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
			// Passing null clears any listener the like image already has, including one set by
			// the layout.
			likeButton.setOnClickListener(null);
		}
		ImageView commentButton = (ImageView) itemLayout
				.findViewById(R.id.imgComment);
		TextView commentCount = (TextView) itemLayout
				.findViewById(R.id.item_comment_count);
		commentCount.setText((new StringBuilder(String
				.valueOf(post.commentCount))).toString());
		// The comment count and comment icon open the picture view, just as the photo does.
		commentCount.setOnClickListener(new HomePostClickListener(
				this, post));
		commentButton.setOnClickListener(new HomePostClickListener(
				this, post));
		((ImageView) itemLayout.findViewById(R.id.imgSMS))
				.setTag(post);
		((ImageView) itemLayout.findViewById(R.id.imgChat))
				.setTag(post.username);
		// Margins are in pixels, 7 on each side, on a match-parent width and wrap-content height.
		layoutParams.setMargins(7, 7, 7, 7);
		itemLayout.setLayoutParams(layoutParams);
		// Nothing in this method attaches the card to a parent; it is handed to the UI thread
		// inside an AddViewTask.
		activity.runOnUiThread(new AddViewTask(this,
				itemLayout));
	}
}
