/*
 * Seeds members, notes, photos and comments on the Backend, then drives the home lists, group
 * filter, member profile and photo page, and checks what they show and store. member completes
 * each account's profile fields so profile screens have data. Notes go through the app's post
 * client; photos go through a hand-built multipart request that returns the id the comment calls
 * need. Lists fill from background loads, so tests wait on child counts and visibility.
 * homeWithoutComposer stores the lastpost setting first, because the home screen otherwise starts
 * the post composer on top of itself.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.Record;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Members and posts on the home screen, the group filter, a member's profile, a photo's comments. */
@RunWith(RobolectricTestRunner.class)
public class MemberPostJobsTest extends AppTest {


	// ---- members, paged ----

	@Test
	public void membersTabPagesAndReloadsAfterFiveMinutes() throws Exception {
		signIn("viewer");
		// 34 members (m00 to m33) plus lan and the viewer make 36 rows: a first page of 30, then 6
		// more.
		for (int i = 0; i < 34; i++)
			member(String.format("m%02d", i), 1);
		member("lan", 1);
		note("lan", "Tin m\u1edbi");
		ActivityController<HomeList> screen = Robolectric.buildActivity(HomeList.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeList.class)).setup();
		HomeList home = screen.get();
		// rows skips separators, so these counts are members only. The more button disappears once
		// all 36 are in.
		waitFor(() -> rows(home.memberList) == 30 && home.memberMoreButton.isShown());
		home.memberMoreButton.performClick();
		waitFor(() -> rows(home.memberList) == 36 && !home.memberProgress.isShown());
		assertFalse(home.memberMoreButton.isShown());
		assertTrue(texts(home.memberList).contains("m00, "));
		// the members' "more" loads no posts
		assertEquals(0, home.postList.getChildCount());

