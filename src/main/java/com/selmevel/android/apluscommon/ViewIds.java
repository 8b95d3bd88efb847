// View ids of the exam screen pager and seek bar, as aliases of R.id.
package com.selmevel.android.apluscommon;

final class ViewIds {

	static final int showquestion_seek = R.id.showquestion_seek;
	static final int showquestions_pager = R.id.showquestions_pager;

}
