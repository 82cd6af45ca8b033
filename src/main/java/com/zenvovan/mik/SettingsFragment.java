/*
 * Builds a screen from the home layout that shows the first OfficialMsg record fetched from Parse,
 * then restyles the host activity's action bar with a custom header. onCreateView inflates the
 * layout. setUpViews then looks up the two text views and starts the background query, and the
 * query's callback later writes the record's msg field into text. The action bar setup reaches
 * into the activity, so getActivity must be non-null when the view is created.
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

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class SettingsFragment extends Fragment {

	/**
	 * Root of the inflated layout; setUpViews finds its child views here, so it must be assigned
	 * before setUpViews runs.
	 */
	private View parentView;
	TextView tmsg;
	/**
	 * Text of the last fetched message; only the query callback writes it.
	 */
	String msg;
	TextView text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.home, container, false);
		setUpViews();
		setUpActionBar();
		return parentView;
	}

	private void setUpViews() {
		tmsg = (TextView) parentView.findViewById(R.id.textView);
		text = (TextView) parentView.findViewById(R.id.text);
		load_data();
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
				"CaeciliaComPlus-55Roman-wViet.ttf");
		text.setTypeface(mFont);
		tmsg.setTypeface(mFont);
	}

	private void load_data() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("OfficialMsg");
		// The result arrives asynchronously, after onCreateView has returned. text is already
		// assigned by then, because setUpViews looks it up before calling load_data.
		query.getFirstInBackground(new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				// A failed or empty query leaves text showing whatever the layout defines, and the
				// exception is only logged as a generic failure.
				if (object == null) {
					Log.d("param", "The getFirst request failed.");
				} else {
					msg = object.getString("msg");
					text.setText(msg);
					text.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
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
		// Looked up after setCustomView so that the custom layout's header is part of the
		// activity's view tree.
		TextView header = (TextView) getActivity().findViewById(R.id.header);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/MISTRAL.TTF");
		header.setTypeface(font);

	}
}
