// Strings of the exam timer and state dialogs, as aliases of R.string.
package com.selmevel.android.apluscommon;

/**
 * Package-private: only classes in this package reach these ids, each the same int as its R.string
 * entry.
 */
final class Strings {

	static final int exam_exit_time_expired = R.string.exam_exit_time_expired;
	static final int exam_exit_time_remaining = R.string.exam_exit_time_remaining;
	static final int exam_state_saved = R.string.exam_state_saved;
	static final int ok = R.string.ok;

}
