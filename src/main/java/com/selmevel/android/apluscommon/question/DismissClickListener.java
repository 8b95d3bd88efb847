/*
 * A click listener that dismisses the ContentDialog it was built with whenever its view is
 * clicked.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ContentDialog dialog;

  DismissClickListener(ContentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
