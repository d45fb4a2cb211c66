/*
 * Robolectric tests drive the sale screens end to end. Helpers seed sale items over HTTP with a
 * generated PNG, open RaovatTagHome by way of PrivateProfile, and read each card back as
 * newline-joined text. Each test then taps views and polls with waitFor until the asynchronous
 * loads settle. open, follow, texts, tap, signIn and waitFor are inherited from AppTest. Each
 * follow comes right after the click or call that launches that screen. The assertions check both
 * what the views show and what MainApplication's services return afterwards.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.Record;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import backend.Backend;

/** The sale posts (rao vặt): browse, a category's posts, an item and its comments, posting one. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest extends AppTest {

	/**
	 * Toast text the browse test waits for after tapping a card's like icon; SocialJobsTest keeps
	 * its own copy of the same string.
	 */
	static final String LIKED = "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!";


	/**
	 * Writes a black 40x30 RGB image as PNG into the given file, replacing any content, and
	 * returns the same file so it can go straight into a request or be rewritten at a path the
	 * form reads.
	 */
	static File picture(File file) throws Exception {
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/** A sale item another member puts up from their device (the upload AddSalePost makes). */
	static void sell(String username, String title, String category, long price) throws Exception {
		// The fields form a multipart upload: the picture is a file part and the category slug
		// goes under tagurl.
		RequestParams params = new RequestParams();
		params.put("pic", picture(File.createTempFile("sale", ".png")));
		params.put("username", username);
		params.put("title", title);
		params.put("tagurl", category);
		params.put("location", "Hanoi");
		// The price is sent as its decimal string, so a long such as 2000000000 reaches the server
		// digit for digit.
		params.put("price", String.valueOf(price));
		// SyncHttpClient runs the request on the calling thread, so the item is on the backend
		// before sell returns; the tests open the list only after that.
		new SyncHttpClient().post("http://server.example/post/userpost", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				// A failed upload throws from inside the handler, which fails the test instead of
				// leaving one item fewer in the list.
				throw new AssertionError(error);
			}
		});
	}

	/** The sale list, opened from the own profile page. */
	static RaovatTagHome saleHome(int cards) throws Exception {
		// Reaches the list through the profile's goRaovat rather than opening RaovatTagHome
		// directly.
		PrivateProfile profile = open(PrivateProfile.class, new Intent());
		profile.goRaovat(null);
		RaovatTagHome home = follow(RaovatTagHome.class);
		// Both conditions are needed: with cards == 0 the count already matches before the first
		// load, and only the hidden wheel shows that the load has finished.
		waitFor(() -> home.postList.getChildCount() == cards && home.progressWheel.getVisibility() == View.GONE);
		return home;
	}

	/**
	 * Text of the i-th card, with every text line ending in a newline, so callers check it with
	 * startsWith, endsWith and contains.
	 */
	static String card(RaovatTagHome home, int i) {
		return texts(home.postList.getChildAt(i));
	}

	/** Taps the row of a list that shows the text. */
	static void clickText(ViewGroup list, String text) {
		// Each row whose text matches is clicked, not just the first one.
		for (int i = 0; i < list.getChildCount(); i++) {
			// The whole row text is compared, with the trailing newline that texts adds, so a row
			// that holds any other text does not match.
			if (texts(list.getChildAt(i)).equals(text + "\n"))
				list.getChildAt(i).performClick();
		}
	}

	/**
	 * Reads the server's list, not the screen; index 0 is the newest item, since liking card 0
	 * raises stored(0).likeCount. Asking for an index past the list's end throws.
	 */
	static PostObj stored(int index) {
		List<PostObj> posts = MainApplication.getSPostService().getLatestSPosts();
		return posts.get(index);
	}

	@Test
	public void browseSalePostsMoreAndLike() throws Exception {
		// Thirteen items are one more than the twelve cards of the first page, so view-more has
		// exactly one left to load.
		signIn("an");
		Backend.addUser("binh", "pw");
		for (int i = 1; i <= 13; i++)
			sell("binh", "Xe dap " + i, "o-to-xe-may", 1000 * i);
		RaovatTagHome home = saleHome(12);
		// Card 0 is the last item sold (Xe dap 13), so the list runs newest first; its price 13 *
		// 1000 shows as 13.000 with a dot between thousands.
		assertTrue(card(home, 0), card(home, 0).startsWith("binh\n\u00d4 t\u00f4 - xe ma\u0301y\nHanoi\n+"));
		// The two trailing numbers are the like count and then the comment count, as the like
		// below turns them into 1 and 0.
		assertTrue(card(home, 0), card(home, 0).endsWith("Xe dap 13\n13.000 VND\n0\n0\n"));
		// Card 11 is Xe dap 2, the twelfth newest, which closes the first page.
		assertTrue(card(home, 11).contains("Xe dap 2\n"));
		// The button only appears once the page has loaded, so it is awaited before it is tapped.
		waitFor(() -> home.viewMoreButton.isShown());

		home.viewMoreButton.performClick();
		// The second page appends the one remaining item, Xe dap 1 at 1.000 VND, as card 12.
		waitFor(() -> home.postList.getChildCount() == 13);
		assertTrue(card(home, 12).contains("Xe dap 1\n1.000 VND\n"));

		home.postList.getChildAt(0).findViewById(R.id.imgLike).performClick();
		// The like is sent asynchronously, so the test waits for its toast before reading the
		// counts.
		waitFor(() -> LIKED.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(card(home, 0).endsWith("13.000 VND\n1\n0\n"));
		assertEquals(1, stored(0).likeCount);

		// The right tab swaps the post list for the category list; only the first category's label
		// is checked.
		home.viewtab(home.rightTab);
		assertTrue(home.categoryScroll.isShown());
		assertTrue(texts(home.tagWrapper).startsWith("Vi\u00ea\u0323c \u0111i la\u0300m ngay\n"));
	}

	@Test
	public void categoryPostsOpenFromACardAndFromTheCategoriesTab() throws Exception {
		signIn("an");
		Backend.addUser("binh", "pw");
		// Two of the three items share nha-cua, so that room must list exactly two; the third sits
		// in thoi-trang.
		sell("binh", "Nha 3 tang", "nha-cua", 2000000000L);
		sell("binh", "Ao dai", "thoi-trang", 300000);
		sell("binh", "Can ho", "nha-cua", 900000000);
		RaovatTagHome home = saleHome(3);
		// Card 0 is Can ho, the last item sold, so its category label opens the nha-cua room.
		home.postList.getChildAt(0).findViewById(R.id.txtTagInfo).performClick();
		SalePost_Room room = follow(SalePost_Room.class);
		waitFor(() -> room.postList.getChildCount() == 2);
		// The room header shows the category's display name, not its slug.
		assertEquals("Nha\u0300 c\u01b0\u0309a", room.tagInfoView.getText().toString());
		assertTrue(texts(room.postList).contains("Can ho\n900.000.000 VND\n"));
		assertTrue(texts(room.postList).contains("Nha 3 tang\n2.000.000.000 VND\n"));

		((ViewGroup) room.postList.getChildAt(1).findViewById(R.id.imgWrapper)).getChildAt(0).performClick();
		// Card 1 of the room is Nha 3 tang, one place below the newer Can ho, and its first image
		// opens SaleView for that item.
		SaleView item = follow(SaleView.class);
		assertTrue(texts(item.getWindow().getDecorView()).contains("Nha 3 tang\n"));
		// The room stays alive under SaleView, so its create button can still be clicked from the
		// test.
		room.findViewById(R.id.btCreatePost).performClick();
		// The composer opened from this room starts with its category spinner at position 0.
		assertEquals(0, follow(AddSalePost.class).categorySpinner.getSelectedItemPosition());

		// Back on the list screen, which is still alive, the categories tab reaches the same kind
		// of room by label.
		home.viewtab(home.rightTab);
		clickText(home.tagWrapper, "Th\u01a1\u0300i trang");
		SalePost_Room fashion = follow(SalePost_Room.class);
		waitFor(() -> fashion.postList.getChildCount() == 1);
		assertTrue(texts(fashion.postList).contains("Ao dai\n300.000 VND\n"));
	}

	@Test
	public void viewSaleItemAndComment() throws Exception {
		signIn("an");
		Backend.addUser("binh", "pw");
		sell("binh", "Dien thoai cu", "dien-thoai-di-dong", 2500000);
		// Id of the only stored item, used both to seed a comment and to read the comments back.
		int id = stored(0).id;
		// The comment is seeded before the screen opens, so SaleView has to load it from the
		// server.
		MainApplication.getCommentApi().sendCommentWithObjType(new Record(0, id, "binh", "Con hang nhe", 0));
		RaovatTagHome home = saleHome(1);
		home.postList.getChildAt(0).findViewById(R.id.imgComment).performClick();
		SaleView item = follow(SaleView.class);
		// The seeded comment is the first row once loading ends.
		waitFor(() -> texts(item.commentList).startsWith("Con hang nhe\n"));
		assertTrue(texts(item.getWindow().getDecorView()).contains("2.500.000 VND\n"));

		// Whitespace-only input counts as empty: it is rejected with a toast and the row count
		// stays at 1.
		item.commentInput.setText("  ");
		item.AddComment(null);
		assertEquals("Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n", ShadowToast.getTextOfLatestToast());
		assertEquals(1, item.commentList.getChildCount());

		item.commentInput.setText("Gia bao nhieu?");
		item.AddComment(null);
		// The new comment is appended as the last row (index 1), while the API below returns it
		// first.
		waitFor(() -> item.commentList.getChildCount() == 2);
		assertTrue(texts(item.commentList.getChildAt(1)).startsWith("Gia bao nhieu?\n"));
		// In the returned Record, title holds the author and url holds the comment text.
		List<Record> comments = MainApplication.getCommentApi().getCommentList(id, "3");
		assertEquals("an", comments.get(0).title);
		assertEquals("Gia bao nhieu?", comments.get(0).url);
		// The stored count is 2: the seeded comment plus the one just sent.
		assertEquals(2, stored(0).commentCount);
	}

	@Test
	public void failedCommentAddsNoRow() throws Exception {
		signIn("an");
		// Opens SaleView directly for id 99, which no stored item has, passing the extras the
		// screen reads under picBunble and username.
		Bundle item = new Bundle();
		item.putInt("id", 99);
		item.putString("title", "Da ban");
		item.putInt("height", 30);
		item.putInt("width", 40);
		SaleView view = open(SaleView.class, new Intent().putExtra("picBunble", item).putExtra("username", "an"));
		view.commentInput.setText("Con khong?");
		view.AddComment(null);
		// The send fails on the server side, and the screen reports it in a toast.
		waitFor(() -> "Kh\u00f4ng t\u00ecm th\u1ea5y b\u00e0i vi\u1ebft".equals(ShadowToast.getTextOfLatestToast()));
		// A failed send leaves the comment list empty.
		assertEquals(0, view.commentList.getChildCount());
	}

	@Test
	public void postSaleItemShowsInTheSaleList() throws Exception {
		signIn("an");
		// saleHome(0) waits for the empty list's load to finish before the composer is opened.
		RaovatTagHome home = saleHome(0);
		home.CreatePost(null);
		AddSalePost form = follow(AddSalePost.class);
		// Position 6 is a category that shows the region layout and fills the sub-category
		// spinner, which the wait requires before typing.
		form.categorySpinner.setSelection(6);
		waitFor(() -> form.regionLayout.isShown() && form.subtagSpinner.getCount() > 0);
		((EditText) form.findViewById(R.id.txtPostTitle)).setText("Laptop cu");
		// A price of 900 is rejected by the form with a toast, and nothing is sent.
		form.priceInput.setText("900");
		form.createPost(null);
		assertEquals("Gia\u0301 sa\u0309n ph\u00e2\u0309m kh\u00f4ng \u0111u\u0301ng", ShadowToast.getTextOfLatestToast());
		form.priceInput.setText("7500000");
		// Switching tabs by label; creating without a picture then still fails with its own toast.
		tap(form, "Chi ti\u1ebft");
		form.createPost(null);
		assertEquals("Ch\u01b0a ch\u1ecdn \u1ea3nh ..!", ShadowToast.getTextOfLatestToast());
		tap(form, "\u1ea2nh");
		// The second tab shows the image holder.
		assertTrue(form.imageHolder.isShown());

		// The image is written at uploadUri before the gallery pick, because the form later reads
		// the file at that path.
		picture(new File(form.uploadUri.getPath()));
		// Source 1 starts an ACTION_PICK for result, which the test answers with an empty Intent.
		form.onValueSelected(1);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent());
		// the photo is gone by the time it is sent: the form says so and sends nothing
		new File(form.uploadUri.getPath()).delete();
		// The reset matters because the expected toast text is the same as the earlier one, so a
		// stale toast could satisfy the wait.
		ShadowToast.reset();
		form.createPost(null);
		waitForToast("Ch\u01b0a ch\u1ecdn \u1ea3nh ..!");
		// Failing on the missing file also leaves no upload dialog showing.
		assertFalse(form.uploadDialog.isShowing());
		// With the image written back, the same post goes through.
		picture(new File(form.uploadUri.getPath()));
		form.createPost(null);
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Ba\u0323n \u0111a\u0303 rao ba\u0301n tha\u0300nh c\u00f4ng."));
		// A successful post leads to a fresh list screen.
		RaovatTagHome list = follow(RaovatTagHome.class);
		waitFor(() -> list.postList.getChildCount() == 1);
		// The card starts with the poster's name and then the label of category 6.
		assertTrue(card(list, 0), card(list, 0).startsWith("an\nC\u00e2\u0300n ba\u0301n\n"));
		assertTrue(card(list, 0).contains("Laptop cu\n7.500.000 VND\n"));
		// The price is stored as the number 7500000, not as the formatted text.
		assertEquals(7500000, stored(0).price);
	}
}
