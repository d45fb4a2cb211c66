/*
 * After a successful like, shows a toast, bumps the sibling like-count label and removes the liked
 * view's click listener so it cannot be liked again.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeCountUpdater implements Runnable
{
	final SelectTagLikeTask outer;
	private final View likeView;
	
	LikeCountUpdater(SelectTagLikeTask selectTagLikeTask, View view){
		this.outer = selectTagLikeTask;
		this.likeView = view;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(outer.activity.getApplicationContext(), "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();
		TextView likeCount = (TextView) ((View)likeView.getParent()).findViewById(R.id.item_like_count);
		likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
		// The new count comes from the label's tag, not its text, so a tag of "4" shows "5"; a
		// non-numeric tag throws NumberFormatException.
		likeCount.setText((Integer.parseInt(likeCount.getTag().toString())+1)+"");
		likeView.setOnClickListener(null);
	}
}
