// Point-and-shoot dialog: the question's image, where a touch sets the user's point and moves the marker there.
package com.selmevel.android.apluscommon.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.selmevel.android.richtext.PointQuestion;

/**
 * setQuestion must run before the dialog is shown. The point is kept in image pixels; the view
 * shows the image multiplied by scale.
 */
public class ContentDialog extends DialogFragment {
	/**
	 * Read only in onCreateView; it stays null until setQuestion runs, and question.getImage()
	 * then throws.
	 */
	PointQuestion question;

	void setQuestion(PointQuestion question) {
		this.question = question;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The layout inflated below carries its own title bar.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a transparent window background, only the inflated layout's own drawing shows
		// around the content.
		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final Context context = getDialog().getContext();

		Bitmap image = question.getImage();
		int width = image.getWidth(), height = image.getHeight();
		// As in ExhibitPlacerDialog: the density, but at most 90% of screen width and 70% of
		// screen height.
		Point size = DisplayUtil.getScreenSize(context);
		// Example: density 2, screen 1080x1920 and image 800x600 give min(2, 1.215, 2.24) = 1.215,
		// so the image is shown at 972x729.
		float scale = Math.min(DisplayUtil.getDensity(context), Math.min(0.9f * size.x / width, 0.7f * size.y / height));
		// At a scale of exactly 1 the original bitmap is used as it is, and no copy is made.
		if (scale != 1) {
			image = Bitmap.createScaledBitmap(image, (int) (width * scale), (int) (height * scale), true);
		}

		View view = inflater.inflate(LayoutIds.showexhibitsf, container, false);
		((ImageView) view.findViewById(ResourceIds.showvce_icon)).setBackgroundResource(DrawableResources.icon_pen);
		((TextView) view.findViewById(ResourceIds.alertdialog_title)).setText(AplusCommonResourceIds.q3_point_and_shoot);
		FrameLayout bodyLayout = (FrameLayout) view.findViewById(ResourceIds.showexhibitsf_bodylayout);
		// The layout gets the unscaled image size and the scale, so it can size itself to the
		// scaled image.
		final RelativeLayout rl = new FixedSizeLayout(this, context, width, scale, height);
		ImageView iv = new ImageView(context);
		iv.setImageBitmap(image);
		rl.addView(iv);

		// The pointer's tip is its top-left corner, which the margins put on the point.
		Bitmap pointer = Bitmap.createBitmap(24, 32, Bitmap.Config.ARGB_8888);
		// The pointer is drawn one pixel in from the corner of a 24x32 bitmap, in red.
		BaseQuestionView.drawPointer(new Canvas(pointer), 1, 1, Color.RED);
		ImageView marker = new MarkerView(this, context, scale);
		marker.setImageBitmap(pointer);
		// The marker stays hidden until the question has an answer, so a fresh question shows no
		// point.
		marker.setVisibility(question.isComplete() ? View.VISIBLE : View.INVISIBLE);
		rl.addView(marker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The touch listener shares the scale and the marker, so a touch in view pixels can be
		// turned back into image pixels and can move the marker.
		rl.setOnTouchListener(new DrawTouchListener(this, scale, marker));
		bodyLayout.addView(rl);

		((Button) view.findViewById(ResourceIds.alertdialog_ok)).setOnClickListener(new DismissClickListener(this));
		// The zoom button and its separator appear only when zoom is enabled.
		if (AppUtils.zoomableImages) {
			Button zoom_button = (Button) view.findViewById(ResourceIds.alertdialog_zoom);
			zoom_button.setVisibility(View.VISIBLE);
			view.findViewById(ResourceIds.alertdialog_zoomsep).setVisibility(View.VISIBLE);
			// The zoom listener gets this dialog, so the zoomed view can be opened from it.
			zoom_button.setOnClickListener(new OwnerDialogClickListener(this));
		}
		Button reset_button = (Button) view.findViewById(ResourceIds.alertdialog_reset);
		// Unlike zoom, the reset button and its separator are always shown.
		reset_button.setVisibility(View.VISIBLE);
		view.findViewById(ResourceIds.alertdialog_oksep).setVisibility(View.VISIBLE);
		// The reset listener gets the same marker as the touch listener, so both act on one view.
		reset_button.setOnClickListener(new ShootClickListener(this, context, marker));
		return view;
	}
}
