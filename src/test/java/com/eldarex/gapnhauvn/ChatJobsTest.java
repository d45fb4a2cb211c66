/*
 * Drives private chat, the inbox and the chat rooms under Robolectric against the Backend. Other
 * members' messages are sent through the app's message client, and chatServicePass runs one
 * GNChatService poll that pulls them into the local store the screens read. Every ChatBox is built
 * through chat, which records its controller so leaveChats can pause it after the test.
 * countInboxLoads swaps the static message store for a subclass that counts conversation loads.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.eldarex.gapnhauvn.database.MessageHelper;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNChatService;

/** Private chat, inbox, chat rooms. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTest {

	/** Chats opened by a test: paused after it, so their polling threads rest. */
	private final List<ActivityController<ChatBox>> chats = new ArrayList<ActivityController<ChatBox>>();

	/**
	 * Pausing stops each chat's polling so it does not keep running into the next test.
	 */
	@After
	public void leaveChats() {
		for (ActivityController<ChatBox> chat : chats) {
			chat.pause();
		}
	}


	/** Signs the member in on this device the way SignInRunnable does. */
	private static void logIn(String username, String password) {
		// Unlike AppTest.signIn, this adds no user; the member and password must already exist on
		// the backend.
		UserProfile user = MainApplication.getUserWebService().authenticate(username, password);
		MainApplication.getUserCacheHelper().saveLoginProfile(user);
		MainApplication.setCurrentUser(user);
	}

	/** binh and chi have each joined the room with a message (through the app's client). */
	private static void twoChattersIn(String room) {
		Backend.addUser("binh", "secret2");
		Backend.addUser("chi", "secret3");
		MainApplication.getGroupChatApi().registerGcm(new ChatMessage(0, "binh", "Ai online?", room, 0, 0, 0));
		MainApplication.getGroupChatApi().registerGcm(new ChatMessage(0, "chi", "Chi day", room, 0, 0, 0));
	}

	/** A message sent by another member from their own device (through the app's client). */
	private static void send(String from, String to, String text) {
		MainApplication.getMessageService().sendMessage(new PrivateMessage(0, from, to, 0, text, 1));
	}

	/** One pass of the background chat service for the signed-in member. */
	private static void chatServicePass() {
		// setupService creates and starts the service, then a single poll runs on the test thread.
		Robolectric.setupService(GNChatService.class).poll();
	}

	/**
	 * Counts the inbox's loads: the app's message store, replaced by one that counts findRecentConversations. Only
	 * threads started from here on carry the mark, so an earlier test's inbox threads, still running, aren't counted.
	 */
	private static AtomicInteger countInboxLoads() throws Exception {
		AtomicInteger loads = new AtomicInteger();
		// The mark is set on the test thread, and only threads started from it afterwards inherit
		// it; threads from earlier tests read null and are not counted.
		InheritableThreadLocal<Boolean> startedHere = new InheritableThreadLocal<Boolean>();
		startedHere.set(true);
		Field messageHelper = MainApplication.class.getDeclaredField("messageHelper");
		messageHelper.setAccessible(true);
		// The counting store is set through reflection on the static field, replacing the helper
		// the app would otherwise use.
		messageHelper.set(null, new MessageHelper(RuntimeEnvironment.getApplication()) {
			@Override
			public ArrayList<PrivateMessage> findRecentConversations(String user) {
				if (startedHere.get() != null) {
					loads.incrementAndGet();
				}
				return super.findRecentConversations(user);
			}
		});
		return loads;
	}

	/** The chat the app opened next (kept as a controller, so the test can pause its polling). */
	private ActivityController<ChatBox> followChat() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatBox.class.getName(), next.getComponent().getClassName());
		return chat(next);
	}

	private ActivityController<ChatBox> chatWith(String username) {
		return chat(new Intent(RuntimeEnvironment.getApplication(), ChatBox.class).putExtra("username", username));
	}

	private ActivityController<ChatBox> chat(Intent intent) {
		// setup runs the chat through create, start and resume; its controller is kept for
		// leaveChats.
		ActivityController<ChatBox> chat = Robolectric.buildActivity(ChatBox.class, intent).setup();
		chats.add(chat);
		return chat;
	}

	@Test
	public void privateChatShowsHistoryProfileAndNewMessages() {
		Backend.addUser("binh", "secret2");
		signIn("an");
		send("binh", "an", "Chao an");
		send("binh", "an", "Khoe khong?");
		// One pass brings both messages into the local store before the chat opens, so it shows
		// them in order.
		chatServicePass();
		ChatBox chat = chatWith("binh").get();
		waitFor(() -> texts(chat.commentLayout).equals("Chao an\nKhoe khong?\n"));
		waitFor(() -> texts(chat.guestUsername).startsWith("binh"));
		// Opening the chat marks binh's messages as read on the server.
		assertEquals(0, MainApplication.getMessageService().getUnreadMessages("an", 0).size());
		send("binh", "an", "Di an kem nhe");
		// A message arriving while the chat is open appears after another pass and the chat's own
		// polling.
		chatServicePass();
		waitFor(() -> texts(chat.commentLayout).endsWith("Khoe khong?\nDi an kem nhe\n"));
		// leaving the chat ends its polling
		chats.remove(0).pause().stop().destroy();
		// Destroying the chat ends its sync thread.
		waitFor(() -> !chat.syncThread.isAlive());
	}

	@Test
	public void chatWithAMissingMemberCloses() {
		signIn("an");
		// "ghost" was never added to the backend, so the chat closes with a toast.
		ChatBox chat = chatWith("ghost").get();
		waitFor(chat::isFinishing);
		assertTrue(ShadowToast.showedToast("Tha\u0300nh vi\u00ean kh\u00f4ng t\u00f4\u0300n ta\u0323i ho\u0103\u0323c \u0111a\u0303 bi\u0323 xo\u0301a!"));
	}

	@Test
	public void sentMessageShowsAndReachesTheOtherInbox() {
		Backend.addUser("binh", "secret2");
		signIn("an");
		ChatBox chat = chatWith("binh").get();
		EditText input = chat.findViewById(R.id.txtMessage);
		// Text of spaces only is refused like empty text.
		input.setText("   ");
		tap(chat.getWindow().getDecorView(), "G\u1eedi");
		assertEquals("Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n", ShadowToast.getTextOfLatestToast());
		input.setText("Hen gap o quan");
		tap(chat.getWindow().getDecorView(), "G\u1eedi");
		waitFor(() -> texts(chat.commentLayout).equals("Hen gap o quan\n"));
		assertEquals("", input.getText().toString());
		// binh's device
		MainApplication.getMessageHelper().deleteAll();
		logIn("binh", "secret2");
		chatServicePass();
		Inbox inbox = open(Inbox.class, new Intent());
		waitFor(() -> texts(inbox.messageList).contains("an\nHen gap o quan\n"));
	}

	@Test
	public void photoSentInPrivateChatShowsInTheChat() throws Exception {
		Backend.addUser("binh", "secret2");
		signIn("an");
		ChatBox chat = chatWith("binh").get();
		tap(chat.getWindow().getDecorView(), "\u1ea2nh");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Item 1 of the photo dialog starts the gallery pick.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// the gallery crops the picked picture into the file the chat named
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent());
		waitFor(() -> chat.commentLayout.getChildCount() == 1);
		ViewGroup bubble = (ViewGroup) chat.commentLayout.getChildAt(0);
		// A photo bubble shows its child at index 2 and hides index 1.
		assertEquals(View.VISIBLE, bubble.getChildAt(2).getVisibility());
		assertEquals(View.GONE, bubble.getChildAt(1).getVisibility());
		// The message binh receives carries the uploaded image as an img tag.
		assertTrue(MainApplication.getMessageService().getUnreadMessages("binh", 0).get(0).content
				.startsWith("<img src='http://chatapp.example/Upload/im/"));
	}

	@Test
	public void inboxListsConversationsWithUnreadCountAndOpensTheChat() throws Exception {
		Backend.addUser("binh", "secret2");
		Backend.addUser("chi", "secret3");
		signIn("an");
		send("binh", "an", "Chao an");
		send("chi", "an", "Toi la chi");
		send("binh", "an", "Ban oi");
		chatServicePass();
		// All three messages are unread for an, and none belong to binh.
		assertEquals(3, MainApplication.getMessageHelper().findUnreadAfterId("an", 0).size());
		assertEquals(0, MainApplication.getMessageHelper().findUnreadAfterId("binh", 0).size());
		// Installed before the inbox opens, so only its loads are counted.
		AtomicInteger loads = countInboxLoads();
		PrivateProfile me = open(PrivateProfile.class, new Intent());
		tap(me.getWindow().getDecorView(), "Tin nh\u1eafn");
		Inbox inbox = follow(Inbox.class);
		// Conversations come newest first, each as name, latest message and one more line.
		waitFor(() -> texts(inbox.messageList).matches("binh\nBan oi\n.+\nchi\nToi la chi\n.+\n"));
		waitFor(() -> inbox.inboxCountView.isShown() && inbox.inboxCountView.getText().toString().equals("3"));
		// one load as the inbox shows, one when its poll finds the unread count changed
		Thread.sleep(300);
		assertEquals(2, loads.get());
		// The first row is binh's conversation, and the chat shows only binh's two messages.
		inbox.messageList.getChildAt(0).performClick();
		ChatBox chat = followChat().get();
		waitFor(() -> texts(chat.commentLayout).equals("Chao an\nBan oi\n"));
	}

	@Test
	public void chatTopicsAndActiveRoomsOpenTheirRooms() throws Exception {
		Backend.addUser("binh", "secret2");
		signIn("an");
		// One chatter in "co-gi-hot" makes it an active room with a count of 1.
		MainApplication.getGroupChatApi().registerGcm(new ChatMessage(0, "binh", "Ai online?", "co-gi-hot", 0, 0, 0));
		PrivateProfile me = open(PrivateProfile.class, new Intent());
		tap(me.getWindow().getDecorView(), "G\u1eb7p b\u1ea1n chat");
		ChatTagSelect select = follow(ChatTagSelect.class);
		waitFor(() -> select.loaded);
		assertEquals("Co\u0301 gi\u0300 hot\n1\n", texts(select.newActiveTagLayout));
		select.newActiveTagLayout.getChildAt(0).performClick();
		assertEquals("co-gi-hot", follow(SubChatRoom.class).tagObj.code);
		// The topics tab lists rooms by title; tapping one opens ChatRoom with that room's code as
		// parentTag.
		tap(select.findViewById(R.id.tabNavigator), "Ch\u1ee7 \u0111\u1ec1");
		tap(select.findViewById(R.id.menuGBCHolder), "Ai \u0111e\u0323p nh\u00e2\u0301t");
		assertEquals("ai-dep-nhat", follow(ChatRoom.class).parentTag.code);
	}

	@Test
	public void chatRoomShowsChattersAndSubRoomsAndTakesAJoinMessage() throws Exception {
		signIn("an");
		twoChattersIn("ai-dep-nhat");
		ChatRoom room = open(ChatRoom.class, new Intent().putExtra("tagObj",
				new TagObj(0, "Ai \u0111e\u0323p nh\u00e2\u0301t", "ai-dep-nhat", "", "", 0, 0, "", 0, 0)));
		// The chatword list is filled once the room loads, starting with a sub-room label.
		waitFor(() -> texts(room.chatwordLayout).startsWith("H\u00e0 N\u1ed9i\n"));
		tap(room.tagMenu, "\u0110ang chat");
		// (?s) lets ".*" span lines; chi, who joined last, is listed before binh.
		waitFor(() -> texts(room.chattingLayout).matches("(?s)chi\nChi day\n.*binh\nAi online[?]\n.*"));
		EditText input = room.findViewById(R.id.txtGroupMessage);
		tap(room.findViewById(R.id.joinChatRoom), "Tham gia");
		// An empty message is refused before any joining.
		assertEquals("Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n", ShadowToast.getTextOfLatestToast());
		input.setText("An vao day");
		tap(room.findViewById(R.id.joinChatRoom), "Tham gia");
		waitFor(() -> texts(room.chattingLayout).startsWith("an\nAn vao day\n"));
		// The server lists the member who just joined first.
		assertEquals("an", MainApplication.getGroupChatApi().getRoomMembers("ai-dep-nhat", 0, 0).get(0).username);
		tap(room.tagMenu, "Ch\u1ee7 \u0111\u1ec1");
		tap(room.chatwordLayout, "H\u00e0 N\u1ed9i");
		// A sub-room's code is the room's code with "-ha-noi" appended.
		assertEquals("ai-dep-nhat-ha-noi", follow(SubChatRoom.class).tagObj.code);
	}

	@Test
	public void subRoomKeepsItsCachedMembersWhenTheServerHasNoNewOnes() {
		signIn("an");
		MainApplication.getChatMemberHelper().addMember(
				new ChatMessage(1, "binh", "Ai online?", "co-gi-hot", 0, System.currentTimeMillis() - 3600000, 0));
		SubChatRoom room = open(SubChatRoom.class, new Intent().putExtra("tagObj",
				new TagObj(0, "Co\u0301 gi\u0300 hot", "co-gi-hot", "", "", 0, 0, "", 0, 0)));
		waitFor(() -> texts(room.memberListLayout).startsWith("binh\nAi online?\n"));
	}

	@Test
	public void subRoomShowsMembersAndSubTagsAndTakesAJoinMessage() throws Exception {
		signIn("an");
		twoChattersIn("co-gi-hot");
		// With chatters only in "co-gi-hot", that room is the first active sub-tag the server
		// returns.
		TagObj tag = MainApplication.getTagService().getTopActiveSubTags("", 20).get(0);
		SubChatRoom room = open(SubChatRoom.class, new Intent().putExtra("tagObj", tag));
		waitFor(() -> texts(room.memberListLayout).matches("(?s)chi\nChi day\n.*binh\nAi online[?]\n.*"));
		// Switching to the Tag tab and back checks both lists before joining.
		tap(room.findViewById(R.id.tabNavigator), "Tag");
		waitFor(() -> texts(room.tagListLayout).startsWith("H\u00e0 N\u1ed9i\n"));
		tap(room.findViewById(R.id.tabNavigator), "Th\u00e0nh vi\u00ean");
		EditText input = room.findViewById(R.id.txtGroupMessage);
		input.setText("An vao day");
		tap(room.findViewById(R.id.joinChatRoom), "Tham gia");
		waitFor(() -> texts(room.memberListLayout).startsWith("an\nAn vao day\n"));
		assertEquals("an", MainApplication.getGroupChatApi().getRoomMembers("co-gi-hot", 0, 0).get(0).username);
	}
}
