/*
 * Dialog button handler that dismisses the clicked dialog without cancelling it, so no cancel
 * listener on that dialog fires.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * Schließt nur den aktiven Dialog.
 */
class DismissClickListener implements DialogInterface.OnClickListener
{
    final DialogOwner dialog;

    DismissClickListener( DialogOwner dialogOwner )
    {
        dialog = dialogOwner;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pWhich )
    {
        pDialog.dismiss();
    }
}
