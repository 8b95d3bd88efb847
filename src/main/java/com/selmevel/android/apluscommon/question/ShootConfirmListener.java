package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

/**
 * Acts only on the positive button. Any other button leaves everything unchanged.
 */
class ShootConfirmListener implements DialogInterface.OnClickListener {
  final ShootClickListener owner;
  private final ImageView imageView;

  ShootConfirmListener(ShootClickListener owner, ImageView iv) {
    this.owner = owner;
    this.imageView = iv;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
    case DialogInterface.BUTTON_POSITIVE :
      // The point is reset to 0, 0, and the marker is hidden. INVISIBLE keeps its layout space.
      owner.owner.question.setPoint(0, 0);
      imageView.setVisibility(View.INVISIBLE);
      break;
    default :
      break;
    }      
  }
}
