// A loaded exam file: metadata, style tables, section names, exams, scoring, run flags and wrong counters.
package com.selmevel.android.richtext;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.InflaterInputStream;

public final class ScanImage implements Serializable {
	/** The loaded file, read by the screens; set by the loader. */
	public static ScanImage current;

	/** Reload request state driven by BaseTabActivity and the loader (0 = none). */
	private static int state;
	/** The address a reload state loads. */
	private static String message;

	/** Preferences file of the wrong counters, keyed by file path. */
	static final String WRONG_COUNTS = "wrong_counts";

	/**
	 * Key of this file's entry in the WRONG_COUNTS preferences, so two different path strings for
	 * the same file keep separate counters.
	 */
	private final String path;
	private String title;
	private String author;
	private String note;
	private int timeLimit;
	private int passMark;
	private boolean landscape;
	private String password;
	private Document meta;
	private final ScanCell[][] cells = new ScanCell[2][];
	/** Section names; entries[id] names section id, entries[0] is unused. */
	private String[] entries;
	private boolean study;
	private final ExamList pages = new ExamList();

	private ScanImage(String path) {
		this.path = path;
	}

	/**
	 * Reads a whole exam file: the 5-byte header (0x85 0xA8, two version digits, compress byte),
	 * then the body, deflated when the compress byte is 1. Wrong counters saved for the path are
	 * put back when AppSetup has a context.
	 */
	public static ScanImage read(InputStream in, String path) throws IOException {
		byte[] header = new byte[5];
		new DataInputStream(in).readFully(header);
		// Bytes are signed in Java, so 0x85 and 0xA8 are cast to byte before comparing; bytes 2
		// and 3 are not checked, and a compress byte other than 0 or 1 is rejected.
		if (header[0] != (byte) 0x85 || header[1] != (byte) 0xA8 || header[4] < 0 || header[4] > 1)
			throw new IOException("not an exam file");
		// The DataInputStream above keeps no read-ahead buffer, so in stands exactly after the
		// five header bytes and can be wrapped again for the body.
		DataInputStream body = new DataInputStream(header[4] == 1 ? new InflaterInputStream(in) : in);
		ScanImage s = new ScanImage(path);
		// These reads must follow the order the file was written in; one mismatch shifts every
		// later field.
		s.title = body.readUTF();
		s.author = body.readUTF();
		s.note = body.readUTF();
		s.timeLimit = body.readInt();
		s.passMark = body.readInt();
		s.landscape = body.readBoolean();
		s.password = body.readUTF();
		s.meta = Question.readDocument(body);
		// Two style tables are read, each as a count followed by that many ScanCell records: table
		// 0 first, then table 1.
		for (int t = 0; t < 2; t++) {
			s.cells[t] = new ScanCell[body.readInt()];
			for (int i = 0; i < s.cells[t].length; i++)
				s.cells[t][i] = new ScanCell(body);
		}
		// One extra slot makes section ids start at 1; e.g. a count of 2 gives entries of length 3
		// with entries[0] left null.
		s.entries = new String[body.readInt() + 1];
		for (int i = 1; i < s.entries.length; i++)
			s.entries[i] = body.readUTF();
		s.study = body.readBoolean();
		int n = body.readInt();
		for (int i = 0; i < n; i++)
			s.pages.add(new Exam(body, s.study, s.entries.length));
		// Questions with code 0, or with a code at or beyond entries.length, keep whatever label
		// they already had.
		for (Question q : s.allQuestions()) {
			if (q.getCode() > 0 && q.getCode() < s.entries.length)
				q.label = s.entries[q.getCode()];
		}
		// Counters are restored last, because loadCounters matches them to questions by their
		// position in allQuestions.
		s.loadCounters();
		return s;
	}

	public static int getState() {
		return state;
	}

	public static void setState(int newState) {
		state = newState;
	}

	public static String getMessage() {
		return message;
	}

	public static void setMessage(String newMessage) {
		message = newMessage;
	}

	/** Shuffles the options of every question of the current file, except a finished run's (its review keeps them). */
	public static void shuffleChoices() {
		// A new unseeded Random on each call, so each shuffle differs from the last.
		Random random = new Random();
		for (Question q : current.allQuestions())
			if (!q.committed)
				q.shuffle(random);
	}

	/** Stores the wrong counters of the current file. */
	public static void saveSession() {
		current.saveCounters();
	}

	/** Resets the wrong counters of the current file to 0 and stores them. */
	public static void resetCounters() {
		for (Question q : current.allQuestions())
			q.points = 0;
		current.saveCounters();
	}

	/** All questions in file order. */
	private List<Question> allQuestions() {
		// Builds a fresh list on every call by walking the exams in order; the stored counter
		// string depends on this order staying the same.
		ArrayList<Question> all = new ArrayList<Question>();
		for (Exam e : pages)
			all.addAll(e.getQuestions());
		return all;
	}

