/*
 * Builds one post card for the fan list's feed and appends it to postListLayout, so cards stack in
 * the order instances run. It inflates stream_item_profile and fills in the avatar, location, tag,
 * author and elapsed time. The post body is either a coloured text note or a photo scaled to the
 * screen width. Listeners on the card call back into FanList to open the member page, the tag room
 * or the post. The caller's liked flag marks the like count red and removes the like button's
 * listener. All images load through list.dataHelper with the file cache on.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.image.TimeUtils;
import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.Calendar;
import java.util.TimeZone;

class AddStreamItemRunnable implements Runnable 
{
	final FanList list;
	private final PostObj item;
	private final boolean liked;
	
	AddStreamItemRunnable(FanList l, PostObj i, boolean k)
	{
		list = l;
		item = i;
		liked = k;
	}
	
	@Override
	public void run() 
	{
		// Inflated with a null parent, so the card takes the layout params set at the end rather
		// than any from the XML root.
		RelativeLayout middleLayout = (RelativeLayout) list.inflater.inflate(R.layout.stream_item_profile, null);

		ImageView thumbnailView = (ImageView) middleLayout.findViewById(R.id.imgAvatar);
		
		String imageUrl = "http://app.example/Avatar/thumb/" + item.username + ".jpg";
		
		ImageOptions options = new ImageOptions();
		// The avatar thumbnail is requested 64 pixels wide with rounded corners of 32 and kept in
		// the file cache.
		options.round = 32;
		options.targetWidth = 64;	
		options.fileCache = true;
		
		list.dataHelper.id(thumbnailView).image(imageUrl, options);
		
		thumbnailView.setOnClickListener( new FanPostAuthorClickListener(this, item) );
		
		ImageView locationIcon = (ImageView) middleLayout.findViewById(R.id.imgLocation);
		
		TextView userLocation = (TextView) middleLayout.findViewById(R.id.txtLocation);
		
		// An empty location leaves the icon and text as the layout defines them; a null location
		// throws here.
		if(!item.location.isEmpty() )
		{
			locationIcon.setVisibility( View.VISIBLE );
			
			userLocation.setVisibility(View.VISIBLE);
			
			userLocation.setText( item.location );
		}
		
		TextView userTag = (TextView) middleLayout.findViewById(R.id.txtTagInfo);
		
		// A post counts as tagged only when tagId is non-empty; untagged posts drop the tag view
		// from layout with GONE.
		if(!item.tagId.isEmpty() )
		{
			userTag.setText( item.tagName );
		
			userTag.setTag( item.tagId );
			
			userTag.setOnClickListener( new FanPostTagClickListener(this, item) );
		}
		else
		{
			userTag.setVisibility( View.GONE );
		}
			
		TextView accountName  = (TextView) middleLayout.findViewById(R.id.username);
	
	    accountName.setText( item.username );
	    
	    accountName.setOnClickListener( new FanPostAuthorClickListener(this, item) );
	   
	    TextView itemPostDate = (TextView) middleLayout.findViewById(R.id.postedDate);
    
	    // The GMT calendar's time in milliseconds is the same epoch value whatever the zone, so
	    // elapsed time is measured from now.
	    itemPostDate.setText( "+" + TimeUtils.formatElapsed( item.postedTime, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() ));
	
	    TextView imgTitle = (TextView) middleLayout.findViewById(R.id.imgTitle);
	    
	    TextView noteTitle = (TextView) middleLayout.findViewById(R.id.noteTitle);
	    
	    RelativeLayout imgWrapper = (RelativeLayout) middleLayout.findViewById(R.id.imgWrapper);
	    
	    // Type 2 is a text note shown on a coloured background instead of an image
	    if( item.postType == 2 )
	    {
	    	imgTitle.setVisibility( View.GONE );
	    	
	    	imgWrapper.setVisibility( View.GONE );
	    	
	    	noteTitle.setText(item.title );
	    	
	    	// Colour 4 is pink, 2 is green and 3 is blue; any other value, such as 0 or 1, falls
	    	// back to yellow.
	    	noteTitle.setBackgroundColor( item.color == 4 ? ColorPalette.pinkColor 
	    								: item.color == 2 ? 
	    										ColorPalette.greenColor :
	    											item.color == 3 ? ColorPalette.blueColor : ColorPalette.yellowColor);
	    }
	    else
	    {
		    noteTitle.setVisibility( View.GONE );
		    
		    imgTitle.setText(item.title );
		    
		    ImageView contentImage = new ImageView( list.getApplicationContext() );
			
			contentImage.setOnClickListener( new FanPostClickListener(this, item) );
			
			ImageView commentImage = (ImageView) middleLayout.findViewById(R.id.imgComment);
			
			commentImage.setOnClickListener( new FanPostClickListener(this, item) );
			
			// Screen width minus 14 matches the 7-pixel left and right margins set on the card
			// below, so the photo spans the card.
			int calculatedWidth = MainApplication.getScreenWidth() - 14;
			
			// Keeps the source aspect ratio using integer division. For example, 800x600 at width
			// 706 gives 423600/800 = 529. A post width of 0 throws ArithmeticException.
			int calculatedHeight = item.height * calculatedWidth / item.width;
			
			contentImage.setLayoutParams(new RelativeLayout.LayoutParams(calculatedWidth,calculatedHeight));
			
			contentImage.setAdjustViewBounds(true);
		    
			contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
		    
			imgWrapper.addView( contentImage );
		    
			ImageOptions contentOptions = new ImageOptions();
		    
			// Photos skip the memory cache and use only the file cache. targetWidth and ratio
			// (height over width, e.g. 529/706 ≈ 0.749) size the load to the computed box.
			contentOptions.memCache = false;
		    
			contentOptions.fileCache = true;	
			
			contentOptions.targetWidth = calculatedWidth;
			
			contentOptions.ratio = (float)calculatedHeight / (float)calculatedWidth;
			
			contentOptions.animation = -1;
			
			contentOptions.fallback = 0;
			
			list.dataHelper.id(contentImage).image( item.url, contentOptions);
	    }
	    
	    LinearLayout.LayoutParams feedParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    
	    ImageView likeButton = (ImageView) middleLayout.findViewById(R.id.imgLike);
		
		TextView likeNumber = (TextView) middleLayout.findViewById(R.id.item_like_count);
		
		// The raw like count is kept as the view's tag so LikeSuccessRunnable can show the count
		// plus one after a like.
		likeNumber.setTag( item.likeCount );

		likeNumber.setText( item.likeCount + "");
		
		likeButton.setTag( item.id );
		
		// An already-liked post loses its like listener, so it cannot be liked again from this
		// card. Otherwise the button keeps whatever click handling the layout gives it.
		if( liked == true )
		{
			likeNumber.setBackgroundResource( R.drawable.indicator_bg_red_small );
			
			likeButton.setOnClickListener( null );
		}
		
		// This is the same imgComment view used above; for image posts its FanPostClickListener is
		// set a second time here, with the same effect.
		ImageView commentHolder = (ImageView) middleLayout.findViewById(R.id.imgComment);
		
		TextView commentNumber = (TextView) middleLayout.findViewById(R.id.item_comment_count);
		
		commentNumber.setText( item.commentCount + "" );
		
		commentNumber.setOnClickListener( new FanPostClickListener(this, item) );
		
		commentHolder.setOnClickListener( new FanPostClickListener(this, item) );

		ImageView messageButton = (ImageView) middleLayout.findViewById(R.id.imgSMS);
		
		// The message and chat buttons only receive the post and the username as tags; no click
		// listener is set on them here.
		messageButton.setTag( item );
		
		ImageView chatButton = (ImageView) middleLayout.findViewById(R.id.imgChat);
		
		chatButton.setTag( item.username );
		
		// Each card fills the parent width, wraps its height and gets a 7-pixel margin on every
		// side before it is appended.
		feedParam.setMargins(  7, 7, 7, 7 );
		
		middleLayout.setLayoutParams(feedParam);
		
		list.postListLayout.addView(middleLayout);
	}
}
