package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher intent opens the logo, which goes on through Authenticate to SignIn on a new install. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

	@Test
	public void newInstallReachesSignIn() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity logo = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		assertTrue(logo instanceof MainActivity);
		follow(Authenticate.class);
		SignIn signIn = follow(SignIn.class);
		String shown = texts(signIn.getWindow().getDecorView());
		System.out.println("Screen: " + signIn.getClass().getSimpleName() + "\n" + shown);
		assertTrue(signIn.findViewById(R.id.txtUsername).isShown());
	}
}
