/*
 * Builds one post card for a member's profile stream and appends it to the stream container, which
 * FeedClearer empties. A card shows the author's avatar, name and time since posting, plus an
 * optional location and tag. It then shows either a coloured text note or a picture scaled to the
 * screen width. View tags hold the post, its id and the author name for other handlers.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

class ProfileFeedItemBuilder implements Runnable {
	
	private final PostObj feedPost;
	private final boolean liked;
	final MemberProfile profile;
	
	ProfileFeedItemBuilder(MemberProfile profile, PostObj post, boolean like)
	{
		this.profile = profile;
		this.feedPost = post;
		this.liked = like;
	}
	
	@Override
	public void run() {
		RelativeLayout layoutItem = (RelativeLayout) profile.inflater.inflate(R.layout.stream_item_profile, null);
		ImageView avatar = (ImageView) layoutItem.findViewById(R.id.imgAvatar);
		com.androidquery.callback.ImageOptions imOptions = new com.androidquery.callback.ImageOptions();
		imOptions.round = 32;
		imOptions.targetWidth = 64;
		imOptions.fileCache = true;
		// Avatars are cached on file and requested 64 pixels wide with rounded corners.
		profile.imageLoader.id(avatar).image("http://app.example/Avatar/thumb/" + feedPost.username + ".jpg", imOptions);
		ImageView locationImage = (ImageView) layoutItem.findViewById(R.id.imgLocation);
		TextView locationText = (TextView) layoutItem.findViewById(R.id.txtLocation);
		// The location views are only made visible here; with an empty location they keep the
		// visibility the layout gives them.
		if (!feedPost.location.isEmpty()) {
			locationImage.setVisibility(View.VISIBLE);	
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(feedPost.location);			
		}
			
		TextView txtTagInfo = (TextView) layoutItem.findViewById(R.id.txtTagInfo);
		// With no tag id, the tag label is removed from the layout; otherwise its tag holds the id
		// for the click listener.
		if (!feedPost.tagId.isEmpty())
		{
			txtTagInfo.setText(feedPost.tagName);
			txtTagInfo.setTag(feedPost.tagId);//mapping tag key		
			txtTagInfo.setOnClickListener(new ProfileFeedTagClickListener(this, feedPost));
		} else
			txtTagInfo.setVisibility(View.GONE);
		
		((TextView) layoutItem.findViewById(R.id.username)).setText(feedPost.username);
			
		// The elapsed time runs from the post time to now, both in epoch milliseconds, and is
		// shown after a plus sign.
		long now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
		((TextView) layoutItem.findViewById(R.id.postedDate)).setText("+" + TimeUtils.formatElapsed(feedPost.postedTime, now));
			
		RelativeLayout imgWrapper;			
		TextView imgTitle = (TextView) layoutItem.findViewById(R.id.imgTitle);
		TextView noteTitle = (TextView) layoutItem.findViewById(R.id.noteTitle);
		imgWrapper = (RelativeLayout) layoutItem.findViewById(R.id.imgWrapper);
		// Post type 2 is a text note that hides the picture views; every other type is shown as a
		// captioned picture.
		if (feedPost.postType == 2)
		{
			imgTitle.setVisibility(View.GONE);	
			imgWrapper.setVisibility(View.GONE);
			noteTitle.setText(feedPost.title);
			int colorIndex;
			// Colour codes 2, 3 and 4 give green, blue and pink; any other value falls back to
			// yellow.
			switch (feedPost.color) {
            case 2:
                colorIndex = ColorPalette.greenColor;
                break;
            case 3:
                colorIndex = ColorPalette.blueColor;
                break;
            case 4:
                colorIndex = ColorPalette.pinkColor;
                break;
            default:
                colorIndex = ColorPalette.yellowColor;
            break;
			}

			noteTitle.setBackgroundColor(colorIndex);
		}
		else
		{
			noteTitle.setVisibility(View.GONE);
			imgTitle.setText(feedPost.title);
			ImageView imgPost = new ImageView(profile.context);
			
			imgPost.setOnClickListener(new ProfileFeedImageClickListener(this, feedPost));
			
			int padding = 14;
			// The picture keeps the post's aspect ratio at the screen width less 14. On a 720
			// pixel screen, a 1200 by 900 post becomes 706 wide and 900 * 706 / 1200 = 529 high.
			// The multiplication comes before the division so that integer division loses less.
			int screenWidth = MainApplication.getScreenWidth() - padding;
			int viewHeight = feedPost.height * (screenWidth) / feedPost.width;
			imgPost.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, viewHeight));
		    imgPost.setAdjustViewBounds(true);
		    imgPost.setScaleType(ImageView.ScaleType.FIT_XY);			
			imgWrapper.addView(imgPost);
			
			// The picture gets fresh options: file cache only, full width, the same height ratio
			// (529 / 706, about 0.75, in the example) and a fade-in.
			imOptions = new com.androidquery.callback.ImageOptions();
			imOptions.memCache = false;
			imOptions.fileCache = true;
			imOptions.targetWidth = screenWidth;
			imOptions.ratio = (float)viewHeight / screenWidth;
			imOptions.animation = com.androidquery.AQuery.FADE_IN;
			imOptions.fallback = 0;

			profile.imageLoader.id(imgPost).image(feedPost.url, imOptions);
		}
		
		LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView likeBt = (ImageView) layoutItem.findViewById(R.id.imgLike);
		TextView likeCount =(TextView) layoutItem.findViewById(R.id.item_like_count);
		likeCount.setTag(feedPost.likeCount);
		likeCount.setText( String.valueOf(feedPost.likeCount));
		likeBt.setTag(feedPost.id);
		// When liked is true, the count gets a red badge and the like button loses any click
		// listener.
		if (liked == true) 
		{
			likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
			likeBt.setOnClickListener(null);
		}
		
		ImageView commentButton = (ImageView) layoutItem.findViewById(R.id.imgComment);
		TextView cmtCount =(TextView) layoutItem.findViewById(R.id.item_comment_count);
		cmtCount.setText( String.valueOf(feedPost.commentCount));
		// The count and the button each get their own listener instance for this post.
		cmtCount.setOnClickListener(new ProfileFeedCommentClickListener(this, feedPost)); 
		commentButton.setOnClickListener(new ProfileFeedCommentClickListener(this, feedPost));
		
		ImageView imgSms = (ImageView) layoutItem.findViewById(R.id.imgSMS);
		// The SMS and chat icons get no listener here; their tags carry the whole post and the
		// author name.
		imgSms.setTag(feedPost);//smsData

		ImageView imgChat = (ImageView) layoutItem.findViewById(R.id.imgChat);
		imgChat.setTag(feedPost.username); //username		
		
		// Cards fill the width, with a margin of 7 on every side.
		itemParam.setMargins(7, 7, 7, 7);
		layoutItem.setLayoutParams(itemParam);
		
		profile.streamWrapper.addView(layoutItem);
	}
}
