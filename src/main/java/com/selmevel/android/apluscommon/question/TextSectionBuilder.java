/*
 * Adds a full-size text view for one document to the root's showquestions_layoutin, fills it
 * asynchronously, and puts a blank spacer below it.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.Document;

public class TextSectionBuilder {

	TextSectionBuilder(View rootView, Document document) {
		RelativeLayout layoutin  = (RelativeLayout) rootView.findViewById(ResourceIds.showquestions_layoutin);
        Context        context   = layoutin.getContext();
		
		TextView textView = new TextView(context);

		// The generated id lets the spacer's BELOW rule refer to this text view.
		int id = AppUtils.generateViewId();
		
		textView.setId(id);
		textView.setPadding(0, 0, 0, 12);
		textView.setMovementMethod(LinkMovementMethod.getInstance());		

		layoutin.addView(textView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		final View exit = new View(context);

		// The drawable only gives the spacer its height; the spacer also gets a 14 dp top margin.
		final Drawable mqexit = AppUtils.getDrawable(context, DrawableResources.mqexit);
    	
		RelativeLayout.LayoutParams spacerParams = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mqexit.getIntrinsicHeight());

		spacerParams.addRule(RelativeLayout.BELOW, id);
		spacerParams.setMargins(0, DisplayUtil.dpToPx(context,14), 0, 0);
		
		exit.setLayoutParams(spacerParams);

		layoutin.addView(exit);

		// The view starts empty and receives the document once it has been converted.
		SpannedContent.appendAsync(document, textView);
	}

}
