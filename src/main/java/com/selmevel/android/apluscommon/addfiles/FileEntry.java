// One row of the file browser: a folder or an exam file with the data of its header.
package com.selmevel.android.apluscommon.addfiles;

import java.io.File;

/**
 * A file or folder listed by FileLister. Folders carry 0 for the header values.
 */
class FileEntry {

	/**
	 * The listed file or folder; FileAdapter checks isDirectory on it each time a row is bound and
	 * shows its name, and for files its length.
	 */
	final File file;
	// Header bytes 2 and 3 (the file's version digits); byte 4 (compression) is not shown
	final int majorVersion;
	final int minorVersion;



	FileEntry(File file, int majorVersion, int minorVersion, int compressLevel) {
		this.file = file;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}
}
