/*
 * Binds the reorder question's choice texts to list rows and highlights the selected choice. Rows
 * are built on first use and then recycled; the generated id of each row's TextView is kept as a
 * tag so a recycled row can find it, and the choice id currently shown is tagged on the row too.
 * choiceIndices and choiceTexts are read at the same position, so both lists must stay in the same
 * order.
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

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.Selection;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

class ItemAdapter extends ArrayAdapter {
    private Context context;
    final ReorderQuestionView quiz;

    ItemAdapter(ReorderQuestionView reorderQuestionView, Context context) {
        super(context, android.R.layout.simple_list_item_1, reorderQuestionView.choiceTexts);
        this.quiz = reorderQuestionView;
        this.context = context;
    }

    @Override
    @SuppressLint({"RtlHardcoded", "InlinedApi"})
    public View getView(int pos, View view, ViewGroup parent) {
        Selection answer = (Selection) this.quiz.getQuestion();
        // A recycled row is one of the LinearLayouts this method builds, so the cast holds.
        LinearLayout layout = (LinearLayout) view;
        if (layout == null) {
            layout = new LinearLayout(this.context);
            // Minimum height is one text line plus 26 dp.
            layout.setMinimumHeight(DisplayUtil.getLineHeight(this.context) + DisplayUtil.dpToPx(this.context, 26));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                // Gravity.START exists from API 14; older versions use LEFT.
                layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            TextView tv = new TextView(this.context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(8, 0, 8, 0);
            tv.setLayoutParams(lp);
            int textViewId = AppUtils.generateViewId();
            layout.setTag(ResourceIds.TAG_TVID, textViewId);
            tv.setId(textViewId);
            tv.setTextSize(DisplayUtil.getTextSize());
            layout.addView(tv);
        }
        // The choice id stays with its item when the list is reordered, unlike pos; it is what the
        // selected choice is compared with.
        int itemId = (Integer) this.quiz.choiceIndices.get(pos);
        layout.setTag(ResourceIds.TAG_CURRENTID, itemId);
        TextView choiceTV = (TextView) layout.findViewById((Integer) layout.getTag(ResourceIds.TAG_TVID));
        choiceTV.setText((CharSequence) this.quiz.choiceTexts.get(pos));
        this.quiz.choicesList.setItemBackground(layout, itemId == answer.getSelectedChoice());
        // Binding the selected row also refreshes the button state.
        if (itemId == answer.getSelectedChoice()) {
            this.quiz.updateButtons();
        }
        return layout;
    }
}
