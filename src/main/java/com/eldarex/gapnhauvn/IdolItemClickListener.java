/*
 * Opens the member profile of one idol row when tapped. The idol list activity is reached through
 * the row builder's task field, which supplies both the context and the launcher.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.UserProfile;

class IdolItemClickListener implements View.OnClickListener {

	final AddIdolItemUi item;
	
    private final UserProfile user;

    IdolItemClickListener(AddIdolItemUi item, UserProfile user) {
    	this.item = item;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(
        		this.item.task.idolList.getApplicationContext(), MemberProfile.class);
        // Only the username is passed, under the key "username".
        intent.putExtra("username", this.user.username);
        // Starts from the idol list activity itself, so the profile opens over that list.
        this.item.task.idolList.startActivity(intent);
    }

}
