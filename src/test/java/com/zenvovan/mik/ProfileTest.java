/*
 * Drives the profile screen against a running Parse Server, seeding two areas and a welcome
 * message for each test. A new device saves a UserData row, tags its installation, posts a welcome
 * notification and stores a local message. A known device updates its row instead of adding one,
 * and refused lookups still leave the form usable. A device with no Google account saves an empty
 * AccountEmail, and missing fields or no network save nothing.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.zenvovan.mik.Utils.DatabaseUtil;
import com.zenvovan.mik.classes.OmegaSharedPreference;
import com.zenvovan.mik.classes.PushMessagesPogo;
import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 2: the profile form, new and known devices, and its checks. */
public class ProfileTest extends JobTest {

	/**
	 * Both classes are cleared, then refilled with two areas, sort orders 2 and 1, and one welcome
	 * text. The dialog below expects them in ascending SortOrder.
	 */
	private ProfilePage openProfile() throws Exception {
		Backend.clear("List", "Welcomemsg");
		Backend.add("List", "{\"area\":\"Salmiya\",\"SortOrder\":2}");
		Backend.add("List", "{\"area\":\"Farwaniya\",\"SortOrder\":1}");
		Backend.add("Welcomemsg", "{\"msg\":\"Salaam, welcome aboard\"}");
		// Without the saved "is" flag, the launch ends on the profile screen.
		ProfilePage page = (ProfilePage) launch();
		// Both lists arrive in the background; waiting for them keeps the area dialog and the
		// welcome text ready before any click.
		assertTrue(Device.waitFor(() -> page.list_of_area != null && page.wmsg != null));
		return page;
	}

	/**
	 * Area is set as plain text, as the dialog would set it. City and email are left as the form
	 * put them, which is how "Kuwait" and the account reach the saved row.
	 */
	private static void fill(ProfilePage page) {
		type(page, R.id.user_name, "Ali Hussain");
		type(page, R.id.user_add, "Block 4");
		((TextView) page.findViewById(R.id.user_area)).setText("Salmiya");
		type(page, R.id.user_phone_no, "96512345678");
		type(page, R.id.user_its_code, "30412345");
	}

