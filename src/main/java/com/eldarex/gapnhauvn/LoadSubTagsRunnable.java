/*
 * Fetches sub-tags for one tag id and reports back through UI-thread steps.
 */
package com.eldarex.gapnhauvn;

class LoadSubTagsRunnable implements Runnable {
	private final String tagId;
	final AddUserPost host;
	
	LoadSubTagsRunnable(AddUserPost owner, String tag) {
		host = owner;
		tagId = tag;
	}
	
	@Override
	public void run() {
		// Posted first so that waitCircle exists before the bind or error step dismisses it; an
		// empty but non-null list still goes to binding.
		host.runOnUiThread(new ShowLoadingDialogRunnable(this));
		host.subCategories = MainApplication.getTagService().getSubTags(tagId, 0);
		if (host.subCategories != null) {
			host.runOnUiThread(new BindSubTagSpinnerRunnable(this));
		} else {
			host.runOnUiThread(new ShowNetworkErrorRunnable(this));
		}
	}
}
