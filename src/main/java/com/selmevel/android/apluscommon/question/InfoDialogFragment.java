// Dialog that shows a document (details, note) or a zoomed image of a document in a scrolling box.
package com.selmevel.android.apluscommon.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Document;

/**
 * setDocument or setImageData must be called before the dialog is shown; the last one called
 * wins.
 */
public class InfoDialogFragment extends DialogFragment implements View.OnClickListener {
	/**
	 * At most one of document and imageData is non-null after a setter; imageData decides the
	 * branch below.
	 */
	private Document document;
	private byte[] imageData;

	void setDocument(Document document) {
		this.document = document;
		this.imageData = null;
	}

	/**
	 * The bytes are decoded only in onCreateView, not here.
	 */
	void setImageData(byte[] imageData) {
		this.imageData = imageData;
		this.document = null;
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
		((ImageView) view.findViewById(ResourceIds.showvce_icon)).setBackgroundResource(DrawableResources.icon_openbook);
		FrameLayout bodyLayout = (FrameLayout) view.findViewById(ResourceIds.showexhibitsf_bodylayout);
		// The box takes 90% x 80% of the screen, as in SectionInfoDialog.
		Point size = DisplayUtil.getScreenSize(context);
		// Example: a 1080x1920 screen gives a 972x1536 box.
		int w = (int) (0.9f * size.x), h = (int) (0.8f * size.y);
		ScrollView sv = new ScrollView(context);
		sv.setBackgroundColor(Color.WHITE);
		bodyLayout.addView(sv, new FrameLayout.LayoutParams(w, h));

		// When neither setter was called, imageData is null and the text branch runs with a null
		// document.
		if (imageData != null) {
			// The image at the screen density; larger than the box it scrolls both ways.
			Bitmap image = AppSetup.decodeBitmap(imageData);
			float density = DisplayUtil.getDensity(context);
			// At density 1 the decoded bitmap is used as it is; otherwise it is enlarged, for
			// example 2 x 400x300 = 800x600.
			if (density != 1)
				image = Bitmap.createScaledBitmap(image, (int) (density * image.getWidth()), (int) (density * image.getHeight()), true);
			// The horizontal scroller inside the vertical one lets an oversized image pan both
			// ways.
			HorizontalScrollView hsv = new HorizontalScrollView(context);
			ImageView iv = new ImageView(context);
			iv.setImageBitmap(image);
			hsv.addView(iv);
			sv.addView(hsv);
		} else {
			TextView text = new TextView(context);
			// LinkMovementMethod makes link spans in the text clickable.
			text.setMovementMethod(LinkMovementMethod.getInstance());
			text.setPadding(6, 6, 6, 6);
			sv.addView(text);
			// The text is filled in later, not before the view is returned; it gets the box size w
			// by h.
			SpannedContent.appendAsyncSized(document, text, w, h);
		}

		// OK is routed to onClick below, which dismisses.
		view.findViewById(ResourceIds.alertdialog_ok).setOnClickListener(this);
		return view;
	}

	/**
	 * The OK button closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
