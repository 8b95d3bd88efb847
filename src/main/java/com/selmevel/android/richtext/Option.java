// One answer option of a single or multiple choice question: its text, whether it is correct and the user's choice.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public final class Option implements Serializable {
	/** Position in the file, kept when options are shuffled. */
	final int number;
	private final boolean correct;
	private final Document content;
	private boolean selected;
	/** The options of the same question. */
	private final List<Option> group;

	/** Reads the correct flag and the option text. */
	Option(DataInputStream in, int number, List<Option> group) throws IOException {
		// group is the same list for all options of a question, so select on one option reaches
		// its siblings.
		this.number = number;
		this.group = group;
		// Stream order matters: the correct flag comes before the option text.
		correct = in.readBoolean();
		content = Question.readDocument(in);
	}

	public boolean isCorrect() {
		return correct;
	}

	public Document getContent() {
		return content;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Unlike select, this touches only this option, so several options can stay selected at once.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Selects this option alone: the other options of the question are cleared. */
	public void select() {
		// The loop clears this option too; the assignment after it sets it again, leaving exactly
		// one selected, provided this option is in group.
		for (Option o : group)
			o.selected = false;
		selected = true;
	}
}
