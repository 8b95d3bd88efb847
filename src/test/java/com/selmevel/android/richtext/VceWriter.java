// Test helper: builds exam files in the layout ScanImage.read parses.
package com.selmevel.android.richtext;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;

/**
 * Usage: new VceWriter(study).meta(...).sections(...), then exam(title) and, in the study format,
 * setlet(...) / testlet(...) / exhibit(...), then question(...) into the last exam or setlet;
 * finally bytes(compress). Documents are given as rich-text bytes (RichTextWriter), empty = none.
 */
public final class VceWriter {
	/**
	 * Chooses the layout for the whole writer: when true, questions are nested in setlets that
	 * carry testlets and exhibits; when false, each question becomes its own Part. The question
	 * method also reads it to decide where a new question goes.
	 */
	private final boolean study;
	/**
	 * These defaults are what bytes writes when meta is never called.
	 */
	private String title = "T-1", author = "Test exam", note = "1.0", password = "";
	private int timeLimit = 90, passMark = 700;
	private boolean landscape;
	/**
	 * An empty array means no document; doc still writes its length 0.
	 */
	private byte[] description = new byte[0];
	private String[] sections = new String[0];
	/** Per exam: its title and the bytes of its questions (plain) or setlets (study). */
	private final ArrayList<String> examTitles = new ArrayList<String>();
	/**
	 * This list runs parallel to examTitles, so index e of both lists is one exam. That is why
	 * exam always adds to both together.
	 */
	private final ArrayList<ArrayList<Part>> exams = new ArrayList<ArrayList<Part>>();

	/** A plain question, or a setlet with its parts in front of its questions. */
	private static final class Part {
		/**
		 * Holds only the setlet header: title, time limit, case-study flag and intro. It stays
		 * empty for plain questions, and bytes writes it only in study mode.
		 */
		final ByteArrayOutputStream head = new ByteArrayOutputStream();
		/**
		 * These counts are written ahead of testletBytes and exhibitBytes. Those streams only
		 * concatenate records and hold no count of their own.
		 */
		int testlets, exhibits;
		final ByteArrayOutputStream testletBytes = new ByteArrayOutputStream();
		final ByteArrayOutputStream exhibitBytes = new ByteArrayOutputStream();
		/**
		 * Holds finished question records. A plain Part always holds exactly one, because question
		 * creates a new Part for each plain question.
		 */
		final ArrayList<byte[]> questions = new ArrayList<byte[]>();
	}

	public VceWriter(boolean study) {
		this.study = study;
	}

	/**
	 * The values are stored unchecked. A null string or a null description only fails later, in
	 * bytes, when writeUTF or doc reads it.
	 */
	public VceWriter meta(String title, String author, String note, int timeLimit, int passMark, boolean landscape, String password, byte[] description) {
		this.title = title;
		this.author = author;
		this.note = note;
		this.timeLimit = timeLimit;
		this.passMark = passMark;
		this.landscape = landscape;
		this.password = password;
		this.description = description;
		return this;
	}

	/** Section names for ids 1, 2, ... */
	public VceWriter sections(String... names) {
		// The array is kept as given, not copied, so later changes to it show up in bytes.
		sections = names;
		return this;
	}

	/**
	 * Starts a new exam. Setlet and plain question calls always append to the last exam, so this
	 * must come first, or last() fails on the empty list.
	 */
	public VceWriter exam(String title) {
		examTitles.add(title);
		exams.add(new ArrayList<Part>());
		return this;
	}

	/** Study format: a setlet in the last exam. */
	public VceWriter setlet(String title, int timeLimit, boolean caseStudy, byte[] intro) throws IOException {
		// The header is written into p.head in the same order that bytes later copies it out.
		// Later testlet, exhibit and question calls add to this same Part, because it is the last
		// Part of the last exam.
		Part p = new Part();
		DataOutputStream out = new DataOutputStream(p.head);
		out.writeUTF(title);
		out.writeInt(timeLimit);
		out.writeBoolean(caseStudy);
		doc(out, intro);
		last().add(p);
		return this;
	}

	/** Study format: a testlet in the last setlet; items as title, document, title, document... */
	public VceWriter testlet(String title, byte[] document, Object... items) throws IOException {
		// Appends to the most recent setlet, so a setlet call must come first in the current exam.
		Part p = last().get(last().size() - 1);
		DataOutputStream out = new DataOutputStream(p.testletBytes);
		out.writeUTF(title);
		doc(out, document);
		// Items alternate between a title and a document. For example, ("A", d1, "B", d2) writes
		// count 2, then A, d1, B, d2.
		out.writeInt(items.length / 2);
		for (int i = 0; i < items.length; i += 2) {
			out.writeUTF((String) items[i]);
			doc(out, (byte[]) items[i + 1]);
		}
		// Counted here because testletBytes holds only the joined records.
		p.testlets++;
		return this;
	}

	/** Study format: an exhibit image in the last setlet. */
	public VceWriter exhibit(byte[] png) throws IOException {
		Part p = last().get(last().size() - 1);
		doc(new DataOutputStream(p.exhibitBytes), png);
		p.exhibits++;
		return this;
	}

