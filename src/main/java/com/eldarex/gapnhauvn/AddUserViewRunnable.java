package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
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
		if (this.task.room.chattingList.getChildCount() > 0) {

			// Adding the Line
			this.task.room.chattingList.addView(this.task.room.layoutInflater.inflate(R.layout.horizontal_line, null));
		}

		LinearLayout layout_list_v2 = (LinearLayout) this.task.room.layoutInflater.inflate(R.layout.chat_room_user_listitem_v2, null);
		TextView txtMessage = (TextView) layout_list_v2.findViewById(R.id.txtMessage);
		TextView txtUsername = (TextView) layout_list_v2.findViewById(R.id.txtUsername);
		TextView txtStatus = (TextView) layout_list_v2.findViewById(R.id.txtStatus);
		TextView txtVoteCount = (TextView) layout_list_v2.findViewById(R.id.txtVoteCount);
		UserProfile sender = MainApplication.getSessionStore().getUser(this.cmd.username);
		if (sender != null) {
			// is online.
			if (System.currentTimeMillis() - sender.lastActiveTime <=  3600000){
				txtStatus.setBackgroundResource(sender.gender == 1 ? R.drawable.item_status_online_male : R.drawable.item_status_online_female);
			}
		}

		ImageView avatar = (ImageView) layout_list_v2.findViewById(R.id.imgAvatar);
		String avatarUrl = "http://chatapp.example/Avatar/thumb/" + this.cmd.username + ".jpg";
		com.a.b.f imgOptions = new com.a.b.f();
		imgOptions.c = defBmp;
		imgOptions.g = 0;
		imgOptions.i = 32;
		imgOptions.e = 64;
		imgOptions.b = true;
		imgOptions.a = false;
		imgOptions.f = R.drawable.ico_holder_male;
		this.task.room.imageLoader.a(avatar).a(avatarUrl, imgOptions);

		txtUsername.setText(cmd.username);

		txtMessage.setText(cmd.message.trim());

		txtVoteCount.setText(String.valueOf(cmd.voteCount));
		if (cmd.voteCount >= this.task.room.pageSize){
			ImageView icoVote = (ImageView) layout_list_v2.findViewById(R.id.icoVote);
			icoVote.setBackgroundResource(R.drawable.ico_vote_pro);
		}
		layout_list_v2.setTag(cmd.username);
		this.task.room.chattingList.addView(layout_list_v2);
	}

}
