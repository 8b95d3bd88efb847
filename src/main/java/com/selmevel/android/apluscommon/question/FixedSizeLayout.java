package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Instances of this class are {@link RelativeLayout}s whose preferred width and height are different
 * from the size the system assigns them.
 */
class FixedSizeLayout extends RelativeLayout {
    final ContentDialog outer;
    private final int width;
    private final float scale;
    private final int height;

    /**
     * Set up a layout with the given width and height, multiplied by the given scale factor.
     *
     * @param outer  the {@link ContentDialog} that is creating this layout
     * @param context the global context
     * @param width  the desired width of the layout
     * @param scale the scale factor for the display
     * @param height the desired height of the layout
     */
    FixedSizeLayout(ContentDialog outer, Context context, int width, float scale, int height) {
        // Width and height are kept unscaled. scale is only applied when measuring.
        super(context);
        this.outer = outer;
        this.width = width;
        this.scale = scale;
        this.height = height;
    }

    /**
     * Return the right preferred width and height.
     *
     * @param widthMeasureSpec the required width
     * @param heightMeasureSpec the required height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * The measure spec values passed in to this method are ignored
         * in favor of a fixed width and height multiplied by _scale_.
         *
         * We add 0.5 to round to the nearest integral number of pixels (rather
         * than fractions of a pixel).
         */
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (width * scale + 0.5), MeasureSpec.EXACTLY);
        // Both dimensions are forced with EXACTLY. For example, height 101 at scale 1.5 gives
        // 151.5 + 0.5 = 152 pixels, and width 300 at scale 1.5 gives 450.5, which truncates to
        // 450.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (height * scale + 0.5), MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // RelativeLayout measures its children against these exact specs and records the final
        // measured size, so the requested size never reaches the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
