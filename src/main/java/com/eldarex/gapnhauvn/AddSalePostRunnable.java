/*
 * Looks up a province name for a location and hands the text back to the activity through
 * runOnUiThread. A null location skips LocationUtils and posts SetUnknownTextRunnable instead.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.image.LocationUtils;
import com.eldarex.gapnhauvn.obj.GeoPoint;

class AddSalePostRunnable implements Runnable 
{
	final AddSalePost activity;
	private final GeoPoint location;
	
	AddSalePostRunnable(AddSalePost activity, GeoPoint location)
	{
		this.activity = activity;
		this.location = location;
	}
	
	@Override
	public void run() 
	{
		if( location == null )
		{
			activity.runOnUiThread( new SetUnknownTextRunnable(this) );
		}
		else
		{
			String result = LocationUtils.getProvinceName(location);
			
			activity.runOnUiThread( new SetTextTask(this, result) );
		}
	}
}
