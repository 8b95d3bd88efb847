/*
 * Shows an exhibit image in a dialog where the user drags items between its slots. setup must run
 * before the view is built: it blanks each source area on a copy of the image, cuts each source
 * area into its own bitmap, and picks a display scale. onCreateView lays one image view per slot
 * over the scaled background inside a PlacementLayout. Each of those views is redrawn by an
 * ItemLayoutListener, and the touch and drop listeners share this class's fields. The reset button
 * opens a confirmation dialog, and the zoom button, when enabled, opens the exhibit details.
 */
package com.selmevel.android.apluscommon.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.Exhibit;
import com.selmevel.android.richtext.ExhibitSlot;

import java.util.ArrayList;

public class ExhibitPlacerDialog extends DialogFragment {
	Exhibit exhibits;
	/**
	 * highlightedSlot and targetSlot are slot indexes or -1, and the highlight methods keep at
	 * most one of them set. dragSlot is the touched view's tag, and draggedItem is that slot's
	 * item.
	 */
	int width, height, draggedItem, dragSlot, highlightedSlot = -1, targetSlot = -1;
	/**
	 * Holds one entry per slot, in slot order, and null where the slot is not a source.
	 * ItemLayoutListener indexes it by a slot's item value.
	 */
	ArrayList<Bitmap> slotBitmaps;
	/**
	 * The background with source areas painted white. It is replaced by a scaled copy when scale
	 * is not 1.
	 */
	private Bitmap scaledBitmap;
	/**
	 * Factor from exhibit pixels to screen pixels, applied to slot positions and sizes and to the
	 * layout size.
	 */
	float scale;

	/**
	 * requestLayout causes a global layout, so each ItemLayoutListener redraws and the red frame
	 * appears on this slot.
	 */
	final void highlightSlot(View v) {
		highlightedSlot = (Integer) v.getTag();
		targetSlot = -1;
		v.requestLayout();
	}
	
	final void clearHighlight(View v) {
		highlightedSlot = -1;
		targetSlot = -1;
		v.requestLayout();
	}
	
	/**
	 * Marks the slot as a target that refuses the current item, which ItemLayoutListener draws as
	 * a red cross.
	 */
	final void highlightTarget(View v) {
		highlightedSlot = -1;
		targetSlot = (Integer) v.getTag();
		v.requestLayout();
	}

	public void setup(Exhibit e, Context context) {
		this.exhibits = e;

		slotBitmaps = new ArrayList<Bitmap>();
		Bitmap b = e.getImage();
		// The copy is mutable so the canvas can paint on it, while b stays intact for cutting item
		// bitmaps.
		this.scaledBitmap = b.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(this.scaledBitmap);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(Color.WHITE);
		for (ExhibitSlot slot : e.getSlots()) {
			if (slot.isSource()) {
				// blank the item out of the background and keep it as its own bitmap
				int x = slot.getX(), y = slot.getY();
				int w = slot.getWidth(), h = slot.getHeight();
				canvas.drawRect(x, y, x + w, y + h, paint);

				// Cut from the original b, not the blanked copy, so the item keeps its pixels.
				Bitmap bmp = Bitmap.createBitmap(b, x, y, w, h);
				slotBitmaps.add(bmp);
			} else {
				slotBitmaps.add(null);
			}
		}

		// These are unscaled sizes; PlacementLayout multiplies them by scale.
		width = this.scaledBitmap.getWidth();
		height = this.scaledBitmap.getHeight();

		scale = DisplayUtil.getDensity(context);
		Point size = DisplayUtil.getScreenSize(context);
		// Example: density 2, a 1080x1920 screen and a 600x800 image give 0.9*1080/600 = 1.62 and
		// 0.7*1920/800 = 1.68, so scale = min(2, 1.62) = 1.62.
		scale = Math.min(
					scale,
					Math.min(0.9f * size.x / width,
					0.7f * size.y / height));
		if (scale != 1) {
			// If creating the scaled bitmap throws, the unscaled copy stays in place.
			try {
				this.scaledBitmap = Bitmap.createScaledBitmap(this.scaledBitmap,
						(int) (this.scaledBitmap.getWidth() * scale),
						(int) (this.scaledBitmap.getHeight() * scale),
						true);
			} catch (Exception e2) { }
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so the title bar is removed
		// here rather than in onCreateView.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final Context context = getDialog().getContext();

		View view = inflater.inflate(LayoutIds.showexhibitsf, container, false);
		((ImageView) view.findViewById(ResourceIds.showvce_icon)).setBackgroundResource(DrawableResources.icon_pen);
		((TextView) view.findViewById(ResourceIds.alertdialog_title)).setText(AplusCommonResourceIds.q2_select_and_place);
		FrameLayout bodyLayout = (FrameLayout) view.findViewById(ResourceIds.showexhibitsf_bodylayout);
		// The background view is added first so the slot views added after it are drawn on top.
		final RelativeLayout rl = new PlacementLayout(this, context);
		final ImageView iv = new ImageView(context);
		iv.setImageBitmap(scaledBitmap);
		rl.addView(iv);
		final DragStartListener dsl = new DragStartListener(this);
		final DropListener dl = new DropListener(this);

		// Each slot view's tag is its slot index, which the listeners read to find the slot.
		for (int ii = 0; ii < exhibits.getSlotCount(); ii++) {
			final ExhibitSlot slot = exhibits.getSlot(ii);
			final ImageView itemView = new ImageView(context);
			itemView.setTag(ii);
			itemView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ItemLayoutListener(this, slot,
							itemView, dsl, dl));
			rl.addView(itemView);

		}

		bodyLayout.addView(rl);
		Button ok_button = (Button) view.findViewById(ResourceIds.alertdialog_ok);
		ok_button.setOnClickListener(new ExhibitDismissListener(this));
		if (AppUtils.zoomableImages) {
			Button zoom_button = (Button) view.findViewById(ResourceIds.alertdialog_zoom);
			zoom_button.setVisibility(View.VISIBLE);
			view.findViewById(ResourceIds.alertdialog_zoomsep).setVisibility(View.VISIBLE);
			zoom_button.setOnClickListener(new ShowDetailsListener(this));
		}
		Button reset_button = (Button) view.findViewById(ResourceIds.alertdialog_reset);
		reset_button.setVisibility(View.VISIBLE);
		view.findViewById(ResourceIds.alertdialog_oksep).setVisibility(View.VISIBLE);
		// The listener gets rl so it can request a layout after the reset.
		reset_button.setOnClickListener(new ResetClickListener4(this, context, rl));
		return view;
	}

}
