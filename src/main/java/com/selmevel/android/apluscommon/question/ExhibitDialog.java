// Dialog that shows the exhibit images of a setlet or of one question, each under an "Exhibit n of m" caption.
package com.selmevel.android.apluscommon.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.R;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.ScanImage;

import java.util.List;

/**
 * setSlot must be called before the dialog is shown.
 */
public class ExhibitDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Filled by setSlot; all three are 0 if it is never called.
	 */
	private int section, row, slot;

	/**
	 * A slot of -1 selects the exhibits of the setlet at (section, row); otherwise those of the
	 * question at that slot, found as SlotPosition finds it.
	 */
	public void setSlot(int section, int row, int slot) {
		this.section = section;
		this.row = row;
		this.slot = slot;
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
		// ScanImage.current must already be set, or the lookup below throws.
		ScanImage scan = ScanImage.current;
		// Example: slot -1 lists the exhibits of page section, subsection row; slot 2 lists those
		// of the question SlotPosition(section, row, 2) finds.
		List<byte[]> exhibits = slot == -1 ?
				scan.getPage(section).getSubsection(row).getExhibits() :
				new SlotPosition(section, row, slot).getQuestion(scan).getExhibits();

		View view = inflater.inflate(LayoutIds.showexhibitsf, container, false);
		((ImageView) view.findViewById(ResourceIds.showvce_icon)).setBackgroundResource(DrawableResources.icon_openbook);
		TextView title = (TextView) view.findViewById(ResourceIds.alertdialog_title);
		title.setText(AplusCommonResourceIds.menu_show_exhibits);
		FrameLayout bodyLayout = (FrameLayout) view.findViewById(ResourceIds.showexhibitsf_bodylayout);
		// The box takes 90% x 80% of the screen; the images scroll inside it.
		Point size = DisplayUtil.getScreenSize(context);
		// Vertical scrolling covers the whole list of exhibits.
		ScrollView sv = new ScrollView(context);
		sv.setBackgroundColor(Color.WHITE);
		bodyLayout.addView(sv, new FrameLayout.LayoutParams((int) (0.9f * size.x), (int) (0.8f * size.y)));
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		// The padding is in raw pixels and is not scaled by density.
		list.setPadding(6, 6, 6, 6);
		sv.addView(list);

		float density = DisplayUtil.getDensity(context);
		// An empty list leaves only the title, an empty white box and OK.
		for (int i = 0; i < exhibits.size(); i++) {
			TextView caption = new TextView(context);
			caption.setTextColor(Color.BLACK);
			// The index is shown 1-based; the second of three reads "Exhibit 2 of 3" in the app's
			// strings.
			caption.setText(getString(R.string.show_exhibits_exhibit) + " " + (i + 1) + " " + getString(R.string.show_exhibits_of) + " " + exhibits.size());
			list.addView(caption);
			Bitmap image = AppSetup.decodeBitmap(exhibits.get(i));
			// Images are decoded at their stored pixel size and enlarged by density; density 2
			// turns 300x200 into 600x400.
			if (density != 1)
				image = Bitmap.createScaledBitmap(image, (int) (density * image.getWidth()), (int) (density * image.getHeight()), true);
			// Each image gets its own horizontal scroller, so a wide exhibit scrolls sideways
			// inside the vertical list.
			HorizontalScrollView hsv = new HorizontalScrollView(context);
			ImageView iv = new ImageView(context);
			iv.setImageBitmap(image);
			hsv.addView(iv);
			list.addView(hsv);
		}

		// This fragment itself handles OK, through onClick below.
		view.findViewById(ResourceIds.alertdialog_ok).setOnClickListener(this);
		return view;
	}

	/**
	 * The OK button closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		// Every click routed here closes the dialog; only OK is wired to it.
		dismiss();
	}
}
