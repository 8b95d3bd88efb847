// Reorder/build-list question (type 5): the user puts choices in the right order.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Selection extends Question {
	private final String answersTitle;
	private final String choicesTitle;
	/** All choices stand in the answer list from the start; the user only reorders them. */
	private final boolean reorderOnly;
	private final ArrayList<String> choices = new ArrayList<String>();
	private final ArrayList<Integer> solution = new ArrayList<Integer>();
	/** The answer list a reorder-only question starts with. */
	private final ArrayList<Integer> startOrder = new ArrayList<Integer>();
	/** The user's answer: choice ids in order. */
	private final ArrayList<Integer> answers = new ArrayList<Integer>();
	/** Selected answer and choice ids, -1 for none. */
	private int selectedAnswer = -1;
	private int selectedChoice = -1;

	/** Reads the answers title, the choices title, the reorder-only flag, the choices and the solution order. */
	Selection(DataInputStream in) throws IOException {
		super(in);
		answersTitle = in.readUTF();
		choicesTitle = in.readUTF();
		reorderOnly = in.readBoolean();
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			choices.add(in.readUTF());
			// Only a reorder-only question fills startOrder, with ids 0 to n-1; otherwise
			// startOrder stays empty and the answers start empty.
			if (reorderOnly)
				startOrder.add(i);
		}
		// The solution ids are read as given and not checked against the number of choices.
		n = in.readInt();
		for (int i = 0; i < n; i++)
			solution.add(in.readInt());
		answers.addAll(startOrder);
	}

	public boolean isReorderOnly() {
		return reorderOnly;
	}

	public String getAnswersTitle() {
		return answersTitle;
	}

	public String getChoicesTitle() {
		return choicesTitle;
	}

	public int getChoiceCount() {
		return choices.size();
	}

	public String getChoiceText(int id) {
		return choices.get(id);
	}

	/** The number of entries in the user's answer list. */
	public int getAnswerCount() {
		return answers.size();
	}

	public List<Integer> getAnswerIds() {
		return answers;
	}

	public int getAnswerIdAt(int pos) {
		return answers.get(pos);
	}

	public String getAnswerTextAt(int pos) {
		return choices.get(answers.get(pos));
	}

	/** The choice ids in the right order. */
	public List<Integer> getSolutionOrder() {
		return solution;
	}

	public int getSelectedAnswer() {
		return selectedAnswer;
	}

	public void setSelectedAnswer(int id) {
		selectedAnswer = id;
	}

	public int getSelectedChoice() {
		return selectedChoice;
	}

	public void setSelectedChoice(int id) {
		selectedChoice = id;
	}

	/** Puts the choice into the answers before the given answer; the choice is no longer selected. */
	public void insertAnswer(int choice, int beforeAnswer) {
		// beforeAnswer is a choice id, not a position, and must already be in the answers; e.g.
		// answers [2, 0, 1] with insertAnswer(3, 0) become [2, 3, 0, 1].
		answers.add(answers.indexOf(beforeAnswer), choice);
		selectedChoice = -1;
	}

	/** Puts the choice at the end of the answers; the choice is no longer selected. */
	public void addAnswer(int choice) {
		answers.add(choice);
		selectedChoice = -1;
	}

	/** Moves an answer to the place of the target answer. */
	public void moveAnswer(int id, int target) {
		// pos is taken before the removal, so a move forward lands after the target and a move
		// back lands before it: [0, 1, 2, 3] with moveAnswer(0, 2) gives [1, 2, 0, 3], and with
		// moveAnswer(3, 1) gives [0, 3, 1, 2].
		int pos = answers.indexOf(target);
		// Boxing the id makes remove drop the element equal to it; remove with a plain int would
		// drop the element at that position instead.
		answers.remove(Integer.valueOf(id));
		answers.add(pos, id);
	}

	/** Takes an answer back to the choices. */
	public void removeAnswer(int id) {
		answers.remove(Integer.valueOf(id));
		if (selectedAnswer == id)
			selectedAnswer = -1;
	}

	/** Empties the answers (a reorder-only question gets its starting order back). */
	public void clearAnswers() {
		answers.clear();
		answers.addAll(startOrder);
		selectedAnswer = -1;
		selectedChoice = -1;
	}

	@Override
	public boolean isCorrect() {
		// List.equals compares the length and each id in order, so answers [2, 3, 0, 1] match only
		// a solution of exactly those ids in that order.
		return answers.equals(solution);
	}

	@Override
	public boolean isComplete() {
		// A reorder-only question with choices starts with every choice in its answers, so it
		// counts as complete before the user moves anything.
		return !answers.isEmpty();
	}

	@Override
	protected void clearAnswer() {
		clearAnswers();
	}

	/** A reorder-only question starts in a shuffled order; an answer still in the old starting order follows it. */
	@Override
	protected void shuffle(Random random) {
		// The check must come before the shuffle, because afterwards startOrder no longer equals
		// untouched answers; e.g. answers [0, 1, 2] still equal to startOrder follow the new
		// order, while [1, 0, 2] set by the user stay as they are.
		boolean untouched = answers.equals(startOrder);
		Collections.shuffle(startOrder, random);
		if (untouched) {
			answers.clear();
			answers.addAll(startOrder);
		}
	}

	/** The answer ids: their count, then each. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		out.writeInt(answers.size());
		for (int id : answers)
			out.writeInt(id);
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		// Replaces the list instead of adding to it; the selected answer and choice are left as
		// they are.
		answers.clear();
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			answers.add(in.readInt());
	}
}
