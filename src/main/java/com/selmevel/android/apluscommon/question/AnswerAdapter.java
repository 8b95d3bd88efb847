/*
 * Builds one row per answer position for the answers list of a ReorderQuestionView. It reads each
 * row's answer id and text from the Selection question at that position. Its backing list is the
 * owner's allIndices, so notifyDataSetChanged after refreshLists rebuilds rows for the current
 * answer count. Each row carries three tags: its TextView id, its answer id and its position. The
 * click, long-click and row drag listeners read these tags back.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.Selection;

class AnswerAdapter extends ArrayAdapter {
	final ReorderQuestionView owner;
	
	/**
	 * Shared by every row this adapter creates; it highlights a row while a drag hovers over it
	 * and handles a drop onto that row.
	 */
	View.OnDragListener dragListener = new AnswerItemDragListener(this);
	private Context context;
	
	AnswerAdapter(ReorderQuestionView o, Context c) {
		super(c, 0, o.allIndices);
		owner = o;
		context = c;
	}
	
	@SuppressLint({"InlinedApi", "RtlHardcoded"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Selection q = (Selection) owner.getQuestion();
		
		LinearLayout layout = (LinearLayout) convertView;
		
		if (layout == null) {
			layout = new LinearLayout(context);
			// Minimum row height is one text line plus 26 dp.
			layout.setMinimumHeight(DisplayUtil.getLineHeight(context) + DisplayUtil.dpToPx(context, 26));
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			else
				layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			
			layout.setOnDragListener(dragListener);
			
			TextView tv = new TextView(context);
			LinearLayout.LayoutParams lp;
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			lp.setMargins(8, 0, 8, 0);
			
			tv.setLayoutParams(lp);
			
			// The generated id is stored as a tag on the row, so a recycled row can find its
			// TextView again without the adapter keeping a reference to it.
			int tvId = AppUtils.generateViewId();
			layout.setTag(ResourceIds.TAG_TVID, tvId);
			
			tv.setId(tvId);
			tv.setTextSize(DisplayUtil.getTextSize());
			layout.addView(tv);
		}
		
		int elem = q.getAnswerIdAt(position);
		
		layout.setTag(ResourceIds.TAG_CURRENTID, elem);
		layout.setTag(ResourceIds.TAG_POSITION, position);
		
		// Works for both new and recycled rows, because the id tag was set when the row was first
		// built.
		TextView tv = (TextView) layout.findViewById((Integer) layout.getTag(ResourceIds.TAG_TVID));
		tv.setText(q.getAnswerTextAt(position));
		
		// The row holding the question's selected answer is passed true; every other row,
		// including a recycled one that was highlighted before, is passed false.
		owner.answersList.setItemBackground(layout, elem == q.getSelectedAnswer());
		
		// Drawing the selected answer's row refreshes the move buttons, so they follow the
		// selection after the list is rebuilt.
		if (elem == q.getSelectedAnswer()) {
			owner.updateButtons();
		}
		
		return layout;
	}
	
}
