package com.eldarex.gapnhauvn.services;

import android.content.Context;
import android.location.LocationManager;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.image.LocationUtils;
import com.eldarex.gapnhauvn.obj.GeoPoint;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Puts the last known position on the current user and sends it to the server.
 */
public class GNLocationService extends GNBaseService {

	public GNLocationService() {
		super(300000);
	}

	@Override
	void poll(UserProfile user) {
		GeoPoint point = LocationUtils.findLastLocation((LocationManager) getSystemService(Context.LOCATION_SERVICE));
		if (point == null) return;
		user.latitude = point.latitude;
		user.longitude = point.longitude;
		MainApplication.getUserWebService().updateUserLocation(user);
	}
}
