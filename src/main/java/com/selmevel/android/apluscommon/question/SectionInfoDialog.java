/*
 * Shows a course or check question in a dialog, with its title and a scrollable body of its
 * content. setInfo must be called before the view is created. The body sits in a white
 * FixedSizeLayout2 of 90% by 80% of the screen. SpannedContent appends the content to the text
 * view and is given that same size.
 */
package com.selmevel.android.apluscommon.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.CheckQuestion;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.Question;

public class SectionInfoDialog extends DialogFragment {
	private Question info;

	protected void setInfo(Question info) {
		this.info = info;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final Context context = getDialog().getContext();

		View view = inflater.inflate(LayoutIds.showexhibitsf, container, false);
		Point size = DisplayUtil.getScreenSize(context);
		// For example, a 1080x1920 screen gives a 972x1536 body.
		final int w = (int) (0.9f * size.x), h = (int) (0.8f * size.y);
		((ImageView) view.findViewById(ResourceIds.showvce_icon)).setBackgroundResource(DrawableResources.icon_openbook);
		TextView titleText = (TextView) view.findViewById(ResourceIds.alertdialog_title);
		// type 0 is a course, anything else a check question
		if (info.getType() == 0)
			titleText.setText(((Course) info).getTitle());
		else
			titleText.setText(((CheckQuestion) info).getTitle());
		// A selected TextView is what runs a marquee when its layout sets ellipsize to marquee.
		titleText.setSelected(true);
		FrameLayout bodyLayout = (FrameLayout) view.findViewById(ResourceIds.showexhibitsf_bodylayout);
		final LinearLayout l = new FixedSizeLayout2(this, context, w, h);
		l.setBackgroundColor(Color.WHITE);
		ScrollView sv = new ScrollView(context);
		sv.setVerticalScrollBarEnabled(false);
		sv.setVerticalFadingEdgeEnabled(true);
		TextView text = new TextView(context);
		// LinkMovementMethod makes links in the text clickable.
		text.setMovementMethod(LinkMovementMethod.getInstance());
		// The text is 89% of screen width, slightly narrower than the 90% box.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(0.89f * size.x),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(lp);
		// Padding is in raw pixels, not scaled by density.
		text.setPadding(6, 6, 6, 6);
		l.addView(sv);
		sv.addView(text);
		// The box size is passed so the content can be sized to it.
		if (info.getType() == 0)
			SpannedContent.appendAsyncSized(((Course) info).getContent(), text, w, h);
		else
			SpannedContent.appendAsyncSized(((CheckQuestion) info).getContent(), text, w, h);

		bodyLayout.addView(l);
		Button ok_button = (Button) view.findViewById(ResourceIds.alertdialog_ok);
		ok_button.setOnClickListener(new InfoDismissListener(this));
		return view;
	}
}
