/*
 * Opens the member profile screen for one user row of the list that UserListPopulator builds,
 * launched from that populator's activity.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.UserProfile;

class HomeUserItemClickListener implements View.OnClickListener {

	final UserListPopulator task;
	private final UserProfile user;

	HomeUserItemClickListener(UserListPopulator userlistpopulator,
			UserProfile userprofile) {
		task = userlistpopulator;
		user = userprofile;
	}

	public void onClick(View view) {
		// An explicit intent to MemberProfile, built with the application context of the
		// populator's activity.
		Intent intent = new Intent(task.activity.getApplicationContext(),
				MemberProfile.class);
		// The profile screen receives the member under the extra key "username".
		intent.putExtra("username", user.username);
		task.activity.startActivity(intent);
	}
}
