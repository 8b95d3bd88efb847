/*
 * Dialog button handler that ends the exam through the activity's finishExam, whichever button was
 * pressed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;

    FinishClickListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        activity.finishExam();
    }
}
