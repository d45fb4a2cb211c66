/*
 * Splash screen: shows the logo layout, restores any cached Facebook session, then starts a
 * background thread running SplashRedirectTask with this activity; status starts as "init".
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.facebook.Session;
import com.eldarex.gapnhauvn.obj.Setting;

/**
 * Trang logo Gặp Nhau Việt khi khởi tạo App
 */
public class MainActivity extends Activity {
	Setting account = null;
	EditText usernameField = null;
	EditText passwordField = null;
	String status = "init";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		Session.openActiveSessionFromCache(getApplicationContext());
		new Thread(new SplashRedirectTask(MainActivity.this)).start();
	}
}
