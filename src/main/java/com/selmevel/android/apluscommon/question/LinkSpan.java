/*
 * A clickable span that opens its block's URL with an ACTION_VIEW intent, so the system picks an
 * app to show it.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selmevel.android.richtext.Block;

class LinkSpan extends ClickableSpan {
  private final Block item;
  private final Context context;

  LinkSpan(final Block item, final Context context) {
    this.item = item;
    this.context = context;
  }

  @Override
  public void onClick(final View widget) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The block's URL is turned into text and parsed into an Android Uri for the intent.
    intent.setData(Uri.parse(item.getUrl().toString()));
    context.startActivity(intent);
  }
}
