package com.eldarex.gapnhauvn;

import com.b.a.a.a_2;
import com.b.a.a.k;

class CheckAtvcTask implements Runnable {
	final Register register;
	
	private final String phone;
	private final String atvc;

	CheckAtvcTask(Register register, String phone, String atvc) {
		this.register = register;
		this.phone = phone;
		this.atvc = atvc;
	}
	
	@Override
	public void run() {
		// Sends phone, pk and the entered code; CheckAtvcResponseHandler receives the reply.
		a_2 client = new a_2();
		k params = new k();
		params.a("phone", phone);
		params.a("pk", "PK_PLACEHOLDER");
		params.a("atvc", atvc);
		client.a("https://app.example/post/checkatvc",
				params, new CheckAtvcResponseHandler(this));
	}
	
}