	@Test
	public void newDeviceSavesItsProfile() throws Exception {
		ProfilePage page = openProfile();
		// The email field starts with the device's Google account.
		assertEquals(ACCOUNT, ((TextView) page.findViewById(R.id.user_email)).getText().toString());
		page.findViewById(R.id.user_area).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of this list is Salmiya, the same area that fill types.
		assertArrayEquals(new CharSequence[] {"Farwaniya", "Salmiya"}, shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(1);
		fill(page);
		page.findViewById(R.id.btn_save).performClick();

		JSONArray[] rows = new JSONArray[1];
		// The device id differs for every test instance, so rows left by other runs never match
		// this query.
		assertTrue(Device.waitFor(() -> (rows[0] = Backend.find("UserData", "DeviceId", deviceId)).length() == 1));
		JSONObject user = rows[0].getJSONObject(0);
		assertEquals("Ali Hussain|Block 4|Salmiya|Kuwait|" + ACCOUNT + "|96512345678|30412345|" + ACCOUNT,
				String.join("|", user.getString("FullName"), user.getString("Address"), user.getString("Area"),
						user.getString("City"), user.getString("Email"), user.getString("Phone"),
						user.getString("ITSId"), user.getString("AccountEmail")));
		String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
		// The installation is saved on its own, so it is polled separately before its area and
		// Email are read.
		assertTrue(Device.waitFor(() -> Backend.find("_Installation", "installationId", installationId).length() == 1));
		JSONObject installation = Backend.find("_Installation", "installationId", installationId).getJSONObject(0);
		assertEquals("Salmiya " + ACCOUNT, installation.getString("area") + " " + installation.getString("Email"));

		NotificationManager nm = Device.app().getSystemService(NotificationManager.class);
		// The welcome notification is expected under id 1.
		Notification notification = shadowOf(nm).getNotification(1);
		assertEquals("Welcome to Mumin In Kuwait", shadowOf(notification).getContentTitle().toString());
		// The welcome text is also stored locally, as the only message.
		ArrayList<PushMessagesPogo> messages = DatabaseUtil.getAllMessages(Device.app());
		assertEquals(1, messages.size());
		assertEquals("Salaam, welcome aboard", messages.get(0).getMsg_body());
		assertTrue(OmegaSharedPreference.loadSavedPreferences(Device.app()).getBoolean("is", false));
		opened(MenuActivity.class);
	}

	@Test
	public void knownDeviceUpdatesItsRecord() throws Exception {
		// The seeded City and Email differ from the form's defaults, so their appearance in the
		// form shows the prefill read this row.
		Backend.add("UserData", "{\"DeviceId\":\"" + deviceId + "\",\"FullName\":\"Ali\",\"Address\":\"Block 4\","
				+ "\"Area\":\"Salmiya\",\"City\":\"Jahra\",\"Email\":\"ali@example.com\",\"Phone\":\"96500000000\","
				+ "\"ITSId\":\"3041\"}");
		ProfilePage page = openProfile();
		TextView name = page.findViewById(R.id.user_name);
		// The prefill arrives in the background.
		assertTrue(Device.waitFor(() -> name.getText().toString().equals("Ali")));
		assertEquals("Jahra ali@example.com", ((TextView) page.findViewById(R.id.user_city)).getText() + " "
				+ ((TextView) page.findViewById(R.id.user_email)).getText());
		name.setText("Ali Hussain");
		page.findViewById(R.id.btn_save).performClick();

		// Polls until the existing row carries the new name. The count after it shows that no
		// second row was created.
		assertTrue(Device.waitFor(() -> Backend.find("UserData", "DeviceId", deviceId).optJSONObject(0)
				.optString("FullName").equals("Ali Hussain")));
		assertEquals(1, Backend.find("UserData", "DeviceId", deviceId).length());
		// A known device gets no welcome notification.
		assertNull(shadowOf(Device.app().getSystemService(NotificationManager.class)).getNotification(1));
		opened(MenuActivity.class);
	}

	@Test
	public void failedLookupsLeaveTheFormWorking() throws Exception {
		Backend.add("UserData", "{\"DeviceId\":\"" + deviceId + "\",\"FullName\":\"Ali\"}");
		ProfilePage page = openProfile();
		TextView name = page.findViewById(R.id.user_name);
		assertTrue(Device.waitFor(() -> name.getText().toString().equals("Ali")));
		// The change refuses find to the app's client only; Backend's master-key calls still read
		// the class. The finally block restores access for the other tests.
		Backend.findable("UserData", false);
		try {
			// the update's lookup fails
			page.findViewById(R.id.btn_save).performClick();
			// Even with the lookup refused, the screen still moves on to the menu.
			opened(MenuActivity.class);
			settle();
			// the prefill's lookup fails: the form starts as for a new device
			ProfilePage again = (ProfilePage) Device.open(new Intent(Device.app(), ProfilePage.class));
			TextView email = again.findViewById(R.id.user_email);
			// The account email still fills in while the name stays blank, as for a new device.
			assertTrue(Device.waitFor(() -> email.getText().toString().equals(ACCOUNT)));
			assertEquals("", ((TextView) again.findViewById(R.id.user_name)).getText().toString());
		} finally {
			Backend.findable("UserData", true);
		}
	}

	@Test
	public void deviceWithoutAccountSavesAndOpensContactUs() throws Exception {
		// With every account removed, the email is typed by hand and AccountEmail is saved as an
		// empty string.
		shadowOf(AccountManager.get(Device.app())).removeAllAccounts();
		ProfilePage page = openProfile();
		fill(page);
		type(page, R.id.user_email, "ali@example.com");
		page.findViewById(R.id.btn_save).performClick();
		assertTrue(Device.waitFor(() -> Backend.find("UserData", "DeviceId", deviceId).length() == 1));
		assertEquals("", Backend.find("UserData", "DeviceId", deviceId).getJSONObject(0).getString("AccountEmail"));
		MenuActivity menu = opened(MenuActivity.class);
		assertTrue(Device.choose(menu, "Contact Us"));
		// Contact Us must still open for a device without an account.
		opened(ContactUs.class);
	}

	@Test
	public void firstMissingFieldIsToastedAndNothingSaved() throws Exception {
		ProfilePage page = openProfile();
		// City and email are emptied too, so every check is reached in turn.
		type(page, R.id.user_city, "");
		type(page, R.id.user_email, "");
		String[][] steps = {
				{"Full Name is required.", null},
				{"Address is required.", "Ali"},
				{"Please select the Area where you belong.", "Block 4"},
				{"Please provide your City.", "Salmiya"},
				{"Please provide your Email Address.", "Kuwait"},
				{"Please provide your Phone Number.", "ali@example.com"},
				{"Please provide your Ejamaat/ITS Number.", "96512345678"}};
		// fields[i] is the field typed before step i's click, the one named by the previous toast.
		// The 0 is never used, since step 0 types nothing.
		int[] fields = {0, R.id.user_name, R.id.user_add, R.id.user_area, R.id.user_city, R.id.user_email,
				R.id.user_phone_no};
		for (int i = 0; i < steps.length; i++) {
			if (steps[i][1] != null) {
				((TextView) page.findViewById(fields[i])).setText(steps[i][1]);
			}
			page.findViewById(R.id.btn_save).performClick();
			assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
		}
		settle();
		assertEquals(0, Backend.find("UserData", "DeviceId", deviceId).length());
		assertNull(Device.nextStarted());
	}

	@Test
	public void offlineSavesNothing() throws Exception {
		Device.offline();
		// Opened directly rather than through the launcher. Offline, the screen toasts once on
		// opening and shows a different text on save.
		ProfilePage page = (ProfilePage) Device.open(new Intent(Device.app(), ProfilePage.class));
		assertEquals("A working internet connection is required for this application. ",
				ShadowToast.getTextOfLatestToast());
		fill(page);
		type(page, R.id.user_email, ACCOUNT);
		page.findViewById(R.id.btn_save).performClick();
		assertEquals("A working internet connection is required for this application to work smoothly. ",
				ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(0, Backend.find("UserData", "DeviceId", deviceId).length());
		// The flag stays unset, so a later launch would route back to the profile.
		assertFalse(OmegaSharedPreference.loadSavedPreferences(Device.app()).getBoolean("is", false));
		assertNull(Device.nextStarted());
	}
}
