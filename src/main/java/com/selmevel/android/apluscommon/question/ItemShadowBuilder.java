/*
 * A drag shadow that draws the view as the default builder does, then frames it with a 2-pixel red
 * rectangle the size of the shadow canvas.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class ItemShadowBuilder extends View.DragShadowBuilder {
	final DragStartListener owner;
	Paint paint = new Paint();

	ItemShadowBuilder(DragStartListener owner, View v) {
		super(v);
		this.owner = owner;
	}

	@Override
	public void onDrawShadow(Canvas canvas) {
		super.onDrawShadow(canvas);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(2f);
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
	}
}
