/*
 * Mutable record of one section: its id, name, question count and selection flag.
 */
package com.selmevel.android.apluscommon.objects;

class SectionItem {
	boolean selected;
	String name;
	int sectionId;
	int questionCount;
	final VSectionSpinner spinner;

	SectionItem(VSectionSpinner spinner) {
		this.spinner = spinner;
	}
}
