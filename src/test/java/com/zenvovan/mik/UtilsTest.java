package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvovan.mik.Utils.CurrentDate;
import com.zenvovan.mik.Utils.DatabaseUtil;
import com.zenvovan.mik.classes.PushMessagesPogo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

/** The local message store and the date format that the jobs rest on. */
public class UtilsTest extends JobTest {

	@Test
	public void storedMessagesComeBackWithTheirCount() {
		// Before the first insert there is no table: the read gives an empty list.
		assertTrue(DatabaseUtil.getAllMessages(Device.app()).isEmpty());
		long id = DatabaseUtil.insertMessage(Device.app(), AnnounceTest.message("Title", "Body", "5-Dec-2026 3:7"));
		DatabaseUtil.insertMessage(Device.app(), AnnounceTest.message("Next", "More", "6-Dec-2026 4:8"));
		ArrayList<PushMessagesPogo> messages = DatabaseUtil.getAllMessages(Device.app());
		assertEquals(2, messages.size());
		PushMessagesPogo first = messages.get(0);
		assertEquals("Title Body 5-Dec-2026 3:7 0 2", first.getMsg_title() + " " + first.getMsg_body() + " "
				+ first.getDateTime() + " " + first.getType() + " " + first.getmCount());
		// The id that insertMessage gives marks, finds and deletes that message.
		assertEquals(1, DatabaseUtil.setMessageRead(Device.app(), (int) id));
		PushMessagesPogo read = DatabaseUtil.getMessageByTitle(Device.app(), "Title");
		assertEquals(id + " Title Body " + DatabaseUtil.readed, read.getMsg_id() + " " + read.getMsg_title() + " "
				+ read.getMsg_body() + " " + read.getType());
		assertEquals(1, DatabaseUtil.deleteMessage(Device.app(), (int) id));
		assertEquals("More", DatabaseUtil.getAllMessages(Device.app()).get(0).getMsg_body());
	}

	@Test
	public void currentDateIsDayMonthYearAndTwelveHourTime() {
		String date = CurrentDate.getCurrentDate();
		Calendar now = Calendar.getInstance();
		assertTrue(date, date.matches(now.get(Calendar.DAY_OF_MONTH) + "-[A-Z][a-z]{2}-" + now.get(Calendar.YEAR)
				+ " ([0-9]|1[01]):([0-9]|[1-5][0-9])"));
	}
}
