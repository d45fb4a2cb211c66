package com.eldarex.gapnhauvn.obj;

/**
 * A chat-room message (SOAP "GroupChatMember", table chatmember): message is the wire "status",
 * roomId "roomid" and timestamp "lastactive".
 */
public class ChatMessage {
	public int id;
	public String username;
	public String message;
	public String roomId;
	public int type;
	public long timestamp;
	public int voteCount;

	public ChatMessage() {
	}

	public ChatMessage(int id, String username, String message, String roomId, int type, long timestamp,
			int voteCount) {
		this.id = id;
		this.username = username;
		this.message = message;
		this.roomId = roomId;
		this.type = type;
		this.timestamp = timestamp;
		this.voteCount = voteCount;
	}
}
