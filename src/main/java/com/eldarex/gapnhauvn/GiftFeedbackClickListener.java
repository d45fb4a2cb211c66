/*
 * Starts the camera so the user can answer a gift with a photo, first recording the gift's sender
 * as the recipient.
 */
package com.eldarex.gapnhauvn;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.obj.Gift;

import java.io.File;

class GiftFeedbackClickListener implements View.OnClickListener {
	
	private final Gift gift;
	final GiftItemBuilder item;
	
	GiftFeedbackClickListener(GiftItemBuilder item, Gift gift)
	{
		this.item = item;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View v) {			
		// The sender stored in tag is read later as the upload's "t_user" and as the chat partner
		// once the photo is sent.
		item.listLoader.gift.tag = gift.sender;
		ContentValues values = new ContentValues(); 
	    values.put(MediaStore.Images.Media.TITLE, "Gapnhau IMG");
	    values.put(MediaStore.Images.Media.DESCRIPTION,"Capture from Camera"); 
	    // The camera is asked to write the shot to this one fixed file in the storage folder, and
	    // request code 10 marks the result.
	    item.listLoader.gift.sourceUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempcapture.jpg"));
	    
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, item.listLoader.gift.sourceUri);
	    item.listLoader.gift.startActivityForResult(intent, 10);
	}
}
