// Dialog button that saves the exam state and lets the run go on.
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.selmevel.android.richtext.ExamStateStore;

/**
 * Saves the exam state like ExamSaveClickListener and shows the same toast, but keeps the
 * activity open.
 */
class ContinueSaveListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Context context;

    ContinueSaveListener( ShowQuestionsActivity showQuestionsActivity, Context ctx )
    {
        activity = showQuestionsActivity;
        context = ctx;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        ExamStateStore.saveState( activity.examNr, activity.setletNr, activity.sectionNr, activity.count, activity.curPosition,
                                   activity.seed, activity.nrOfQuestions, activity.wrongCount, activity.rangeStart, activity.rangeNumber,
                                   false );
        Toast.makeText( context, activity.getText( Strings.exam_state_saved ), Toast.LENGTH_SHORT ).show();
    }
}
