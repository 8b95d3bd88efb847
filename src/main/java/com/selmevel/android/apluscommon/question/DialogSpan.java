/*
 * A clickable text span that, when tapped, opens an InfoDialogFragment showing the image data of
 * the block it was built with.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selmevel.android.richtext.Block;
import com.selmevel.android.richtext.RichImage;

class DialogSpan extends ClickableSpan {
  private final Context context;
  private final Block item;

  DialogSpan(final Context context, final Block item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public void onClick(final View widget) {
    // Only a FragmentActivity provides a support FragmentManager, so with any other context a
    // click does nothing.
    if (context instanceof FragmentActivity) {
      FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
      InfoDialogFragment newFragment = new InfoDialogFragment();
      // The cast assumes the block is a RichImage, which is the kind of block SpannedContent
      // attaches this span to.
      newFragment.setImageData(((RichImage)item).getData());
      newFragment.show(fm.beginTransaction(), "dialog");
    }
  }
}
