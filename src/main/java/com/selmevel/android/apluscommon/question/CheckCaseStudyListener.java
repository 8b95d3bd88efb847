/*
 * Opens a SectionInfoDialog built from the owner's question. CheckQuestionView attaches it to the
 * action button only for questions with a case study.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class CheckCaseStudyListener implements View.OnClickListener {

	final CheckQuestionView owner;
		
	CheckCaseStudyListener(CheckQuestionView pOwner) {
		owner=pOwner;
	}

	@Override
	public void onClick(View v) {	
		SectionInfoDialog dlg=new SectionInfoDialog();
		dlg.setInfo(owner.getQuestion());
		dlg.show(((android.support.v4.app.FragmentActivity) owner.context).getSupportFragmentManager().beginTransaction(), "dialog");
	
	}
}
