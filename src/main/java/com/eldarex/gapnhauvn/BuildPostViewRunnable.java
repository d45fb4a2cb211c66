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

/**
 * Builds one post card off the UI thread and posts it to room. Type 2 is a text note; any other
 * type is an image post.
 */
class BuildPostViewRunnable implements Runnable {

	final UserPost_Room room;
	private final PostObj post;
	/**
	 * When true, the like count gets a red background and the like icon's click listener is
	 * cleared.
	 */
	private final boolean locked;

	BuildPostViewRunnable(UserPost_Room userpost_room, PostObj postobj,
			boolean flag) {
		room = userpost_room;
		post = postobj;
		locked = flag;
	}

	@Override
	public void run() {
		
		RelativeLayout relativelayout = (RelativeLayout) room.inflater.inflate(R.layout.stream_item_profile, null);
		ImageView imageview = (ImageView) relativelayout.findViewById(R.id.imgAvatar);
		ImageOptions imageoptions = new ImageOptions();
		imageoptions.round = 32;
		imageoptions.targetWidth = 64;
		imageoptions.fileCache = true;
		((AQuery) room.imageLoader.id(imageview)).image("http://media.example/Avatar/thumb/"+ post.username + ".jpg", imageoptions);
		imageview.setOnClickListener(new RoomPostAuthorClickListener(this, post));
		ImageView imageview1 = (ImageView) relativelayout.findViewById(R.id.imgLocation);
		TextView textview = (TextView) relativelayout.findViewById(R.id.txtLocation);
		// The location row keeps its layout visibility unless a location is present.
		if(!post.location.isEmpty()){
			imageview1.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			textview.setText(post.location);
		}
		
		((TextView) relativelayout.findViewById(R.id.txtTagInfo)).setVisibility(View.GONE);
		TextView textview2 = (TextView) relativelayout.findViewById(R.id.username);
		textview2.setText(post.username);
		textview2.setOnClickListener(new RoomPostAuthorClickListener(this, post));
		TextView textview3 = (TextView) relativelayout.findViewById(R.id.postedDate);
		// getTimeInMillis is epoch time, so the GMT zone does not change the value compared with
		// postedTime.
		java.util.Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long l1 = post.postedTime.longValue();
        long l2 = calendar.getTimeInMillis();
        textview3.setText((new StringBuilder("+")).append(TimeUtils.formatElapsed(l1, l2)).toString());
        TextView textview4 = (TextView)relativelayout.findViewById(R.id.imgTitle);
        TextView textview5 = (TextView)relativelayout.findViewById(R.id.noteTitle);
        RelativeLayout relativelayout2 = (RelativeLayout)relativelayout.findViewById(R.id.imgWrapper);
		if(post.postType == 2){
			textview4.setVisibility(View.GONE);
			relativelayout2.setVisibility(View.GONE);
			textview5.setText(post.title);
			int i;
            // Color indices 2, 3 and 4 map to green, blue and pink; any other value falls back to
            // yellow.
            switch(post.color)
            {
            case 2:
                i = ColorPalette.greenColor;
                break;

            case 3:
                i = ColorPalette.blueColor;
                break;

            case 4:
                i = ColorPalette.pinkColor;
                break;

            default:
                i = ColorPalette.yellowColor;
                break;
            }
            textview5.setBackgroundColor(i);
                   
		}else{
			textview5.setVisibility(View.GONE);
			textview4.setText(post.title);
			ImageView imageview2 = new ImageView(room.getApplicationContext());
			imageview2.setOnClickListener(new PostClickListener(this, post));
			ImageView imageview3 = (ImageView)relativelayout.findViewById(R.id.imgComment);
			imageview3.setOnClickListener(new PostClickListener(this, post));
			// Width is screen width minus 14, and height keeps the source aspect. For a 720 screen
			// and an 800x600 image: j = 706, k = 600*706/800 = 529.
			int j = MainApplication.getScreenWidth() - 14;
			int k = (post.height * j) / post.width;
			imageview2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(j, k));
			imageview2.setAdjustViewBounds(true);
			imageview2.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			relativelayout2.addView(imageview2);
			ImageOptions imageoptions4 = new ImageOptions();
			imageoptions4.memCache = false;
			imageoptions4.fileCache = true;
			imageoptions4.targetWidth = j;
			// Height over width, for example 529/706 ≈ 0.75.
			imageoptions4.ratio = (float)k / (float)j;
			imageoptions4.animation = -1;
			imageoptions4.fallback = 0;
			AQuery imagefetcher4 = (AQuery)room.imageLoader.id(imageview2);
			imagefetcher4.image(post.url, imageoptions4);
		}
		android.widget.LinearLayout.LayoutParams linearlayout_layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        ImageView imageview4 = (ImageView)relativelayout.findViewById(R.id.imgLike);
        TextView textview6 = (TextView)relativelayout.findViewById(R.id.item_like_count);
        textview6.setTag(Integer.valueOf(post.likeCount));
        textview6.setText((new StringBuilder(String.valueOf(post.likeCount))).toString());
        imageview4.setTag(Integer.valueOf(post.id));
        if(locked)
        {
            textview6.setBackgroundResource(R.drawable.indicator_bg_red_small);
            imageview4.setOnClickListener(null);
        }
        ImageView imageview5 = (ImageView)relativelayout.findViewById(R.id.imgComment);
        TextView textview7 = (TextView)relativelayout.findViewById(R.id.item_comment_count);
        textview7.setText((new StringBuilder(String.valueOf(post.commentCount))).toString());
        textview7.setOnClickListener(new PostClickListener(this, post));
        // imgComment already got a listener in the image branch; this one replaces it for every
        // post.
        imageview5.setOnClickListener(new RoomPostClickListener(this, post));
        ((ImageView)relativelayout.findViewById(R.id.imgSMS)).setTag(post);
        ((ImageView)relativelayout.findViewById(R.id.imgChat)).setTag(post.username);
        // 7 px on each side. The -1 and -2 above are MATCH_PARENT and WRAP_CONTENT.
        linearlayout_layoutparams.setMargins(7, 7, 7, 7);
        relativelayout.setLayoutParams(linearlayout_layoutparams);
        // The card is only attached on the UI thread.
        room.runOnUiThread(new AddLayoutToRoomRunnable(this, relativelayout));
		
	}

}
