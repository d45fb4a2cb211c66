package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class CheckProfileViewsTask implements Runnable {

	final MemberProfile profile;

	CheckProfileViewsTask(MemberProfile profile) {

		this.profile = profile;
	}

	@Override
	public void run() {

		boolean isValid = false;

		// check the remaining daily profile views
		if (!this.profile.isOwner) {

			FundResult result = MainApplication.getUserWebService()
					.getRemainMac(MainApplication.getCurrentUser() == null ? null : MainApplication.getCurrentUser().username);

			// A null result or a negative code (as with no one signed in) shows the error and closes
			// the screen.
			if (result != null && result.code >= 0) {

				// load profile if still have daily views
				if (result.coins > 0) {

					isValid = true;
				} else {

					this.profile.runOnUiThread(new ShowNoDailyViewsToast(this));

					Intent intent = new Intent(this.profile
							.getApplicationContext(), AddFunds.class);
					intent.putExtra("tab", 1);
					this.profile.startActivity(intent);
					this.profile.finish();
				}

			} else {

				this.profile.runOnUiThread(new ShowProfileErrorUi(this, result));
			}
		}

		// own profile needs no view check
		else {

			isValid = true;
		}

		// start other tasks
		if (isValid) {

			// These three loads start in parallel, and only when viewing is allowed.
			new Thread(this.profile.makeInfoTask()).start();
			new Thread(this.profile.makeAvatarTask()).start();
			new Thread(this.profile.makeRefreshTask()).start();
		}
	}
}
