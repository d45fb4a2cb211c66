package com.eldarex.gapnhauvn;

/**
 * Holds the profile screen whose avatar LoadAvatarTask loads into avatarImage.
 */
class AvatarHolder {
	final MemberProfile profile;

	AvatarHolder(MemberProfile profile) {
		this.profile = profile;
	}
}
