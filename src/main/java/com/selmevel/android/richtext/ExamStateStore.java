// Saved runs (SQLite): the auto-save and the states saved from the menu, with every question's answer.
package com.selmevel.android.richtext;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ExamStateStore {
	private static final String TABLE = "states";
	/** The states as last read, oldest first. */
	private static ArrayList<SavedState> entries = new ArrayList<SavedState>();

	private ExamStateStore() {
	}

	/** Uses the context kept by AppSetup.init. */
	private static SQLiteDatabase open() {
		return new SQLiteOpenHelper(AppSetup.context, "states.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT, "
						+ "date TEXT, time TEXT, percent TEXT, finished INTEGER, seed INTEGER, questionCount INTEGER, "
						+ "wrongCount INTEGER, examNr INTEGER, setletNr INTEGER, sectionNr TEXT, count INTEGER, "
						+ "curPosition INTEGER, rangeStart INTEGER, rangeNumber INTEGER, answers BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	private static void delete(String where, String[] args) {
		SQLiteDatabase db = open();
		db.delete(TABLE, where, args);
		db.close();
	}

	/** Drops the auto-save. */
	public static void clear() {
		delete("finished = 1", null);
	}

	/**
	 * Saves the run of ScanImage.current with the answers of all its questions. The auto-save
	 * (auto true) replaces the previous one; a state saved from the menu is added.
	 */
	public static void saveState(int examNr, int setletNr, int[] sectionNr, int count, int curPosition, long seed,
			int nrOfQuestions, int wrongCount, int rangeStart, int rangeNumber, boolean auto) {
		ScanImage current = ScanImage.current;
		if (current == null)
			return;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (Exam e : current.getPages())
				for (Question q : e.getQuestions())
					q.saveAnswer(out);
			out.flush();
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
		}
		Date now = new Date();
		ContentValues v = new ContentValues();
		v.put("fileName", current.getPath());
		v.put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now));
		v.put("time", new SimpleDateFormat("HH:mm", Locale.US).format(now));
		v.put("percent", current.getRatio() / 10 + "%");
		v.put("finished", auto ? 1 : 0);
		v.put("seed", seed);
		v.put("questionCount", nrOfQuestions);
		v.put("wrongCount", wrongCount);
		v.put("examNr", examNr);
		v.put("setletNr", setletNr);
		v.put("sectionNr", ResultStore.joinInts(sectionNr));
		v.put("count", count);
		v.put("curPosition", curPosition);
		v.put("rangeStart", rangeStart);
		v.put("rangeNumber", rangeNumber);
		v.put("answers", bytes.toByteArray());
		SQLiteDatabase db = open();
		if (auto)
			db.delete(TABLE, "finished = 1", null);
		db.insert(TABLE, null, v);
		db.close();
	}

	/** Reads the saved states again. */
	public static void reload() {
		ArrayList<SavedState> list = new ArrayList<SavedState>();
		SQLiteDatabase db = open();
		Cursor c = db.query(TABLE, null, null, null, null, null, "_id");
		while (c.moveToNext()) {
			SavedState s = new SavedState();
			s.id = c.getLong(c.getColumnIndex("_id"));
			s.fileName = c.getString(c.getColumnIndex("fileName"));
			s.date = c.getString(c.getColumnIndex("date"));
			s.time = c.getString(c.getColumnIndex("time"));
			s.percent = c.getString(c.getColumnIndex("percent"));
			s.finished = c.getInt(c.getColumnIndex("finished")) == 1;
			s.seed = c.getLong(c.getColumnIndex("seed"));
			s.questionCount = c.getInt(c.getColumnIndex("questionCount"));
			s.wrongCount = c.getInt(c.getColumnIndex("wrongCount"));
			s.examNr = c.getInt(c.getColumnIndex("examNr"));
			s.setletNr = c.getInt(c.getColumnIndex("setletNr"));
			s.sectionNr = ResultStore.splitInts(c.getString(c.getColumnIndex("sectionNr")));
			s.count = c.getInt(c.getColumnIndex("count"));
			s.curPosition = c.getInt(c.getColumnIndex("curPosition"));
			s.rangeStart = c.getInt(c.getColumnIndex("rangeStart"));
			s.rangeNumber = c.getInt(c.getColumnIndex("rangeNumber"));
			s.answers = c.getBlob(c.getColumnIndex("answers"));
			list.add(s);
		}
		c.close();
		db.close();
		entries = list;
	}

	/** The states as last read (never null). */
	public static ArrayList getEntries() {
		return entries;
	}

	public static void loadAll(EntriesLoadListener l) {
		reload();
		l.onLoaded(entries);
	}

	public static void remove(SavedState state) {
		delete("_id = ?", new String[] { String.valueOf(state.id) });
	}

	/**
	 * Puts the state's run back into ScanImage.current, which must hold the state's file: the
	 * answers, flags and notes of every question, and the selection with its seconds left and
	 * position. A retake starts the same selection afresh: no answers, full time, first question.
	 */
	public static void launch(ExamLaunchListener l, SavedState state, boolean retake) {
		ScanImage current = ScanImage.current;
		current.clearFlags();
		ExamSelection sel = new ExamSelection();
		sel.rangeStart = state.rangeStart;
		sel.rangeNumber = state.rangeNumber;
		sel.examNr = state.examNr;
		sel.setletNr = state.setletNr;
		sel.sectionNr = state.sectionNr;
		if (!retake) {
			sel.count = state.count;
			sel.curPosition = state.curPosition;
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(state.answers));
			try {
				for (Exam e : current.getPages())
					for (Question q : e.getQuestions())
						q.restoreAnswer(in);
			} catch (IOException e) {
				// the file no longer matches the saved answers
				current.clearFlags();
				sel = null;
			}
		}
		l.onLaunch(sel, state, retake);
	}

	/** Deletes the states of an exam file (by its path). */
	public static void removeState(String path, StateRemovedListener l) {
		delete("fileName = ?", new String[] { path });
		l.onStateRemoved();
	}

	/** Deletes the states of an Exams-tab entry (its path). */
	public static void deleteState(String entry, StateDeleteListener l) {
		delete("fileName = ?", new String[] { entry });
		l.onDeleteDone();
	}

	public static void clearStates(StateClearListener l) {
		delete(null, null);
		l.onClearReady();
	}

	public static void clearAll(ClearCallback l) {
		delete(null, null);
		l.onCleared();
	}
}
