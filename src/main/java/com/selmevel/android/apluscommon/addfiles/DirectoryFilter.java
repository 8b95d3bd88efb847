// File filter that keeps visible folders.
package com.selmevel.android.apluscommon.addfiles;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter to accept only directories that are not hidden.
 */
class DirectoryFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		// Names starting with "." count as hidden, so ".android" is skipped; plain files are
		// rejected whatever their name.
		return file.isDirectory() && !file.getName().startsWith(".");
	}

}
