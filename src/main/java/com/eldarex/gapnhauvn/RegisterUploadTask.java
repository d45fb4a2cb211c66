package com.eldarex.gapnhauvn;

import com.b.a.a.a_2;
import com.b.a.a.k;

import java.io.File;
import java.io.FileNotFoundException;

class RegisterUploadTask implements Runnable {
	final Register register;
	
	RegisterUploadTask(Register register) {
		this.register = register;
	}

	@Override
	public void run() {
		a_2 client = new a_2();
		// Register.avatarFileUri is static and must be set before this runs.
		File f = new File(Register.avatarFileUri.getPath());
		k params = new k();
		try {
			params.a("pic", f);
			params.a("username", register.userInfo.username);
			params.a("password", register.userInfo.password);
			params.a("phone", register.userInfo.phone);
			params.a("pk", "PK_PLACEHOLDER");
			// dob and gender are sent as their string forms.
			params.a("dob", "" + register.userInfo.dob);
			params.a("gender", "" + register.userInfo.gender);
			params.a("location", register.userInfo.location);
			params.a("atvc", register.activateCode);
		} catch (FileNotFoundException e) {
			// without the picture the remaining fields are left out
		}
		// The request is sent even when the picture could not be added.
		client.a("https://app.example/post/register", params,
				new RegisterResponseHandler(this));
	}
}
