package com.eldarex.gapnhauvn;

class InitialLoadRunnable implements Runnable {
	final UserPost_Room room;

	InitialLoadRunnable(UserPost_Room room) {
		this.room = room;
	}

	/**
	 * Fetches the tag's newest posts into room.posts, then shows the first page on this thread. The
	 * post cards that open the room put the tag url in the TagObj's code.
	 */
	@Override
	public void run() {
		room.posts = MainApplication.getPostService().getPostsByTag(room.tag.code, 100);
		room.createLoadPostsTask().run();
	}

}
