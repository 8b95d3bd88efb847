/*
 * Dialog button handler for the time-expired alert that reaches the activity through the dialog
 * and its timer and calls finishExam.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class TimeExpiredOkListener implements DialogInterface.OnClickListener
{
    final TimeExpiredDialog dialog;

    TimeExpiredOkListener( TimeExpiredDialog timeExpiredDialog )
    {
        dialog = timeExpiredDialog;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        dialog.timer.activity.finishExam();
    }
}
