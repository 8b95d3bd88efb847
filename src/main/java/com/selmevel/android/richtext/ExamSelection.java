// The part of an exam a saved state runs: range, exam, setlet, sections, seconds left and position.
package com.selmevel.android.richtext;

public final class ExamSelection {
	public int rangeStart;
	public int rangeNumber;
	public int examNr;
	public int setletNr;
	public int[] sectionNr;
	/** Seconds left on the timer. */
	public int count;
	public int curPosition;
}