	/**
	 * A question with its type code, section id, text, explanation, exhibit images and the
	 * type's own body, into the last setlet (study) or exam (plain).
	 */
	public VceWriter question(int type, int code, byte[] text, byte[] explanation, byte[] body, byte[]... exhibits) throws IOException {
		// The record is built in its own buffer so that it can be stored whole in the Part's
		// question list.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		out.writeInt(type);
		out.writeInt(code);
		doc(out, text);
		doc(out, explanation);
		out.writeInt(exhibits.length);
		for (byte[] e : exhibits)
			doc(out, e);
		// The body is copied raw, with no length in front of it, unlike the documents written
		// above.
		out.write(body);
		// In study mode the question goes into the last setlet of the last exam. In plain mode
		// each question is its own Part, so the part count that bytes writes equals the question
		// count.
		if (study)
			last().get(last().size() - 1).questions.add(b.toByteArray());
		else {
			Part p = new Part();
			p.questions.add(b.toByteArray());
			last().add(p);
		}
		return this;
	}

	/** The body of a single or multiple choice question: case study, then options as correct flag and text. */
	public static byte[] choices(String caseTitle, byte[] caseStudy, Object... options) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		out.writeUTF(caseTitle);
		doc(out, caseStudy);
		// Options alternate between a Boolean flag and byte[] text. Six values give a count of 3.
		out.writeInt(options.length / 2);
		for (int i = 0; i < options.length; i += 2) {
			out.writeBoolean((Boolean) options[i]);
			doc(out, (byte[]) options[i + 1]);
		}
		return b.toByteArray();
	}

	/** A question body of ints, booleans, Strings, Floats and byte arrays (int length + bytes), in order. */
	public static byte[] body(Object... values) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		// The runtime type picks the write: Integer takes 4 bytes, Boolean 1, Float 4, and byte[]
		// is written with a length prefix. Anything else is cast to String. For example, body(2,
		// true, "x") gives 4 + 1 + 3 = 8 bytes, since writeUTF puts a 2-byte length before the
		// "x".
		for (Object v : values) {
			if (v instanceof Integer)
				out.writeInt((Integer) v);
			else if (v instanceof Boolean)
				out.writeBoolean((Boolean) v);
			else if (v instanceof Float)
				out.writeFloat((Float) v);
			else if (v instanceof byte[])
				doc(out, (byte[]) v);
			else
				out.writeUTF((String) v);
		}
		return b.toByteArray();
	}

	/** Rich-text bytes of one line of plain text. */
	public static byte[] text(String s) {
		return new RichTextWriter().text(s).bytes();
	}

	/** The whole file: header with version 1.0, body deflated when compress is set. */
	public byte[] bytes(boolean compress) throws IOException {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// These five header bytes go straight to file and are never deflated. They are two fixed
		// bytes, then version bytes 1 and 0, then the compress flag as 1 or 0.
		file.write(new byte[] { (byte) 0x85, (byte) 0xA8, 1, 0, (byte) (compress ? 1 : 0) });
		// When compress is set, out wraps the deflater, so everything after the header is
		// compressed.
		DeflaterOutputStream deflater = compress ? new DeflaterOutputStream(file) : null;
		DataOutputStream out = new DataOutputStream(compress ? deflater : file);
		out.writeUTF(title);
		out.writeUTF(author);
		out.writeUTF(note);
		out.writeInt(timeLimit);
		out.writeInt(passMark);
		out.writeBoolean(landscape);
		out.writeUTF(password);
		doc(out, description);
		// one style in each table: bold text style, paragraph style with margin 12
		for (int t = 0; t < 2; t++) {
			out.writeInt(1);
			out.writeInt(t * 12);
			out.writeBoolean(t == 0);
			out.writeBoolean(false);
			out.writeBoolean(false);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeUTF("serif");
		}
		// The count comes before the names, so zero sections writes just 0.
		out.writeInt(sections.length);
		for (String s : sections)
			out.writeUTF(s);
		// Written before the exams, because the per-Part layout below depends on it.
		out.writeBoolean(study);
		out.writeInt(exams.size());
		for (int e = 0; e < exams.size(); e++) {
			out.writeUTF(examTitles.get(e));
			// This is the number of setlets in study mode, or the number of questions in plain
			// mode, since each plain question is its own Part.
			out.writeInt(exams.get(e).size());
			for (Part p : exams.get(e)) {
				if (study) {
					// The setlet is written as its head, the testlet count and records, the
					// exhibit count and records, and the question count, followed by the questions
					// in the loop below.
					p.head.writeTo(out);
					out.writeInt(p.testlets);
					p.testletBytes.writeTo(out);
					out.writeInt(p.exhibits);
					p.exhibitBytes.writeTo(out);
					out.writeInt(p.questions.size());
				}
				// In plain mode only these question bytes are written for each Part, with no count
				// in front of them.
				for (byte[] q : p.questions)
					out.write(q);
			}
		}
		out.flush();
		// finish writes the remaining deflate data and its trailer without closing file. Without
		// it, the compressed body would be cut short.
		if (compress)
			deflater.finish();
		return file.toByteArray();
	}

	/**
	 * Returns the last exam's parts. It throws IndexOutOfBoundsException if exam was never called.
	 */
	private ArrayList<Part> last() {
		return exams.get(exams.size() - 1);
	}

	/**
	 * Every document, image and byte array is written as a 4-byte big-endian length followed by
	 * the bytes. An empty array writes four zero bytes.
	 */
	private static void doc(DataOutputStream out, byte[] data) throws IOException {
		out.writeInt(data.length);
		out.write(data);
	}
}
