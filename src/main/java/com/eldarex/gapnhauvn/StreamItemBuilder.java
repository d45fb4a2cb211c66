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
	private final boolean liked;

	StreamItemBuilder(HomeList homelist, PostObj postobj, boolean liked) {
		activity = homelist;
		post = postobj;
		this.liked = liked;
	}

	/**
	 * Builds one post view off the UI thread and hands it over to be added. post.location and
	 * post.tagId must be non-null, because isEmpty is called on both.
	 */
	public void run() {
		RelativeLayout relativelayout = (RelativeLayout) activity.inflater
				.inflate(R.layout.stream_item_profile, null);
		ImageView imageview = (ImageView) relativelayout
				.findViewById(R.id.imgAvatar);
		com.androidquery.callback.ImageOptions imageloaderoptions = new com.androidquery.callback.ImageOptions();
		imageloaderoptions.round = 32;
		imageloaderoptions.targetWidth = 64;
		imageloaderoptions.fileCache = true;
		((com.androidquery.AQuery) activity.loader.id(imageview)).image((new StringBuilder(
				"http://app.example/Avatar/thumb/")).append(post.username)
				.append(".jpg").toString(), imageloaderoptions);
		imageview.setOnClickListener(new MemberClickListener(this,
				post));
		ImageView imageview3 = (ImageView) relativelayout
				.findViewById(R.id.imgLocation);
		TextView textview5 = (TextView) relativelayout
				.findViewById(R.id.txtLocation);
		// The location icon and text are shown only for a non-empty location.
		if (!post.location.isEmpty()) {
			imageview3.setVisibility(View.VISIBLE);
			textview5.setVisibility(View.VISIBLE);
			textview5.setText(post.location);
		}
		TextView textview6 = (TextView) relativelayout
				.findViewById(R.id.txtTagInfo);
		// An empty tagId hides the tag; otherwise the id is kept as the view's tag.
		if (!post.tagId.isEmpty()) {
			textview6.setText(post.tagName);
			textview6.setTag(post.tagId);
			textview6.setOnClickListener(new HomePostTagClickListener(this,
					post));
		} else {
			textview6.setVisibility(View.GONE);
		}
		TextView textview7 = (TextView) relativelayout
				.findViewById(R.id.username);
		textview7.setText(post.username);
		textview7.setOnClickListener(new HomePostUsernameClickListener(
				this, post));

		TextView textview1 = (TextView) relativelayout
				.findViewById(R.id.postedDate);
		// getTimeInMillis is epoch-based, so the GMT zone does not shift it. This is the time
		// elapsed since posting, prefixed with "+".
		textview1
				.setText((new StringBuilder("+")).append(
						TimeUtils.formatElapsed(post.postedTime.longValue(),
								Calendar.getInstance(
										TimeZone.getTimeZone("GMT"))
										.getTimeInMillis())).toString());
		TextView textview2 = (TextView) relativelayout
				.findViewById(R.id.imgTitle);
		TextView textview3 = (TextView) relativelayout
				.findViewById(R.id.noteTitle);
		RelativeLayout relativelayout1 = (RelativeLayout) relativelayout
				.findViewById(R.id.imgWrapper);
		// type 2 is a text note, anything else a photo
		if (post.postType == 2) {
			textview2.setVisibility(View.GONE);
			relativelayout1.setVisibility(View.GONE);
			textview3.setText(post.title);
			int i = ColorPalette.yellowColor;
			int i1 = post.color;
			int j;
			// Colour indexes 2, 3 and 4 map to green, blue and pink; any other value, including 1,
			// gives yellow.
			switch (i1) {
			default:
				j = i;
				break;

			case 2:
				j = ColorPalette.greenColor;
				break;

			case 3:
				j = ColorPalette.blueColor;
				break;

			case 4:
				j = ColorPalette.pinkColor;
				break;
			}
			textview3.setBackgroundColor(j);
		} else {
			textview3.setVisibility(View.GONE);
			textview2.setText(post.title);
			ImageView imageview1 = new ImageView(activity
					.getApplicationContext());
			imageview1
					.setOnClickListener(new PhotoClickListener(this,
							post));
			ImageView imageview2 = (ImageView) relativelayout
					.findViewById(R.id.imgComment);
			// For photos, this listener is replaced further down by HomePostCommentClickListener; both
			// open the picture view.
			imageview2.setOnClickListener(new CommentIconClickListener(
					this, post));
			// scale the photo to the screen width, keeping its aspect ratio
			int k = MainApplication.getScreenWidth() - 14;
			// imageWidth must be non-zero. Example: a 1080 screen gives k = 1066, and an 800x600
			// image gives l = 600*1066/800 = 799.
			int l = (post.height * k) / post.width;
			android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
					k, l);
			imageview1.setLayoutParams(layoutparams);
			imageview1.setAdjustViewBounds(true);
			imageview1.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			relativelayout1.addView(imageview1);
			float f = (float) l / (float) k;
			com.androidquery.callback.ImageOptions imageloaderoptions1 = new com.androidquery.callback.ImageOptions();
			imageloaderoptions1.memCache = false;
			imageloaderoptions1.fileCache = true;
			imageloaderoptions1.targetWidth = k;
			imageloaderoptions1.ratio = f;
			imageloaderoptions1.animation = -1;
			imageloaderoptions1.fallback = 0;
			((com.androidquery.AQuery) activity.loader.id(imageview1))
					.image(post.url, imageloaderoptions1);
		}
		// Width -1 matches the parent and height -2 wraps content.
		android.widget.LinearLayout.LayoutParams linearlayoutparams = new android.widget.LinearLayout.LayoutParams(
				-1, -2);
		ImageView imageview4 = (ImageView) relativelayout
				.findViewById(R.id.imgLike);
		TextView textview8 = (TextView) relativelayout
				.findViewById(R.id.item_like_count);
		textview8.setTag(Integer.valueOf(post.likeCount));
		textview8.setText((new StringBuilder(String.valueOf(post.likeCount)))
				.toString());
		imageview4.setTag(Integer.valueOf(post.id));
		// For a post already liked, the count turns red and the like image stops responding to taps.
		if (liked) {
			textview8.setBackgroundResource(R.drawable.indicator_bg_red_small);
			imageview4.setOnClickListener(null);
		}
		ImageView imageview5 = (ImageView) relativelayout
				.findViewById(R.id.imgComment);
		TextView textview9 = (TextView) relativelayout
				.findViewById(R.id.item_comment_count);
		StringBuilder stringbuilder = (new StringBuilder(String
				.valueOf(post.commentCount)));
		textview9.setText(stringbuilder.toString());
		textview9.setOnClickListener(new HomePostCommentCountClickListener(
				this, post));
		imageview5.setOnClickListener(new HomePostCommentClickListener(
				this, post));
		((ImageView) relativelayout.findViewById(R.id.imgSMS))
				.setTag(post);
		((ImageView) relativelayout.findViewById(R.id.imgChat))
				.setTag(post.username);
		// These 7-pixel margins are why the photo width subtracts 14.
		linearlayoutparams.setMargins(7, 7, 7, 7);
		relativelayout.setLayoutParams(linearlayoutparams);
		// The view can only be attached to the hierarchy on the UI thread.
		activity.runOnUiThread(new AddViewTask(this,
				relativelayout));
	}
}
