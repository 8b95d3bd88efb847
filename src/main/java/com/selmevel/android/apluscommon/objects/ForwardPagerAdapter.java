// Base adapter of ForwardViewPager: supplies the pages and tells the pager when they change.
package com.selmevel.android.apluscommon.objects;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ForwardPagerAdapter {
	/** The page keeps its position. */
	public static final int POSITION_UNCHANGED = -1;
	/** The page is gone and is made again. */
	public static final int POSITION_NONE = -2;

	/**
	 * Holds the observers the pager registers; notifyDataSetChanged reaches each of them.
	 */
	private final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	/**
	 * Called before the pager adds or removes pages; finishUpdate ends the batch.
	 */
	public void startUpdate(ViewGroup container) {
	}

	/**
	 * Returns the key object of the page at position; the pager keeps it and later passes it to
	 * destroyItem, getItemPosition and isViewFromObject.
	 */
	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public void finishUpdate(ViewGroup container) {
	}

	/**
	 * Lets the pager find which held page a child view belongs to.
	 */
	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Whatever is returned is saved with the pager's state and handed back to restoreState; null
	 * by default.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * The new position of a page after a change, POSITION_UNCHANGED or POSITION_NONE.
	 */
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	/**
	 * Makes the pager ask getItemPosition for every page it holds.
	 */
	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	/**
	 * Package-private: only the pager in this package registers, once for each adapter it is
	 * given.
	 */
	void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
