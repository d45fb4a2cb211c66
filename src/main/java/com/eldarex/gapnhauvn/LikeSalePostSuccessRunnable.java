/*
 * After a successful like, on the UI thread, shows a fixed confirmation toast, marks the sibling
 * like count red and removes the button's click listener.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeSalePostSuccessRunnable implements Runnable {
    final LikeRunnable owner;
    private final View btnLike;
    
    LikeSalePostSuccessRunnable(LikeRunnable owner, View btnLike) {
        this.owner = owner;
        this.btnLike = btnLike;
    }
    
    public void run() {
    	Toast.makeText(this.owner.room.getApplicationContext(), "Ba\u0323n v\u01b0\u0300a like sa\u0309n ph\u00e2\u0309m tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();
    	// The count TextView is found through the button's parent, so the button and
    	// item_like_count must share a parent view.
    	View parent = (View) btnLike.getParent();
    	TextView textview = (TextView) parent.findViewById(R.id.item_like_count);
    	textview.setBackgroundResource(R.drawable.indicator_bg_red_small);
    	// The shown count is the build-time tag plus one; for example, a tag of 5 shows 6.
    	textview.setText(new StringBuilder(String.valueOf(Integer.parseInt(textview
				.getTag().toString()) + 1)).toString());
    	btnLike.setOnClickListener(null);
    }
}
