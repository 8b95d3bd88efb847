// What the Exams tab shows of one entry: its group, the exam code, the exam name and the file size.
package com.selmevel.android.richtext;

public final class EntryInfo {
	public String group;
	public String number;
	public String title;
	public String size;
}
