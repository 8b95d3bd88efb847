/*
 * Dialog button handler that cancels the dialog it was clicked in, so any cancel listener
 * registered on that dialog runs, unlike a plain dismiss.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final ShowQuestionsActivity activity;

    CancelDialogListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        pDialog.cancel();
    }
}
