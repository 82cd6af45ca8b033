/*
 * Builds one pager page that loads a promotion image in the background. create stores the page
 * index in the fragment's arguments, onCreate reads it back, and onCreateView looks that index up
 * in PromoPage.images and decodes the downloaded bytes into the page's ImageView. The index must
 * lie within that shared list by the time the view is made.
 */
package com.zenvovan.mik.classes;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvovan.mik.PromoPage;
import com.zenvovan.mik.R;
import com.parse.GetDataCallback;
import com.parse.ParseException;

/**
 * One page of PromoPage's pager: shows the image of PromoPage.images at its page number.
 */
public class ScreenSlidePageFragment extends Fragment {

	private static final String ARG_PAGE = "page";

	private int mPageNumber;

	public static ScreenSlidePageFragment create(int pageNumber) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		// Keeping the index in the arguments rather than a field lets it survive the system
		// recreating the fragment from saved state.
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.promo_slide, container, false);
		final ImageView image = (ImageView) rootView.findViewById(R.id.images);
		// The callback runs after onCreateView has returned, which is why the ImageView is
		// captured as final. On an error the image is left empty.
		PromoPage.images.get(mPageNumber).getImage()
				.getDataInBackground(new GetDataCallback() {
					@Override
					public void done(byte[] data, ParseException e) {
						if (e == null) {
							// decodeByteArray gives null for bytes it cannot decode, which leaves
							// the view without an image.
							image.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
						}
					}
				});
		return rootView;
	}
}
