// The history of finished runs (SQLite): add, list, delete by file, clear, and the run settings for a retake.
package com.selmevel.android.richtext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

/**
 * Each call opens the database, does one operation and closes it; no connection is kept between
 * calls.
 */
public final class ResultStore {
	private static final String TABLE = "results";

	private ResultStore() {
	}

	private static SQLiteDatabase open(Context c) {
		// Version 1 with an empty onUpgrade: the table is only built by onCreate on first open.
		return new SQLiteOpenHelper(c.getApplicationContext(), "results.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// ratio and examNr are INTEGER; every other value, date and time included, is
				// stored as text.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, settings TEXT, "
						+ "title TEXT, author TEXT, path TEXT, date TEXT, time TEXT, elapsed TEXT, "
						+ "examNr INTEGER, ratio INTEGER, passed TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/** ratio is in tenths of a percent; settings come from encodeSettings. */
	public static void addResult(Context c, String settings, String title, String author, String path, String date,
			String time, String elapsed, int examNr, int ratio, String passed) {
		ContentValues v = new ContentValues();
		v.put("settings", settings);
		v.put("title", title);
		v.put("author", author);
		v.put("path", path);
		v.put("date", date);
		v.put("time", time);
		v.put("elapsed", elapsed);
		v.put("examNr", examNr);
		v.put("ratio", ratio);
		v.put("passed", passed);
		SQLiteDatabase db = open(c);
		// The row gets the next _id, which getResults orders by.
		db.insert(TABLE, null, v);
		db.close();
	}

	/** The results in the order they were added, one row each. */
	public static ArrayList<ContentValues> getResults(Context c) {
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		SQLiteDatabase db = open(c);
		// Ordering by _id gives insert order, since AUTOINCREMENT ids only grow.
		Cursor cursor = db.query(TABLE, null, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			ContentValues v = new ContentValues();
			// Each row becomes a ContentValues keyed by column name, _id included, so callers can
			// pass the id to removeResult.
			DatabaseUtils.cursorRowToContentValues(cursor, v);
			list.add(v);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * The run's settings as one line: exam, setlet, sections (comma separated), seconds left,
	 * seed, question count, wrong count, range start and range size, split by ';'.
	 */
	public static String encodeSettings(int examNr, int setletNr, int[] sectionNr, int count, long seed,
			int nrOfQuestions, int wrongCount, int rangeStart, int rangeNumber) {
		// examNr 1, setlet 0, sections {2, 3}, 600 seconds, seed 42, 50 questions, wrong 0, range
		// 1 and 10 gives "1;0;2,3;600;42;50;0;1;10".
		return examNr + ";" + setletNr + ";" + joinInts(sectionNr) + ";" + count + ";" + seed + ";" + nrOfQuestions + ";"
				+ wrongCount + ";" + rangeStart + ";" + rangeNumber;
	}

	/** The numbers comma separated; "" for none. */
	static String joinInts(int[] a) {
		StringBuilder sb = new StringBuilder();
		// A null array gives "" just like an empty one, so both come back as null from splitInts.
		if (a != null) {
			for (int i = 0; i < a.length; i++)
				sb.append(i > 0 ? "," : "").append(a[i]);
		}
		return sb.toString();
	}

	/** The inverse of joinInts; null for "". */
	static int[] splitInts(String s) {
		if (s.length() == 0)
			return null;
		// A field that is not a number makes parseInt throw NumberFormatException.
		String[] f = s.split(",");
		int[] a = new int[f.length];
		for (int i = 0; i < f.length; i++)
			a[i] = Integer.parseInt(f[i]);
		return a;
	}

	/** The way back: the extras that start the same run again as a retake (no result recorded). */
	public static Bundle decodeSettings(String settings) {
		// The -1 limit keeps trailing empty fields; a string with fewer than nine fields throws
		// ArrayIndexOutOfBoundsException below.
		String[] f = settings.split(";", -1);
		Bundle b = new Bundle();
		b.putInt("examNr", Integer.parseInt(f[0]));
		b.putInt("setletNr", Integer.parseInt(f[1]));
		b.putIntArray("sectionNr", splitInts(f[2]));
		b.putInt("count", Integer.parseInt(f[3]));
		b.putLong("seed", Long.parseLong(f[4]));
		b.putInt("nrOfQuestions", Integer.parseInt(f[5]));
		b.putInt("wrongCount", Integer.parseInt(f[6]));
		b.putInt("rangeStart", Integer.parseInt(f[7]));
		b.putInt("rangeNumber", Integer.parseInt(f[8]));
		// Set on every decode, so any run started from these extras is flagged as a retake.
		b.putBoolean("RetakeHistory", true);
		return b;
	}

	/** Deletes the results of one exam file (an Exams-tab entry is its path). */
	public static void deleteResult(Context c, String entry, ResultStoreListener l) {
		SQLiteDatabase db = open(c);
		// Matches the stored path exactly, so entry must be the same string addResult was given.
		db.delete(TABLE, "path = ?", new String[] { entry });
		db.close();
		l.onDone();
	}

	/** Deletes one result (its _id), as the History tab does. */
	public static void removeResult(Context c, long id) {
		SQLiteDatabase db = open(c);
		// Only that one row goes; an id not in the table deletes nothing.
		db.delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	public static void clearResults(Context c, ResultStoreListener l) {
		SQLiteDatabase db = open(c);
		// A null where clause deletes every row; the table and its _id counter stay.
		db.delete(TABLE, null, null);
		db.close();
		l.onDone();
	}

	/** Deletes the exam file itself and its results. */
	public static void deleteFile(Context c, String path, FileDeletedListener l) {
		// The rows are deleted whether or not File.delete succeeds, since its boolean result is
		// not used.
		new File(path).delete();
		SQLiteDatabase db = open(c);
		db.delete(TABLE, "path = ?", new String[] { path });
		db.close();
		// The listener runs after both steps, on the calling thread.
		l.onFileDeleted();
	}
}
