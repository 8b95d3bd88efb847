/*
 * Selects the option whose index is the tapped row's tag and resyncs the buttons. Tapping an
 * already selected row does nothing.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.TableLayout;

import com.selmevel.android.richtext.Course;

class RadioRowClickListener implements View.OnClickListener {

	final RadioQuestionView owner;
		
	RadioRowClickListener(RadioQuestionView pOwner) {
		owner=pOwner;
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
        Course q = (Course) owner.getQuestion();
        if (!q.getOption(i).isSelected()) {
        	q.getOption(i).select();
        	owner.restoreChecks((TableLayout) v.getParent(), q);
        }
	}
}
