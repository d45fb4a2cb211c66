/*
 * Opens a SubChatRoom for the clicked tag and passes the TagObj as the "tagObj" extra. putExtra
 * with an object only compiles if TagObj is Serializable or Parcelable.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.TagObj;

class SubChatTagClickListener implements View.OnClickListener {

	final BuildTagViewsRunnable builder;
	private final TagObj tag;

	SubChatTagClickListener(BuildTagViewsRunnable buildtagviewsrunnable,
			TagObj tagobj) {
		builder = buildtagviewsrunnable;
		tag = tagobj;
	}

	@Override
	public void onClick(View view) {    	
    	Intent intent = new Intent(builder.room.getApplicationContext(), SubChatRoom.class);
    	intent.putExtra("tagObj", tag);
    	// setFlags replaces any flags already on the intent with this single flag.
    	intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        builder.room.startActivity(intent);
	}

}
