package com.selmevel.android.apluscommon.addfiles;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compare names of files.
 */
class NameComparator implements Comparator {

	/**
	 * Compare by name
	 * @param f1 first File
	 * @param f2 second File
	 * @return name difference
	 */
	public int compareNames(File f1, File f2) {
		// Lowercasing with Locale.US makes the order case-insensitive and the same on every device
		// locale, so "b.vce" sorts before "C.vce".
		return f1.getName().toLowerCase(Locale.US).compareTo(f2.getName().toLowerCase(Locale.US));
	}



	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((File) o1, (File) o2);
	}

}
