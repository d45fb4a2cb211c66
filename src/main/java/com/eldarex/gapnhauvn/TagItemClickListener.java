/*
 * Opens SubChatRoom for the clicked tag and passes the tag object as the "tagObj" extra, so TagObj
 * must be storable as an Intent extra, either Serializable or Parcelable.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.TagObj;

class TagItemClickListener implements View.OnClickListener
{
	final ChatTagSelect outer;
	private final TagObj tag;
	
	TagItemClickListener(ChatTagSelect chatTagSelect, TagObj tag){
		this.outer = chatTagSelect;
		this.tag = tag;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(outer.getApplicationContext(), SubChatRoom.class);
		intent.putExtra("tagObj", tag);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		outer.startActivity(intent);
	}	
}
