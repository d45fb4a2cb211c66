package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNAppService;
import com.eldarex.gapnhauvn.services.GNChatService;
import com.eldarex.gapnhauvn.services.GNFavorService;
import com.eldarex.gapnhauvn.services.GNFundService;
import com.eldarex.gapnhauvn.services.GNGiftService;
import com.eldarex.gapnhauvn.services.GNLocationService;

/**
 * Routes by login state. With no user it goes to SignIn. A user with empty blast (intro) goes to
 * ProfileUpdate, and the services are not started. Otherwise the six services start and HomeList
 * opens. Every path finishes this activity, so Back does not return here.
 */
public class Authenticate extends Activity
{
	
	private void goToSignIn()
	{
		startActivity(new Intent(this, SignIn.class));
		Authenticate.this.finish();
	}
	
	private void startSessionServices(UserProfile uPro)
	{
		if (uPro.blast == null || uPro.blast.isEmpty())
		{
			startActivity(new Intent(getApplicationContext(), ProfileUpdate.class));
		}
		else 
		{
			startService(new Intent(getApplicationContext(), GNChatService.class));
			startService(new Intent(getApplicationContext(), GNLocationService.class));
			startService(new Intent(getApplicationContext(), GNFavorService.class));
			startService(new Intent(getApplicationContext(), GNGiftService.class));
			startService(new Intent(getApplicationContext(), GNFundService.class));
			startService(new Intent(getApplicationContext(), GNAppService.class));
			startActivity(new Intent(getApplicationContext(), HomeList.class));
		}
		finish();
	}
	
	private void checkLoginState()
	{
		UserProfile uProfile = MainApplication.getCurrentUser();
		if (uProfile != null)
		{
			startSessionServices(uProfile);
		}
		else
		{
			goToSignIn();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		checkLoginState();
	}

	public void signin(View v)
	{
		startActivityForResult(new Intent(this, SignIn.class), 0);
	}
}
