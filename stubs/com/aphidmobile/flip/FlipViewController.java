/*
 * A stand-in for the page-flip view of the aphidmobile library, which no registry serves and whose
 * animation is drawn with OpenGL. This plain FrameLayout shows one page of its adapter at a time;
 * a vertical swipe shows the next or the previous page. No animation is drawn.
 */
package com.aphidmobile.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlipViewController extends FrameLayout {

	private Adapter adapter;
	private int page;
	private float downY;

	public FlipViewController(Context context) {
		super(context);
	}

	/** Kept for its callers; without an animation there is no bitmap to format. */
	public void setAnimationBitmapFormat(Bitmap.Config format) {
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		showPage(0);
	}

	private void showPage(int position) {
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		page = position;
		removeAllViews();
		addView(adapter.getView(position, null, this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && adapter != null
				&& event.getY() != downY) {
			// Swiping up turns to the next page, swiping down to the previous one.
			showPage(event.getY() < downY ? page + 1 : page - 1);
		}
		return true;
	}

	/** Nothing to resume without a GL surface. */
	public void onResume() {
	}

	/** Nothing to pause without a GL surface. */
	public void onPause() {
	}
}
