/*
 * Seek bar listener that sets a ShowQuestionsActivity's text size from the bar's progress and
 * calls its refreshTextSize; the progress and touch-start callbacks do nothing.
 */
package com.selmevel.android.apluscommon;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final ShowQuestionsActivity activity;

    TextSizeSeekListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onProgressChanged( SeekBar pSeekBar, int pProgress, boolean pFromUser )
    {

    }

    @Override
    public void onStartTrackingTouch( SeekBar pSeekBar )
    {

    }

    @Override
    public void onStopTrackingTouch( SeekBar pSeekBar )
    {
        // Applied only when the drag ends, not on every step. Progress 0 maps to text size 10, so
        // progress 6 gives 16.
        activity.textSize = pSeekBar.getProgress() + 10;
        activity.refreshTextSize();
    }
}
