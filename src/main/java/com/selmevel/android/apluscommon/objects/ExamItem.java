/*
 * Mutable record of one exam: its id, name, question count and selection flag.
 */
package com.selmevel.android.apluscommon.objects;

class ExamItem {
	boolean selected;
	String name;
	int examId;
	int questionCount;
	final VExamSpinner spinner;

	ExamItem(VExamSpinner spinner) {
		this.spinner = spinner;
	}
}
