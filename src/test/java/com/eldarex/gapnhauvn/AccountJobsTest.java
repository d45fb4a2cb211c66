/*
 * Drives the app's account screens under Robolectric against the Backend server. Each test seeds
 * members through the app's own web-service client, then opens or launches a screen and taps views
 * by their exact text. It follows every activity the app starts with follow, which fails as soon
 * as a different screen opens, and finally checks toasts, views and what the backend or local
 * caches hold. The member and savedLogin helpers build members whose profile is either complete or
 * not, and that alone decides whether Authenticate leads on to HomeList or to ProfileUpdate.
 * AppTest resets the backend, the static helpers and the login around each test, so the tests can
 * run in any order.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNChatService;
import com.eldarex.gapnhauvn.services.GNFavorService;
import com.eldarex.gapnhauvn.services.GNFundService;
import com.eldarex.gapnhauvn.services.GNGiftService;
import com.facebook.Session;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Start, sign in, register, profile, log out, dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {


	// ---- launch ----

	@Test
	public void launchWithIncompleteProfileOpensProfileUpdate() throws Exception {
		// Without height, weight, blast, favor and slogan the profile is incomplete, so the launch
		// chain runs MainActivity, then Authenticate, then ProfileUpdate.
		savedLogin("newbie", false);
		launch();
		follow(Authenticate.class);
		follow(ProfileUpdate.class);
	}

	@Test
	public void launchWithCompleteProfileStartsServicesAndOpensHome() throws Exception {
		// A complete profile takes the same chain to HomeList and, on the way, starts the
		// background services.
		savedLogin("anna", true);
		launch();
		follow(Authenticate.class);
		follow(HomeList.class);
		// Drains every service start the application recorded; getNextStartedService returns null
		// once the queue is empty.
		Set<String> started = new HashSet<String>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
			started.add(i.getComponent().getShortClassName());
		// Only presence is checked, so a service started beyond these six would not fail the test.
		for (String s : new String[] { "GNChatService", "GNLocationService", "GNFavorService", "GNGiftService",
				"GNFundService", "GNAppService" })
			assertTrue(s, started.contains(".services." + s));
	}

	// ---- sign in with username and password ----

	@Test
	public void signInSavesTheLoginAndOpensHome() throws Exception {
		member("anna", true);
		// A null intent opens the screen as if started with no extras.
		SignIn signIn = open(SignIn.class, null);
		((EditText) signIn.findViewById(R.id.txtUsername)).setText("anna");
		((EditText) signIn.findViewById(R.id.txtPassword)).setText("secret1");
		// tap climbs from the view carrying this exact text to its nearest clickable parent before
		// clicking.
		tap(signIn, "\u0110\u0103ng nh\u1eadp");
		follow(Authenticate.class);
		follow(HomeList.class);
		// The saved login is what later launches and Authenticate read back.
		assertEquals("anna", MainApplication.getUserCacheHelper().getLoginProfile().username);
	}

	@Test
	public void signInRefusesEmptyFieldsAndWrongPassword() throws Exception {
		// anna exists with password "secret1", so only the empty field and then the wrong password
		// cause the refusals.
		member("anna", true);
		SignIn signIn = open(SignIn.class, null);
		((EditText) signIn.findViewById(R.id.txtUsername)).setText("anna");
		tap(signIn, "\u0110\u0103ng nh\u1eadp");
		// With the password empty the toast appears without waiting, so the refusal happens before
		// any server call.
		assertEquals("B\u1ea1n ph\u1ea3i nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin", ShadowToast.getTextOfLatestToast());
		((EditText) signIn.findViewById(R.id.txtPassword)).setText("wrong1");
		tap(signIn, "\u0110\u0103ng nh\u1eadp");
		// A wrong password is only refused after the server answers on another thread, hence
		// waitFor instead of a direct assert.
		waitFor(() -> "Th\u00f4ng tin \u0111\u0103ng nh\u1eadp kh\u00f4ng \u0111\u00fang".equals(ShadowToast.getTextOfLatestToast()));
		// A failed sign-in empties the password field and saves no login.
		assertEquals("", ((EditText) signIn.findViewById(R.id.txtPassword)).getText().toString());
		assertNull(MainApplication.getUserCacheHelper().getLoginProfile());
	}

	// ---- Facebook ----

	@Test
	public void facebookNewIdRegistersAndKnownIdSignsIn() throws Exception {
		// A new Facebook id that carries a username and gender registers under that username;
		// "female" is stored as gender 0, as asserted below.
		JSONObject me = new JSONObject().put("id", "1001").put("username", "fbanna").put("name", "Anna Le")
				.put("gender", "female").put("birthday", "05/03/1990");
		ActivityController<SignIn> first = Robolectric.buildActivity(SignIn.class).setup();
		// openForTest hands this account to the sign-in screens listening to Session; AppTest
		// clears those listeners before each test, so only screens built here react.
		Session.openForTest(me, null);
		follow(Authenticate.class);
		follow(ProfileUpdate.class);
		first.destroy();
		UserProfile user = MainApplication.getUserWebService().getFbUser("1001");
		assertEquals("fbanna", user.username);
		assertEquals(0, user.gender);
		assertEquals("fbanna", MainApplication.getUserCacheHelper().getLoginProfile().username);

		// the same Facebook account again, once its profile is complete
		user.blast = user.favor = user.slogan = "Vui";
		MainApplication.getUserWebService().updateUserInfo(user);
		// Clearing both the saved login and the in-memory user is what AppTest.leaveNoLogin does
		// to make the device look signed out.
		MainApplication.getUserCacheHelper().clearLogin();
		MainApplication.setCurrentUser(null);
		Robolectric.buildActivity(SignIn.class).setup();
		Session.openForTest(me, null);
		follow(Authenticate.class);
		follow(HomeList.class);
		assertEquals("fbanna", MainApplication.getUserCacheHelper().getLoginProfile().username);
		// One member only: the known id signed in again and did not register a second account.
		assertEquals(1, MainApplication.getUserWebService().getListMember(0, -1).size());

		// an account without a username signs up under its name
		while (nextStarted() != null) {
			// the home screen's own next screen is not followed
		}
		MainApplication.getUserCacheHelper().clearLogin();
		MainApplication.setCurrentUser(null);
		Robolectric.buildActivity(SignIn.class).setup();
		// No username here, so the name becomes the username with its space removed, "Binh Tran"
		// giving "BinhTran".
		Session.openForTest(new JSONObject().put("id", "1002").put("name", "Binh Tran"), null);
		follow(Authenticate.class);
		follow(ProfileUpdate.class);
		assertEquals("BinhTran", MainApplication.getUserCacheHelper().getLoginProfile().username);
	}

	// ---- register ----

	@Test
	public void registerWithTheActivationCodeSignsTheNewUserIn() throws Exception {
		tap(open(SignIn.class, null), "\u0110\u0103ng k\u00fd");
		Register register = follow(Register.class);
		// The activation-code button hands an SMS to another app; the intent is read from the
		// Register activity, with the number in "address" and the text in "sms_body".
		tap(register, "L\u1ea5y m\u00e3 k\u00edch ho\u1ea1t (SMS NT GN g\u1eedi 8088)");
		Intent sms = shadowOf(register).getNextStartedActivity();
		assertEquals("8088", sms.getStringExtra("address"));
		assertEquals("NT GN", sms.getStringExtra("sms_body"));

		((EditText) register.findViewById(R.id.txtPhone)).setText("0901234567");
		((EditText) register.findViewById(R.id.txtActivateCode)).setText("4321");
		// The backend does not know this code yet, so the check fails and the second step stays
		// GONE.
		tap(register, "Ti\u1ebfp t\u1ee5c");
		waitFor(() -> "M\u00e3 k\u00edch ho\u1ea1t kh\u00f4ng \u0111\u00fang".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, register.findViewById(R.id.secondStep).getVisibility());
		// Once the backend holds the code for this phone, the same tap shows the second step.
		Backend.setActivationCode("0901234567", "4321");
		tap(register, "Ti\u1ebfp t\u1ee5c");
		waitFor(() -> register.findViewById(R.id.secondStep).isShown());

		((EditText) register.findViewById(R.id.txtUsername)).setText("binh");
		((EditText) register.findViewById(R.id.txtPassword)).setText("secret1");
		((EditText) register.findViewById(R.id.txtConfirmPassword)).setText("secret1");
		// DatePickerDialog months count from zero: 4 is May, which is why the stored birthday
		// reads "20/05/1995".
		pickDate(register, 1995, 4, 20);
		((Spinner) register.findViewById(R.id.spinner_location)).setSelection(1);
		// The avatar is written to the file Register names in avatarFileUri before the screen
		// receives the pick result.
		pickPicture(register, "Ch\u1ecdn \u1ea3nh \u0111\u1ea1i di\u1ec7n", Register.avatarFileUri.getPath());
		tap(register, "\u0110\u0103ng k\u00fd");
		follow(Authenticate.class);
		follow(ProfileUpdate.class);
		UserProfile user = MainApplication.getUserWebService().authenticate("binh", "secret1");
		// Spinner position 1 is stored as the code "ha-noi".
		assertEquals("ha-noi", user.location);
		assertEquals("20/05/1995", new SimpleDateFormat("dd/MM/yyyy").format(new Date(user.birthday)));
		assertEquals("binh", MainApplication.getUserCacheHelper().getLoginProfile().username);
	}

	@Test
	public void registerRefusesBadFields() throws Exception {
		// The code is known up front, so the first step passes at once and the test can reach the
		// field checks.
		Backend.setActivationCode("0901234567", "4321");
		Register register = open(Register.class, null);
		((EditText) register.findViewById(R.id.txtPhone)).setText("0901234567");
		((EditText) register.findViewById(R.id.txtActivateCode)).setText("4321");
		tap(register, "Ti\u1ebfp t\u1ee5c");
		waitFor(() -> register.findViewById(R.id.secondStep).isShown());
		((EditText) register.findViewById(R.id.txtUsername)).setText("b\u00ecnh 1");
		// A username with a space and an accented letter is refused first; only the toast's prefix
		// is compared.
		tap(register, "\u0110\u0103ng k\u00fd");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("T\u00ean \u0111\u0103ng nh\u00e2\u0323p pha\u0309i vi\u00ea\u0301t li\u00ea\u0300n"));
		((EditText) register.findViewById(R.id.txtUsername)).setText("binh");
		((EditText) register.findViewById(R.id.txtPassword)).setText("abc");
		// "abc" has 3 characters, below the minimum, so the password is refused before the
		// confirmation is compared.
		tap(register, "\u0110\u0103ng k\u00fd");
		assertEquals("M\u00e2\u0323t kh\u00e2\u0309u pha\u0309i ch\u01b0\u0301a i\u0301t nh\u00e2\u0301t 6 ki\u0301 t\u01b0\u0323", ShadowToast.getTextOfLatestToast());
		((EditText) register.findViewById(R.id.txtPassword)).setText("secret1");
		((EditText) register.findViewById(R.id.txtConfirmPassword)).setText("secret2");
		// Mismatched "secret1" and "secret2" are refused next.
		tap(register, "\u0110\u0103ng k\u00fd");
		assertEquals("Xa\u0301c nh\u00e2\u0323n m\u00e2\u0323t kh\u00e2\u0309u kh\u00f4ng \u0111u\u0301ng", ShadowToast.getTextOfLatestToast());
		// a typed date that an attempt has read, then a picked one, is where the picker opens
		((EditText) register.findViewById(R.id.txtConfirmPassword)).setText("secret1");
		((TextView) register.findViewById(R.id.txtDOB)).setText("05/03/1990");
		// All text fields pass and no location is picked, so the location toast appears; the
		// attempt has also parsed the typed date.
		tap(register, "\u0110\u0103ng k\u00fd");
		assertEquals("Ch\u01b0a cho\u0323n ti\u0309nh tha\u0300nh ph\u00f4\u0301", ShadowToast.getTextOfLatestToast());
		// The picker opens on the parsed year 1990, and after a pick it opens on the picked year
		// 1995.
		assertEquals(1990, pickerYear(register));
		pickDate(register, 1995, 4, 20);
		assertEquals(1995, pickerYear(register));

		// a reply that is not the server's JSON closes the check's dialog with the connection message
		register.progressDialog = ProgressDialog.show(register, "", "");
		// Calls the activation check's handler directly with status 200 and an HTML body;
		// progressDialog is set first so the handler has a dialog to close.
		new CheckAtvcResponseHandler(new CheckAtvcTask(register, "0901234567", "4321")).onSuccess(200, null, "<html/>".getBytes());
		// Runs the work the handler posted to the main thread before the dialog and the toast are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(register.progressDialog.isShowing());
		assertEquals("K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the date picker from the birth-date view, closes it at once and reports the year it
	 * opened on.
	 */
	private static int pickerYear(Register register) {
		register.findViewById(R.id.txtDOB).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.dismiss();
		return date.getDatePicker().getYear();
	}

	// ---- complete the profile after the first login ----

	@Test
	public void completeProfileGivesTheCoinMessageAndOpensHome() throws Exception {
		// An incomplete member with a saved login, opened straight at Authenticate, lands on
		// ProfileUpdate.
		savedLogin("binh", false);
		open(Authenticate.class, null);
		ProfileUpdate update = follow(ProfileUpdate.class);
		// Submitting the empty form is refused first over the missing height.
		tap(update, "C\u1eadp nh\u1eadt");
		assertEquals("Ba\u0323n ch\u01b0a nh\u00e2\u0323p chi\u00ea\u0300u cao", ShadowToast.getTextOfLatestToast());
		((EditText) update.findViewById(R.id.txtHeight)).setText("165");
		((EditText) update.findViewById(R.id.txtWeight)).setText("55");
		((EditText) update.findViewById(R.id.txtBlast)).setText("Sinh vi\u00ean");
		// Height, weight and blast alone are still refused; favor and slogan are needed as well.
		tap(update, "C\u1eadp nh\u1eadt");
		assertEquals("Ba\u0323n pha\u0309i \u0111i\u00ea\u0300n \u0111\u00e2\u0300y \u0111u\u0309 th\u00f4ng tin", ShadowToast.getTextOfLatestToast());
		((EditText) update.findViewById(R.id.txtFavor)).setText("B\u1ea1n \u0111i ch\u01a1i");
		((EditText) update.findViewById(R.id.txtSlogan)).setText("C\u01b0\u1eddi nhi\u1ec1u");
		// The complete form returns through Authenticate to HomeList, which shows the coin toast.
		tap(update, "C\u1eadp nh\u1eadt");
		follow(Authenticate.class);
		follow(HomeList.class);
		assertEquals("Ba\u0323n \u0111a\u0303 \u0111\u01b0\u01a1\u0323c c\u00f4\u0323ng 150 coins va\u0300o ta\u0300i khoa\u0309n", ShadowToast.getTextOfLatestToast());
		// The backend holds the entered values.
		UserProfile stored = MainApplication.getUserWebService().getUserInfo("binh");
		assertEquals(165, stored.height);
		assertEquals("C\u01b0\u1eddi nhi\u1ec1u", stored.slogan);
	}

	// ---- edit the own profile ----

	@Test
	public void editProfileIsPrefilledAndStoresTheChange() throws Exception {
		// member filled slogan and height 170, which the editor must show prefilled.
		savedLogin("anna", true);
		tap(open(PrivateProfile.class, null), "S\u1eeda h\u1ed3 s\u01a1");
		ProfileEdit edit = follow(ProfileEdit.class);
		assertEquals("S\u1ed1ng vui", ((EditText) edit.findViewById(R.id.txtSlogan)).getText().toString());
		assertEquals("170", ((EditText) edit.findViewById(R.id.txtHeight)).getText().toString());
		((EditText) edit.findViewById(R.id.txtPhone)).setText("0912345678");
		// Month 10 is November, traced in the stored date "03/11/1992".
		pickDate(edit, 1992, 10, 3);
		((Spinner) edit.findViewById(R.id.spinner_location)).setSelection(3);
		((EditText) edit.findViewById(R.id.txtSlogan)).setText("Y\u00eau \u0111\u1eddi");
		// radio0 stores gender 1.
		edit.findViewById(R.id.radio0).performClick();
		tap(edit, "C\u1eadp nh\u1eadt");
		// A successful update opens the member's own profile.
		MemberProfile own = follow(MemberProfile.class);
		assertEquals("C\u00e2\u0323p nh\u00e2\u0323t tha\u0300nh c\u00f4ng", ShadowToast.getTextOfLatestToast());
		// the own profile, loaded to the end (its hint for an owner with no posts)
		waitFor(() -> texts(own.getWindow().getDecorView()).contains("Y\u00eau \u0111\u1eddi")
				&& texts(own.getWindow().getDecorView()).contains("Chia se\u0309 ngay"));
		UserProfile stored = MainApplication.getUserWebService().getUserInfo("anna");
		assertEquals("da-nang", stored.location);
		assertEquals("0912345678", stored.phone);
		assertEquals("03/11/1992", new SimpleDateFormat("dd/MM/yyyy").format(new Date(stored.birthday)));
		assertEquals(1, stored.gender);
		// after a relaunch the editor shows the edit, and an edit that touches nothing keeps it
		MainApplication.setCurrentUser(null);
		// With the in-memory user cleared and an empty intent, the editor has to load the profile
		// again, hence the wait for the slogan.
		ProfileEdit again = open(ProfileEdit.class, new Intent());
		waitFor(() -> "Y\u00eau \u0111\u1eddi".equals(((EditText) again.findViewById(R.id.txtSlogan)).getText().toString()));
		// Saving without touching anything must not reset the gender.
		tap(again, "C\u1eadp nh\u1eadt");
		follow(MemberProfile.class);
		assertEquals(1, MainApplication.getUserWebService().getUserInfo("anna").gender);
	}

	// ---- log out ----

	@Test
	public void logOutFromDashboardAndFromProfileUpdate() throws Exception {
		// Log-out from the dashboard for a complete member.
		savedLogin("anna", true);
		tap(open(PrivateProfile.class, null), "\u0110\u0103ng xu\u1ea5t");
		confirmLogout();
		// Then from ProfileUpdate for an incomplete member, which can log out before finishing its
		// profile.
		savedLogin("binh", false);
		open(Authenticate.class, null);
		tap(follow(ProfileUpdate.class), "\u0110\u0103ng xu\u1ea5t");
		confirmLogout();
	}

	/**
	 * Confirms the log-out dialog, then expects Authenticate to pass on to SignIn with no saved
	 * login left.
	 */
	private void confirmLogout() throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		follow(Authenticate.class);
		follow(SignIn.class);
		assertNull(MainApplication.getUserCacheHelper().getLoginProfile());
	}

	// ---- clear the cache ----

	@Test
	public void clearCacheEmptiesTheCaches() throws Exception {
		savedLogin("anna", true);
		// Seeds the local message and gift caches directly, without the server, so only the cache
		// clear can empty them.
		MainApplication.getMessageHelper().insert(new PrivateMessage(1, "binh", "anna", 1L, "Ch\u00e0o", 0));
		ArrayList<Gift> gifts = new ArrayList<Gift>();
		gifts.add(new Gift(1, 16, "Hoa h\u1ed3ng", 900, "gift_16_hoa_hong", 1L, "binh", "T\u1eb7ng b\u1ea1n", "anna"));
		MainApplication.getGiftHelper().insertAll(gifts);
		PrivateProfile dashboard = open(PrivateProfile.class, null);
		tap(dashboard, "X\u00f3a cache");
		waitFor(() -> "\u0110a\u0303 xo\u0301a cache".equals(ShadowToast.getTextOfLatestToast()));
		// Both the unread count and the owner's gifts drop to zero.
		assertEquals(0, MainApplication.getMessageHelper().countUnread("anna"));
		assertEquals(0, MainApplication.getGiftHelper().findByOwner("anna").size());
	}

	// ---- the dashboard and "how to earn coins" ----

	@Test
	public void dashboardShowsTheCountsAndMakeMoneyTheCoins() throws Exception {
		savedLogin("anna", true);
		member("binh", true);
		// The fans run both ways, so anna has one fan and one idol.
		MainApplication.getSocialApi().addFan(new Fan(0, "binh", "anna", 0L));
		MainApplication.getSocialApi().addFan(new Fan(0, "anna", "binh", 0L));
		MainApplication.getMessageService().sendMessage(new PrivateMessage(0, "binh", "anna", 0L, "Ch\u00e0o", 0));
		// binh gets coins before sending the gift worth 900; anna's balance is then set to 1200.
		Backend.setCoins("binh", 5000);
		MainApplication.getGiftService().sendGift(new Gift(0, 16, "Hoa h\u1ed3ng", 900, "gift_16_hoa_hong", 0L, "binh", "T\u1eb7ng b\u1ea1n", "anna"));
		Backend.setCoins("anna", 1200);
		// one pass of each service Authenticate starts
		Robolectric.buildService(GNChatService.class).create().get().poll();
		Robolectric.buildService(GNFavorService.class).create().get().poll();
		Robolectric.buildService(GNGiftService.class).create().get().poll();
		Robolectric.buildService(GNFundService.class).create().get().poll();

		PrivateProfile dashboard = open(PrivateProfile.class, null);
		assertEquals("1", badge(dashboard, R.id.indicate_inbox_count));
		assertEquals("1", badge(dashboard, R.id.indicate_fan_count));
		assertEquals("1", badge(dashboard, R.id.indicate_idol_count));
		assertEquals("1", badge(dashboard, R.id.indicate_gift_count));
		assertEquals("900", badge(dashboard, R.id.indicate_gift_value));
		// 1200 is shown with a dot between the thousands, as "1.200".
		assertEquals("1.200", badge(dashboard, R.id.indicate_funding_count));
		tap(dashboard, "Ki\u1ebfm ti\u1ec1n");
		MakeMoney money = follow(MakeMoney.class);
		assertEquals("Ba\u0323n co\u0301 1.200 coins", ((TextView) money.findViewById(R.id.txtCurrentCoins)).getText().toString());
	}

	/**
	 * A hidden badge yields "", so a count that is not shown fails the comparison.
	 */
	private static String badge(Activity screen, int id) {
		TextView view = (TextView) screen.findViewById(id);
		return view.isShown() ? view.getText().toString() : "";
	}

	// ---- helpers ----

	/** A member on the backend; a complete one has filled in its profile through the app's own call. */
	static void member(String name, boolean complete) {
		// Every member gets the password "secret1"; a complete one is finished through
		// updateUserInfo with the profile authenticate returned.
		Backend.addUser(name, "secret1");
		UserProfile user = MainApplication.getUserWebService().authenticate(name, "secret1");
		if (complete) {
			user.height = 170;
			user.weight = 60;
			user.blast = "Vui v\u1ebb";
			user.favor = "B\u1ea1n chat";
			user.slogan = "S\u1ed1ng vui";
			user.group = 1;
			MainApplication.getUserWebService().updateUserInfo(user);
		}
	}

	/** A member saved as the app's login, the way SignInRunnable saves it. */
	static void savedLogin(String name, boolean complete) {
		// Authenticates again after member, so the saved login carries the completed fields.
		member(name, complete);
		MainApplication.getUserCacheHelper().saveLoginProfile(MainApplication.getUserWebService().authenticate(name, "secret1"));
	}

	/** Picks a picture from the gallery through the screen's own source dialog; the gallery writes it to path. */
	static void pickPicture(Activity screen, String button, String path) throws Exception {
		tap(screen, button);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Item 1 of the screen's source dialog leads to the gallery pick, as the ACTION_PICK check
		// confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 64 by 64 JPEG is written to path before the result is delivered; the result intent
		// itself is empty, so the picture exists only in that file.
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		new File(path).getParentFile().mkdirs();
		ImageIO.write(image, "jpg", new File(path));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent());
	}

	/** Taps the birth date and sets it in the screen's date picker. */
	static void pickDate(Activity screen, int year, int month, int day) {
		screen.findViewById(R.id.txtDOB).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Sets the date and presses OK; idling the main looper then runs whatever the listener
		// posted.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts MainActivity with the package's launch intent, as the launcher does.
	 */
	static void launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Robolectric.buildActivity(MainActivity.class, launch).setup();
	}
}
