package com.eldarex.gapnhauvn.obj;

/**
 * A like (SOAP "ObjLike", table like): postedAt is "dpost", objType 1 a user post and 3 a sale
 * post.
 */
public class LikeRequest {
	public int id;
	public int objId;
	public String username;
	public long postedAt;
	public int objType;

	public LikeRequest() {
	}

	public LikeRequest(int id, int objId, String username, long postedAt, int objType) {
		this.id = id;
		this.objId = objId;
		this.username = username;
		this.postedAt = postedAt;
		this.objType = objType;
	}
}
