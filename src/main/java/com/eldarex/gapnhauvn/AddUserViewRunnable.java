/*
 * Builds and appends one member row to the chat room list on the UI thread, using one ChatMessage
 * from ShowUsersTask. The row shows the username, the trimmed message, the vote count, an online
 * marker drawn from the cached profile and a rounded avatar loaded by URL. The row is tagged with
 * the username so later code can find it.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.UserProfile;

class AddUserViewRunnable implements Runnable {
	final ShowUsersTask task;
	private final ChatMessage cmd;
	private final Bitmap defBmp;
	AddUserViewRunnable(ShowUsersTask task, ChatMessage cmd, Bitmap defBmp) {
		this.task = task;
		this.cmd = cmd;
		this.defBmp = defBmp;
	}
	@Override
	public void run() {
		// A divider goes before every row except the first, so with N rows there are N-1 dividers.
		if (this.task.room.chattingLayout.getChildCount() > 0) {

			// Adding the Line
			this.task.room.chattingLayout.addView(this.task.room.inflater.inflate(R.layout.horizontal_line, null));
		}

		LinearLayout layout_list_v2 = (LinearLayout) this.task.room.inflater.inflate(R.layout.chat_room_user_listitem_v2, null);
		TextView txtMessage = (TextView) layout_list_v2.findViewById(R.id.txtMessage);
		TextView txtUsername = (TextView) layout_list_v2.findViewById(R.id.txtUsername);
		TextView txtStatus = (TextView) layout_list_v2.findViewById(R.id.txtStatus);
		TextView txtVoteCount = (TextView) layout_list_v2.findViewById(R.id.txtVoteCount);
		UserProfile sender = MainApplication.getUserCacheHelper().getCachedProfile(this.cmd.username);
		// With no cached profile, the status view keeps its default background.
		if (sender != null) {
			// is online.
			if (System.currentTimeMillis() - sender.lastActiveTime <=  DateUtils.HOUR_IN_MILLIS){
				// Gender 1 takes the male marker, and any other value takes the female one.
				txtStatus.setBackgroundResource(sender.gender == 1 ? R.drawable.item_status_online_male : R.drawable.item_status_online_female);
			}
		}

		ImageView avatar = (ImageView) layout_list_v2.findViewById(R.id.imgAvatar);
		String avatarUrl = "http://chatapp.example/Avatar/thumb/" + this.cmd.username + ".jpg";
		com.androidquery.callback.ImageOptions imgOptions = new com.androidquery.callback.ImageOptions();
		// The shared default bitmap shows while loading and the fallback resource shows if loading
		// fails. The image is scaled to a 64-pixel width, given rounded corners and cached on disk
		// only.
		imgOptions.preset = defBmp;
		imgOptions.animation = 0;
		imgOptions.round = 32;
		imgOptions.targetWidth = 64;
		imgOptions.fileCache = true;
		imgOptions.memCache = false;
		imgOptions.fallback = R.drawable.ico_holder_male;
		this.task.room.imageLoader.id(avatar).image(avatarUrl, imgOptions);

		txtUsername.setText(cmd.username);

		txtMessage.setText(cmd.message.trim());

		txtVoteCount.setText(String.valueOf(cmd.voteCount));
		// Reaching PAGE_SIZE votes switches the vote icon to the pro icon.
		if (cmd.voteCount >= this.task.room.PAGE_SIZE){
			ImageView icoVote = (ImageView) layout_list_v2.findViewById(R.id.icoVote);
			icoVote.setBackgroundResource(R.drawable.ico_vote_pro);
		}
		// AddChatMessageViewRunnable looks up this username tag to hide the row when the same user
		// posts again.
		layout_list_v2.setTag(cmd.username);
		this.task.room.chattingLayout.addView(layout_list_v2);
	}

}
