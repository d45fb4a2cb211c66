package com.eldarex.gapnhauvn.obj;

/**
 * A member's VIP level (table vip: username, lv, activedate). activeDate is GMT millis / 1000 /
 * 60 / 60 / 24, the unit VipDatabaseHelper compares with.
 */
public class Category {
	public String username;
	public int vipLevel;
	public long activeDate;

	public Category(String username, int vipLevel, long activeDate) {
		this.username = username;
		this.vipLevel = vipLevel;
		this.activeDate = activeDate;
	}
}
