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
		ArrayList<Fan> fans = MainApplication.getCommentStore().getFanList(user.username, MainApplication.getPrefsStore().getMaxId());
		if (fans != null) MainApplication.getPrefsStore().insertAll(fans);
		ArrayList<LikeRequest> likes = MainApplication.getCommentStore().getLikeListByUser(user.username, MainApplication.getStorage().getMaxId());
		if (likes != null) MainApplication.getStorage().insertAll(likes);
	}
}
