/*
 * Shows promotion images from the Parse "Promotions" class in a swipeable pager. onCreate shows a
 * non-cancelable progress dialog and queries all promotions ordered by SequenceID. Its callback
 * dismisses the dialog, refills the static images list, sets NUM_PAGES and builds the adapter
 * through loadPager. The pager is hidden when no promotions come back, and after a query error it
 * is left without an adapter.
 */
package com.zenvovan.mik;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.zenvovan.mik.classes.PromoPagerPOJO;
import com.zenvovan.mik.classes.ScreenSlidePageFragment;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PromoPage extends FragmentActivity {
    private ViewPager mPager;
	private ScreenSlidePagerAdapter mPagerAdapter;
    private int NUM_PAGES =0;
    /**
     * Static list refilled on each successful query, in SequenceID order.
     */
    public static ArrayList<PromoPagerPOJO> images = new ArrayList<PromoPagerPOJO>();
    ProgressDialog dialog;
    int count;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.promo_page);
        mPager = (ViewPager) findViewById(R.id.pager);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait Fetching Data...");
		dialog.setCancelable(false);
		dialog.show();
       
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Promotions");
		query.orderByAscending("SequenceID");
		query.findInBackground(new FindCallback<ParseObject>() { 
			@Override
			public void done(List<ParseObject> objects,ParseException e) {	
				dialog.dismiss();
				if(e==null){
					images.clear();
					if (objects.size()<=0) {
						mPager.setVisibility(View.GONE);
						// NUM_PAGES must be set before loadPager, since getCount returns it; zero
						// rows give zero pages with the pager hidden.
						NUM_PAGES =objects.size();
					}else {
						mPager.setVisibility(View.VISIBLE);
						NUM_PAGES =objects.size();
					}
					Log.e("Toatal image are :"," : "+objects.size());
					for(int i=0;i<objects.size();i++){
						ParseObject obj = objects.get(i);
						images.add(new PromoPagerPOJO(obj.getParseFile("promo_image")));
					}
					loadPager();
				}
			} 
		});
    }
    public void loadPager(){
    	mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        
        mPager.setOnTouchListener(new View.OnTouchListener() {           
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// Asks the parent views not to intercept this gesture so swipes stay with the
    			// pager; returning false still lets the pager handle the event itself.
    			mPager.getParent().requestDisallowInterceptTouchEvent(true);
    			return false;
    		}
    	});
    }

    /**
     * Pager adapter serving one ScreenSlidePageFragment per loaded promotion.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the position is passed to the fragment; the adapter hands it nothing else.
            return ScreenSlidePageFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
