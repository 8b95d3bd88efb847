// Strings of the exam list and its dialogs, as aliases of R.string.
package com.selmevel.android.apluscommon;

/**
 * Package-private, so only classes in this package use these names. Each field holds the same id
 * as its R.string namesake, so the two names can be swapped freely.
 */
final class StringResources {

	static final int add = R.string.add;
	/**
	 * The same id ExamDialog gives its Cancel button through R.string.cancel.
	 */
	static final int cancel = R.string.cancel;
	static final int exams_add_to_group = R.string.exams_add_to_group;
	static final int exams_are_you_sure = R.string.exams_are_you_sure;
	static final int exams_delete_are_you_sure = R.string.exams_delete_are_you_sure;
	static final int exams_delete_entry = R.string.exams_delete_entry;
	static final int exams_deleted = R.string.exams_deleted;
	static final int exams_entries_removed = R.string.exams_entries_removed;
	static final int exams_entries_will_be_removed = R.string.exams_entries_will_be_removed;
	static final int exams_move_down = R.string.exams_move_down;
	static final int exams_move_up = R.string.exams_move_up;
	static final int exams_moved_down = R.string.exams_moved_down;
	static final int exams_moved_up = R.string.exams_moved_up;
	static final int exams_noentries = R.string.exams_noentries;
	static final int exams_nrofentries = R.string.exams_nrofentries;
	static final int exams_nrofgroups = R.string.exams_nrofgroups;
	static final int exams_open_entry = R.string.exams_open_entry;
	static final int exams_remove_from_group = R.string.exams_remove_from_group;
	static final int exams_select = R.string.exams_select;
	static final int exams_title = R.string.exams_title;
	/**
	 * The same id ExamDialog.showLocalExists gives its Yes button through R.string.yes.
	 */
	static final int yes = R.string.yes;

}
