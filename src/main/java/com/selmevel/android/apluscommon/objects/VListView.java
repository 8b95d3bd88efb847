package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selmevel.android.apluscommon.DimenResources;
import com.selmevel.android.apluscommon.DrawableResources;

public class VListView extends ListView {

	// Backgrounds for selected and unselected items
	public static final int altSelectedBackground = DrawableResources.vlistview_item_on2;
	/**
	 * Static and not final, so a change applies to every VListView.
	 */
	public static int selectedBackground = DrawableResources.vlistview_item_on;
	public static int normalBackground = android.R.color.transparent;

	// True if the list height should be updated
	private boolean heightDirty;
	// True if the alternate list style should be used
	private boolean altStyle;



	private VListView(Context context) {
		super(context);
	}



	public VListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public VListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



	/**
	 * Keeps track that the height of the list needs to be updated
	 */
	public void markHeightDirty() {
		heightDirty = true;
	}



	/**
	 * Highlight the selected item in the list view.
	 */
	public void highlightItem(int selected) {
		int listSize = getChildCount();
		// selected is an index among the child views on screen, not an adapter position. Indices
		// at or past the child count are ignored.
		if (listSize <= 0 || selected >= listSize) {
			return;
		}

		// Restore background on all items
		for (int i = 0; i < listSize; i++) {
			// Set background to transparent
			getChildAt(i).setBackgroundResource(normalBackground);

			// Padding is set again because setBackgroundResource can replace a view's padding with
			// the drawable's.
			if (!altStyle) {
				// Set padding for the normal items
				getChildAt(i).setPadding(16, 0, 0, 0);
			}
		}

		if (altStyle) {
			// Use the alternate selected background
			getChildAt(selected).setBackgroundResource(altSelectedBackground);
		}
		else {
			// Highlight the selected item
			getChildAt(selected).setBackgroundResource(selectedBackground);
			getChildAt(selected).setPadding(16, 0, 0, 0);
		}
	}



	/**
	 * Restore the unselected background on every item on screen.
	 */
	public void clearHighlight() {
		for (int i = 0; i < getChildCount(); i++) {
			setItemBackground(getChildAt(i), false);
		}
	}



	/**
	 * Set a given item background.
	 * @param item View to change the background for.
	 * @param on Boolean, true if selected
	 */
	public void setItemBackground(View item, Boolean on) {
		if (item != null) {
			// on is a boxed Boolean and must not be null.
			if (on) {
				if (altStyle) {
					// Use the alternate selected background
					item.setBackgroundResource(altSelectedBackground);
				}
				else {
					item.setBackgroundResource(selectedBackground);
					item.setPadding(16, 0, 0, 0);
				}
			}
			else {
				item.setBackgroundResource(normalBackground);
				if (!altStyle) {
					item.setPadding(16, 0, 0, 0);
				}
			}
		}
	}



	/**
	 * Enable the alternate list style.
	 */
	public void enableAltStyle() {
		altStyle = true;
	}



	/**
	 * Resize the list view to fit all its items
	 */
	public void updateHeight() {
		setHeightOfListView(getTotalHeightOfListView());
	}



	/**
	 * Compute the height of the child views in the list, with necessary padding.
	 * @return total height of the list
	 */
	public int getTotalHeightOfListView() {
		// Get listAdapter
		ListAdapter listAdapter = getAdapter();

		int totalHeight = 0;

		// Each item is built with getView and measured at the list's inner width with unbounded
		// height. getWidth is only meaningful after layout, which the onDraw path ensures.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View itemView = listAdapter.getView(i, null, this);

			itemView.measure(MeasureSpec.makeMeasureSpec(
					getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

			totalHeight += itemView.getMeasuredHeight();
		}

		// Three items of 40 px with 1 px dividers and no padding give 40 * 3 + 1 * 2 = 122. An
		// empty list gets the one-item minimum, rounded to the nearest pixel.
		return Math.max(totalHeight + (getDividerHeight() * (listAdapter.getCount() - 1)) + getPaddingTop() + getPaddingBottom(),
				// At least the height of one list item
				(int)(getContext().getResources().getDimension(DimenResources.listview_item_height) + 0.5f));
	}



	@Override
	protected void onDraw(Canvas canvas) {
		// Update list height if needed
		if (heightDirty) {
			// Resizing waits for the draw after markHeightDirty, when the list has a width;
			// setHeightOfListView then requests a new layout.
			updateHeight();
			heightDirty = false;
		}

		super.onDraw(canvas);
	}



	/**
	 * Set the height of the list
	 * @param height the new height of the list
	 */
	public void setHeightOfListView(int height) {
		// getLayoutParams must not be null, so the list needs a parent or preset params.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
		requestLayout();
	}

}
