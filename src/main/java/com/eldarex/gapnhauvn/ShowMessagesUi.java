/*
 * Rebuilds the inbox list on the UI thread from the messages LoadInboxMessagesTask loaded. For
 * each PrivateMessage it inflates an inbox row showing the other party, their avatar thumbnail, a
 * content preview and the formatted time. Dividers are added between rows.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.ArrayList;
import java.util.Date;

class ShowMessagesUi implements Runnable {

	final LoadInboxMessagesTask task;

	private final ArrayList messages;

	ShowMessagesUi(LoadInboxMessagesTask task, ArrayList messages) {

		this.task = task;
		this.messages = messages;
	}

	@Override
	public void run() {

		// The list is cleared first, so a null or empty message list leaves the inbox empty.
		this.task.inbox.messageList.removeAllViews();

		if (this.messages != null && this.messages.size() > 0) {

			for (int i = 0; i < this.messages.size(); i++) {

				PrivateMessage message = (PrivateMessage) this.messages.get(i);

				LinearLayout item = (LinearLayout) this.task.inbox.inflater
						.inflate(R.layout.inbox_item, null);
				TextView txtMessage = (TextView) item
						.findViewById(R.id.txtMessage);
				TextView txtUsername = (TextView) item
						.findViewById(R.id.txtUsername);
				TextView txtTime = (TextView) item.findViewById(R.id.txtTime);
				ImageView image = (ImageView) item.findViewById(R.id.imgAvatar);

				String username = "";

				// Each row is about the other party: if the signed-in user sent the message, the
				// receiver is shown, otherwise the sender.
				if (MainApplication.getCurrentUser().username
						.compareTo(message.sender) == 0)
					username = message.receiver;
				else
					username = message.sender;

				// The row's tag is the other party's username, not the message.
				item.setTag(username);

				String avatarUrl = "http://media.example/Avatar/thumb/"
						+ username + ".jpg";

				com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
				options.animation = 0;
				options.round = 32;
				options.fileCache = true;
				options.memCache = false;
				options.targetWidth = 64;
				this.task.inbox.imageLoader.id(image).image(avatarUrl, options);

				// Content starting with "<img" is replaced by a fixed short text. This changes the
				// message object itself, not just the row.
				if (message.content.startsWith("<img")) {
					message.content = "g\u01b0\u0309i a\u0309nh ...";
				}

				txtUsername.setText(username);

				// Any status other than 1 shows the preview in bold through HTML, and status 1
				// shows plain text.
				if (message.status != 1) {

					txtMessage.setText(Html.fromHtml("<b>" + message.content
							+ "</b>"));
				} else {

					txtMessage.setText(message.content);
				}

				// message.time is treated as epoch milliseconds and formatted with the app-wide
				// date format.
				txtTime.setText(MainApplication.getDateFormat().format(
						new Date(message.time)));
				this.task.inbox.messageList.addView(item);

				// A divider follows every row except the last.
				if (i < this.messages.size() - 1)
					this.task.inbox.messageList
							.addView(this.task.inbox.inflater.inflate(
									R.layout.horizontal_line, null));
			}
		}
	}
}
