// Text question (type 8): the typed response is checked against the accepted answers.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TextAnswerItem extends Question {
	private final ArrayList<String> answers = new ArrayList<String>();
	/**
	 * Starts empty, so isCorrect and isComplete work before any response is set.
	 */
	private String response = "";

	/** Reads the accepted answers. */
	TextAnswerItem(DataInputStream in) throws IOException {
		super(in);
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			answers.add(in.readUTF());
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public int getAnswerCount() {
		return answers.size();
	}

	public String getAnswer(int i) {
		return answers.get(i);
	}

	/** The response, trimmed, equals an accepted answer regardless of case. */
	@Override
	public boolean isCorrect() {
		// Only the response is trimmed; e.g. " saved STATES " matches an accepted "Saved states".
		// With no accepted answers the result is always false.
		for (String answer : answers)
			if (answer.equalsIgnoreCase(response.trim()))
				return true;
		return false;
	}

	@Override
	public boolean isComplete() {
		// A response made only of spaces counts as not answered.
		return response.trim().length() > 0;
	}

	@Override
	protected void clearAnswer() {
		response = "";
	}

	/** The response. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		// writeUTF throws UTFDataFormatException when the response encodes to more than 65535
		// bytes; readAnswer reads back the same single string.
		out.writeUTF(response);
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		response = in.readUTF();
	}
}
