/*
 * Reloads the home post list: resets the load-more count, clears the rows, fetches the latest
 * posts, then loads the first page on this same thread.
 */
package com.eldarex.gapnhauvn;

class TagLoadTask implements Runnable {
	final RaovatTagHome home;

	TagLoadTask(RaovatTagHome home) {
		this.home = home;
	}
	
	@Override
	public void run() {
		home.viewCount = 0;
		home.runOnUiThread(new ClearRaovatPostsTask(this));
		home.posts = MainApplication.getSPostService().getLatestSPosts();
		// A null fetch leaves the list empty and loads no page.
		if (home.posts != null) {
			home.createMoreLoadTask().run();
		}
	}

}
