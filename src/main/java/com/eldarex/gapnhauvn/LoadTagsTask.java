/*
 * Fetches the parent tag's sub-tags on a worker thread after a 100 ms pause, hides the spinner and
 * hands the list to ShowTagsTask.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

class LoadTagsTask implements Runnable {
	final ChatRoom room;
	LoadTagsTask(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		}
		catch(InterruptedException ierr){
			ierr.printStackTrace();
		}
		//lay thong tin nhung bo tu
		try {
			// A non-numeric parent id makes parseInt throw. Any exception here is swallowed, so
			// the spinner stays visible and nothing is shown.
			ArrayList<TagObj> tagList = MainApplication.getTagService().getSubTags(this.room.parentTag.code, Integer.parseInt(this.room.parentTag.id));
			this.room.runOnUiThread(new HideTagsLoadingRunnable(this));
			new ShowTagsTask(this.room, tagList).run();
		}
		catch(Exception e){

		}
	}

}
