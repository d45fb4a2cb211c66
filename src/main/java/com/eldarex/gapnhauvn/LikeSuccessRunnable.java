/*
 * Confirms a like with a fixed toast, then updates the card around the tapped like button. It
 * marks the count red, shows the tagged count plus one and removes the button's listener.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeSuccessRunnable implements Runnable 
{
	final LikePostRunnable task;
	private final View view;
	
	LikeSuccessRunnable(LikePostRunnable t, View v)
	{
		task = t;
		view = v;
	}
	
	@Override
	public void run() 
	{
		Toast.makeText( task.list.getApplicationContext() , "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!" , Toast.LENGTH_SHORT).show();

	    View bottomView = (View) view.getParent();
	    
	    TextView likeNumber = (TextView) bottomView.findViewById(R.id.item_like_count);
		
	    likeNumber.setBackgroundResource( R.drawable.indicator_bg_red_small );
		
	    // The original count comes from the view's tag, so tag 5 shows 6. The tag itself is not
	    // updated.
	    likeNumber.setText( ( Integer.parseInt( likeNumber.getTag().toString() ) + 1) + "");
		
	    view.setOnClickListener( null );
	}
}
