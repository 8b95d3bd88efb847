// The launcher: the main screen with the Exam files, History and Saved states tabs.
package com.selmevel.android.aplus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.selmevel.android.apluscommon.BaseTabActivity;
import com.selmevel.android.apluscommon.ExamsFragment;
import com.selmevel.android.apluscommon.HistoryFragment;
import com.selmevel.android.apluscommon.R;

public class MainActivity extends BaseTabActivity {

	/** The three tab pages as the pager made them, in tab order. */
	private final Fragment[] pages = new Fragment[3];

	/**
	 * pages is filled in instantiateItem, not in getItem. A page the fragment manager brought back
	 * after recreation is therefore held too. An entry stays null until its page is first
	 * attached, and onLoadComplete checks for that.
	 */
	@Override
	protected FragmentPagerAdapter createPagerAdapter() {
		return new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				// The tab count follows the array length. Adding a tab means enlarging pages,
				// adding a branch in getItem and adding a check in onLoadComplete.
				return pages.length;
			}

			@Override
			public Fragment getItem(int position) {
				if (position == 0)
					return new ExamsFragment();
				if (position == 1)
					return new HistoryFragment();
				// Any position other than 0 and 1 lands here, which with three pages means
				// position 2.
				return new StatesFragment();
			}

			// Also gives back the pages the fragment manager restored after recreation.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// super returns the fragment the manager already holds for this position, or else
				// one from getItem. Storing the result keeps pages in step either way.
				pages[position] = (Fragment) super.instantiateItem(container, position);
				return pages[position];
			}
		};
	}

	@Override
	protected Intent getStartIntent() {
		return new Intent(this, StartActivity.class);
	}

	/** The score screen, shown when a run (or the last set of a study run) ends. */
	@Override
	protected Intent getNextIntent() {
		return new Intent(this, ResultActivity.class);
	}

	/** Reloads the lists of the three tabs, once their views exist. */
	@Override
	protected void onLoadComplete() {
		// A page that is not attached yet, or whose view is not created, is skipped. The casts
		// rely on the order getItem uses: 0 exams, 1 history, 2 states.
		if (pages[0] != null && pages[0].getView() != null)
			((ExamsFragment) pages[0]).refreshEntries();
		if (pages[1] != null && pages[1].getView() != null)
			((HistoryFragment) pages[1]).reload();
		if (pages[2] != null && pages[2].getView() != null)
			((StatesFragment) pages[2]).reload();
	}

	@Override
	protected CharSequence getNewsText() {
		return getText(R.string.main_news);
	}

	@Override
	protected String getAppName() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getAboutVersion() {
		// If the package lookup fails, the version stays empty and the text is the app name
		// followed by a space.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return getAppName() + " " + version;
	}

	@Override
	protected String getPolicyHtml() {
		return getString(R.string.main_policy);
	}
}
