/*
 * Click handler for the fragment's clear button. It only opens the clear-all confirmation dialog,
 * so nothing is removed yet.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {

	ClearClickListener2(ExamsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final ExamsFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.confirmClearAll();
	}

}
