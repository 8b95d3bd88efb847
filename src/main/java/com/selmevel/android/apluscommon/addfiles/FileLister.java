package com.selmevel.android.apluscommon.addfiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

/**
 * Utility class to get lists of files in the directory from the external storage.
 */
public class FileLister {

	/**
	 * Created once and shared by all the static methods.
	 */
	private static FileFilter examFileFilter = new ExamFileFilter();
	private static FileFilter directoryFilter = new DirectoryFilter();
	private static Comparator nameComparator = new NameComparator();
	// Acceptable extensions for exams
	final static List examExtensions = new ArrayList<String>(Arrays.asList(
			".vce"
	));



	/**
	 * Get a list of directories in the user-selected directory.
	 * @param path user-selected directory path
	 * @return list of directories
	 */
	public static List listFolders(String path) {
		// List of files in the user-selected directory
		List list = new ArrayList();

		// File objects for the contents of the user-selected directory
		File[] files = new File(path).listFiles(directoryFilter);

		// listFiles returns null when the path cannot be listed as a directory; the result is then
		// an empty list.
		if (files != null) {
			// Do an alphabetical sort on files, to list the user-selectable files
			// with a predictable order
			Arrays.sort(files, nameComparator);

			for (File file : files) {
				list.add(file);
			}

			return list;
		}

		return list;
	}



	/**
	 * Fetch items in the directory from the SD card.
	 * @param path path to be listed
	 * @return list of FileEntry objects
	 */
	public static List listItems(String path) {
		// List of files
		List list = new ArrayList();

		// File objects for the directory
		File dir;
		// Individual file objects
		File[] files;

		// Read the directory entries
		dir = new File(path);

		// Directories
		files = dir.listFiles(directoryFilter);

		// Directories are added first, then exam files, each group sorted on its own, so folders
		// always come before files.
		if (files != null) {
			// Do an alphabetical sort on the files
			Arrays.sort(files, nameComparator);

			// Create and add FileEntry objects for directories
			for (File file : files) {
				// Directories carry 0 for version and compress level.
				list.add(new FileEntry(file, 0, 0, 0));
			}
		}

		// Exams
		files = dir.listFiles(examFileFilter);

		if (files != null) {
			// Do the alphabetical sort on the files
			Arrays.sort(files, nameComparator);

			// Create and add FileEntry objects for each file
			for (File file : files) {
				// Get exam data
				byte[] headerData = new byte[5];
				int majorVersion = 0;
				int minorVersion = 0;

				try {
					// Try opening the file for reading
					BufferedInputStream in = new BufferedInputStream(
							new FileInputStream(file));

					// Read the file header
					in.read(headerData, 0, 5);

					// Close the stream, clean up
					in.close();
				}
				catch (FileNotFoundException e) {
					// Unreadable files fail the header check below
				}
				catch (IOException e) {
					// Unreadable files fail the header check below
				}

				// First 2 bytes are 0x85A8 to indicate a .vce file
				// If byte 2 * 10 + byte 3 is > 99 this is not a real VCE file
				if (headerData[0] != -123 || headerData[1] != -88
						|| headerData[2] * 10 + headerData[3] > 99) {
					// Files that fail the check are left out without any error.
					continue;
				}

				// Both are raw signed bytes. The check above keeps byte 2 * 10 + byte 3 at 99 or
				// less: 9 and 9 give 99 and pass, 9 and 10 give 100 and are skipped.
				majorVersion = headerData[2];
				minorVersion = headerData[3];
				// Byte 4 is read only by this method; the other scans read 4 bytes.
				int compressLevel = headerData[4];

				list.add(new FileEntry(file, majorVersion, minorVersion, compressLevel));
			}
		}

		return list;
	}



	/**
	 * Get a list of absolute paths of all exam files in the user-selected directory.
	 * @param path path to be listed
	 * @return list of the paths to exam files
	 */
	public static Stack listExamPaths(String path) {
		// List of paths to files
		Stack stack = new Stack();

		// File objects for all exams in the user-selected directory
		File[] files = new File(path).listFiles(examFileFilter);

		// Unlike listItems, paths are not sorted. They are pushed in listFiles order, so pop
		// returns the last file listed first.
		if (files != null) {
			// Add paths to files to the stack
			for (File file : files) {
				// Get exam data
				byte[] headerBytes = new byte[4];

				try {
					// Try opening the file for reading
					BufferedInputStream in = new BufferedInputStream(
							new FileInputStream(file));

					// Read the file header
					in.read(headerBytes, 0, 4);

					// Close the stream, clean up
					in.close();
				}
				catch (FileNotFoundException e) {
					// Unreadable files fail the header check below
				}
				catch (IOException e) {
					// Unreadable files fail the header check below
				}

				// First 2 bytes are 0x85A8 to indicate a .vce file;
				// if not, or if byte 2 * 10 + byte 3 is > 99, this is not a real VCE file
				if (headerBytes[0] != -123 || headerBytes[1] != -88
						|| headerBytes[2] * 10 + headerBytes[3] > 99) {
					continue;
				}

				stack.push(file.getAbsolutePath());
			}

			return stack;
		}

		return stack;
	}



	/**
	 * Get the number of directories in the user-selected directory.
	 * @param path user-selected directory path
	 * @return number of directories inside the given folder
	 */
	public static int countFolders(String path) {
		// Directories are counted without being opened; a path that cannot be listed counts 0.
		File[] files = new File(path).listFiles(directoryFilter);
		int count = 0;

		if (files != null) {
			// Count directories
			count += files.length;
		}

		return count;
	}



	/**
	 * Get the number of exam files in the given folder.
	 * @param path user-selected folder
	 * @return number of valid exam files inside the given folder
	 */
	public static int countExamFiles(String path) {
		// The filter and header check match listItems, so for an unchanged directory the count
		// equals the number of exam entries listItems returns.
		File[] files = new File(path).listFiles(examFileFilter);
		int count = 0;

		if (files != null) {
			// Count files
			for (File file : files) {
				// Get exam data
				byte[] headerData = new byte[4];

				try {
					// Open the file
					BufferedInputStream in = new BufferedInputStream(
							new FileInputStream(file));

					// Read the file header
					in.read(headerData, 0, 4);

					// Close the stream, clean up
					in.close();
				}
				catch (FileNotFoundException e) {
					// Unreadable files fail the header check below
				}
				catch (IOException e) {
					// Unreadable files fail the header check below
				}

				// First 2 bytes are 0x85A8 to indicate a .vce file
				// If byte 2 * 10 + byte 3 is > 99 this is not a real VCE file
				if (headerData[0] != -123 || headerData[1] != -88
						|| headerData[2] * 10 + headerData[3] > 99) {
					continue;
				}

				count++;
			}
		}

		return count;
	}



	/**
	 * Get the file extension including the dot.
	 * @param name file name
	 * @return extension, an empty string if there is none, or null if name is null
	 */
	static String getExtension(String name) {
		if (name == null) {
			return null;
		}

		// Keep everything from the last occurrence of the dot on
		int i = name.lastIndexOf(".");
		// "a.VCE" gives ".VCE", "notes" gives "" and ".hidden" gives ".hidden"; case is kept.
		return i >= 0 ? name.substring(i) : "";
	}

}
