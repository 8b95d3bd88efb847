/*
 * A click listener that asks, in an alert dialog, whether to reset the point-and-shoot mark. The
 * answer goes to a ShootConfirmListener, which on yes resets the question's point and hides the
 * marker image.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

class ShootClickListener implements View.OnClickListener {
  final ContentDialog owner;
  private final Context context;
  DialogInterface.OnClickListener clickListener;

  ShootClickListener(ContentDialog owner, Context context, ImageView shootImage) {
    this.owner = owner;
    this.context = context;
    // One confirm listener is created up front and shared by both buttons, which it tells apart by
    // button id.
    this.clickListener = new ShootConfirmListener(this, shootImage);
  }

  @Override
  public void onClick(View v) {
    // Because the dialog is not cancelable, back-press cannot close it, so it ends only through
    // yes or no.
    new AlertDialog.Builder(context, StyleRes.Dialog_Alert)
      .setIcon(DrawableResources.ic_dialog_alert)
      .setTitle(AplusCommonResourceIds.q3_point_and_shoot)
      .setMessage(AplusCommonResourceIds.q3_are_you_sure)
      .setCancelable(false)
      .setPositiveButton(AplusCommonResourceIds.yes, clickListener)
      .setNegativeButton(AplusCommonResourceIds.no, clickListener)
      .show();
  }
}
