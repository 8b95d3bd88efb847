package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class MarkerView extends ImageView {
	
	private final float scale;
	
	final ContentDialog owner;
	
	MarkerView(ContentDialog owner, Context context, float scale) {
		super(context);
		this.owner = owner;
		this.scale = scale;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Assumes the parent is a RelativeLayout. Margins are recomputed from the question's point
		// times scale on every draw.
		RelativeLayout.LayoutParams lp =
				(RelativeLayout.LayoutParams) getLayoutParams();
		
		lp.leftMargin = (int) (owner.question.getPointX() * scale);
		lp.topMargin = (int) (owner.question.getPointY() * scale);
		
		this.setLayoutParams(lp);
		
		super.onDraw(canvas);
	}
	
}
