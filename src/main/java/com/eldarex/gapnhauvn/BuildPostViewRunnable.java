/*
 * Builds one post card from a PostObj: avatar, author name, optional location, elapsed time, and
 * either a colored note or a scaled image, plus like and comment counts. Avatar and name clicks go
 * to RoomPostAuthorClickListener. Image and comment-count clicks go to PostClickListener.
 * Everything runs on the thread that calls run. Only the finished card is posted to the UI thread,
 * through AddLayoutToRoomRunnable.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.image.TimeUtils;
import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.Calendar;
import java.util.TimeZone;

class BuildPostViewRunnable implements Runnable {

	final UserPost_Room room;
	private final PostObj post;
	/**
	 * When true, the like count gets the red indicator and the like button's listener is cleared.
	 */
	private final boolean liked;

	BuildPostViewRunnable(UserPost_Room userpost_room, PostObj postobj,
			boolean liked) {
		room = userpost_room;
		post = postobj;
		this.liked = liked;
	}

	@Override
	public void run() {
		
		RelativeLayout layoutItem = (RelativeLayout) room.inflater.inflate(R.layout.stream_item_profile, null);
		ImageView avatar = (ImageView) layoutItem.findViewById(R.id.imgAvatar);
		ImageOptions avatarOptions = new ImageOptions();
		avatarOptions.round = 32;
		avatarOptions.targetWidth = 64;
		avatarOptions.fileCache = true;
		room.imageLoader.id(avatar).image("http://media.example/Avatar/thumb/"+ post.username + ".jpg", avatarOptions);
		avatar.setOnClickListener(new RoomPostAuthorClickListener(this, post));
		ImageView locationImage = (ImageView) layoutItem.findViewById(R.id.imgLocation);
		TextView locationText = (TextView) layoutItem.findViewById(R.id.txtLocation);
		// post.location must be non-null. An empty string leaves both location views as inflated.
		if(!post.location.isEmpty()){
			locationImage.setVisibility(View.VISIBLE);
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(post.location);
		}
		
		((TextView) layoutItem.findViewById(R.id.txtTagInfo)).setVisibility(View.GONE);
		TextView usernameText = (TextView) layoutItem.findViewById(R.id.username);
		usernameText.setText(post.username);
		usernameText.setOnClickListener(new RoomPostAuthorClickListener(this, post));
		TextView postedDate = (TextView) layoutItem.findViewById(R.id.postedDate);
		// The current time is read from a GMT calendar, and the date text is "+" followed by
		// TimeUtils.formatElapsed of the posted time and now.
		java.util.Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long postedTime = post.postedTime.longValue();
        long now = calendar.getTimeInMillis();
        postedDate.setText((new StringBuilder("+")).append(TimeUtils.formatElapsed(postedTime, now)).toString());
        TextView imgTitle = (TextView)layoutItem.findViewById(R.id.imgTitle);
        TextView noteTitle = (TextView)layoutItem.findViewById(R.id.noteTitle);
        RelativeLayout imgWrapper = (RelativeLayout)layoutItem.findViewById(R.id.imgWrapper);
		// postType 2 is a text note: the image title and wrapper are hidden and the title shows on
		// a colored background. Every other type is treated as an image post.
		if(post.postType == 2){
			imgTitle.setVisibility(View.GONE);
			imgWrapper.setVisibility(View.GONE);
			noteTitle.setText(post.title);
			int color;
            // Color 2 gives green, 3 blue and 4 pink. Any other value, such as 0 or 1, falls back
            // to yellow.
            switch(post.color)
            {
            case 2:
                color = ColorPalette.greenColor;
                break;

            case 3:
                color = ColorPalette.blueColor;
                break;

            case 4:
                color = ColorPalette.pinkColor;
                break;

            default:
                color = ColorPalette.yellowColor;
                break;
            }
            noteTitle.setBackgroundColor(color);
                   
		}else{
			noteTitle.setVisibility(View.GONE);
			imgTitle.setText(post.title);
			// The image view is created in code rather than inflated, then sized before it is
			// added to imgWrapper.
			ImageView imgPost = new ImageView(room.getApplicationContext());
			imgPost.setOnClickListener(new PostClickListener(this, post));
			// This listener is later replaced by the RoomPostClickListener set on the same view
			// further down.
			ImageView commentButton = (ImageView)layoutItem.findViewById(R.id.imgComment);
			commentButton.setOnClickListener(new PostClickListener(this, post));
			// Width is screen width minus 14, and height keeps the source aspect. For a 720 screen
			// and an 800x600 image: width = 706, height = 600*706/800 = 529.
			int width = MainApplication.getScreenWidth() - 14;
			// post.width must be nonzero. The integer division drops the fraction.
			int height = (post.height * width) / post.width;
			imgPost.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(width, height));
			imgPost.setAdjustViewBounds(true);
			imgPost.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			imgWrapper.addView(imgPost);
			ImageOptions imgOptions = new ImageOptions();
			imgOptions.memCache = false;
			imgOptions.fileCache = true;
			imgOptions.targetWidth = width;
			// The ratio is height over width. For the 706 by 529 example that is about 0.749.
			imgOptions.ratio = (float)height / (float)width;
			imgOptions.animation = AQuery.FADE_IN;
			imgOptions.fallback = 0;
			room.imageLoader.id(imgPost).image(post.url, imgOptions);
		}
		// Full width and content height, with the margins set further down.
		android.widget.LinearLayout.LayoutParams itemParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView likeButton = (ImageView)layoutItem.findViewById(R.id.imgLike);
        TextView likeCount = (TextView)layoutItem.findViewById(R.id.item_like_count);
        // The like count and the post id are stored as Integer tags on these two views.
        likeCount.setTag(Integer.valueOf(post.likeCount));
        likeCount.setText((new StringBuilder(String.valueOf(post.likeCount))).toString());
        likeButton.setTag(Integer.valueOf(post.id));
        // If not liked, the like button keeps the listener it was inflated with.
        if(liked)
        {
            likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
            likeButton.setOnClickListener(null);
        }
        ImageView commentIcon = (ImageView)layoutItem.findViewById(R.id.imgComment);
        TextView commentCount = (TextView)layoutItem.findViewById(R.id.item_comment_count);
        commentCount.setText((new StringBuilder(String.valueOf(post.commentCount))).toString());
        commentCount.setOnClickListener(new PostClickListener(this, post));
        // This overrides the PostClickListener set earlier for image posts, so the comment icon
        // uses RoomPostClickListener for every post type.
        commentIcon.setOnClickListener(new RoomPostClickListener(this, post));
        ((ImageView)layoutItem.findViewById(R.id.imgSMS)).setTag(post);
        ((ImageView)layoutItem.findViewById(R.id.imgChat)).setTag(post.username);
        // 7 px on each side.
        itemParams.setMargins(7, 7, 7, 7);
        layoutItem.setLayoutParams(itemParams);
        // This is the only step that touches the room's view tree, so it is the one posted to the
        // UI thread.
        room.runOnUiThread(new AddLayoutToRoomRunnable(this, layoutItem));
		
	}

}
