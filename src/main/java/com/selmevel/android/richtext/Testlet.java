// A testlet of a study-format setlet: a title, a text and its items, shown as one study tab.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Testlet implements Serializable {
	private final String title;
	private final Document document;
	private final ArrayList<QuestionItem2> items = new ArrayList<QuestionItem2>();

	/** Reads the title, the text, then the item count and the items. */
	Testlet(DataInputStream in) throws IOException {
		title = in.readUTF();
		// The title, document and items are read in this fixed order, each item by QuestionItem2's
		// own constructor.
		document = Question.readDocument(in);
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			items.add(new QuestionItem2(in));
	}

	public String getTitle() {
		return title;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes show in this testlet.
	 */
	public List<QuestionItem2> getItems() {
		return items;
	}

	/**
	 * Throws IndexOutOfBoundsException for an i outside 0 to the item count minus one.
	 */
	public QuestionItem2 getItem(int i) {
		return items.get(i);
	}
}
