package com.eldarex.gapnhauvn.obj;

/**
 * A private message (SOAP "InstantMessage", table instantmessage): sender is "f_user", receiver
 * "t_user", time "posted_time", content "message" and status the read flag ("read", 1 = read).
 */
public class PrivateMessage {
	public int id;
	public String sender;
	public String receiver;
	public long time;
	public String content;
	public int status;

	public PrivateMessage() {
	}

	public PrivateMessage(int id, String sender, String receiver, long time, String content, int status) {
		this.id = id;
		this.sender = sender;
		this.receiver = receiver;
		this.time = time;
		this.content = content;
		this.status = status;
	}
}
