/*
 * Takes up to room.pageSize posts from the head of room.posts. Each post is checked for the
 * current user's like, built, then removed, so room.posts keeps only posts not yet shown.
 * Afterwards it hides the spinner and, if any posts remain, posts ShowLoadMoreRunnable.
 */
package com.eldarex.gapnhauvn;

class LoadPostsRunnable implements Runnable {
	final UserPost_Room room;

	LoadPostsRunnable(UserPost_Room userpost_room) {
		room = userpost_room;
	}

	@Override
	public void run() {
		
		try {
			Thread.sleep(200L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		room.runOnUiThread(new HidePostsLoadingFlagRunnable(this));

		for (int j = 0; room.posts != null && room.posts.size() > 0 && j < room.pageSize; j++) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			boolean liked = MainApplication.getLikeHelper().exists(room.posts
					.get(0).id, 1,
					MainApplication.getCurrentUser().username);
			
			room.createPostUpdateRunnable(room.posts.get(0), liked).run();
			room.posts.remove(0);

		}

		room.runOnUiThread(new HideLoadingIndicatorRunnable(this));
		if (room.posts != null && room.posts.size() > 0)
			room.runOnUiThread(new ShowLoadMoreRunnable(this));
	}

}
