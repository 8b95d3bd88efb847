/*
 * Reads the selected sections from the spinner. If none is chosen it shows a warning; otherwise it
 * asks for confirmation before SectionProceedListener starts them.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.selmevel.android.apluscommon.objects.VSectionSpinner;

import java.util.Locale;

class SectionStartClickListener implements View.OnClickListener {
	final StartVceActivity owner;
	private final VSectionSpinner sectionSpinner;
	
	SectionStartClickListener(StartVceActivity owner, VSectionSpinner sectionSpinner) {
		this.owner = owner;
		this.sectionSpinner = sectionSpinner;
	}
	
	@Override
	public void onClick(View v) {
		String sectionText = sectionSpinner.getSelectedSectionsText(true);
		int[] nrs = sectionSpinner.getSelectedSectionNrs();
		int qcount = sectionSpinner.getTotalNrOfQuestions();
		// With no sections selected, only a toast is shown and nothing starts.
		if(nrs.length == 0) {
			Toast toast = Toast.makeText(v.getContext(), 
					AplusCommonResourceIds.startvceNosectionselected, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			AlertDialog.Builder adb = new AlertDialog.Builder(v.getContext(), StyleRes.Dialog_Alert);
			// The message lists the section text, then the total question count, then the proceed
			// text lower-cased with a fixed US locale.
			adb.setTitle(owner.getText(AplusCommonResourceIds.startvcetakesection) + "...").
			setMessage(sectionText + "\n\n" + qcount + owner.getText(AplusCommonResourceIds.startvce_questions) + ", " + owner.getText(AplusCommonResourceIds.startvceProceed).toString().toLowerCase(Locale.US)).
			setNegativeButton(AplusCommonResourceIds.cancel, new SectionCancelListener(this)).
			setPositiveButton(AplusCommonResourceIds.yes, new SectionProceedListener(this, nrs)).show();
		}
	}
}
