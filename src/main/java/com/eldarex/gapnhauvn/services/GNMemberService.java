package com.eldarex.gapnhauvn.services;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

/**
 * Fills the member cache (cachelist): the members changed since the newest cached change, then a
 * batch of older members below the id kept in setting "OldestDownloadedID" (0 when all are in).
 */
public class GNMemberService extends GNBaseService {
	private static final int QUANTITY = 50;

	public GNMemberService() {
		super(60000);
	}

	@Override
	void poll(UserProfile user) {
		ArrayList<UserProfile> members = MainApplication.getUserWebService().getLatestChangeMembers(QUANTITY,
				MainApplication.getUserCacheHelper().getLastChangeTime());
		if (members != null) MainApplication.getUserCacheHelper().cacheProfiles(members);

		Setting oldest = MainApplication.getAppDatabaseHelper().getSetting("OldestDownloadedID");
		int maxId = oldest == null ? Integer.MAX_VALUE : Integer.parseInt(oldest.value);
		if (maxId <= 0) return;
		members = MainApplication.getUserWebService().getOldMembersById(QUANTITY, maxId);
		if (members == null) return;
		MainApplication.getUserCacheHelper().cacheProfiles(members);
		int next = 0;
		for (UserProfile member : members)
			if (next == 0 || member.id < next) next = member.id;
		MainApplication.getAppDatabaseHelper().insertSetting(new Setting("OldestDownloadedID", String.valueOf(next)));
	}
}
