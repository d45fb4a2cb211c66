package com.eldarex.gapnhauvn.obj;

/**
 * A gift (SOAP "Gift", table gift): gid is the catalogue number, name "gname", value "gvalue"
 * (its price in coins), imageName "gimg" (a drawable name), sentTime "gDate" and receiver
 * "owner".
 */
public class Gift {
	public int id;
	public int gid;
	public String name;
	public int value;
	public String imageName;
	public long sentTime;
	public String sender;
	public String message;
	public String receiver;

	public Gift() {
	}

	public Gift(int id, int gid, String name, int value, String imageName, long sentTime, String sender,
			String message, String receiver) {
		this.id = id;
		this.gid = gid;
		this.name = name;
		this.value = value;
		this.imageName = imageName;
		this.sentTime = sentTime;
		this.sender = sender;
		this.message = message;
		this.receiver = receiver;
	}
}
