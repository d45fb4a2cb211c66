/*
 * Sends the current user's message for the room's tag through the group chat API. On success it
 * builds a member row for that message and hands the row to the UI thread. On a negative result
 * code it waits 500 ms and posts ShowErrorRunnable instead. The row is inflated and filled on
 * whatever thread runs this task. Only the insertion, done by AddChatUserViewRunnable, goes
 * through runOnUiThread.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

class AddChatUserRunnable implements Runnable {

	/**
	 * ShowErrorRunnable and AddChatUserViewRunnable read this to reach the room's dialog, inflater
	 * and member list.
	 */
	final SubChatRoom room;
	private final String message;

	AddChatUserRunnable(SubChatRoom subchatroom, String msg) {
		room = subchatroom;
		message = msg;
	}

	@Override
	public void run() {
		
			// The id starts at 0 and the time comes from the device clock. The id is overwritten
			// with the server's value on success.
			ChatMessage chatmessage = new ChatMessage(0, MainApplication.getCurrentUser().username, message,
					room.tagObj.code, room.tagObj.type, System.currentTimeMillis(), 0);
			FundResult fundresult = MainApplication.getGroupChatApi().registerGcm(chatmessage);
			// A negative code means failure and zero or above means success. An interrupt during
			// the sleep means the error toast is never posted.
			if(fundresult.code < 0)
				try {
					Thread.sleep(500L);
					room.runOnUiThread(new ShowErrorRunnable(this, fundresult));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}			
			else{
				// On success the result's coins field carries the new message id.
				chatmessage.id = fundresult.coins;
				MainApplication.getChatMemberHelper().addMember(chatmessage);
				MainApplication.getChatMemberHelper().addMember(chatmessage);
				// The placeholder is shown in the avatar until the real image loads.
				Bitmap bitmap = room.imageLoader.getCachedImage(R.drawable.ico_holder_male);
				LinearLayout linearlayout = (LinearLayout)room.inflater.inflate(R.layout.chat_room_user_listitem_v2, null);
				TextView txtMessage = (TextView)linearlayout.findViewById(R.id.txtMessage);
				TextView txtUsername = (TextView)linearlayout.findViewById(R.id.txtUsername);
				TextView txtVoteCount = (TextView)linearlayout.findViewById(R.id.txtVoteCount);
				TextView txtStatus = (TextView)linearlayout.findViewById(R.id.txtStatus);
				UserProfile userprofile = MainApplication.getUserCacheHelper().getCachedProfile(chatmessage.username);
				// shown as online if active within the last hour
				if(userprofile != null && System.currentTimeMillis() - userprofile.lastActiveTime <= DateUtils.HOUR_IN_MILLIS)
					if(userprofile.gender == 1)
						txtStatus.setBackgroundResource(R.drawable.item_status_online_male);
					else
						txtStatus.setBackgroundResource(R.drawable.item_status_online_female);
				
				ImageView imageview = (ImageView)linearlayout.findViewById(R.id.imgAvatar);
				String avatarUrl = (new StringBuilder("http://media.example/Avatar/thumb/")).append(chatmessage.username).append(".jpg").toString();
				ImageOptions imageoptions = new ImageOptions();
				imageoptions.preset = bitmap;
				imageoptions.animation = 0;
				imageoptions.round = 32;
				imageoptions.targetWidth = 64;
				imageoptions.fileCache = true;
				// Only the file cache is used. If loading fails, the male holder drawable is
				// shown.
				imageoptions.memCache = false;
				imageoptions.fallback = R.drawable.ico_holder_male;
				room.imageLoader.id(imageview).image(avatarUrl, imageoptions);
				txtUsername.setText(chatmessage.username);
				txtMessage.setText(chatmessage.message.trim());
				txtVoteCount.setText((new StringBuilder(String.valueOf(chatmessage.voteCount))).toString());
				// A vote count at or above room.memberPageSize switches the vote icon to
				// ico_vote_pro.
				if(chatmessage.voteCount >= room.memberPageSize)
					((ImageView)linearlayout.findViewById(R.id.icoVote)).setBackgroundResource(R.drawable.ico_vote_pro);
				// AddChatUserViewRunnable uses this username tag to find and hide an older row for
				// the same user.
				linearlayout.setTag(chatmessage.username);
				room.runOnUiThread( new AddChatUserViewRunnable(this, chatmessage.username, linearlayout));
				
			}

	}

}
