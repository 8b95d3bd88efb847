/*
 * Dialog button handler that resumes the exam. It clears the countdown timer's pause flag and the
 * activity's own paused flag, so the time decrements again.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ResetFlagClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;

    ResetFlagClickListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        activity.countdownTask.setPaused(false);
        activity.paused = false;
    }
}
