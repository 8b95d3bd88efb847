/*
 * Redraws one slot's view on each global layout. It builds a bitmap at the slot's scaled size,
 * holding either the scaled item picture or a transparent blank. It then marks a highlighted slot
 * with a red frame or a refused target with a red cross, and places the view at the slot's scaled
 * position. Last, it sets whether the view starts drags or accepts drops. Because it reads the
 * dialog's shared fields, any requestLayout after a state change refreshes it.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.selmevel.android.richtext.ExhibitSlot;

class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final ExhibitSlot slot;
	private final View.OnTouchListener touchListener;
	private final View.OnDragListener dragListener;
	private final ImageView itemView;
	Paint paint;
	final ExhibitPlacerDialog owner;

	ItemLayoutListener(ExhibitPlacerDialog owner, ExhibitSlot slot, ImageView itemView, View.OnTouchListener touchListener, View.OnDragListener dragListener) {
		this.owner = owner;
		this.slot = slot;
		this.itemView = itemView;
		this.touchListener = touchListener;
		this.dragListener = dragListener;
		paint = new Paint();
	}

	@Override
	public void onGlobalLayout() {
		Bitmap bm;
		// An item below 0, or one whose bitmap entry is null, draws blank. The +.5 rounds the
		// size: width 37 at scale 1.5 gives (int)(55.5+.5) = 56.
		if (slot.getItem() >= 0 && owner.slotBitmaps.get(slot.getItem()) != null) {
			bm = Bitmap.createScaledBitmap(owner.slotBitmaps.get(slot.getItem()),
					(int)(slot.getWidth() * owner.scale + .5), (int)(slot.getHeight() * owner.scale + .5), true);
		} else {
			bm = Bitmap.createBitmap((int)(slot.getWidth() * owner.scale + .5),
					(int)(slot.getHeight() * owner.scale + .5), Bitmap.Config.ARGB_8888);
			bm.eraseColor(Color.TRANSPARENT);
		}

		if (((Integer) itemView.getTag()) == owner.highlightedSlot) {
			Canvas canvas = new Canvas(bm);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(2f);
			canvas.drawRect(0, 0, bm.getWidth(), bm.getHeight(), paint);
		}

		if (((Integer) itemView.getTag()) == owner.targetSlot) {
			Canvas canvas = new Canvas(bm);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(2f);
			paint.setAntiAlias(true);
			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawLine(0, 0, bm.getWidth(), bm.getHeight(), paint);
			canvas.drawLine(bm.getWidth(), 0, 0, bm.getHeight(), paint);
		}

		itemView.setImageBitmap(bm);
		itemView.setX(slot.getX() * owner.scale);
		itemView.setY(slot.getY() * owner.scale);

		// With reuse, source slots are draggable and all other slots take drops. Without reuse,
		// any slot holding an item is draggable and empty slots take drops.
		if ((owner.exhibits.allowsReuse() && slot.isSource())
				|| (!owner.exhibits.allowsReuse() && slot.getItem() >= 0)) {
			itemView.setOnTouchListener(touchListener);
			itemView.setOnDragListener(null);
		} else {
			itemView.setOnTouchListener(null);
			itemView.setOnDragListener(dragListener);
		}
	}
}
