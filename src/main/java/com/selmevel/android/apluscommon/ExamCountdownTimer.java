/*
 * Countdown task run repeatedly by the activity's executor, counting down the activity's shared
 * count field by one per run. Each run posts a subtitle refresh to the UI thread. While paused the
 * refresh continues but the count is left unchanged, so the display keeps updating.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;

class ExamCountdownTimer implements Runnable
{
    final ShowQuestionsActivity activity;
    boolean                          paused;
    Context context;
    /**
     * SubtitleUpdater flips this on each run while paused, which makes the shown time blink.
     */
    boolean colonVisible;

    ExamCountdownTimer( ShowQuestionsActivity showQuestionsActivity, Context pContext, int pInitialTime )
    {
        activity = showQuestionsActivity;
        context = pContext;
        // Creating a timer overwrites the activity's remaining time with the initial value.
        activity.count = pInitialTime;
    }

    private void updateSubtitle()
    {
        activity.runOnUiThread( new SubtitleUpdater( this ) );
    }

    public void setPaused( boolean pValue )
    {
        paused = pValue;
    }

    @Override
    public void run()
    {
        if( paused )
        {
            updateSubtitle();
        }
        else
        {
            updateSubtitle();
            // At zero the executor is stopped and the expiry dialog is posted to the UI thread.
            if( activity.count <= 0 )
            {
                // shutdownNow stops further scheduled runs, so the expiry dialog is posted only
                // once.
                activity.executor.shutdownNow();
                activity.runOnUiThread( new TimeExpiredDialog( this ) );
            }
            else
            {
                activity.count--;
            }
        }
    }
}
