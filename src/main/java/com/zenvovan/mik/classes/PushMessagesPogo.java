package com.zenvovan.mik.classes;

import java.io.Serializable;

/**
 * One push message. getAllMessages fills type from the messageRead column and mCount with the
 * total row count, not an index.
 */
public class PushMessagesPogo implements Serializable{

	private int MsgID;
	private String Title;
	private String Message;
	private int mcount;
	private String dateTime;
	private int type;
	
	public int getMsg_id() {
		return MsgID;
	}

	public void setMsg_id(int msg_id) {
		this.MsgID = msg_id;
	}

	public String getMsg_title() {
		return Title;
	}

	public void setMsg_title(String msg_title) {
		this.Title = msg_title;
	}

	public String getMsg_body() {
		return Message;
	}

	public void setMsg_body(String msg_body) {
		this.Message = msg_body;
	}
	public int getmCount() {
		return mcount;
	}

	public void setmCount(int count) {
		this.mcount = count;
	}
	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String date) {
		this.dateTime = date;
	}
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
