/*
 * Letter label for one radio option that measures where it lands in its row and aligns the option
 * text with it. When its laid-out top differs from the owner's topPadding, the value is stored on
 * the owner and saved to default preferences for prepareData to reuse. It is then applied to every
 * row's text container.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class OptionLabelView extends TextView {

	final RadioQuestionView owner;
		
	OptionLabelView(RadioQuestionView pOwner,Context c) {
		super(c);
		owner=pOwner;
	}

    ////////////////////////////////////////////////////////////////////////
	//
	// Update the padding for each row if it's not correct
	//
	// @param l left
	// @param t top
	// @param r right
	// @param b bottom
	////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if(owner.topPadding!=t) {
			owner.topPadding=t;
			SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(owner.context);	
			p.edit().putInt("ShowQuestions0_top_padding", t).commit();
	
			TableLayout table=(TableLayout) getParent().getParent();
			for(int i=0;i<table.getChildCount();i++) {
				TableRow row=(TableRow) table.getChildAt(i);
				for(int j=0;j<row.getChildCount();j++) {
					if(row.getChildAt(j) instanceof LinearLayout) {
						// Example: a label top of 10 gives each text container padding 0, 10, 0,
						// 16.
						row.getChildAt(j).setPadding(0, owner.topPadding, 0, 16);
					}
				}
			}
			table.invalidate();
		}
	}		

}
