// Dialog button that saves the exam state and lets the run go on.
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Saves the exam state like ExamSaveClickListener and shows the same toast, but keeps the
 * activity open.
 */
class ContinueSaveListener extends ExamSaveClickListener
{
    ContinueSaveListener( ShowQuestionsActivity showQuestionsActivity, Context ctx )
    {
        super( showQuestionsActivity, ctx );
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // Overrides the parent's click to run only the inherited saveState. The activity is left
        // open and the run goes on.
        saveState();
    }
}
