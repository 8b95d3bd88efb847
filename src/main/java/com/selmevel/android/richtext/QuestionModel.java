// Connect question (type 7): the user links items with labelled connections.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * reviewLinks come from the file and never change; links are the user's and are the only ones
 * saved.
 */
public class QuestionModel extends Question {
	private final String label;
	/** Node size in units of a 768-wide screen. */
	private final int nodeWidth, nodeHeight;
	/**
	 * Item i sits at index i, which is what a link's from and to refer to.
	 */
	private final ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
	/**
	 * An answer of type 1 is a directed link; keys compares links of other types without regard to
	 * direction.
	 */
	private final ArrayList<AnswerItem> answers = new ArrayList<AnswerItem>();
	/** The solution's links, shown in review. */
	private final ArrayList<LinkData> reviewLinks = new ArrayList<LinkData>();
	/** The user's links. */
	private final ArrayList<LinkData> links = new ArrayList<LinkData>();

	/**
	 * Reads the palette label, the node width and height, the items (text, fixed x and y), the
	 * answers (text, type) and the solution's links (answer, from, to, label x and y).
	 */
	QuestionModel(DataInputStream in) throws IOException {
		super(in);
		label = in.readUTF();
		nodeWidth = in.readInt();
		nodeHeight = in.readInt();
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			items.add(new QuestionItem(i, in.readUTF(), in.readFloat(), in.readFloat()));
		n = in.readInt();
		for (int i = 0; i < n; i++)
			answers.add(new AnswerItem(i, in.readUTF(), in.readInt()));
		n = in.readInt();
		for (int i = 0; i < n; i++)
			reviewLinks.add(readLink(in));
	}

	/** Reads answer, from, to, x and y of a link. */
	private LinkData readLink(DataInputStream in) throws IOException {
		// Arguments are read left to right as answer, from, to; the label position follows.
		LinkData link = new LinkData(this, in.readInt(), in.readInt(), in.readInt());
		link.setPosition(in.readFloat(), in.readFloat());
		return link;
	}

	/** The heading of the answer palette. */
	public String getLabel() {
		return label;
	}

	public int getNodeWidth() {
		return nodeWidth;
	}

	public int getNodeHeight() {
		return nodeHeight;
	}

	public List<QuestionItem> getItems() {
		return items;
	}

	public List<AnswerItem> getAnswers() {
		return answers;
	}

	public List<LinkData> getLinks() {
		return links;
	}

	public List<LinkData> getReviewLinks() {
		return reviewLinks;
	}

	/** The user's links are exactly the solution's (ends of non-arrow links in either order). */
	@Override
	public boolean isCorrect() {
		// Keys are "answer from to" strings, so the order of the links doesn't matter.
		HashSet<String> given = keys(links);
		// The size check rejects duplicate user links: two equal links collapse into one key,
		// making the set smaller than the list.
		return given.size() == links.size() && given.equals(keys(reviewLinks));
	}

	private HashSet<String> keys(List<LinkData> list) {
		HashSet<String> keys = new HashSet<String>();
		for (LinkData link : list) {
			int from = link.getFromIndex(), to = link.getToIndex();
			// With answer 2 of type 0, a link from 5 to 3 is swapped to "2 3 5", the same key as 3
			// to 5; with a type 1 answer both directions stay different keys.
			if (answers.get(link.getAnswerIndex()).getType() != 1 && from > to) {
				from = to;
				to = link.getFromIndex();
			}
			// answers.get throws IndexOutOfBoundsException if a link's answer index is outside the
			// answer list.
			keys.add(link.getAnswerIndex() + " " + from + " " + to);
		}
		return keys;
	}

	@Override
	public boolean isComplete() {
		// Any single link counts as an answer, even when no item was placed.
		return !links.isEmpty();
	}

	/** Removes the links and unplaces the items. */
	@Override
	protected void clearAnswer() {
		links.clear();
		// Every item goes back to (0, 0), the value meaning not placed.
		for (QuestionItem item : items)
			item.setPosition(0, 0);
	}

	/** Each item's x and y, then the link count and each link's answer, from, to, x and y. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		// No item count is written: readAnswer relies on the question having the same number of
		// items.
		for (QuestionItem item : items) {
			out.writeFloat(item.getX());
			out.writeFloat(item.getY());
		}
		out.writeInt(links.size());
		for (LinkData link : links) {
			out.writeInt(link.getAnswerIndex());
			out.writeInt(link.getFromIndex());
			out.writeInt(link.getToIndex());
			out.writeFloat(link.getX());
			out.writeFloat(link.getY());
		}
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		// Exactly one pair is read per item of the current list, mirroring writeAnswer.
		for (QuestionItem item : items)
			item.setPosition(in.readFloat(), in.readFloat());
		// Cleared first so restoring replaces the links rather than appending to them.
		links.clear();
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			links.add(readLink(in));
	}
}
