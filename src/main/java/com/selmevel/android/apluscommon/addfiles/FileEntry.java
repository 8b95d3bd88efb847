// One row of the file browser: a folder or an exam file with the data of its header.
package com.selmevel.android.apluscommon.addfiles;

import java.io.File;

/**
 * A file or folder listed by FileLister. Folders carry 0 for the header values.
 */
class FileEntry {

	final File file;
	// Header bytes 2 and 3 (the file's version digits); byte 4 (compression) is not shown
	final int nrPages;
	final int startPage;



	FileEntry(File file, int nrPages, int startPage, int compressLevel) {
		this.file = file;
		this.nrPages = nrPages;
		this.startPage = startPage;
	}
}
