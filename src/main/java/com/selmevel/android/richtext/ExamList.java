// The exams (pages) of an exam file.
package com.selmevel.android.richtext;

import java.util.ArrayList;

public final class ExamList extends ArrayList<Exam> {

	/** The exam titles in a new list the caller may change. */
	public ArrayList<String> getTitles() {
		ArrayList<String> titles = new ArrayList<String>();
		for (Exam e : this)
			titles.add(e.getTitle());
		return titles;
	}
}
