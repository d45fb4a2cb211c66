package com.eldarex.gapnhauvn.obj;

/**
 * A photo or note post (SOAP "UserPost"), or a sale post with its price. thumb is the wire
 * "thumburl", postedTime "posteddate", likeCount "like", commentCount "comment" and tagId
 * "tagUrl". postType 1 is a photo and 2 a note; color 1..4 is the note's palette.
 */
public class PostObj {
	public int id;
	public String username;
	public String title;
	public String url;
	public String thumb;
	public Long postedTime;
	public int height;
	public int width;
	public int likeCount;
	public int commentCount;
	public int postType;
	public int color;
	public long price;
	public String tagId;
	public String tagName;
	public String parentTagUrl;
	public String parentTagName;
	public String location;
	public String category;
	public String subTag;
	public String sourceId;
	public String tag;
	public String tagKey;
	public String tagPic;
	public String tagSummary;
	public String tagDetail;
	public String tagExtra;
	public int tagType;
	public String parentTag;

	public PostObj() {
	}
}
