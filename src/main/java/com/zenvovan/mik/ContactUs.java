/*
 * Collects a contact request (name, phone, subject and message) and stores it as a ContactUs
 * object on Parse. onCreate lays out the font-styled form, sets up the custom action bar and
 * pre-fills the email from the device's first Google account. When the save button is tapped,
 * collectData validates the form into the activity's string fields. Only when the device is online
 * and every field passes is the object saved in the background. The user is then sent to
 * MenuActivity and this screen finishes.
 */
package com.zenvovan.mik;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovan.mik.Utils.CurrentDate;
import com.zenvovan.mik.Utils.NetworkUtils;
import com.parse.ParseObject;

public class ContactUs extends Activity {
	String name, ph_no, email;
	private LayoutInflater inflater;
	private ViewGroup view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		inflater = LayoutInflater.from(this);
		view = (ViewGroup) inflater.inflate(R.layout.contact_us, null);
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"CaeciliaComPlus-55Roman-wViet.ttf");
		OmegaApplication.setFont(view, mFont);
		setContentView(view);
		setUpActionBar();
		// the sender's address is taken from the first Google account on the device, and is empty
		// when it has none
		Account[] accounts = AccountManager.get(this).getAccountsByType(
				"com.google");
		myEmailid = accounts.length > 0 ? accounts[0].name : "";
		email = myEmailid;
		save = (Button) findViewById(R.id.btn_save);
		user_name = (EditText) findViewById(R.id.user_name);
		user_ph_no = (EditText) findViewById(R.id.user_phone_no);
		user_sub = (EditText) findViewById(R.id.subject);
		user_msg = (EditText) findViewById(R.id.msg);

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Validation runs before the network check, so its toasts appear even when
				// offline; the email is never checked and may be empty.
				boolean valid = collectData();
				if (NetworkUtils.isNetworkConnectionOn(getApplicationContext())) {
					if (valid) {
						ParseObject data = new ParseObject("ContactUs");
						data.put("Name", name);
						data.put("PhNo", ph_no);
						data.put("Email", email);
						data.put("Subject",usub);
						data.put("Message", umsg);
						data.put("Time", CurrentDate.getCurrentDate());

						// The save is asynchronous, so the confirmation toast and the move to
						// MenuActivity happen without waiting for it to succeed.
						data.saveInBackground();
						Toast.makeText(getApplicationContext(),"Your message has been sent. We will get back to you soon.", Toast.LENGTH_LONG).show();
							
						Intent intent = new Intent(ContactUs.this,MenuActivity.class);
						startActivity(intent);
						// Finishing removes the form from the back stack, so Back does not return
						// to it.
						finish();
						

					}
				} else {
					Toast.makeText(getApplicationContext(),"Working internet connection is required. ",
							Toast.LENGTH_LONG).show();
				}
			}

			// Reads the fields in the order name, subject, message, phone, stopping at the first
			// one that fails and toasting its message; the later fields are then left unread. A
			// phone number needs at least 10 characters after trimming, so "98765 4321" passes
			// with 10 while "98765" fails with 5.
			private boolean collectData() {
				name = user_name.getText().toString().trim();
				if (name.length() > 0) {
					usub = user_sub.getText().toString().trim();
					if (usub.length() > 0) {
						umsg = user_msg.getText().toString().trim();
						if (umsg.length() > 0) {
							ph_no = user_ph_no.getText().toString().trim();
							if (ph_no.length() > 0 && ph_no.length() >= 10) {
								return true;
							} else {
								Toast.makeText(ContactUs.this,
										"Please provide your Phone Number.",
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(ContactUs.this,
									"Please provide your Message.",
									Toast.LENGTH_LONG).show();

						}
					} else {
						Toast.makeText(ContactUs.this,
								"Please provide a valid Subject for this communication.",
								Toast.LENGTH_LONG).show();

					}
				} else {
					Toast.makeText(ContactUs.this, "Full Name is required.",
							Toast.LENGTH_LONG).show();

				}
				return false;
			}
		});
	}

	private void setUpActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_action_bar);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		TextView header = (TextView) findViewById(R.id.header);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/MISTRAL.TTF");
		header.setTypeface(font);
	}

	/**
	 * Set once in onCreate and copied into email, which is the value that gets sent.
	 */
	String myEmailid;

	EditText user_name, user_ph_no;
	Button save;

	View layout;
	Typeface tf;
	EditText user_sub;
	EditText user_msg;
	String umsg;
	String usub;

	TextView text;
	String path;

	String id = null;
}
