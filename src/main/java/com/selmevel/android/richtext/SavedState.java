// One saved run of an exam file: when, the score so far, the run's settings and every question's answer.
package com.selmevel.android.richtext;

/**
 * A plain holder with no methods: package code fills and reads the fields directly, and the public
 * ones can also be read outside the package.
 */
public final class SavedState {
	/** Row id in the states table. */
	long id;
	/** Path of the exam file to reload. */
	public String fileName;
	/**
	 * Date and time are kept as separate strings and are not parsed here.
	 */
	public String date;
	public String time;
	/** Score of the run so far, e.g. "40%". */
	public String percent;
	/** The auto-save made when the exam screen paused; restored by itself when the app comes back. */
	public boolean finished;
	public long seed;
	public int questionCount;
	public int wrongCount;
	int examNr;
	int setletNr;
	int[] sectionNr;
	int count;
	int curPosition;
	int rangeStart;
	int rangeNumber;
	/** saveAnswer of every question of the file, in file order. */
	byte[] answers;
}
