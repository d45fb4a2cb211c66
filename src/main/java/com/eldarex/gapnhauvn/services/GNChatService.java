package com.eldarex.gapnhauvn.services;

import android.content.Intent;

import com.eldarex.gapnhauvn.ChatBox;
import com.eldarex.gapnhauvn.Inbox;
import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.R;
import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Downloads new private messages into the instantmessage table (unread; ChatBox marks them read on
 * the server when shown) and notifies: one sender gives "GN_"+sender (ChatBox cancels it), several
 * give "GN_INBOX" (Inbox cancels it). The sender open in ChatBox (setting "onchat") is not notified.
 */
public class GNChatService extends GNBaseService {

	public GNChatService() {
		super(5000);
	}

	@Override
	void poll(UserProfile user) {
		ArrayList<PrivateMessage> messages = MainApplication.getMessageService().getUnreadMessages(user.username,
				MainApplication.getMessageHelper().getLatestId(user.username));
		if (messages == null || messages.size() == 0) return;
		Setting onChat = MainApplication.getAppDatabaseHelper().getSetting("onchat");
		LinkedHashMap<String, PrivateMessage> latest = new LinkedHashMap<String, PrivateMessage>();
		for (PrivateMessage message : messages) {
			MainApplication.getMessageHelper().insert(message);
			if (onChat == null || !message.sender.equals(onChat.value))
				latest.put(message.sender, message);
		}
		if (latest.size() == 1) {
			PrivateMessage message = latest.values().iterator().next();
			String text = message.content.startsWith("<img") ? "g\u01b0\u0309i a\u0309nh ..." : message.content;
			Intent intent = new Intent(this, ChatBox.class);
			intent.putExtra("username", message.sender);
			showNotification(("GN_" + message.sender).hashCode(), R.drawable.ico_inbox_active, message.sender, text, intent);
		} else if (latest.size() > 1) {
			showNotification("GN_INBOX".hashCode(), R.drawable.ico_inbox_active, getString(R.string.app_name),
					"B\u1ea1n c\u00f3 tin nh\u1eafn m\u1edbi", new Intent(this, Inbox.class));
		}
	}
}
