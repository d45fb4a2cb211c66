package com.eldarex.gapnhauvn.services;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.LikeRequest;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

/**
 * Downloads the new fan rows into the fan table and the user's new likes into the like table.
 */
public class GNFavorService extends GNBaseService {

	public GNFavorService() {
		super(60000);
	}

	@Override
	void poll(UserProfile user) {
		ArrayList<Fan> fans = MainApplication.getSocialApi().getFanList(user.username, MainApplication.getFanHelper().getMaxId());
		if (fans != null) MainApplication.getFanHelper().insertAll(fans);
		ArrayList<LikeRequest> likes = MainApplication.getSocialApi().getLikeListByUser(user.username, MainApplication.getLikeHelper().getMaxId());
		if (likes != null) MainApplication.getLikeHelper().insertAll(likes);
	}
}
