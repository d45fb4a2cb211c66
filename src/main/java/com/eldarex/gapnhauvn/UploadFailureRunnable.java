package com.eldarex.gapnhauvn;

import android.widget.Toast;

class UploadFailureRunnable implements Runnable {

	final ImageUploadResponseHandler handler;
	
	private final String message;
	
	UploadFailureRunnable(ImageUploadResponseHandler handler, String message)
	{
		this.handler = handler;
		this.message = message;
	}
	
	@Override
	public void run() {
		handler.uploader.gift.progressDialog.dismiss();
		
		Toast.makeText(handler.uploader.gift.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	
}
