// Single choice question (type 0): options of which exactly one is to be selected, with an optional case study.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Course extends Question {
	private final String title;
	private final Document content;
	/**
	 * The list order is the order shown and is changed by shuffle. Each Option gets its read index
	 * and this list.
	 */
	final ArrayList<Option> options = new ArrayList<Option>();

	/** Reads the case study title and text (length 0 = none), then the options. */
	Course(DataInputStream in) throws IOException {
		super(in);
		title = in.readUTF();
		// Null when absent, which is what hasCaseStudy checks.
		content = readDocument(in);
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			options.add(new Option(in, i, options));
	}

	public int getOptionCount() {
		return options.size();
	}

	public Option getOption(int i) {
		return options.get(i);
	}

	public boolean hasCaseStudy() {
		return content != null;
	}

	/** The case study title. */
	public String getTitle() {
		return title;
	}

	/** The case study text. */
	public Document getContent() {
		return content;
	}

	/** Right when every option is selected exactly if it is correct. */
	@Override
	public boolean isCorrect() {
		// Example: A correct and selected, B wrong and unselected gives true. Selecting B as well
		// gives false. With no options the answer counts as right.
		for (Option o : options) {
			if (o.isSelected() != o.isCorrect())
				return false;
		}
		return true;
	}

	@Override
	public boolean isComplete() {
		// One selected option is enough to be complete; with no options the answer is never
		// complete.
		for (Option o : options) {
			if (o.isSelected())
				return true;
		}
		return false;
	}

	@Override
	protected void clearAnswer() {
		for (Option o : options)
			o.setSelected(false);
	}

	/** The file positions of the selected options. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		// Writes the count, then each number. Selecting options numbered 2 and 4 writes 2, 2, 4.
		// The saved number does not depend on list order, so a shuffle leaves it valid.
		int n = 0;
		for (Option o : options) {
			if (o.isSelected())
				n++;
		}
		out.writeInt(n);
		for (Option o : options) {
			if (o.isSelected())
				out.writeInt(o.number);
		}
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		// Clearing first leaves options missing from the saved list unselected. A saved number
		// that matches no option is ignored.
		clearAnswer();
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			int number = in.readInt();
			for (Option o : options) {
				if (o.number == number)
					o.setSelected(true);
			}
		}
	}

	@Override
	protected void shuffle(Random random) {
		// Options keep their numbers, so saved answers still match after a shuffle.
		Collections.shuffle(options, random);
	}
}
