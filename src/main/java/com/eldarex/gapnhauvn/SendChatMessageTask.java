/*
 * Posts the user's chat text to the room's parent tag on a worker thread. On failure it shows the
 * server message through ShowSendErrorRunnable. On success it records the message locally, builds
 * a member row for it the same way AddUserViewRunnable does, and hands the row to
 * AddChatMessageViewRunnable to attach on the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

class SendChatMessageTask implements Runnable {
	final ChatRoom room;
	private final String body;
	SendChatMessageTask(ChatRoom room, String body){
		this.room = room;
		this.body = body;
	}
	@Override
	public void run(){
		// The id starts as 0 and is replaced by fr.coins when the post succeeds. The timestamp is
		// the local epoch millis.
		ChatMessage send = new ChatMessage(0, MainApplication.getCurrentUser().username, this.body,
				this.room.parentTag.code,this.room.parentTag.type,System.currentTimeMillis(),0);
		FundResult fr = MainApplication.getGroupChatApi().registerGcm(send);
		// Only a negative code is a failure, so 0 and positive codes take the success path.
		if (fr.code < 0)
		{
			try {
				// The error toast is shown after a 500 ms pause.
				Thread.sleep(500);
				// Error when post.
				this.room.runOnUiThread(new ShowSendErrorRunnable(this, fr));
			}
			catch(InterruptedException ie){
				ie.printStackTrace();
			}
		}
		else {
			// The coins field of the reply carries the id the server gave the message.
			send.id = fr.coins;
			MainApplication.getChatMemberHelper().addMember(send);
			MainApplication.getChatMemberHelper().addMember(send);
			// set View
			Bitmap defBmp = this.room.imageLoader.getCachedImage(R.drawable.ico_holder_male);
			// The row is inflated and filled on this worker thread and is attached to the visible
			// layout only inside the UI runnable.
			LinearLayout layout_list_v2 = (LinearLayout) this.room.inflater.inflate(R.layout.chat_room_user_listitem_v2, null);
			TextView txtMessage = (TextView) layout_list_v2.findViewById(R.id.txtMessage);
			TextView txtUsername = (TextView) layout_list_v2.findViewById(R.id.txtUsername);
			TextView txtStatus = (TextView) layout_list_v2.findViewById(R.id.txtStatus);
			TextView txtVoteCount = (TextView) layout_list_v2.findViewById(R.id.txtVoteCount);
			UserProfile sender = MainApplication.getUserCacheHelper().getCachedProfile(send.username);
			if (sender != null) {
				// is online.
				if (System.currentTimeMillis() - sender.lastActiveTime <=  DateUtils.HOUR_IN_MILLIS){
					txtStatus.setBackgroundResource(sender.gender == 1 ? R.drawable.item_status_online_male : R.drawable.item_status_online_female);
				}
			}
			ImageView avatar = (ImageView) layout_list_v2.findViewById(R.id.imgAvatar);
			String avatarUrl = "http://chatapp.example/Avatar/thumb/" + send.username + ".jpg";
			com.androidquery.callback.ImageOptions imgOptions = new com.androidquery.callback.ImageOptions();
			// The cached default icon shows while loading and the fallback resource on failure.
			// The avatar is 64 pixels wide, rounded and cached on disk only.
			imgOptions.preset = defBmp;
			imgOptions.animation = 0;
			imgOptions.round = 32;
			imgOptions.targetWidth = 64;
			imgOptions.fileCache = true;
			imgOptions.memCache = false;
			imgOptions.fallback = R.drawable.ico_holder_male;
			this.room.imageLoader.id(avatar).image(avatarUrl, imgOptions);

			txtUsername.setText(send.username);

			txtMessage.setText(send.message.trim());

			txtVoteCount.setText(String.valueOf(send.voteCount));
			// Reaching PAGE_SIZE votes swaps in the pro vote icon. A new message normally starts
			// below that.
			if (send.voteCount >= this.room.PAGE_SIZE){
				ImageView icoVote = (ImageView) layout_list_v2.findViewById(R.id.icoVote);
				icoVote.setBackgroundResource(R.drawable.ico_vote_pro);
			}
			// The username tag lets the next post from the same user hide this row.
			layout_list_v2.setTag(send.username);
			this.room.runOnUiThread(new AddChatMessageViewRunnable(this, send.username, layout_list_v2));
		}
	}
}
