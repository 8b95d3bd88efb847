package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selmevel.android.richtext.Question;

class SubmitAnswerClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Question        answerStore;
    private final EditText        answerInput;

    SubmitAnswerClickListener( ShowQuestionsActivity showQuestionsActivity, Question pAnswerStore,
                                       EditText pAnswerInput )
    {
        activity = showQuestionsActivity;
        answerStore = pAnswerStore;
        answerInput = pAnswerInput;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // Stores the input text as typed, without trimming. An empty field stores an empty string,
        // the same as clearing.
        answerStore.setNote( answerInput.getText().toString() );
        activity.refreshTextSize();
    }
}
