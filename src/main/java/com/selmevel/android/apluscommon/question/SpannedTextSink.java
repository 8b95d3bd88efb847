/*
 * Receives styled text built for a view, together with a ready flag.
 */
package com.selmevel.android.apluscommon.question;

import android.text.Spanned;
import android.view.View;

public interface SpannedTextSink {

	public void showSpannedText(View v, Spanned result, boolean ready);

}
