/*
 * Opens MemberProfile for the tapped user row, passing the username as the "username" extra. It
 * reaches the FanList through the row task and its RenderUsersRunnable, task.task.list, for both
 * the context and startActivity.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.UserProfile;

class UserItemClickListener implements View.OnClickListener 
{
	final AddUserItemRunnable task;
	private final UserProfile user;
	
	UserItemClickListener(AddUserItemRunnable t, UserProfile u)
	{
		task = t;
		user = u;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent memberIntent = new Intent( task.task.list.getApplicationContext() , MemberProfile.class);
		
		memberIntent.putExtra("username", user.username );
		
		task.task.list.startActivity(memberIntent);
	}
}
