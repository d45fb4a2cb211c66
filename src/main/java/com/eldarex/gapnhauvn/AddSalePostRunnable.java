package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.image.LocationUtils;
import com.eldarex.gapnhauvn.obj.GeoPoint;

/**
 * A null location posts SetUnknownTextRunnable; otherwise the province name is looked up before
 * posting to the UI thread.
 */
class AddSalePostRunnable implements Runnable 
{
	final AddSalePost activity;
	private final GeoPoint salePost;
	
	AddSalePostRunnable(AddSalePost l, GeoPoint sp)
	{
		activity = l;
		salePost = sp;
	}
	
	@Override
	public void run() 
	{
		if( salePost == null )
		{
			activity.runOnUiThread( new SetUnknownTextRunnable(this) );
		}
		else
		{
			String result = LocationUtils.getProvinceName(salePost);
			
			activity.runOnUiThread( new SetTextTask(this, result) );
		}
	}
}
