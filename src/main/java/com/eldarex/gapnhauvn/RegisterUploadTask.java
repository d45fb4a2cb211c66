/*
 * Uploads the registration form as a POST to the register endpoint. It sends the avatar file from
 * Register.avatarFileUri, the user's fields and the activation code taken from the Register
 * screen. RegisterResponseHandler receives the reply.
 */
package com.eldarex.gapnhauvn;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

class RegisterUploadTask implements Runnable {
	final Register register;
	
	RegisterUploadTask(Register register) {
		this.register = register;
	}

	@Override
	public void run() {
		// This thread has no Looper, so the request runs on it synchronously.
		AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
		// avatarFileUri is static on Register and must be set before this runs; its path names a
		// local file.
		File f = new File(Register.avatarFileUri.getPath());
		RequestParams params = new RequestParams();
		try {
			// The picture is added first, so a missing file leaves params empty.
			params.put("pic", f);
			params.put("username", register.userInfo.username);
			params.put("password", register.userInfo.password);
			params.put("phone", register.userInfo.phone);
			params.put("pk", "PK_PLACEHOLDER");
			// dob and gender are sent as their string forms through concatenation.
			params.put("dob", "" + register.userInfo.birthday);
			params.put("gender", "" + register.userInfo.gender);
			params.put("location", register.userInfo.location);
			params.put("atvc", register.activateCode);
		} catch (FileNotFoundException e) {
			// without the picture the remaining fields are left out
		}
		client.post("https://app.example/post/register", params,
				new RegisterResponseHandler(this));
	}
}
