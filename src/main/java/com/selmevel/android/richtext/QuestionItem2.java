// One item of a testlet: a title and its text.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public final class QuestionItem2 implements Serializable {
	private final String title;
	private final Document document;

	/** Reads the title and the text. */
	QuestionItem2(DataInputStream in) throws IOException {
		// The title is read with readUTF, so it is a two-byte length plus modified UTF-8; the text
		// follows and is null when its length is 0.
		title = in.readUTF();
		document = Question.readDocument(in);
	}

	public String getTitle() {
		return title;
	}

	public Document getDocument() {
		return document;
	}
}
