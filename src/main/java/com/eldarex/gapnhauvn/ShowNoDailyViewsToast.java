/*
 * Shows a fixed long toast from the profile screen when the profile-view check finds the user has
 * no profile views left for today.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowNoDailyViewsToast implements Runnable {

	final CheckProfileViewsTask task;

	ShowNoDailyViewsToast(CheckProfileViewsTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		Toast.makeText(
				this.task.profile.getApplicationContext(),
				"Ba\u0323n \u0111a\u0303 s\u01b0\u0309 du\u0323ng h\u00ea\u0301t l\u01b0\u01a1\u0323t xem cu\u0309a nga\u0300y h\u00f4m nay! Vui lo\u0300ng quay la\u0323i va\u0300o nga\u0300y mai ho\u0103\u0323c n\u00e2ng c\u00e2\u0301p l\u00ean go\u0301i VIP cao h\u01a1n!",
				Toast.LENGTH_LONG).show();
	}
}
