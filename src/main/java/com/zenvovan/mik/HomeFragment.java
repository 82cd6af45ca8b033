/*
 * Home screen fragment that shows an official message fetched from Parse. onCreateView inflates
 * the layout, then setUpViews looks up the two text views. Only when the device is online does it
 * query the first OfficialMsg object; when that object arrives, its msg field is placed, centred,
 * in the text view. The activity's action bar is switched to the custom header with its own font.
 */
package com.zenvovan.mik;

import android.app.ActionBar;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvovan.mik.Utils.NetworkUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class HomeFragment extends Fragment {

	private View parentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		parentView = inflater.inflate(R.layout.home, container, false);

		setUpViews();
		setUpActionBar();
		return parentView;
	}

	TextView text, tmsg;

	private void setUpViews() {

		tmsg = (TextView) parentView.findViewById(R.id.textView);
		text = (TextView) parentView.findViewById(R.id.text);

		if (NetworkUtils.isNetworkConnectionOn(getActivity())) {
			// Offline, the text view keeps its layout content, and the fetch is not retried later.
			load_data();
		}
		mFont = Typeface.createFromAsset(getActivity().getAssets(),
				"CaeciliaComPlus-55Roman-wViet.ttf");
		tmsg.setTypeface(mFont);
	}

	String msg;
	Typeface mFont;

	private void load_data() {

		ParseQuery<ParseObject> query = ParseQuery.getQuery("OfficialMsg");

		query.getFirstInBackground(new GetCallback<ParseObject>() {
			@Override
			public void done(ParseObject object, ParseException e) {

				// A missing object and a failed request both arrive as null here; the failure is
				// only logged and the text stays unchanged.
				if (object == null) {
					Log.d("param", "The getFirst request failed.");
				} else {
					msg = object.getString("msg");
					text.setText(msg);
					text.setGravity(Gravity.CENTER);
					text.setTypeface(mFont);
					tmsg.setTypeface(mFont);
				}
			}
		});

	}

	
	private void setUpActionBar() {
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setCustomView(R.layout.custom_action_bar);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		// Looked up through the activity, since the header belongs to the action bar's custom view
		// rather than this fragment's layout.
		TextView header = (TextView) getActivity().findViewById(R.id.header);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/MISTRAL.TTF");
		header.setTypeface(font);
	}

}
