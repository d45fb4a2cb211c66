/*
 * Moves up to room.tagPageSize chat messages from the head of room.memberList into member rows.
 * Each row shows the avatar, name, trimmed message and online status. Each row is posted to the UI
 * thread, and a separator is posted before it. AddSeparatorRunnable skips that separator while the
 * list is still empty. If messages remain afterwards, ShowFooterRunnable makes the view-more
 * button visible.
 */
package com.eldarex.gapnhauvn;

import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.UserProfile;

class LoadUsersRunnable implements Runnable {

	final SubChatRoom room;


	LoadUsersRunnable(SubChatRoom subchatroom) {
		room = subchatroom;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		room.runOnUiThread(new HideMemberSpinnerRunnable(this));
		// The loop stops after tagPageSize rows, or sooner when memberList is null or empty.
		for(int j = 0; room.memberList != null && room.memberList.size() > 0 && j < room.tagPageSize; j++){
			ChatMessage chatmessage = room.memberList.get(0);
			
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// The separator is posted before its row, and posted tasks run in order, so each
			// separator sits above its row.
			room.runOnUiThread(new AddSeparatorRunnable(this));
			LinearLayout linearlayout = (LinearLayout)room.inflater.inflate(R.layout.chat_room_user_listitem_v2, null);
			TextView txtMessage = (TextView)linearlayout.findViewById(R.id.txtMessage);
			TextView txtUsername = (TextView)linearlayout.findViewById(R.id.txtUsername);
			ImageView imageview = (ImageView)linearlayout.findViewById(R.id.imgAvatar);
	        String avatarUrl = (new StringBuilder("http://media.example/Avatar/thumb/")).append(chatmessage.username).append(".jpg").toString();
	        ImageOptions imageoptions = new ImageOptions();
	        TextView txtStatus = (TextView)linearlayout.findViewById(R.id.txtStatus);
	        UserProfile userprofile = MainApplication.getUserCacheHelper().getCachedProfile(chatmessage.username);
	        // shown as online if active within the last hour
	        if(userprofile != null && System.currentTimeMillis() - userprofile.lastActiveTime <= DateUtils.HOUR_IN_MILLIS)
	        	if(userprofile.gender == 1)
	        		txtStatus.setBackgroundResource(R.drawable.item_status_online_male);
	        	else
	        		txtStatus.setBackgroundResource(R.drawable.item_status_online_female);
	        // room.holderBitmap shows until the avatar loads. Only the file cache is used, and the
	        // male holder drawable is the fallback.
	        imageoptions.preset = room.holderBitmap;
	        imageoptions.animation = 0;
	        imageoptions.round = 32;
	        imageoptions.fileCache = true;
	        imageoptions.targetWidth = 64;
	        imageoptions.memCache = false;
	        imageoptions.fallback = R.drawable.ico_holder_male;
	        room.imageLoader.id(imageview).image(avatarUrl, imageoptions);
	        txtUsername.setText(chatmessage.username);
	        txtMessage.setText(chatmessage.message.trim());
	        ((TextView)linearlayout.findViewById(R.id.txtVoteCount)).setText("");
	        linearlayout.setTag(chatmessage.username);
	        room.runOnUiThread(new AddSubChatUserViewRunnable(this, linearlayout));
	        // Removing the head means the next run starts at the first message not yet shown.
	        room.memberList.remove(0);
	        
		}
		
		if(room.memberList != null && room.memberList.size() > 0)
			room.runOnUiThread(new ShowFooterRunnable(this));			
	}

}
