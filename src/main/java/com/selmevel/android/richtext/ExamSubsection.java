// A setlet of a study-format exam: title, time limit, case study with intro text, testlets, exhibits and questions.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ExamSubsection implements Serializable {
	private final String title;
	private final int timeLimit;
	private final boolean caseStudy;
	private final Document document;
	private final TestletList testlets = new TestletList();
	private final ArrayList<byte[]> exhibits = new ArrayList<byte[]>();
	final ArrayList<Question> questions = new ArrayList<Question>();

	/**
	 * Reads title, time limit, case study flag, intro text, testlets, exhibit images and
	 * questions, each list after its count.
	 */
	ExamSubsection(DataInputStream in) throws IOException {
		title = in.readUTF();
		timeLimit = in.readInt();
		caseStudy = in.readBoolean();
		document = Question.readDocument(in);
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			testlets.add(new Testlet(in));
		n = in.readInt();
		for (int i = 0; i < n; i++)
			exhibits.add(Question.readBytes(in));
		n = in.readInt();
		for (int i = 0; i < n; i++)
			questions.add(Question.read(in));
	}

	public String getTitle() {
		return title;
	}

	/** Minutes. */
	public int getTimeLimit() {
		return timeLimit;
	}

	public boolean hasCaseStudy() {
		return caseStudy;
	}

	/** The intro text. */
	public Document getDocument() {
		return document;
	}

	public TestletList getTestlets() {
		return testlets;
	}

	/** Exhibit images (PNG bytes each). */
	public List<byte[]> getExhibits() {
		return exhibits;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public Question getQuestion(int i) {
		return questions.get(i);
	}

	public int getQuestionCount() {
		return questions.size();
	}
}
