/*
 * A row of dot images marking the current page. setSize adds one ImageView per page, all with the
 * inactive drawable. setCurrentItem moves the active drawable from the old index to the new one.
 * setSize must run before setCurrentItem, which reads children by index.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

public class PagerIndicatorView extends LinearLayout {
	
	private int currentIndex;
	private int itemCount;

	public PagerIndicatorView(Context context) {
		super(context);
		init();		
	}
	
	public PagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();		
	}

	private void init() {
		super.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		super.setOrientation(HORIZONTAL);
	}
	
	public void setCurrentItem(int current) {
		// currentIndex starts at 0, so the first call resets dot 0. After setSize(4),
		// setCurrentItem(2) makes dot 2 active and dot 0 inactive; current must be below the child
		// count.
		super.getChildAt(currentIndex).setBackgroundResource(R.drawable.c_indicator_02);
		super.getChildAt(current).setBackgroundResource(R.drawable.c_indicator_01);
		currentIndex = current;
	}
	
	public void setSize(int size) {
		this.itemCount = size;
		int padding = getContext().getResources().getDimensionPixelSize(R.dimen.size5dp);
		// One LayoutParams is shared by every dot, so each gets the same margin on both sides,
		// giving twice that gap between neighbours.
		android.widget.LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(padding, 0, padding, 0);
		// Adds without removing, so calling setSize twice doubles the dots.
		for (int i = 0; i < itemCount; i++) {
			ImageView image = new ImageView(super.getContext());
			image.setLayoutParams(lp);
			image.setBackgroundResource(R.drawable.c_indicator_02);
			super.addView(image);
		}
	}

}
