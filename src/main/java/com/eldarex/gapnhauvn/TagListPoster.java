/*
 * Forwards one tag's position, the tag list and the container to a TagItemAdder posted on the
 * owner's UI thread, so row creation can be queued from any thread.
 */
package com.eldarex.gapnhauvn;

import android.widget.LinearLayout;

import java.util.ArrayList;

class TagListPoster implements Runnable
{
	final LoadActiveTagsTask outer;
	private final ArrayList tags;
	private final int position;
	private final LinearLayout container;
	
	TagListPoster(LoadActiveTagsTask loadActiveTagsTask, ArrayList tags, int position, LinearLayout container){
		this.outer = loadActiveTagsTask;
		this.tags = tags;
		this.position = position;
		this.container = container;
	}
	
	@Override
	public void run()
	{
		outer.owner.runOnUiThread(new TagItemAdder(this, tags, position, container));
	}
}
