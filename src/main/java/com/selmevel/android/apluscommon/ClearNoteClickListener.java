/*
 * Dialog button that wipes a question's note and has the activity redraw its text. The redraw is
 * the same one SaveNoteClickListener runs after storing typed text, so both buttons leave the
 * screen in the same state.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.richtext.Question;

class ClearNoteClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Question question;

    ClearNoteClickListener( ShowQuestionsActivity showQuestionsActivity, Question pQuestion )
    {
        activity = showQuestionsActivity;
        question = pQuestion;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // Stores an empty string as the note, not null, then calls refreshTextSize as the save
        // path does.
        question.setNote( "" );
        activity.refreshTextSize();
    }
}
