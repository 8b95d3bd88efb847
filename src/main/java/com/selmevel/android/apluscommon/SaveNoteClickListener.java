/*
 * Dialog button that writes the dialog's text field into the question's note and has the activity
 * redraw its text. ClearNoteClickListener does the same with an empty string. The EditText is the
 * one placed in the dialog, and it is read only when the button is clicked.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selmevel.android.richtext.Question;

class SaveNoteClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Question        question;
    private final EditText        noteInput;

    SaveNoteClickListener( ShowQuestionsActivity showQuestionsActivity, Question pQuestion,
                                       EditText pNoteInput )
    {
        activity = showQuestionsActivity;
        question = pQuestion;
        noteInput = pNoteInput;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // Stores the input text as typed, without trimming. An empty field stores an empty string,
        // the same as clearing.
        question.setNote( noteInput.getText().toString() );
        activity.refreshTextSize();
    }
}
