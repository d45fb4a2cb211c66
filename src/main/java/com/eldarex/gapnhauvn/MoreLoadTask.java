/*
 * Adds up to one page of pending posts to the home list from a background thread, then offers the
 * load-more button while posts remain. It consumes home.posts from the front, checks for each post
 * whether the current user already liked it, and builds the row through createPostItemBuilder.
 */
package com.eldarex.gapnhauvn;

class MoreLoadTask implements Runnable {
	final RaovatTagHome home;

	MoreLoadTask(RaovatTagHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		home.runOnUiThread(new FinishLoadingTask(this));

		// Stops early when posts run out, e.g. pageSize 10 with 4 pending posts builds 4 rows and
		// shows no button.
		for (int i = 0; home.posts != null && home.posts.size() > 0
				&& i < home.pageSize; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			boolean liked = MainApplication
					.getLikeHelper()
					.exists(home.posts.get(0).id, 3,
							MainApplication.getCurrentUser().username);
			home.createPostItemBuilder(
					home.posts.get(0), liked).run();

			// Removing the head after building makes the next pass, and the next page, start at
			// the following post.
			home.posts.remove(0);
		}

		home.runOnUiThread(new HideLoadingIndicatorTask(this));
		
		if (home.posts != null && home.posts.size() > 0) {
			home.runOnUiThread(new ShowLoadMoreTask(this));
		}
	}

}
