/*
 * Robolectric tests cover liking, following, topic rooms, composing notes and photo posts, and
 * sharing a post by SMS. logIn switches the signed-in member the way a device would, so one test
 * can act as lan and then as minh in turn. note seeds posts through MainApplication's post
 * service, and topic builds the Intent a room expects. Each test clicks views, waits for
 * asynchronous work with waitFor or waitForToast, and then checks both the screens and the stored
 * data. For the SMS test, the nested Contacts provider is registered under the contacts authority
 * so that the contact picker reads rows the test inserted.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNFavorService;

/** Likes, fans and idols, topic rooms, new posts, SMS sharing. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends AppTest {

	/**
	 * Place slug of the default room; note files each post under the parent tag tui-hum-nay.
	 */
	static final String TOPIC = "tui-hum-nay-ha-noi";
	/**
	 * Same like toast text as in SaleJobsTest, awaited after each like.
	 */
	static final String LIKED = "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!";


	/** Signs the member in on this device the way SignInRunnable does (creating it on the backend once). */
	static void logIn(String username) {
		// The member is created only when getUserInfo returns null, so later calls for the same
		// name reuse the account and its fixed password.
		if (MainApplication.getUserWebService().getUserInfo(username) == null)
			Backend.addUser(username, "secret1");
		UserProfile user = MainApplication.getUserWebService().authenticate(username, "secret1");
		// The previous member's stored login is cleared before the new profile is saved and made
		// current.
		MainApplication.getUserCacheHelper().clearLogin();
		MainApplication.getUserCacheHelper().saveLoginProfile(user);
		MainApplication.setCurrentUser(user);
	}

	/** A coloured note posted in the topic through the app's client (as the note composer sends it). */
	static void note(String username, String title) {
		note(username, title, TOPIC);
	}

	static void note(String username, String title, String place) {
		PostObj post = new PostObj();
		post.username = username;
		post.title = title;
		// Color 3 and the fixed parent tag and location describe a coloured note; the place slug
		// comes from the caller.
		post.color = 3;
		post.tagId = place;
		post.parentTagUrl = "tui-hum-nay";
		post.location = "H\u00e0 N\u1ed9i";
		// Code 0 is the only accepted reply; any other code fails the test here.
		assertEquals(0, MainApplication.getPostService().uploadPost(post).code);
	}

	static Intent topic() {
		return topic(TOPIC, "H\u00e0 N\u1ed9i");
	}

	/** A place's room of the topic as a post card's tag label hands it to UserPost_Room. */
	static Intent topic(String url, String place) {
		// code is the place slug the room lists, name is the label it shows, and parentId is the
		// topic.
		TagObj tag = new TagObj();
		tag.code = url;
		tag.name = place;
		tag.parentId = "tui-hum-nay";
		return new Intent().putExtra("tagObj", tag);
	}

	static ViewGroup list(Activity screen, int id) {
		return (ViewGroup) screen.findViewById(id);
	}

	/** The cards (or rows) of a list that holds them with separators in between. */
	static List<View> cards(ViewGroup list, int childId) {
		List<View> cards = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(childId) != null)
				cards.add(list.getChildAt(i));
		}
		return cards;
	}

	@Test
	public void likeAPostOnlyOnce() throws Exception {
		logIn("lan");
		note("lan", "Tr\u1eddi \u0111\u1eb9p qu\u00e1");
		logIn("minh");
		// minh is made a VIP before the room opens, which the room's VIP check below depends on.
		Backend.setVip("minh", 1);
		UserPost_Room room = open(UserPost_Room.class, topic());
		waitFor(() -> list(room, R.id.layoutPostList).getChildCount() == 1);
		// the room's VIP check records the member for the day
		waitFor(() -> MainApplication.getVipDatabaseHelper().getActiveVips().size() == 1);
		// activeDate is counted in days since the epoch: milliseconds divided by 86,400,000.
		assertEquals(System.currentTimeMillis() / (1000 * 60 * 60 * 24), MainApplication.getVipDatabaseHelper().getActiveVips().get(0).activeDate);
		View card = list(room, R.id.layoutPostList).getChildAt(0);
		View like = card.findViewById(R.id.imgLike);
		like.performClick();
		waitForToast(LIKED);
		// The card's like count updates in place to 1.
		assertEquals("1", ((TextView) card.findViewById(R.id.item_like_count)).getText().toString());
		// Once liked, the icon has no click listener left, so a second tap does nothing.
		assertFalse(like.hasOnClickListeners());
		// The like also reaches the stored post.
		assertEquals(1, MainApplication.getPostService().getPostsByTag(TOPIC, 10).get(0).likeCount);
		// LikeHelper remembers it: the room opened again offers no like on that post
		UserPost_Room again = open(UserPost_Room.class, topic());
		waitFor(() -> list(again, R.id.layoutPostList).getChildCount() == 1);
		assertFalse(list(again, R.id.layoutPostList).getChildAt(0).findViewById(R.id.imgLike).hasOnClickListeners());
	}

	@Test
	public void followAMemberThenSeeFansAndIdols() throws Exception {
		logIn("lan");
		// Each member posts one note: lan's should appear among minh's idols' posts, and minh's
		// among lan's fans' posts.
		note("lan", "Lan \u0111i ch\u01a1i");
		logIn("minh");
		note("minh", "Minh \u1edf nh\u00e0");
		MemberProfile profile = open(MemberProfile.class, new Intent().putExtra("username", "lan"));
		View follow = profile.findViewById(R.id.btLike);
		// The follow button is clicked while minh is signed in, so minh follows lan.
		follow.performClick();
		waitForToast("Ba\u0323n \u0111a\u0303 th\u00eam lan va\u0300o danh sa\u0301ch theo do\u0303i!");
		// Like the like icon, the follow button loses its listener after use.
		assertFalse(follow.hasOnClickListeners());

		PrivateProfile panel = open(PrivateProfile.class, new Intent());
		panel.goIdolList(null);
		IdolList idols = follow(IdolList.class);
		// the posts tab at once, while its wheel spins: each list stops its own wheel
		((ViewGroup) idols.findViewById(R.id.tabNavigator)).getChildAt(0).performClick();
		// Counting by imgLike skips the separators between cards.
		waitFor(() -> cards(list(idols, R.id.layoutPostList), R.id.imgLike).size() == 1);
		assertTrue(texts(list(idols, R.id.layoutPostList)).contains("Lan \u0111i ch\u01a1i"));
		assertEquals(View.GONE, idols.findViewById(R.id.progressWheelBarPost).getVisibility());
		((ViewGroup) idols.findViewById(R.id.tabNavigator)).getChildAt(1).performClick();
		// The member list shows the name followed by a comma.
		waitFor(() -> texts(list(idols, R.id.memListLayout)).contains("lan, "));
		assertEquals(View.GONE, idols.findViewById(R.id.progressWheelBar).getVisibility());
		// the idol's post is liked from here too (another screen's like task)
		cards(list(idols, R.id.layoutPostList), R.id.imgLike).get(0).findViewById(R.id.imgLike).performClick();
		waitForToast(LIKED);

		// lan's device: the fan service brings the new fan, FanList shows minh and his post
		logIn("lan");
		Robolectric.setupService(GNFavorService.class).poll();
		panel = open(PrivateProfile.class, new Intent());
		// The fan count reads 1 only after the service round has brought minh in.
		assertEquals("1", ((TextView) panel.findViewById(R.id.indicate_fan_count)).getText().toString());
		panel.goFanList(null);
		FanList fans = follow(FanList.class);
		((ViewGroup) fans.findViewById(R.id.tabNavigator)).getChildAt(0).performClick();
		waitFor(() -> texts(list(fans, R.id.layoutPostList)).contains("Minh \u1edf nh\u00e0"));
		assertEquals(View.GONE, fans.findViewById(R.id.progressWheelBarPost).getVisibility());
		((ViewGroup) fans.findViewById(R.id.tabNavigator)).getChildAt(1).performClick();
		waitFor(() -> texts(list(fans, R.id.memListLayout)).contains("minh, "));
		assertEquals(View.GONE, fans.findViewById(R.id.progressWheelBar).getVisibility());
	}

	@Test
	public void browseATopicFromAPostCard() throws Exception {
		logIn("lan");
		// Thirteen notes, one more than a first page of twelve cards.
		for (int i = 1; i <= 13; i++)
			note("lan", "Ghi ch\u00fa " + i);
		logIn("minh");
		// minh follows lan through the social API instead of the profile button, and the service
		// round makes the idol known on this device.
		MainApplication.getSocialApi().addFan(new Fan(0, "minh", "lan", System.currentTimeMillis()));
		Robolectric.setupService(GNFavorService.class).poll();
		IdolList idols = open(IdolList.class, new Intent());
		((ViewGroup) idols.findViewById(R.id.tabNavigator)).getChildAt(0).performClick();
		// Only the first page of twelve cards is shown at first.
		waitFor(() -> cards(list(idols, R.id.layoutPostList), R.id.txtTagInfo).size() == 12);
		TextView tag = (TextView) cards(list(idols, R.id.layoutPostList), R.id.txtTagInfo).get(0).findViewById(R.id.txtTagInfo);
		// The place label shows the place name of the note's tag.
		assertEquals("H\u00e0 N\u1ed9i", tag.getText().toString());
		tag.performClick();
		UserPost_Room room = follow(UserPost_Room.class);
		ViewGroup posts = list(room, R.id.layoutPostList);
		// The room shows its own first page of twelve together with its view-more button.
		waitFor(() -> posts.getChildCount() == 12 && room.findViewById(R.id.btViewmorePost).isShown());
		// The newest note, Ghi chú 13, is on the first page; view-more then adds the oldest.
		assertTrue(texts(posts).contains("Ghi ch\u00fa 13\n"));
		room.findViewById(R.id.btViewmorePost).performClick();
		waitFor(() -> posts.getChildCount() == 13);
		assertTrue(texts(posts).contains("Ghi ch\u00fa 1\n"));
		// a card's comment icon opens the post
		posts.getChildAt(0).findViewById(R.id.imgComment).performClick();
		Intent opened = awaitStarted();
		assertEquals(PictureView.class.getName(), opened.getComponent().getClassName());
		// The top card opens PictureView with its post id, here 13, inside the picBunble bundle.
		assertEquals(13, opened.getBundleExtra("picBunble").getInt("id"));
	}

	/** Types the post's text and place into the composer and waits for the chosen category's places. */
	static void fill(AddUserPost add) {
		((TextView) add.findViewById(R.id.txtPostTitle)).setText("C\u00e0 ph\u00ea s\u00e1ng");
		((TextView) add.findViewById(R.id.txtPostLocation)).setText("H\u00e0 N\u1ed9i");
		Spinner place = (Spinner) add.findViewById(R.id.spinner_subtag);
		// Five places for the chosen category and a visible spinner are both awaited before the
		// composer can post.
		waitFor(() -> place.getAdapter() != null && place.getAdapter().getCount() == 5 && place.isShown());
	}

	@Test
	public void postAColouredNoteFromATopic() throws Exception {
		logIn("lan");
		// lan's note goes to the Da Nang place, so the room opened below is that place's room.
		note("lan", "Bi\u1ec3n xanh", "tui-hum-nay-da-nang");
		logIn("minh");
		// the room opened from the place label of a card on a member's profile feed lists its own posts
		MemberProfile lan = open(MemberProfile.class, new Intent().putExtra("username", "lan"));
		// Tapping the place label on lan's profile feed opens that place's room.
		tap(lan, "\u0110\u00e0 N\u1eb5ng");
		UserPost_Room room = follow(UserPost_Room.class);
		waitFor(() -> texts(list(room, R.id.layoutPostList)).contains("Bi\u1ec3n xanh"));
		room.findViewById(R.id.btCreatePost).performClick();
		AddUserPost add = follow(AddUserPost.class);
		// Post type tab 2 and color 3 are asserted below on the stored post.
		add.findViewById(R.id.tabChoosePost).findViewWithTag("2").performClick();
		add.findViewById(R.id.colorChooser).findViewWithTag("3").performClick();
		// the room's category and place come chosen
		fill(add);
		// Posting leads to the poster's own MemberProfile.
		add.createPost(null);
		MemberProfile profile = follow(MemberProfile.class);
		assertEquals("minh", profile.username);
		// The newest post of the Da Nang place is the one just made.
		PostObj posted = MainApplication.getPostService().getPostsByTag("tui-hum-nay-da-nang", 10).get(0);
		assertEquals("C\u00e0 ph\u00ea s\u00e1ng", posted.title);
		assertEquals(2, posted.postType);
		assertEquals(3, posted.color);
		waitFor(() -> texts(profile.findViewById(R.id.streamWrapper)).contains("C\u00e0 ph\u00ea s\u00e1ng"));
		// Reopening the place's room lists the new post together with lan's.
		UserPost_Room again = open(UserPost_Room.class, topic("tui-hum-nay-da-nang", "\u0110\u00e0 N\u1eb5ng"));
		waitFor(() -> texts(list(again, R.id.layoutPostList)).contains("C\u00e0 ph\u00ea s\u00e1ng")
				&& texts(list(again, R.id.layoutPostList)).contains("Bi\u1ec3n xanh"));
		// a room of the first category opens the composer with that category chosen too
		TagObj first = new TagObj();
		first.code = "tui-dep-tui-xinh-ha-noi";
		first.parentId = "tui-dep-tui-xinh";
		Spinner category = (Spinner) open(AddUserPost.class, new Intent().putExtra("tag", first)).findViewById(R.id.spinner_mainCategory);
		// A room of the first category opens the composer at spinner position 1, and the spinner
		// shows that category's label.
		assertEquals(1, category.getSelectedItemPosition());
		assertEquals("Tui \u0111e\u0323p tui xinh\n", texts(category));
	}

	@Test
	public void postAPhotoOnceOneIsChosen() throws Exception {
		logIn("minh");
		AddUserPost add = open(AddUserPost.class, new Intent());
		// With nothing typed, the first attempt only shows a toast.
		add.createPost(null);
		waitForToast("Ba\u0323n ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n ..!");
		((Spinner) add.findViewById(R.id.spinner_mainCategory)).setSelection(2);
		fill(add);
		// With text and a place but no photo, posting fails with the missing-photo toast.
		add.createPost(null);
		waitForToast("Ch\u01b0a ch\u1ecdn \u1ea3nh ..!");
		add.chooseSource(null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Dialog item 1 leads to an ACTION_PICK, which the test answers as the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = awaitStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The pick Intent's output extra names the file the composer reads, so the test writes an
		// 800x600 JPEG there and creates its folder first.
		File picked = new File(((Uri) gallery.getParcelableExtra("output")).getPath());
		picked.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picked);
		shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent());
		// the photo gone before the upload: the wait ends with the reason
		File aside = new File(picked.getPath() + ".aside");
		// The photo is renamed away rather than deleted so that it can be put back for the real
		// upload.
		picked.renameTo(aside);
		// The reset keeps the earlier toast with the same text from satisfying the wait.
		ShadowToast.reset();
		add.createPost(null);
		waitForToast("Ch\u01b0a ch\u1ecdn \u1ea3nh ..!");
		assertFalse(add.waitCircle.isShowing());
		aside.renameTo(picked);
		// a reply that is not the upload's JSON ends the wait with a connection error
		add.waitCircle = ProgressDialog.show(add, "Upload", "", true);
		// The handler is fed an HTML body directly, without any request.
		new PostResponseHandler(new UploadUserImageRunnable(add, "1")).onSuccess(200, null, "<html>".getBytes());
		waitForToast("K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i");
		assertFalse(add.waitCircle.isShowing());
		add.createPost(null);
		follow(MemberProfile.class);
		PostObj posted = MainApplication.getPostService().getPostsByTag(TOPIC, 10).get(0);
		assertEquals(1, posted.postType);
		// The stored width is 540 although the written image is 800 pixels wide.
		assertEquals(540, posted.width);
		assertTrue(posted.url.contains("/Upload/minh/"));
	}

	/** The phone's contacts, as Robolectric lets a test provide them: a provider under the contacts authority. */
	public static class Contacts extends ContentProvider {
		/**
		 * Rows are kept in insert order and returned in that order.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Projection, selection and order are ignored: every query returns all rows with the
		 * display name and number columns.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			for (ContentValues row : rows)
				cursor.addRow(new Object[] { row.get(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
						row.get(ContactsContract.CommonDataKinds.Phone.NUMBER) });
			return cursor;
		}

		/**
		 * Each insert appends one row and returns the uri it was given.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return uri;
		}

		/**
		 * Type lookup, delete and update touch no rows and return null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void shareAPostBySmsToAtMostTenContacts() throws Exception {
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		// Eleven contacts, one more than the ten the screen lets a member send to.
		String[] names = { "An", "B\u1ea3o", "C\u01b0\u1eddng", "Dung", "Giang", "Hoa", "Khanh", "Linh", "Mai", "Nam", "Oanh" };
		StringBuilder ten = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			ContentValues row = new ContentValues();
			row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, names[i]);
			// The first number is written with plus, spaces, brackets and dashes; the others run
			// from 0900000002 to 0900000011 (for i=1, 0900000002).
			row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, i == 0 ? "+84 (90) 000-0001" : String.format("09000000%02d", i + 1));
			RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
			// The expected address list holds the first ten numbers, each followed by a semicolon,
			// with the first as 0900000001, so +84 (90) 000-0001 must reach the SMS in that form.
			if (i < 10)
				ten.append(String.format("09000000%02d;", i + 1));
		}
		logIn("lan");
		note("lan", "Ng\u1eafm ho\u00e0ng h\u00f4n");
		logIn("minh");
		UserPost_Room room = open(UserPost_Room.class, topic());
		waitFor(() -> list(room, R.id.layoutPostList).getChildCount() == 1);
		list(room, R.id.layoutPostList).getChildAt(0).findViewById(R.id.imgSMS).performClick();
		Intent pick = awaitStarted();
		// The picker is opened with the very Intent the room started, so the result can be routed
		// back to it.
		ContactList contacts = open(ContactList.class, pick);
		// All eleven rows must load before any row is clicked.
		waitFor(() -> cards(list(contacts, R.id.contactList), R.id.contactname).size() == 11);
		List<View> rows = cards(list(contacts, R.id.contactList), R.id.contactname);
		assertEquals(View.GONE, contacts.findViewById(R.id.progressWheelBar).getVisibility());
		// Sending with no row chosen is refused with a toast.
		contacts.findViewById(R.id.btSendSMS).performClick();
		waitForToast("Ba\u0323n pha\u0309i cho\u0323n i\u0301t nh\u00e2\u0301t 1 ng\u01b0\u01a1\u0300i \u0111\u00ea\u0309 g\u01b0\u0309i");
		// Clicking all eleven rows hits the limit at the eleventh, which stays unchosen and shows
		// the limit toast.
		for (View row : rows)
			row.performClick();
		waitForToast("Ba\u0323n chi\u0309 g\u01b0\u0309i \u0111\u01b0\u01a1\u0323c t\u00f4\u0301i \u0111a cho 10 ng\u01b0\u01a1\u0300i");
		// Sending with ten chosen closes the picker with RESULT_OK.
		contacts.findViewById(R.id.btSendSMS).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
		// The picker's result Intent is delivered to the room as the answer to its pick.
		shadowOf(room).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
		Intent sms = awaitStarted();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(ten.toString(), sms.getStringExtra("address"));
		// The body quotes the post title and the poster's name, followed by the shared link.
		assertEquals("Xem a\u0309nh \"Ng\u1eafm ho\u00e0ng h\u00f4n\" cu\u0309a lan: http://app.example/lan/vimgn?r=1",
				sms.getStringExtra("sms_body"));
	}
}
