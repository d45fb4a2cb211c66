package com.eldarex.gapnhauvn.obj;

/**
 * A member (SOAP "GnUser", tables login and cachelist): birthday is "dob", group the search type
 * "fgroup" (1..4), lastActiveTime "lastchange" and fbId "fbid". Times are epoch milliseconds.
 */
public class UserProfile {
	public int id;
	public String username;
	public String password;
	public String email;
	public String phone;
	public long birthday;
	public int gender;
	public String blast;
	public String favor;
	public int group;
	public double latitude;
	public double longitude;
	public String location;
	public long lastActiveTime;
	public int likes;
	public int coins;
	public int height;
	public int weight;
	public String slogan;
	public int status;
	public String avatar;
	public String fbId;
	public int value;
	public int isMain;
	public int radius;

	public UserProfile() {
	}

	public UserProfile(int id, String username, String email, String phone, long birthday, int gender,
			String blast, String favor, int group, double latitude, double longitude, String location,
			long lastActiveTime, int likes, int coins, int height, int weight, String slogan, int status,
			String avatar, String fbId) {
		this.id = id;
		this.username = username;
		this.email = email;
		this.phone = phone;
		this.birthday = birthday;
		this.gender = gender;
		this.blast = blast;
		this.favor = favor;
		this.group = group;
		this.latitude = latitude;
		this.longitude = longitude;
		this.location = location;
		this.lastActiveTime = lastActiveTime;
		this.likes = likes;
		this.coins = coins;
		this.height = height;
		this.weight = weight;
		this.slogan = slogan;
		this.status = status;
		this.avatar = avatar;
		this.fbId = fbId;
	}

	public UserProfile(int id, String username, String email, String phone, long birthday, int gender,
			String blast, String favor, int group, double latitude, double longitude, String location,
			long lastActiveTime, int likes, int coins, int height, int weight, String slogan, String avatar) {
		this(id, username, email, phone, birthday, gender, blast, favor, group, latitude, longitude, location,
				lastActiveTime, likes, coins, height, weight, slogan, 0, avatar, null);
	}
}
