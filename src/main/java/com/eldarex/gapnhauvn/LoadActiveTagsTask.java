package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

/**
 * Loads the most active chat tags into the owner's NewActiveTag list, one row per tag, then hides
 * the owner's progress wheel. Runs off the UI thread.
 */
class LoadActiveTagsTask implements Runnable
{
	final ChatTagSelect owner;
	
	LoadActiveTagsTask(ChatTagSelect chatTagSelect){
		this.owner = chatTagSelect;
	}
	
	@Override
	public void run()
	{
		ArrayList<TagObj> tags = MainApplication.getTagService().getTopActiveSubTags("", 20);
		if (tags != null)
		{
			for (int i = 0; i < tags.size(); i++)
			{
				new TagListPoster(this, tags, i, owner.newActiveTagLayout).run();
			}
		}
		owner.runOnUiThread(new HideViewTask(this));
	}
}
