package com.selmevel.android.apluscommon.addfiles;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Filter to accept only visible files with a supported exam extension.
 */
class ExamFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		// Get file data
		String name = file.getName();

		// getName never returns null, so getExtension never returns null here. An empty extension
		// list would accept every visible file.
		return
				// Skip directories and hidden files
				file.isFile()
						&& !name.startsWith(".")
						// If extensions are specified, only accept files with those extensions
						&& (FileLister.examExtensions.size() == 0
						|| FileLister.examExtensions.contains(FileLister.getExtension(name).toLowerCase(Locale.US))
				);
	}

}