		// the load started the reload timer; five minutes on, coming back reloads from the first page
		assertNotNull(MainApplication.getAppDatabaseHelper().getSetting("lastreloadlist"));
		// Moving the stored reload time back 301000 ms, just past five minutes, makes the next
		// resume reload from the first page. That is why 30 rows show again.
		MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastreloadlist",
				String.valueOf(System.currentTimeMillis() - 301000)));
		screen.pause().resume();
		waitFor(() -> rows(home.memberList) == 30 && home.memberMoreButton.isShown());
		home.memberMoreButton.performClick();
		waitFor(() -> rows(home.memberList) == 36 && !home.memberProgress.isShown());
		// The reload stored a fresh timestamp, within the last minute.
		assertTrue(Long.parseLong(MainApplication.getAppDatabaseHelper().getSetting("lastreloadlist").value)
				> System.currentTimeMillis() - 60000);
	}

	// ---- newest posts ----

	@Test
	public void postsTabShowsNewestPostsInPages() throws Exception {
		signIn("viewer");
		member("lan", 1);
		// 14 notes with a page size of 12: notes 14 down to 3 on the first page, then 2 and 1
		// after more.
		for (int i = 1; i <= 14; i++)
			note("lan", "ghi ch\u00fa " + i);
		HomeList home = open(HomeList.class, new Intent(RuntimeEnvironment.getApplication(), HomeList.class));
		// one who never posted is offered the composer
		assertEquals(AddUserPost.class.getName(), nextStarted().getComponent().getClassName());
		home.postsTab.performClick();
		waitFor(() -> home.postList.getChildCount() == 12 && home.postMoreButton.isShown());
		String shown = texts(home.postList);
		// Newest first, so note 14 sits above note 3.
		assertTrue(shown.indexOf("ghi ch\u00fa 14") < shown.indexOf("ghi ch\u00fa 3"));
		assertFalse(shown.contains("ghi ch\u00fa 2\n"));
		home.postMoreButton.performClick();
		waitFor(() -> home.postList.getChildCount() == 14 && !home.postProgress.isShown());
		// The trailing newline keeps "ghi chú 1" from matching the titles of notes 10 to 14.
		assertTrue(texts(home.postList).contains("ghi ch\u00fa 1\n"));
		assertFalse(home.postMoreButton.isShown());

		// once a post was made, the home screen opens without the composer
		MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastpost", "1"));
		open(HomeList.class, new Intent(RuntimeEnvironment.getApplication(), HomeList.class));
		assertNull(nextStarted());
	}

	// ---- members by group ----

	@Test
	public void searchFilterListsTheMembersOfOneGroup() throws Exception {
		signIn("viewer");
		member("hoa", 1);
		member("nam", 2);
		member("tuan", 2);
		member("binh", 3);
		member("mai", 4);
		SearchFilter filter = open(SearchFilter.class, new Intent(RuntimeEnvironment.getApplication(), SearchFilter.class));
		// menuHolder holds one entry per group, 4 here. Entry 1 is the group that nam and tuan
		// were put in (group 2).
		ViewGroup groups = (ViewGroup) filter.findViewById(R.id.menuHolder);
		assertEquals(4, groups.getChildCount());
		assertTrue(texts(groups.getChildAt(1)).contains("Nam ti\u0300m n\u01b0\u0303"));
		groups.getChildAt(1).performClick();
		HomeList home = follow(HomeList.class);
		// Waits until the filtered load has settled with exactly two member rows.
		waitFor(() -> home.offset == 2 && rows(home.memberList) == 2);
		String shown = texts(home.memberList);
		assertTrue(shown.contains("nam, ") && shown.contains("tuan, "));
		assertFalse(shown.contains("hoa, ") || shown.contains("viewer, "));
	}

	// ---- a member's profile and posts, within the daily views ----

	@Test
	public void memberProfileShowsInfoAndPagedPosts() throws Exception {
		signIn("viewer");
		member("lan", 1);
		// 11 notes: the profile shows 9 first, then the other 2 after more.
		for (int i = 1; i <= 11; i++)
			note("lan", "ghi ch\u00fa " + i);
		HomeList home = homeWithoutComposer();
		waitFor(() -> rows(home.memberList) == 2);
		// rowOf matches the "lan, " prefix of the username row.
		rowOf(home, "lan").performClick();
		MemberProfile profile = follow(MemberProfile.class);
		waitFor(() -> profile.streamWrapper.getChildCount() == 9 && profile.viewMoreButton.isShown());
		String shown = texts(profile.getWindow().getDecorView());
		// The fields set by member show on the profile, for example height 165 and weight 55 as
		// "165cm, 55kg", and the blast text.
		assertTrue(shown.contains("165cm, 55kg"));
		assertTrue(shown.contains("Vui v\u1ebb"));
		assertTrue(shown.contains("N\u01b0\u0303 ti\u0300m nam"));
		profile.viewMoreButton.performClick();
		waitFor(() -> profile.streamWrapper.getChildCount() == 11 && !profile.progressWheel.isShown());
		assertTrue(texts(profile.streamWrapper).contains("ghi ch\u00fa 1\n"));
		// the view was counted: 10 a day without VIP, this was the first
		assertEquals(9, MainApplication.getUserWebService().getRemainMac("viewer").coins);

		// one's own profile polls the unread count until it closes
		ActivityController<MemberProfile> own = Robolectric.buildActivity(MemberProfile.class,
				new Intent().putExtra("username", "viewer")).setup();
		// countThread runs while the viewer's own profile is open and must end once destroy runs.
		assertTrue(own.get().countThread.isAlive());
		own.destroy();
		waitFor(() -> !own.get().countThread.isAlive());
	}

	@Test
	public void profileClosesToVipTabWhenDailyViewsRunOut() throws Exception {
		member("lan", 1);
		// with no one signed in, the guest's profile opens and the view check's error closes it
		MemberProfile guest = open(MemberProfile.class, new Intent().putExtra("username", "lan"));
		assertNotNull(guest.findViewById(R.id.btLike));
		waitFor(guest::isFinishing);
		signIn("viewer");
		// Ten calls to getRemainMac spend the viewer's 10 daily views, so the next profile opened
		// is refused.
		for (int i = 0; i < 10; i++)
			MainApplication.getUserWebService().getRemainMac("viewer");
		MemberProfile profile = open(MemberProfile.class,
				new Intent(RuntimeEnvironment.getApplication(), MemberProfile.class).putExtra("username", "lan"));
		Intent[] next = new Intent[1];
		// nextStarted consumes the intent it returns. The first non-null one is kept in the array
		// across polls while waiting for the profile to finish.
		waitFor(() -> (next[0] != null || (next[0] = nextStarted()) != null) && profile.isFinishing());
		assertEquals(AddFunds.class.getName(), next[0].getComponent().getClassName());
		// AddFunds opens on tab 1, the toast carries the out-of-views text, and no posts were
		// loaded.
		assertEquals(1, next[0].getIntExtra("tab", 0));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("h\u00ea\u0301t l\u01b0\u01a1\u0323t xem"));
		assertEquals(0, profile.streamWrapper.getChildCount());
	}

	// ---- a photo's comments ----

	@Test
	public void photoShowsCommentsAndTakesANewOne() throws Exception {
		signIn("viewer");
		member("lan", 1);
		note("lan", "Ch\u00e0o c\u1ea3 nh\u00e0");
		// photo returns the backend id that the comment calls below need.
		int photo = photo("lan", "Hoa sen");
		MainApplication.getCommentApi().sendComment(new Record(0, photo, "lan", "\u0110\u1eb9p qu\u00e1", 0));
		HomeList home = homeWithoutComposer();
		home.postsTab.performClick();
		waitFor(() -> home.postList.getChildCount() == 2);
		// Child 0 is the photo, posted after the note; its comment icon opens PictureView.
		home.postList.getChildAt(0).findViewById(R.id.imgComment).performClick();
		PictureView picture = follow(PictureView.class);
		waitFor(() -> picture.commentWrapper.getChildCount() == 1);
		assertTrue(texts(picture.getWindow().getDecorView()).contains("Hoa sen"));
		assertTrue(texts(picture.commentWrapper).contains("\u0110\u1eb9p qu\u00e1"));

		EditText input = (EditText) picture.findViewById(R.id.txtComment);
		// The send button is the second child of the comment input's parent.
		View send = ((ViewGroup) input.getParent()).getChildAt(1);
		// Whitespace-only text counts as empty. The missing-message toast shows, and the backend
		// still holds one comment.
		input.setText("   ");
		send.performClick();
		assertEquals("Ch\u01b0a nh\u1eadp l\u1eddi nh\u1eafn", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MainApplication.getCommentApi().getCommentList(photo, "1").size());

		input.setText("Xinh l\u1eafm");
		send.performClick();
		waitFor(() -> picture.commentWrapper.getChildCount() == 2);
		assertTrue(texts(picture.commentWrapper.getChildAt(1)).contains("Xinh l\u1eafm"));
		// The first entry is the viewer's new comment. Record keeps the author in title and the
		// text in url.
		Record stored = MainApplication.getCommentApi().getCommentList(photo, "1").get(0);
		assertEquals("viewer", stored.title);
		assertEquals("Xinh l\u1eafm", stored.url);

		// a note's comments open and take one the same way
		home.postList.getChildAt(1).findViewById(R.id.imgComment).performClick();
		PictureView notePage = follow(PictureView.class);
		// Waiting for loaderThread to end means the note's title is on screen before commenting.
		waitFor(() -> !notePage.loaderThread.isAlive());
		assertTrue(texts(notePage.getWindow().getDecorView()).contains("Ch\u00e0o c\u1ea3 nh\u00e0"));
		((EditText) notePage.findViewById(R.id.txtComment)).setText("Hay qu\u00e1");
		((ViewGroup) notePage.findViewById(R.id.txtComment).getParent()).getChildAt(1).performClick();
		waitFor(() -> notePage.commentWrapper.getChildCount() == 1);
		assertTrue(texts(notePage.commentWrapper).contains("Hay qu\u00e1"));
	}

	// ---- steps ----

	/** A member with a completed profile in the given group. */
	static void member(String name, int group) {
		Backend.addUser(name, "secret1");
		// The new account is fetched, its profile fields filled in, then saved back with
		// updateUserInfo.
		UserProfile user = MainApplication.getUserWebService().getUserInfo(name);
		user.height = 165;
		user.weight = 55;
		user.blast = "Vui v\u1ebb";
		user.favor = "B\u1ea1n chat";
		user.group = group;
		MainApplication.getUserWebService().updateUserInfo(user);
	}

	/** A coloured note posted through the app's own client. */
	static void note(String name, String title) {
		PostObj post = new PostObj();
		post.username = name;
		post.title = title;
		post.color = 2;
		post.tagId = "";
		post.parentTagUrl = "";
		post.location = "";
		// The upload must answer code 0, or the test fails here.
		assertEquals(0, MainApplication.getPostService().uploadPost(post).code);
	}

	/** A photo posted to /post/userpost as the composer sends it; returns its id. */
	static int photo(String name, String title) throws Exception {
		// Writes a multipart/form-data body by hand: one part per text field, then a "pic" file
		// part whose content is the 4 bytes JPEG. The reply's JSON "value" is the new post's id.
		HttpURLConnection c = (HttpURLConnection) new URL("http://server.example/post/userpost").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
		StringBuilder body = new StringBuilder();
		String[][] fields = { { "username", name }, { "title", title }, { "width", "400" }, { "height", "300" },
				{ "location", "H\u00e0 N\u1ed9i" } };
		for (String[] f : fields)
			body.append("--b0undary\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n");
		body.append("--b0undary\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"p.jpg\"\r\n\r\nJPEG\r\n--b0undary--\r\n");
		// With output enabled, writing the body makes this a POST. Reading the input stream then
		// waits for the server's reply.
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("value");
	}

	/** The home screen as a member who already posted sees it (no composer on top). */
	static HomeList homeWithoutComposer() {
		// lastpost marks that a post was made, which stops HomeList from starting the composer.
		MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastpost", "1"));
		return open(HomeList.class, new Intent(RuntimeEnvironment.getApplication(), HomeList.class));
	}

	/** Member rows in the list (separators left out). */
	static int rows(ViewGroup list) {
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only children that contain a txtUsername view are member rows.
			if (list.getChildAt(i).findViewById(R.id.txtUsername) != null)
				n++;
		}
		return n;
	}

	static View rowOf(HomeList home, String name) {
		for (int i = 0; i < home.memberList.getChildCount(); i++) {
			TextView user = (TextView) home.memberList.getChildAt(i).findViewById(R.id.txtUsername);
			// Matching "name, " stops "lan" from matching a longer name that starts with it. If no
			// row matches, the AssertionError below fails the test.
			if (user != null && user.getText().toString().startsWith(name + ", "))
				return home.memberList.getChildAt(i);
		}
		throw new AssertionError("no row for " + name);
	}
}
