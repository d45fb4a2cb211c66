package com.eldarex.gapnhauvn.obj;

/**
 * fromUser follows toUser (SOAP "Fan", table fan): fromUser is "fuser", toUser "tuser" and
 * postedAt "dpost".
 */
public class Fan {
	public int id;
	public String fromUser;
	public String toUser;
	public long postedAt;

	public Fan() {
	}

	public Fan(int id, String fromUser, String toUser, long postedAt) {
		this.id = id;
		this.fromUser = fromUser;
		this.toUser = toUser;
		this.postedAt = postedAt;
	}
}
