package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.richtext.Question;

class ClearAnswerClickListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;
    private final Question answerStore;

    ClearAnswerClickListener( ShowQuestionsActivity showQuestionsActivity, Question pAnswerStore )
    {
        activity = showQuestionsActivity;
        answerStore = pAnswerStore;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        // Stores an empty string as the note, not null, then calls refreshTextSize as the submit
        // path does.
        answerStore.setNote( "" );
        activity.refreshTextSize();
    }
}
