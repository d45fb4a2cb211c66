package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher intent opens the logo, which goes on through Authenticate to SignIn on a new install. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

	@Test
	public void newInstallReachesSignIn() throws Exception {
		open(MainActivity.class, launcherEntry(MainActivity.class, "G\u1eb7p nhau"));
		follow(Authenticate.class);
		SignIn signIn = follow(SignIn.class);
		String shown = texts(signIn.getWindow().getDecorView());
		System.out.println("Screen: " + signIn.getClass().getSimpleName() + "\n" + shown);
		assertTrue(signIn.findViewById(R.id.txtUsername).isShown());
	}
}
