package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

/**
 * Builds a TagObj from the post's tag fields and opens its room. The type is always 15 here.
 */
class FanPostTagClickListener implements View.OnClickListener
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	FanPostTagClickListener(AddStreamItemRunnable t, PostObj i)
	{
		task = t;
		item = i;
	}
	
	@Override
	public void onClick(View view) 
	{
		TagObj tagObj = new TagObj();
		
		tagObj.name = item.tagName;
		
		tagObj.code = item.tagId;
		
		// the composer opened from the room looks the parent tag up by its url
		tagObj.parentId = item.parentTagUrl;
		
		tagObj.detail = item.tagDetail;
		
		tagObj.extra = item.tagExtra;
		
		tagObj.type = 15;
		
		task.list.openTagRoom( tagObj );
	}
}