	private void loadCounters() {
		// Without a context the counters stay as the questions were read.
		if (AppSetup.context == null)
			return;
		String saved = AppSetup.context.getSharedPreferences(WRONG_COUNTS, Context.MODE_PRIVATE).getString(path, "");
		if (saved.length() == 0)
			return;
		String[] counts = saved.split(",");
		List<Question> all = allQuestions();
		// Entries and questions are paired by position: extra entries are ignored, and questions
		// past the last entry keep their value; e.g. "2,0" on three questions sets only the first
		// two.
		for (int i = 0; i < counts.length && i < all.size(); i++)
			all.get(i).points = Integer.parseInt(counts[i]);
	}

	/** The counters as one comma-separated string in file order. */
	private void saveCounters() {
		StringBuilder sb = new StringBuilder();
		// Example: points 2, 0 and 1 give "2,0,1"; a comma goes before every value but the first.
		for (Question q : allQuestions()) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(q.points);
		}
		SharedPreferences prefs = AppSetup.context.getSharedPreferences(WRONG_COUNTS, Context.MODE_PRIVATE);
		// commit writes the change before it returns; its boolean result is not checked here.
		prefs.edit().putString(path, sb.toString()).commit();
	}

	/** The study format: exams hold setlets. */
	public boolean isEncrypted() {
		return study;
	}

	public ExamList getPages() {
		return pages;
	}

	public Exam getPage(int i) {
		return pages.get(i);
	}

	public int getPageCount() {
		return pages.size();
	}

	/** The exam code. */
	public String getTitle() {
		return title;
	}

	/** The exam name. */
	public String getAuthor() {
		return author;
	}

	/** The version text. */
	public String getNote() {
		return note;
	}

	public String getPath() {
		return path;
	}

	/** The description. */
	public Document getMeta() {
		return meta;
	}

	/** The time limit in minutes. */
	public int getTimeLimit() {
		return timeLimit;
	}

	/** The pass mark out of 1000. */
	public int getPassMark() {
		return passMark;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public boolean hasExtraData() {
		return password.length() > 0;
	}

	/** The password. */
	public String getExtraData() {
		return password;
	}

	/** A style: table 0 text styles, table 1 paragraph styles. */
	public ScanCell getCell(int table, int idx) {
		return cells[table][idx];
	}

	/** The name of section id. */
	public String getSectionName(int id) {
		return entries[id];
	}

	/** In-session questions answered right, in tenths of a percent (0 with none in session). */
	public int getRatio() {
		// Example: 9 in-session questions with 7 right give 7 * 1000 / 9 = 777, i.e. 77.7%;
		// integer division drops the remainder.
		int n = 0, right = 0;
		for (Question q : allQuestions()) {
			if (!q.isInSession())
				continue;
			n++;
			if (q.isCorrect())
				right++;
		}
		return n == 0 ? 0 : right * 1000 / n;
	}

	/** Questions per section id (index 0 = no section); -1 for an id no question has. */
	public int[] getTotals() {
		return totals(allQuestions(), entries.length);
	}

	/** Per section id, the in-session questions answered right, in tenths of a percent. */
	public int[] getAverages() {
		return averages(allQuestions(), entries.length);
	}

	static int[] totals(List<Question> questions, int sectionCount) {
		int[] totals = new int[sectionCount];
		// A question's code is used directly as the index, so every code must be below
		// sectionCount.
		for (Question q : questions)
			totals[q.getCode()]++;
		// Only ids from 1 up get the -1 marker, and index 0 keeps its plain count; e.g. codes 1, 1
		// and 0 with three slots give [1, 2, -1].
		for (int i = 1; i < sectionCount; i++) {
			if (totals[i] == 0)
				totals[i] = -1;
		}
		return totals;
	}

	static int[] averages(List<Question> questions, int sectionCount) {
		int[] n = new int[sectionCount];
		int[] right = new int[sectionCount];
		for (Question q : questions) {
			if (!q.isInSession())
				continue;
			n[q.getCode()]++;
			if (q.isCorrect())
				right[q.getCode()]++;
		}
		// Unlike totals, this uses no -1 marker: a section with no in-session questions gives 0,
		// and 2 right of 3 gives 666.
		for (int i = 0; i < sectionCount; i++)
			right[i] = n[i] == 0 ? 0 : right[i] * 1000 / n[i];
		return right;
	}

	/** The number of questions in the file. */
	public int countItems() {
		return allQuestions().size();
	}

	/** The number of questions answered wrongly in at least n runs. */
	public int countOf(int n) {
		int count = 0;
		for (Question q : allQuestions()) {
			// With n = 1 this counts the questions whose points are 1 or more.
			if (q.getPoints() >= n)
				count++;
		}
		return count;
	}

	/** Clears the answers and run flags of every question before a new run. */
	public void clearFlags() {
		for (Question q : allQuestions())
			q.clearFlags();
	}
}
