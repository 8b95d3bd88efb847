/*
 * Dialog button handler that saves the running exam and then closes the activity. saveState hands
 * the activity's exam coordinates, remaining time, position, seed, counts and range to
 * ExamStateStore and confirms with a short toast.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.selmevel.android.richtext.ExamStateStore;

class ExamSaveClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Context context;

    ExamSaveClickListener( ShowQuestionsActivity showQuestionsActivity, Context ctx )
    {
        activity = showQuestionsActivity;
        context = ctx;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // The state is stored before finish, so closing the screen never happens without a save.
        saveState();
        activity.finish();
    }

    void saveState()
    {
        ExamStateStore.saveState( activity.examNr, activity.setletNr, activity.sectionNr, activity.count, activity.curPosition,
                                   activity.seed, activity.nrOfQuestions, activity.wrongCount, activity.rangeStart, activity.rangeNumber,
                                   false );
        Toast.makeText( context, activity.getText( Strings.exam_state_saved ), Toast.LENGTH_SHORT ).show();
    }
}
