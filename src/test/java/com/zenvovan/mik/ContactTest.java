/*
 * Exercises the contact form against a running Parse Server. A full submission must toast success,
 * close the form, return to the menu and store one ContactUs row with the device account as its
 * email. Each missing or too-short field must toast its own message, in order, with nothing
 * stored. With no network nothing is stored and no screen starts.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the contact form, its checks and its offline branch. */
public class ContactTest extends JobTest {

	@Before
	public void clearMessages() throws Exception {
		// Empties the server class so each row count below starts from zero.
		Backend.clear("ContactUs");
	}

	private ContactUs open() {
		MenuActivity menu = menu();
		assertTrue(Device.choose(menu, "Contact Us"));
		return opened(ContactUs.class);
	}

	private static void fill(ContactUs form) {
		type(form, R.id.user_name, "Ali Hussain");
		type(form, R.id.subject, "Timings");
		type(form, R.id.msg, "When does the office open?");
		type(form, R.id.user_phone_no, "9876543210");
	}

	@Test
	public void sendsTheMessageAndReturnsToTheMenu() throws Exception {
		ContactUs form = open();
		fill(form);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("Your message has been sent. We will get back to you soon.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		opened(MenuActivity.class);
		JSONArray[] rows = new JSONArray[1];
		// The save runs in the background, so the class is polled. The one-element array lets the
		// lambda hand back the last result it fetched.
		assertTrue(Device.waitFor(() -> (rows[0] = Backend.find("ContactUs", null, null)).length() == 1));
		JSONObject sent = rows[0].getJSONObject(0);
		assertEquals("Ali Hussain|9876543210|" + ACCOUNT + "|Timings|When does the office open?",
				String.join("|", sent.getString("Name"), sent.getString("PhNo"), sent.getString("Email"),
						sent.getString("Subject"), sent.getString("Message")));
		// The time must read as day, month abbreviation, year, then hour:minute, for example
		// "2-Dec-2026 10:15".
		assertTrue(sent.getString("Time").matches("\\d+-\\w{3}-\\d{4} \\d+:\\d+"));
	}

	@Test
	public void firstWrongFieldIsToastedAndNothingSent() {
		ContactUs form = open();
		// Each step types one more field, then clicks. The toast names the first field still
		// wrong, so the rows follow the form's check order. The first step types nothing.
		String[][] steps = {{"Full Name is required.", null, null},
				{"Please provide a valid Subject for this communication.", "user_name", "Ali"},
				{"Please provide your Message.", "subject", "Timings"},
				{"Please provide your Phone Number.", "msg", "When?"},
				// nine characters are too few
				{"Please provide your Phone Number.", "user_phone_no", "987654321"}};
		for (String[] step : steps) {
			if (step[1] != null) {
				// The step's field name is turned into a view id at run time.
				type(form, form.getResources().getIdentifier(step[1], "id", form.getPackageName()), step[2]);
			}
			form.findViewById(R.id.btn_save).performClick();
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
		}
		// Gives any background save time to land before the row count.
		settle();
		assertEquals(0, Backend.find("ContactUs", null, null).length());
		// The form's own intent was already consumed by open, so any intent here would be a new
		// screen.
		assertNull(Device.nextStarted());
	}

	@Test
	public void offlineSendsNothing() {
		Device.offline();
		ContactUs form = open();
		fill(form);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("Working internet connection is required. ", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(0, Backend.find("ContactUs", null, null).length());
		assertNull(Device.nextStarted());
	}
}
