/*
 * Builds one post row from a PostObj and hands it to the UI thread for insertion. It inflates the
 * row layout and fills in the avatar, location, price, tag, author, elapsed time, title, image and
 * like and comment counts. It also wires click listeners that open the author page, the post's
 * sale view or the tag. The liked flag turns the like counter red and clears the like icon's click
 * listener. Views are only configured here; AddItemToListTask attaches the finished row to
 * home.postList.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

class PostItemBuilder implements Runnable {
	final RaovatTagHome home;
	private final PostObj post;
	private final boolean liked;
	
	PostItemBuilder(RaovatTagHome home, PostObj post, boolean liked) {
		this.home = home;
		this.post = post;
		this.liked = liked;
	}

	@Override
	public void run() {
		// Inflated with a null parent, so the layout params of the XML root are not applied; they
		// are set explicitly before the row is posted.
		RelativeLayout v = (RelativeLayout) home.inflater.inflate(R.layout.stream_item_raovat,
				null);

		ImageView imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);

		ImageOptions options = new ImageOptions();
		// The avatar is requested 64 px wide with corner radius 32, half the width, and is kept in
		// the file cache.
		options.round = 32;
		options.targetWidth = 64;
		options.fileCache = true;
		home.imageLoader.id(imgAvatar).image(
				"http://app.example/Avatar/thumb/" + post.username + ".jpg",
				options);

		ImageView imgLocation = (ImageView) v.findViewById(R.id.imgLocation);
		TextView txtLocation = (TextView) v
				.findViewById(R.id.txtLocation);
		imgLocation.setVisibility(View.VISIBLE);
		txtLocation.setVisibility(View.VISIBLE);
		txtLocation.setText(post.location);
		TextView txtPrice = (TextView) v
				.findViewById(R.id.txtPrice);
		// The price goes through MainApplication.formatNumber, is shown in bold, and is followed
		// by the currency suffix.
		txtPrice.setText(Html.fromHtml("<b>"
				+ MainApplication.formatNumber(post.price) + "</b> VND"));
		imgAvatar.setOnClickListener(new RaovatPostAuthorClickListener(this, post));

		// set the tag for the post
		TextView txtTagInfo = (TextView) v.findViewById(R.id.txtTagInfo);
		// post.tagId must be non-null; an empty tag hides the tag row.
		if (!post.tagId.isEmpty()) {
			txtTagInfo.setText(post.tagName);
			txtTagInfo.setTag(post.tagId);
			txtTagInfo.setOnClickListener(new RaovatTagClickListener(this, post));
		} else {
			txtTagInfo.setVisibility(View.GONE);
		}

		TextView username = (TextView) v.findViewById(R.id.username);
		username.setText(post.username);
		username.setOnClickListener(new RaovatPostAuthorClickListener(this, post));
		TextView postedDate = (TextView) v.findViewById(R.id.postedDate);
		// Compared with the current epoch time in milliseconds; the GMT zone does not change
		// getTimeInMillis.
		postedDate.setText("+" + TimeUtils.formatElapsed(post.postedTime,
				Calendar.getInstance(TimeZone.getTimeZone("GMT"))
						.getTimeInMillis()));

		TextView imgTitle = (TextView) v.findViewById(R.id.imgTitle);
		TextView noteTitle = (TextView) v.findViewById(R.id.noteTitle);
		RelativeLayout imgWrapper = (RelativeLayout) v
				.findViewById(R.id.imgWrapper);
		// The note title is hidden on every row; only the image title carries text.
		noteTitle.setVisibility(View.GONE);
		imgTitle.setText(post.title);

		// Created in code and added to imgWrapper with the size computed for this post below.
		ImageView itemImage = new ImageView(
				home.getApplicationContext());
		itemImage.setOnClickListener(new RaovatPostClickListener(this, post));
		// Image fills the screen width less 24 px and keeps its aspect ratio, e.g. screen 1080
		// gives width 1056, and an 800x600 image gives height 1056*600/800 = 792. post.width must
		// be non-zero; multiplying before dividing keeps integer precision.
		int width = MainApplication.getScreenWidth() - 24;
		int height = width * post.height / post.width;

		itemImage.setLayoutParams(new RelativeLayout.LayoutParams(
				width, height));
		itemImage.setAdjustViewBounds(true);
		// FIT_XY stretches the picture to the computed box, whose ratio comes from post.width and
		// post.height.
		itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
		imgWrapper.addView(itemImage);

		// The image skips the memory cache but uses the file cache and fades in. It is requested
		// at the computed width and ratio, e.g. 792/1056 = 0.75.
		ImageOptions imageOptions = new ImageOptions();
		imageOptions.memCache = false;
		imageOptions.fileCache = true;
		imageOptions.targetWidth = width;
		imageOptions.ratio = (float) height / width;
		imageOptions.animation = AQuery.FADE_IN;
		imageOptions.fallback = 0;

		home.imageLoader.id(itemImage).image(
				post.url, imageOptions);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ImageView imgLike = (ImageView) v.findViewById(R.id.imgLike);
		TextView likeCount = (TextView) v
				.findViewById(R.id.item_like_count);
		// The tag keeps the original like count; RaovatLikeSuccessTask adds one to it.
		likeCount.setTag(post.likeCount);
		likeCount.setText("" + post.likeCount);
		imgLike.setTag(post.id);
		// For a liked post the counter turns red and clicks on the like icon are cleared; nothing
		// is changed for unliked posts.
		if (liked) {
			likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
			imgLike.setOnClickListener(null);
		}

		ImageView imgComment = (ImageView) v
				.findViewById(R.id.imgComment);
		TextView commentCount = (TextView) v
				.findViewById(R.id.item_comment_count);
		commentCount.setText("" + post.commentCount);
		commentCount.setOnClickListener(new RaovatPostClickListener(
				this, post));
		imgComment.setOnClickListener(new RaovatPostClickListener(this,
				post));
		// imgSMS and imgChat only get tags here, the whole post and the username; no click
		// listener is set on them in this method.
		ImageView imgSMS = (ImageView) v.findViewById(R.id.imgSMS);
		imgSMS.setTag(post);

		ImageView imgChat = (ImageView) v.findViewById(R.id.imgChat);
		imgChat.setTag(post.username);
		// Full width, height from content, and a 7 px margin on every side.
		params.setMargins(7, 7, 7, 7);
		v.setLayoutParams(params);
		
		// Views may only be attached to the hierarchy on the UI thread, so the finished row is
		// posted there.
		home.runOnUiThread(new AddItemToListTask(this, v));
	}
}
