package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {

	public VScrollView(Context context) {
		super(context);
	}



	public VScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public VScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



    /**
     * Used to scroll content of this scroll view to the view whose id is set as tag.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);

    	// Scroll down to a given view
		Object tag = getTag();

		// The tag must be an Integer id of a descendant; any other tag leaves the scroll position
		// alone. This runs on every layout, so each layout scrolls back to the target.
		if (tag instanceof Integer) {
			View v = findViewById((Integer)tag);
			scrollTo((int)v.getX(), (int)v.getY());
		}
    }

}
