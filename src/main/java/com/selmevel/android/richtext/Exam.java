// One exam (page) of an exam file: its questions, or in the study format its setlets, with section totals.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Exam implements Serializable {
	private final String title;
	private final ArrayList<ExamSubsection> subsections = new ArrayList<ExamSubsection>();
	/** All questions of the exam; in the study format those of its setlets in order. */
	private final ArrayList<Question> questions = new ArrayList<Question>();
	/** Number of section ids plus one (id 0 = no section). */
	private final int sectionCount;

	/**
	 * Reads the title, then the question count and questions, or in the study format the setlet
	 * count and setlets. Questions are numbered from 0 within the exam.
	 */
	Exam(DataInputStream in, boolean study, int sectionCount) throws IOException {
		this.sectionCount = sectionCount;
		title = in.readUTF();
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			if (study) {
				ExamSubsection s = new ExamSubsection(in);
				subsections.add(s);
				questions.addAll(s.questions);
			} else
				questions.add(Question.read(in));
		}
		for (int i = 0; i < questions.size(); i++)
			questions.get(i).index = i;
	}

	public String getTitle() {
		return title;
	}

	public List<ExamSubsection> getSubsections() {
		return subsections;
	}

	public ExamSubsection getSubsection(int i) {
		return subsections.get(i);
	}

	public int getSubsectionCount() {
		return subsections.size();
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

	/** Questions per section id; -1 for an id no question of this exam has. */
	public int[] getSectionTotals() {
		return ScanImage.totals(questions, sectionCount);
	}

	/** Per section id, the in-session questions answered right, in tenths of a percent. */
	public int[] getSectionRatios() {
		return ScanImage.averages(questions, sectionCount);
	}
}
