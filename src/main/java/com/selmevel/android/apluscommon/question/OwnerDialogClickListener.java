package com.selmevel.android.apluscommon.question;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Shows the owner's scan image note in an InfoDialogFragment. When there is no note, a click does
 * nothing.
 */
class OwnerDialogClickListener implements View.OnClickListener {
  final ContentDialog owner;

  OwnerDialogClickListener(ContentDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.scanImage.getNote() != null) {
      FragmentManager fm = owner.getActivity().getSupportFragmentManager();
      InfoDialogFragment newFragment = new InfoDialogFragment();
      newFragment.setDocument(owner.scanImage.getNote());
      newFragment.show(fm.beginTransaction(), "dialog");
    }
  }
}
