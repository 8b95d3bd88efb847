package com.selmevel.android.apluscommon.question;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Shows the question's details in an InfoDialogFragment. When there are none, a click does
 * nothing.
 */
class OwnerDialogClickListener implements View.OnClickListener {
  final ContentDialog owner;

  OwnerDialogClickListener(ContentDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.question.getDetails() != null) {
      FragmentManager fm = owner.getActivity().getSupportFragmentManager();
      InfoDialogFragment newFragment = new InfoDialogFragment();
      newFragment.setDocument(owner.question.getDetails());
      newFragment.show(fm.beginTransaction(), "dialog");
    }
  }
}
