/*
 * A GridView that measures itself to its full content height and writes that height into its
 * layout params, so it can sit inside a scrolling parent without scrolling on its own.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// expands to show all items, e.g. inside a scroll view
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST bound lets the grid measure every row, instead of stopping at the
		// height the parent offered.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(16777215,
				View.MeasureSpec.AT_MOST));
		// Storing the measured height in the params keeps later layout passes at the full height.
		getLayoutParams().height = getMeasuredHeight();
	}
}
