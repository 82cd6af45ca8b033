/*
 * Shows the stored push announcements as a page-flipping view, newest first. onCreate first sets a
 * font-styled layout and the custom action bar, then builds the flip view and calls loadlist.
 * loadlist reads every message from the local database, reverses the list and replaces the content
 * view with the flip view. When the device is online, the Parse installation is also saved in the
 * background. The lifecycle overrides forward onResume and onPause to the flip view.
 */
package com.zenvovan.mik;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aphidmobile.flip.FlipViewController;
import com.zenvovan.mik.Utils.DatabaseUtil;
import com.zenvovan.mik.Utils.NetworkUtils;
import com.zenvovan.mik.classes.PushMessagesPogo;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.Collections;

public class AnnounceActivity extends Activity{

	public ArrayList<PushMessagesPogo> msg = new ArrayList<PushMessagesPogo>();
	protected FlipViewController flipView;

	private LayoutInflater inflater;
	private ViewGroup view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		view = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"CaeciliaComPlus-55Roman-wViet.ttf");
		OmegaApplication.setFont(view, mFont);
		setContentView(view);
		setUpActionBar();

		// The flip view must exist before loadlist, which installs the adapter on it and makes it
		// the content view.
		flipView = new FlipViewController(this);

		// Frames for the flip animation use 16-bit RGB_565 bitmaps, which have no alpha channel.
		flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);

		loadlist();

		if (NetworkUtils.isNetworkConnectionOn(getApplicationContext())) {
			ParseInstallation currentInstallation = ParseInstallation.getCurrentInstallation();
			currentInstallation.saveInBackground();
		}
	}

	private ArrayList<PushMessagesPogo> pushMessages;

	private void loadlist() {
		try{
		pushMessages = DatabaseUtil.getAllMessages(AnnounceActivity.this);

		// newest messages first
		Collections.reverse(pushMessages);
		flipView.setAdapter(new AnnouncementAdapter(this, pushMessages));
		setContentView(flipView);
		}catch(SQLiteException e){
			// Reached when the database read fails; the flip view is then never set as content, so
			// the activity_main layout stays on screen.
			e.printStackTrace();
			Toast.makeText(this.getApplicationContext(),"Problem in retreiving the messages. Please try again later",Toast.LENGTH_LONG).show();
		}
		
	}

	public ProgressDialog progressDialog;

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

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarded so the flip view pauses and resumes along with the activity.
		flipView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		flipView.onPause();
	}

	int i;
}
