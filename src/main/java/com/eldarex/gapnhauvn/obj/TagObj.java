package com.eldarex.gapnhauvn.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag, category or chat room (SOAP "TagObj"). It travels between screens as the "tagObj" extra.
 * name is the wire "tagName", parentName "tagParentName", code the room key "tagUrl", parentId
 * "objParentId" and memberCount "chatterCount".
 */
public class TagObj implements Parcelable {
	public String id;
	public String parentId;
	public int memberCount;
	public int childCount;
	public String name;
	public String parentName;
	public String tagParentUrl;
	public String code;
	public String creator;
	public int unreadCount;
	public String info;
	public int type;
	public int mode;
	public String category;
	public String detail;
	public String extra;
	public String tag;
	public String tagKey;
	public String tagPic;
	public String tagSummary;
	public String tagId;
	public String parentTag;

	public TagObj() {
	}

	public TagObj(int id, String name, String code, String parentName, String tagParentUrl, int parentId,
			int memberCount, String creator, int childCount, int type) {
		this.id = String.valueOf(id);
		this.name = name;
		this.code = code;
		this.parentName = parentName;
		this.tagParentUrl = tagParentUrl;
		this.parentId = String.valueOf(parentId);
		this.memberCount = memberCount;
		this.creator = creator;
		this.childCount = childCount;
		this.type = type;
	}

	TagObj(Parcel in) {
		id = in.readString();
		parentId = in.readString();
		memberCount = in.readInt();
		childCount = in.readInt();
		name = in.readString();
		parentName = in.readString();
		tagParentUrl = in.readString();
		code = in.readString();
		creator = in.readString();
		unreadCount = in.readInt();
		info = in.readString();
		type = in.readInt();
		mode = in.readInt();
		category = in.readString();
		detail = in.readString();
		extra = in.readString();
		tag = in.readString();
		tagKey = in.readString();
		tagPic = in.readString();
		tagSummary = in.readString();
		tagId = in.readString();
		parentTag = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(parentId);
		out.writeInt(memberCount);
		out.writeInt(childCount);
		out.writeString(name);
		out.writeString(parentName);
		out.writeString(tagParentUrl);
		out.writeString(code);
		out.writeString(creator);
		out.writeInt(unreadCount);
		out.writeString(info);
		out.writeInt(type);
		out.writeInt(mode);
		out.writeString(category);
		out.writeString(detail);
		out.writeString(extra);
		out.writeString(tag);
		out.writeString(tagKey);
		out.writeString(tagPic);
		out.writeString(tagSummary);
		out.writeString(tagId);
		out.writeString(parentTag);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<TagObj> CREATOR = new Parcelable.Creator<TagObj>() {
		@Override
		public TagObj createFromParcel(Parcel in) {
			return new TagObj(in);
		}

		@Override
		public TagObj[] newArray(int size) {
			return new TagObj[size];
		}
	};
}
