/*
 * Robolectric tests start two background services with setupService and call poll directly, so
 * each polling round runs on the test thread before the assertions. Each test creates and signs in
 * members first, then checks what the round left in the local profile cache, the settings database
 * or the backend profile.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNLocationService;
import com.eldarex.gapnhauvn.services.GNMemberService;

/** The background services that fill what the screens only read (the others run in the screens' tests). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTest {

	@Test
	public void memberServiceCachesTheMembersAndBackfillsOnce() {
		Backend.addUser("lan", "pw");
		Backend.addUser("mai", "pw");
		signIn("an");
		GNMemberService service = Robolectric.setupService(GNMemberService.class);
		// The first round caches both other members' profiles.
		service.poll();
		assertNotNull(MainApplication.getUserCacheHelper().getCachedProfile("lan"));
		assertNotNull(MainApplication.getUserCacheHelper().getCachedProfile("mai"));
		// A second round continues the backfill from where the first stopped.
		service.poll();
		// the backfill has reached the first member: nothing older is left to ask for
		assertEquals("0", MainApplication.getAppDatabaseHelper().getSetting("OldestDownloadedID").value);
	}

	@Test
	public void locationServiceSendsTheLastFix() {
		signIn("an");
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled and given a last known location; the service is polled once without any
		// location updates being sent.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(21.03);
		fix.setLongitude(105.85);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Robolectric.setupService(GNLocationService.class).poll();
		// The coordinates are read back from the backend profile, not from the device.
		UserProfile stored = MainApplication.getUserWebService().getUserInfo("an");
		// The 1e-6 tolerance allows for the double round trip of the coordinates.
		assertEquals(21.03, stored.latitude, 1e-6);
		assertEquals(105.85, stored.longitude, 1e-6);
	}
}
