// The entry menu: two title lines over up to five rows of icon and label, each row reporting its index.
package com.selmevel.android.apluscommon;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * An icon id of -1 hides its row. A tap on row i calls listener.onItemAction(this, i); the
 * listener dismisses the menu.
 */
public class ActionMenuDialog extends Dialog {

	/**
	 * These are the five row views in order, and row i shows iconIds[i] and labelIds[i]. Both
	 * arrays are indexed up to 4, so each must have at least five entries.
	 */
	private static final int[] ROW_IDS = new int[] { ResourceIds.rlayer1_0, ResourceIds.rlayer1_1,
			ResourceIds.rlayer1_2, ResourceIds.rlayer1_3, ResourceIds.rlayer1_4 };

	public ActionMenuDialog(Context context, final ActionMenuListener listener, String title1,
			String title2, int[] iconIds, int[] labelIds) {
		super(context, R.style.Dialog_Menu);
		setContentView(LayoutIds.actionmenu);
		((TextView) findViewById(ResourceIds.rheader1)).setText(title1);
		((TextView) findViewById(ResourceIds.rheader2)).setText(title2);
		for (int i = 0; i < ROW_IDS.length; i++) {
			TextView row = (TextView) findViewById(ROW_IDS[i]);
			// Only the icon decides visibility: a row with icon -1 is hidden and its label id is
			// never read. HistoryFragment passes -1 for rows 2 to 4, leaving two rows.
			if (iconIds[i] == -1) {
				row.setVisibility(View.GONE);
				continue;
			}
			row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
			row.setText(labelIds[i]);
			// Copied to a final local because the anonymous listener can only capture a final
			// value. Each row then reports its own index.
			final int which = i;
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemAction(ActionMenuDialog.this, which);
				}
			});
		}
	}

}
