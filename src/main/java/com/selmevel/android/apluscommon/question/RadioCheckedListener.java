/*
 * Selects the Course option named by a radio button's tag when that button becomes checked, then
 * resyncs every button from the model. Unchecking is ignored.
 */
package com.selmevel.android.apluscommon.question;

import android.widget.CompoundButton;
import android.widget.TableLayout;

import com.selmevel.android.richtext.Course;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RadioQuestionView owner;

	RadioCheckedListener(RadioQuestionView pOwner) {
		owner=pOwner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.soundPending=true;
		if (isChecked) {
			int i = (Integer) buttonView.getTag();
            Course q = (Course) owner.getQuestion();
        	// When restoreChecks checks this button again, the option is already selected, so this
        	// guard ends the loop.
        	if (!q.getOption(i).isSelected()) {                
                q.getOption(i).select();
                owner.restoreChecks((TableLayout) buttonView.getParent().getParent(), q);
			}
		}
	}
}
