/*
 * Sets the profile's loading text to one of two fixed HTML hints. Another member's profile gets a
 * hint naming that user in bold, and the signed-in user's own profile gets a different hint.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;

class SetGiftHintUi implements Runnable {

	final MemberProfile profile;

	SetGiftHintUi(MemberProfile profile) {
		this.profile = profile;
	}

	@Override
	public void run() {

		// A compareTo result of zero means the usernames match. getCurrentUser is used directly
		// here, so a signed-in user is required.
		if (MainApplication.getCurrentUser().username
				.compareTo(this.profile.username) != 0)
			this.profile.loadingText.setText(Html.fromHtml(
				"<b>" + this.profile.username + "</b> ch\u01b0a \u0111\u0103ng hoa\u0323t \u0111\u00f4\u0323ng na\u0300o.<br/> Ha\u0303y g\u01b0\u0309i qua\u0300 cho <b>" + this.profile.username + "</b> ngay \u0111\u00ea\u0309 nh\u00e2\u0323n a\u0309nh va\u0300 ch\u01a1\u0300 \u0111o\u0301n nhi\u00ea\u0300u \u0111i\u00ea\u0300u thu\u0301 vi\u0323!"));

		else
			this.profile.loadingText.setText(Html.fromHtml("Ba\u0323n ch\u01b0a \u0111\u0103ng hoa\u0323t \u0111\u00f4\u0323ng na\u0300o.<br/> Chia se\u0309 ngay \u0111\u00ea\u0309 nh\u00e2\u0323n nhi\u00ea\u0300u \u0111i\u00ea\u0300u thu\u0301 vi\u0323!"));
	}
}
