// Text watcher of a text answer's field: stores every change as the item's response.
package com.selmevel.android.apluscommon.question;

import android.text.Editable;
import android.text.TextWatcher;

import com.selmevel.android.richtext.TextAnswerItem;

class ResponseTextWatcher implements TextWatcher {
	/**
	 * Its question must be a TextAnswerItem, or afterTextChanged throws ClassCastException.
	 */
	final TextAnswerView owner;

	ResponseTextWatcher(TextAnswerView owner) {
		this.owner = owner;
	}

	/**
	 * Only the finished text matters, so the two callbacks before and during a change do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Runs after every edit, so the response always equals the field, and is an empty string once
	 * the field is cleared.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		((TextAnswerItem) owner.getQuestion()).setResponse(s.toString());
	}
}
