/*
 * Shows and hides the left and right arrow views found in the parent, according to the scroll
 * position. The first layout alone decides whether the right arrow starts visible; after that only
 * scroll changes toggle either arrow. The parent must hold both arrow views, and the view must
 * have a child at index 0.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.selmevel.android.apluscommon.ResourceIds;

public class VHScrollView extends HorizontalScrollView {

	/**
	 * Set after the first layout, so later layouts never show the right arrow again.
	 */
	private boolean arrowsShown = false;



	public VHScrollView(Context context) {
		super(context);
	}



	public VHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public VHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);

    	// Display right arrow if needed
    	if (!arrowsShown && getChildAt(0).getWidth() > getWidth()) {
    		((View)getParent()).findViewById(ResourceIds.arrowr).setVisibility(View.VISIBLE);
    	}

    	// Indicate that arrows should have been setup
    	arrowsShown = true;
    }



    @Override
	protected void onScrollChanged (int l, int t, int oldl, int oldt) {
		// Display/hide arrows as needed
		if (l == 0) {
			((View)getParent()).findViewById(ResourceIds.arrowl).setVisibility(View.INVISIBLE);
		}
		else if (oldl == 0) {
			((View)getParent()).findViewById(ResourceIds.arrowl).setVisibility(View.VISIBLE);
		}

		// Largest scroll offset: a 500-wide child in a 300-wide view gives 200, so at l = 200 the
		// right arrow hides.
		int delta = getChildAt(0).getWidth() - getWidth();

		if (l >= delta) {
			((View)getParent()).findViewById(ResourceIds.arrowr).setVisibility(View.INVISIBLE);
		}
		// Shows the right arrow only when the scroll leaves the right edge.
		if (oldl >= delta && l < delta) {
			((View)getParent()).findViewById(ResourceIds.arrowr).setVisibility(View.VISIBLE);
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

}
