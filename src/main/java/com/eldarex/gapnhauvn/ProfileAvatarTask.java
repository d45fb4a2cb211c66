package com.eldarex.gapnhauvn;

/**
 * Loads the full-size avatar over the thumbnail once ProfileLoader has found the member, whose
 * gender picks the placeholder.
 */
class ProfileAvatarTask extends AvatarHolder implements Runnable {

	ProfileAvatarTask(MemberProfile profile) {
		super(profile);
	}

	@Override
	public void run() {
		// member is filled by ProfileLoader on its own thread; a member that is not found closes
		// the screen.
		while (profile.member == null && !profile.isFinishing()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
		if (profile.member != null)
			profile.runOnUiThread(new LoadAvatarTask(this));
	}

}
