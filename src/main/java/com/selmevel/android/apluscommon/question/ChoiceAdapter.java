/*
 * Renders the visible choices as list rows. The adapter's items are the shared visibleTexts list
 * of owner.choiceModel, so a list position is a visible position. Each row maps through
 * visibleIndexes to the Choice that supplies its checked state. Rows are built once and then
 * reused, and the inner text view is found again by an id stored on the row.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

class ChoiceAdapter extends ArrayAdapter<String> {

	private Context context;
	final TreeQuestionView owner;

	ChoiceAdapter(TreeQuestionView owner, Context context) {
		super(context, 0, owner.choiceModel.visibleTexts);
		this.owner = owner;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout vg;

		if (convertView != null) {
			vg = (LinearLayout) convertView;
		} else {
			vg = new LinearLayout(context);
			// Minimum height is one line of text plus 26 dp, so a row stays tall enough to tap
			// even when its text is short.
			vg.setMinimumHeight(DisplayUtil.getLineHeight(context)
					+ DisplayUtil.dpToPx(context, 26));
			vg.setGravity(Gravity.CENTER_VERTICAL);
			vg.setPadding(8, 8, 8, 8);
			TextView text = new TextView(context);
			LinearLayout.LayoutParams tllp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tllp.setMargins(8, 0, 8, 0);
			text.setLayoutParams(tllp);
	
			// the text view id is kept on the row so it can be found again when recycled
			int tvid = AppUtils.generateViewId();
			vg.setTag(ResourceIds.TAG_TVID, tvid);
			text.setId(tvid);
			text.setSingleLine();
			text.setMarqueeRepeatLimit(1);
			text.setTextSize(DisplayUtil.getTextSize());
			vg.addView(text);
		}

		// Position counts only visible choices; for example, visibleIndexes [0, 3, 4] sends row 1
		// to choice 3.
		int index = owner.choiceModel.visibleIndexes.get(position);
		Choice thisChoice = owner.choiceModel.get(index);

		TextView textView = (TextView) vg
				.findViewById((Integer) vg.getTag(ResourceIds.TAG_TVID));
		textView.setText(owner.choiceModel.visibleTexts.get(position));

		owner.choiceList.setItemBackground(vg, thisChoice.isChecked());
		if (thisChoice.isChecked()) {
			owner.updateButtons();
		}

		return vg;
	}
}
