package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

class LoadTagsRunnable implements Runnable {
	final SubChatRoom room;

	LoadTagsRunnable(SubChatRoom subchatroom) {
		room = subchatroom;
	}

	@Override
	public void run() {
		// Clearing is posted first, so old tags are gone before new ones are appended.
		room.runOnUiThread(new ClearTagViewsRunnable(this));
		try {
			Thread.sleep(100L);
		} catch (InterruptedException interruptedexception1) {
			interruptedexception1.printStackTrace();
		}
		
		try {
			// Any exception from here on is dropped. If getSubTags throws, HideTagLoadingRunnable is
			// never posted.
			ArrayList<TagObj> tagList = MainApplication.getTagService().getSubTags(room.tagObj.code, Integer.parseInt(room.tagObj.id));
			try{
				// Pause between the fetch and hiding the spinner.
				Thread.sleep(500L);
			}catch(InterruptedException interruptedexception){
				interruptedexception.printStackTrace();	
			}
			
			room.runOnUiThread(new HideTagLoadingRunnable(this));			
			// runs on this worker thread; it posts each view to the UI thread itself
			room.createTagViewsRunnable(tagList).run();			
		} catch (Exception exception) {
		}

	}
}
