// Pager adapter whose pages are fragments: each page is made by getItem and removed when the pager drops it.
package com.selmevel.android.apluscommon.objects;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * No fragment is kept once its page is destroyed, so a page the adapter reports as
 * POSITION_NONE is built again by getItem. Several adapters may share one FragmentManager
 * and one pager.
 */
public abstract class PagerAdapterBase extends ForwardPagerAdapter {
	private final FragmentManager fragmentManager;
	/**
	 * Collects all adds and removes of one pager update. Whichever of instantiateItem, destroyItem
	 * or restoreState runs first begins it, and finishUpdate commits and clears it.
	 */
	private FragmentTransaction curTransaction = null;
	/**
	 * Live fragment per position, null where a page was destroyed or never made.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public PagerAdapterBase(FragmentManager fm) {
		fragmentManager = fm;
	}

	/**
	 * A new fragment for the page at position.
	 */
	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// If the pager asks again for a page that is still live, the same fragment is returned and
		// not added a second time.
		if (fragments.size() > position) {
			Fragment f = fragments.get(position);
			if (f != null) {
				return f;
			}
		}
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		// Pads with nulls so that set works, e.g. size 1 and position 3 add nulls at 1, 2 and 3.
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		fragments.set(position, fragment);
		curTransaction.add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		// Clearing the slot makes a later instantiateItem for this position build a new fragment
		// through getItem.
		fragments.set(position, null);
		curTransaction.remove((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// Commits synchronously, so the added fragments have their views when the pager next
			// calls isViewFromObject. State loss is allowed, so an update after the state was
			// saved does not throw.
			curTransaction.commitNowAllowingStateLoss();
			curTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Compares by identity with the fragment's root view, so a fragment whose view is not
		// created yet never matches.
		return ((Fragment) object).getView() == view;
	}

	/**
	 * Records the shown fragments so restoreState can find them after the activity is made again.
	 */
	@Override
	public Parcelable saveState() {
		// Stays null when no fragment is added, so nothing is saved.
		Bundle state = null;
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			if (f != null && f.isAdded()) {
				if (state == null) {
					state = new Bundle();
				}
				fragmentManager.putFragment(state, "f" + i, f);
			}
		}
		return state;
	}

	/**
	 * The FragmentManager brings back the saved fragments by itself; they are removed here,
	 * since every page is made again by getItem.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (state != null) {
			Bundle bundle = (Bundle) state;
			bundle.setClassLoader(loader);
			for (String key : bundle.keySet()) {
				// Only the keys written by saveState are handled; any other key in the bundle is
				// skipped.
				if (key.startsWith("f")) {
					Fragment f = fragmentManager.getFragment(bundle, key);
					if (f != null) {
						if (curTransaction == null) {
							curTransaction = fragmentManager.beginTransaction();
						}
						// The removal is committed with the next finishUpdate.
						curTransaction.remove(f);
					}
				}
			}
		}
	}
}
