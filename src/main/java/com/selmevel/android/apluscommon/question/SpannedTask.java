package com.selmevel.android.apluscommon.question;

import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.selmevel.android.richtext.Document;

/**
 * Prepares spans asynchronously.
 */
class SpannedTask extends AsyncTask {
  private Document document; // content to convert
  private SpannedTextSink listener; // final callback where the spanned text is sent to
  private View view; // view where spans are displayed
  private int widthLimit; // optional size limits for images
  private int heightLimit;
  private boolean ready;

  SpannedTask(final Document document, final SpannedTextSink listener, final int widthLimit, final int heightLimit, final boolean ready) {
    this.document = document;
    this.listener = listener;
    this.widthLimit = widthLimit;
    this.heightLimit = heightLimit;
    this.ready = ready;
  }

  // Converts plain text fields to spans.
  protected Spanned buildSpanned(View... views) {
    // Only the first view is used.
    view = views[0];
    if (view != null && document != null) {
      return SpannedContent.toSpannedSized(document, view, widthLimit, heightLimit);
    }
    // A null result means nothing is shown or appended.
    return null;
  }

  // Runs on the UI thread.
  protected void displaySpanned(final Spanned result) {
    super.onPostExecute(result);
    if (view != null && result != null) {
      // Without a sink, the view must be a TextView. The text is appended, not replaced.
      if (listener == null) {
        TextView textView = (TextView)view;
        SpannableStringBuilder text = new SpannableStringBuilder(result);
        try {
          textView.append(text);
        }
        catch (Exception e) {
          // retry without spans
          text.clearSpans();
          textView.append(text);
        }
        textView.invalidate();
      }
      else {
        // ready is passed to the sink unchanged.
        listener.showSpannedText(view, result, ready);
      }
    }
  }
  
  @Override
  protected Object doInBackground(final Object... params) {
    // execute is called with a View[], so it arrives as the varargs array itself and the cast
    // succeeds.
    return buildSpanned((View[])params);
  }

  @Override
  protected void onPostExecute(final Object result) { 
    displaySpanned((Spanned)result);
  }
}
