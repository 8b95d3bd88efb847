/*
 * UI-thread task that tells the user the exam time is over. Its only button finishes the exam
 * through TimeExpiredOkListener.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;

class TimeExpiredDialog implements Runnable
{
    final ExamCountdownTimer timer;

    TimeExpiredDialog( ExamCountdownTimer examCountdownTimer )
    {
        timer = examCountdownTimer;
    }

    @Override
    public void run()
    {
        // Because the dialog is not cancelable, back or an outside tap cannot dismiss it.
        new AlertDialog.Builder( timer.context, StyleRes.Dialog_Alert ).setIcon( Drawables.ic_dialog_info ).setCancelable( false )
                       .setMessage( Strings.exam_exit_time_expired )
                       .setPositiveButton( Strings.ok, new TimeExpiredOkListener( this ) ).show();
    }
}
