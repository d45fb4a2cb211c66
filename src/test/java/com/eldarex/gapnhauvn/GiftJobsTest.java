/*
 * Drives the gift, coin, VIP and paging screens end to end. Static helpers seed the Backend with
 * members, coins, gifts and notes through the app's own service clients, and sign a member in on
 * the device. Each test then opens a screen, acts on its views, and waits for toasts, started
 * intents or backend balances. The signed-in member lives in MainApplication and its login cache,
 * so signIn runs before any screen that needs a current user. Received gifts reach MyGift only
 * after one poll of GNGiftService, which openReceivedGifts performs.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNGiftService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Gifts, coins, VIP and the page limits. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest extends AppTest {

	/**
	 * The exact toast that topicRoomStopsAfterThreePagesWithoutVip waits for when the fourth page
	 * is refused.
	 */
	static final String VIP_MESSAGE = "Ba\u0323n ha\u0303y n\u00e2ng c\u00e2\u0301p l\u00ean VIP \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 xem ti\u00ea\u0301p!";


	/** A member on the backend with the given coins (a test's own credit), signed in on this device as SignInRunnable does. */
	static void signIn(String username, int coins) {
		// Order matters: the account must exist on the backend before its coins are set and before
		// authenticate can return a profile for it.
		Backend.addUser(username, "pw");
		Backend.setCoins(username, coins);
		UserProfile me = MainApplication.getUserWebService().authenticate(username, "pw");
		// Both the login cache and the application's current user are set, so screens that read
		// either one see this member as signed in.
		MainApplication.getUserCacheHelper().saveLoginProfile(me);
		MainApplication.setCurrentUser(me);
	}

	/** Another member sends a gift of the catalogue from their own device (the app's client). */
	static void giftFrom(String sender, int gid, int value, String message, String receiver) {
		Backend.addUser(sender, "pw");
		// The sender holds exactly the gift's value, so the send is affordable. The assertion
		// fails the test if the service answers with any code other than 0.
		Backend.setCoins(sender, value);
		assertEquals(0, MainApplication.getGiftService().sendGift(new Gift(0, gid, null, value, null, 0, sender, message, receiver)).code);
	}

	/** One pass of the gift service, then MyGift opened from its notification. */
	static MyGift openReceivedGifts(int count) {
		// A single poll of a freshly created service posts the gift notification. The test takes
		// the first notification and opens MyGift with the intent that notification would launch.
		Robolectric.buildService(GNGiftService.class).create().get().poll();
		NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		MyGift screen = open(MyGift.class, shadowOf(notification.contentIntent).getSavedIntent());
		// Opening the screen from its notification must leave no notification behind.
		assertEquals(0, shadowOf(notifications).size());
		// The summary's prefix carries the gift count, for example 2 for two gifts. Waiting on it
		// proves the list has loaded before the screen is returned.
		waitFor(() -> screen.summaryText.getText().toString().startsWith("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng " + count + " "));
		return screen;
	}

	/** The first shown view whose text is the given one. */
	static String oneLine(TextView view) {
		// Collapses each run of whitespace, line breaks included, into one space. This lets a
		// label laid out over several lines compare equal to a one-line string.
		return view.getText().toString().replaceAll("\\s+", " ");
	}

	// ---- send a gift ----

	@Test
	public void sendGiftFromProfile() throws Exception {
		// 2000 coins is enough for the 900-coin gift later but too few for the first catalogue
		// item.
		signIn("an", 2000);
		Backend.addUser("binh", "pw");
		MemberProfile profile = open(MemberProfile.class,
				new Intent(RuntimeEnvironment.getApplication(), MemberProfile.class).putExtra("username", "binh"));
		tap(profile, "T\u1eb7ng qu\u00e0");
		// The tap only records a start. The captured intent is built into a real GiftStore and
		// driven through setup to resumed.
		ActivityController<GiftStore> shown = Robolectric.buildActivity(GiftStore.class, awaitStarted()).setup();
		GiftStore store = shown.get();
		// The catalogue has 30 items, with Penthouse at 500.000 listed first.
		waitFor(() -> store.wrapperLayout.getChildCount() == 30);
		assertTrue(texts(store.wrapperLayout).startsWith("Penthouse\n500.000\n"));
		// back on the screen (e.g. from AddFunds): the catalogue shows once
		shown.pause().resume();
		// Joining loadThread and then idling the main looper lets any load after the pause and
		// resume finish, along with its posted UI updates. A duplicated catalogue would then show
		// as 60 children instead of 30.
		store.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, store.wrapperLayout.getChildCount());

		// too few coins: the backend refuses and the screen shows its message
		store.wrapperLayout.getChildAt(0).performClick();
		store.messageInput.setText("Qu\u00e0 n\u00e8");
		tap(store, "T\u1eb7ng qu\u00e0");
		waitForToast("T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n kh\u00f4ng \u0111\u1ee7 coin \u0111\u1ec3 t\u1eb7ng qu\u00e0 n\u00e0y");

		// Item 15 is the 900-coin gift. Selecting it fills buyRegion with its name and price.
		store.wrapperLayout.getChildAt(15).performClick();
		assertTrue(texts(store.buyRegion).startsWith("Hoa h\u00f4\u0300ng\n900\n"));
		tap(store, "T\u1eb7ng qu\u00e0");
		waitForToast("Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n");
		store.messageInput.setText("Ch\u00fac m\u1eebng");
		tap(store, "T\u1eb7ng qu\u00e0");
		// 2000 - 900 = 1100. The toast and the backend balance both show what is left, and the
		// store finishes after a successful send.
		waitForToast("Ba\u0323n \u0111a\u0303 g\u01b0\u0309i qua\u0300 tha\u0300nh c\u00f4ng! Ba\u0323n co\u0300n 1.100 coin");
		assertTrue(store.isFinishing());
		assertEquals(1100, Backend.getCoins("an"));
	}

	// ---- gifts received ----

	@Test
	public void receivedGiftsListOpensSenderAndGivesBack() throws Exception {
		// The receiver starts with no coins. The gifts come from binh (900) and chi (2500).
		signIn("an", 0);
		giftFrom("binh", 16, 900, "Hoa cho em", "an");
		giftFrom("chi", 18, 2500, "Tim n\u00e8", "an");
		MyGift gifts = openReceivedGifts(2);
		// 900 + 2500 = 3400 coins in total across the 2 gifts.
		assertEquals("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng 2 Qua\u0300 - Gia\u0301 tri\u0323: 3.400 coin", gifts.summaryText.getText().toString());
		String shown = texts(gifts.giftStoreWrapper);
		// Each card reads name, price, sender, message. The whole text is passed as the assertion
		// message so a failure prints the list.
		assertTrue(shown, shown.startsWith("Tra\u0301i tim\n2.500\nchi\nTim n\u00e8\n"));
		assertTrue(shown, shown.contains("Hoa h\u00f4\u0300ng\n900\nbinh\nHoa cho em\n"));

		// Tapping a card opens the sender's profile. The give-back button opens the store
		// addressed to that same sender.
		gifts.giftStoreWrapper.getChildAt(0).performClick();
		Intent next = nextStarted();
		assertEquals(MemberProfile.class.getName(), next.getComponent().getClassName());
		assertEquals("chi", next.getStringExtra("username"));

		tap(gifts, "T\u1eb7ng l\u1ea1i");
		next = nextStarted();
		assertEquals(GiftStore.class.getName(), next.getComponent().getClassName());
		assertEquals("chi", next.getStringExtra("receiver"));
	}

	// ---- thank a giver with a photo ----

	@Test
	public void thankGiverWithPhoto() throws Exception {
		signIn("an", 0);
		giftFrom("binh", 16, 900, "Hoa cho em", "an");
		MyGift gifts = openReceivedGifts(1);
		tap(gifts, "C\u1ea3m \u01a1n b\u1eb1ng \u1ea3nh");
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries no data intent, and the screen goes on to ask for a crop.
		shadowOf(gifts).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// the crop screen writes the picture where it was asked to
		try (FileOutputStream out = new FileOutputStream(gifts.outputUri.getPath())) {
			// A 640x480 JPEG written at outputUri gives the screen a real image file once the crop
			// result arrives.
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(gifts).receiveResult(crop, Activity.RESULT_OK, null);

		ChatBox chat = follow(ChatBox.class);
		assertEquals("binh", chat.getIntent().getStringExtra("username"));
		// The progress dialog closing marks the send as done. After that, the message is on the
		// backend as binh's unread and in the local conversation store with the same content.
		waitFor(() -> !gifts.progressDialog.isShowing());
		String sent = MainApplication.getMessageService().getUnreadMessages("binh", 0).get(0).content;
		assertTrue(sent, sent.startsWith("<img src="));
		assertEquals(sent, MainApplication.getMessageHelper().findConversation("an", "binh", 0, 10).get(0).content);
	}

	// ---- buy coins and VIP by SMS ----

	@Test
	public void addFundsShowsBalanceAndOpensSmsComposer() throws Exception {
		signIn("an", 0);
		giftFrom("binh", 16, 900, "Hoa cho em", "an");
		// The gift service is polled before the balance is set. So the 2500 shown comes from
		// setCoins, and the 900 line is the received gift.
		Robolectric.buildService(GNGiftService.class).create().get().poll();
		Backend.setCoins("an", 2500);
		PrivateProfile dashboard = open(PrivateProfile.class, new Intent(RuntimeEnvironment.getApplication(), PrivateProfile.class));
		tap(dashboard, "N\u1ea1p ti\u1ec1n");
		AddFunds funds = follow(AddFunds.class);
		// oneLine flattens the balance label before the exact comparison.
		waitFor(() -> oneLine(funds.fundView).equals("Ba\u0323n co\u0301 2.500 Coins"));
		assertEquals("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng 900 Coins", oneLine(funds.giftView));

		tap(funds, "N\u1ea1p coin qua SMS");
		Intent sms = nextStarted();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("8788", sms.getStringExtra("address"));
		// The SMS body is a keyword followed by the signed-in username. VIP 2 uses its own
		// keyword, sent to the same number.
		assertEquals("NT NAP an", sms.getStringExtra("sms_body"));

		tap(funds, "Mua VIP");
		tap(funds, "Mua VIP 2");
		sms = nextStarted();
		assertEquals("8788", sms.getStringExtra("address"));
		assertEquals("NT VIP2 an", sms.getStringExtra("sms_body"));
		// Opening the SMS composer spends no coins.
		assertEquals(2500, Backend.getCoins("an"));
	}

	// ---- the page limits (the topic room) ----

	/** A topic of 40 notes, and its room as a post's tag opens it. */
	static UserPost_Room openTopicOf40Notes() {
		// Each note carries the tag code that the TagObj below holds, so the room opened for that
		// tag lists all 40.
		Backend.addUser("binh", "pw");
		for (int i = 1; i <= 40; i++) {
			PostObj note = new PostObj();
			note.username = "binh";
			note.title = "Ghi ch\u00fa " + i;
			note.tagId = "ai-dep-nhat";
			note.location = "";
			assertEquals(0, MainApplication.getPostService().uploadPost(note).code);
		}
		// as a post card's tag label builds it: the tag url in the code
		TagObj tag = new TagObj();
		tag.code = "ai-dep-nhat";
		tag.name = "Ai \u0111e\u0323p nh\u00e2\u0301t";
		return open(UserPost_Room.class, new Intent(RuntimeEnvironment.getApplication(), UserPost_Room.class).putExtra("tagObj", tag));
	}

	/** Shows pages 2 and 3 with the "more" button, as a user scrolls on. */
	static void showThreePages(UserPost_Room room) {
		// Pages hold 12 notes, giving 12, 24 and 36 rows after pages 1 to 3. The button is pressed
		// only after the first two pages.
		for (int pages = 1; pages <= 3; pages++) {
			// Declared inside the loop so the lambda can capture it as effectively final.
			int shown = pages * 12;
			waitFor(() -> room.btViewMore.isShown() && room.layoutPostList.getChildCount() == shown);
			if (pages < 3)
				room.btViewMore.performClick();
		}
	}

	@Test
	public void topicRoomStopsAfterThreePagesWithoutVip() throws Exception {
		signIn("an", 0);
		UserPost_Room room = openTopicOf40Notes();
		showThreePages(room);
		// The fourth press asks for notes 37 to 40. Without VIP the room refuses with the VIP
		// toast, opens AddFunds with its VIP section shown, and keeps its 36 rows.
		room.btViewMore.performClick();
		waitForToast(VIP_MESSAGE);
		AddFunds funds = follow(AddFunds.class);
		assertTrue(funds.buyVipLayout.isShown());
		assertEquals(36, room.layoutPostList.getChildCount());
	}

	@Test
	public void topicRoomGoesOnWithVip() throws Exception {
		signIn("an", 0);
		Backend.setVip("an", 1);
		UserPost_Room room = openTopicOf40Notes();
		showThreePages(room);
		// With VIP the fourth page adds the last 4 notes (36 + 4 = 40), and no other screen
		// starts.
		room.btViewMore.performClick();
		waitFor(() -> room.layoutPostList.getChildCount() == 40);
		assertNull(nextStarted());
	}
}
