package com.eldarex.gapnhauvn.obj;

/**
 * A comment (SOAP "Comment"): title is the author ("fuser"), url the text ("message"), kind the
 * id, rowId the post id ("imgId") and timestamp the posting time ("dpost").
 */
public class Record {
	public int kind;
	public int rowId;
	public String title;
	public String url;
	public long timestamp;

	public Record() {
	}

	public Record(int kind, int rowId, String title, String url, long timestamp) {
		this.kind = kind;
		this.rowId = rowId;
		this.title = title;
		this.url = url;
		this.timestamp = timestamp;
	}
}
