/*
 * Feeds a flipping view with one page per message in the list it is given. Each page reuses the
 * recycled page when one is offered, else inflates a new one, then fills its title, time, body and
 * counter views. The list is kept as passed, and its size is read again on each getCount call.
 */
package com.zenvovan.mik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvovan.mik.classes.PushMessagesPogo;

import java.util.ArrayList;

/**
 * One flip page per stored message: its title, date and time, body, and its place among all pages.
 */
public class AnnouncementAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PushMessagesPogo> messages;

	public AnnouncementAdapter(Context context, ArrayList<PushMessagesPogo> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply the positions; a message carries no id of its own here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View page = convertView;
		if (page == null) {
			// Passing false leaves attaching to the adapter's view, while parent still supplies
			// the layout parameters.
			page = LayoutInflater.from(context).inflate(R.layout.complex1, parent, false);
		}
		// The counter pairs position + 1 with the message's own getmCount, not with getCount; for
		// example, position 0 with a count of 2 shows "1/2".
		PushMessagesPogo message = messages.get(position);
		((TextView) page.findViewById(R.id.title)).setText(message.getMsg_title());
		((TextView) page.findViewById(R.id.time)).setText(message.getDateTime());
		((TextView) page.findViewById(R.id.message)).setText(message.getMsg_body());
		((TextView) page.findViewById(R.id.count)).setText((position + 1) + "/" + message.getmCount());
		return page;
	}
}
