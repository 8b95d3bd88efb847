// The Exams-tab list: recorded exam files (paths) in the user's order, and their groups.
package com.selmevel.android.richtext;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * All state lives in two preferences files: ENTRY_LIST holds the ordered paths,
 * AppSetup.ENTRY_GROUPS maps a path to its group name.
 */
public final class ResultRecorder {
	/** Preferences file holding the list, one path per line under ENTRIES. */
	private static final String ENTRY_LIST = "entry_list";
	private static final String ENTRIES = "entries";
	/** The group loadEntries listed last ("" = top level); moveItem counts rows in it. */
	private static String loadedFolder = "";

	private ResultRecorder() {
	}

	private static ArrayList<String> read(Context c) {
		String s = c.getSharedPreferences(ENTRY_LIST, Context.MODE_PRIVATE).getString(ENTRIES, "");
		ArrayList<String> list = new ArrayList<String>();
		// Splitting "" would give one empty path, so an empty stored value becomes an empty list
		// here.
		if (s.length() > 0)
			list.addAll(Arrays.asList(s.split("\n")));
		return list;
	}

	private static void write(Context c, ArrayList<String> list) {
		// commit writes synchronously, so a read right after sees the new list.
		c.getSharedPreferences(ENTRY_LIST, Context.MODE_PRIVATE).edit().putString(ENTRIES, TextUtils.join("\n", list)).commit();
	}

	private static String groupOf(Context c, String entry) {
		// "" means the entry is in no group.
		return c.getSharedPreferences(AppSetup.ENTRY_GROUPS, Context.MODE_PRIVATE).getString(entry, "");
	}

	/** An empty group takes the entry out of its group. */
	private static void setGroup(Context c, String entry, String group) {
		SharedPreferences.Editor e = c.getSharedPreferences(AppSetup.ENTRY_GROUPS, Context.MODE_PRIVATE).edit();
		if (group.length() > 0)
			e.putString(entry, group);
		else
			e.remove(entry);
		e.commit();
	}

	/** Adds a newly loaded file at the end of the list; a recorded one keeps its place. */
	static void add(Context c, String path) {
		ArrayList<String> list = read(c);
		// A path already listed is not added again, so each path appears at most once.
		if (!list.contains(path)) {
			list.add(path);
			write(c, list);
		}
	}

	/** The rows of a folder: at top level the ungrouped entries and the first entry of each group. */
	private static ArrayList<String> visible(Context c, ArrayList<String> all, String folder) {
		ArrayList<String> list = new ArrayList<String>();
		HashSet<String> groups = new HashSet<String>();
		for (String e : all) {
			String g = groupOf(c, e);
			// Top level with a (no group), b and c (both group G): a is kept, b is kept because
			// groups.add first returns true, c is dropped, giving rows [a, b]; inside a folder
			// only entries of that exact group are kept.
			if (folder.length() > 0 ? g.equals(folder) : (g.length() == 0 || groups.add(g)))
				list.add(e);
		}
		return list;
	}

	/** Drops the entries whose file is gone. */
	private static void prune(Context c) {
		ArrayList<String> list = read(c);
		ArrayList<String> kept = new ArrayList<String>();
		for (String e : list) {
			// Only the path's existence is checked; a gone entry also loses its group mapping so
			// no stale group key is left.
			if (new File(e).exists())
				kept.add(e);
			else
				setGroup(c, e, "");
		}
		// The list is written only when something was dropped, so a plain listing causes no
		// commit.
		if (kept.size() < list.size())
			write(c, kept);
	}

	/**
	 * Lists the rows of folder. Entries whose file is gone are dropped first, but only while no
	 * load is queued, since a running load may still be writing its file.
	 */
	public static void loadEntries(Context c, String folder, boolean queueEmpty, EntriesListener l) {
		if (queueEmpty)
			prune(c);
		// Remembered for moveItem, whose row indexes refer to this listing.
		loadedFolder = folder;
		l.onEntriesLoaded(visible(c, read(c), folder));
	}

	/** Drops the entries whose file was deleted. */
	public static void refresh() {
		prune(AppSetup.context);
	}

	/** A file of a folder batch goes into the folder's group: the last entry with that file name. */
	public static void record(Context c, String fileName, String folder) {
		ArrayList<String> list = read(c);
		// Searching from the end picks the most recently added entry when several paths share the
		// name; no match changes nothing.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (new File(list.get(i)).getName().equals(fileName)) {
				setGroup(c, list.get(i), folder);
				return;
			}
		}
	}

	public static void removeEntry(Context c, String entry) {
		ArrayList<String> list = read(c);
		list.remove(entry);
		write(c, list);
		// The group mapping goes too, so the path starts ungrouped if it is added again.
		setGroup(c, entry, "");
	}

	public static void addToGroup(Context c, String entry, String group) {
		setGroup(c, entry, group);
	}

	public static void removeFromGroup(Context c, String entry) {
		setGroup(c, entry, "");
	}

	/** Moves the entry one row up among the rows shown with it. */
	public static void moveUp(Context c, String entry) {
		String folder = groupOf(c, entry);
		// The rows are those of the entry's own group, or the top level when ungrouped; callers
		// must only offer this when a row above exists, since p - 1 must be a valid row.
		int p = visible(c, read(c), folder).indexOf(entry);
		move(c, folder, p, p - 1);
	}

	public static void moveDown(Context c, String entry) {
		String folder = groupOf(c, entry);
		int p = visible(c, read(c), folder).indexOf(entry);
		// Same rows as moveUp; p + 1 must still be a valid row.
		move(c, folder, p, p + 1);
	}

	/** Moves the row at from onto the row at to, in the rows loadEntries listed last. */
	public static void moveItem(Context c, int from, int to) {
		// Needs a prior loadEntries so loadedFolder matches the rows the indexes came from.
		move(c, loadedFolder, from, to);
	}

	/** The entry goes right before the target row when moving up, right after it when moving down. */
	private static void move(Context c, String folder, int from, int to) {
		ArrayList<String> all = read(c);
		ArrayList<String> rows = visible(c, all, folder);
		// from and to index the visible rows, not the full list.
		String entry = rows.get(from);
		String target = rows.get(to);
		// The entry is removed before the target is looked up, so at is the target's index in the
		// shortened list.
		all.remove(entry);
		int at = all.indexOf(target);
		// With [a, b, c, d], from 0 to 2 gives [b, c, a, d]; from 2 to 0 gives [c, a, b, d]; at
		// top level a row standing for a group moves only that one entry.
		all.add(to > from ? at + 1 : at, entry);
		write(c, all);
	}

	public static void clearAll(Context c, ClearListener l) {
		// Clears the list and every group mapping; files on disk are not touched.
		write(c, new ArrayList<String>());
		c.getSharedPreferences(AppSetup.ENTRY_GROUPS, Context.MODE_PRIVATE).edit().clear().commit();
		l.onClearConfirmed();
	}
}
