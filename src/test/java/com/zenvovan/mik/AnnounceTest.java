/*
 * Checks that stored messages, opened from the menu, appear newest first. Two messages go into the
 * local database and the Announcements entry is chosen. The first page's counter, title, time and
 * body are then joined into one string and compared.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvovan.mik.Utils.DatabaseUtil;
import com.zenvovan.mik.classes.PushMessagesPogo;

import org.junit.Test;

/** Job 6: the stored messages, newest first, a page each. */
public class AnnounceTest extends JobTest {

	/**
	 * Sets only title, body and time; every other field keeps its default.
	 */
	static PushMessagesPogo message(String title, String body, String time) {
		PushMessagesPogo message = new PushMessagesPogo();
		message.setMsg_title(title);
		message.setMsg_body(body);
		message.setDateTime(time);
		return message;
	}

	@Test
	public void showsStoredMessagesNewestFirst() {
		DatabaseUtil.insertMessage(Device.app(), message("Older", "First news", "1-Dec-2026 9:5"));
		DatabaseUtil.insertMessage(Device.app(), message("Newer", "Second news", "2-Dec-2026 10:15"));
		MenuActivity menu = menu();
		assertTrue(Device.choose(menu, "Announcements"));
		AnnounceActivity announce = opened(AnnounceActivity.class);
		// "1/2" with the newer title shows the later-inserted message at position 0 out of two.
		assertEquals("1/2 Newer 2-Dec-2026 10:15 Second news", text(announce, R.id.count) + " "
				+ text(announce, R.id.title) + " " + text(announce, R.id.time) + " " + text(announce, R.id.message));
	}

	private static String text(AnnounceActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
