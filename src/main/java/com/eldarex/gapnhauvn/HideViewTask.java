/*
 * Stops and hides the owner's progress wheel, reached through the load task, and sets the owner's
 * loaded flag to true.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideViewTask implements Runnable
{
	final LoadActiveTagsTask outer;
	
	HideViewTask(LoadActiveTagsTask loadActiveTagsTask){
		this.outer = loadActiveTagsTask;
	}
	
	@Override
	public void run()
	{
		outer.owner.progressWheel.stopSpinning();
        outer.owner.progressWheel.setVisibility(View.GONE);
        outer.owner.loaded = true;
	}
}
