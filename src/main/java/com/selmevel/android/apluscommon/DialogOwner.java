// Base of the dialogs whose buttons are handled by the shared listener classes (URL field, paths, alerts).
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

/**
 * Holds what RemoteUrlClickListener, DownloadClickListener and the dismiss listeners read: the
 * URL field, the URL typed in it and the path to load again.
 */
abstract class DialogOwner extends DialogFragment {

	// The URL last taken from urlField
	String remoteUrl;
	/**
	 * Subclasses set this when they build their dialog; ExamDialog creates it in onCreateDialog,
	 * and the click listeners read it through this field.
	 */
	EditText urlField;
	// The URL DownloadClickListener loads when a local copy may be replaced
	String downloadPath;



	/**
	 * Single-OK alert on top of this dialog, which stays open.
	 */
	void showAlert(int titleId, int msgId) {
		// Built on getActivity(), so it must be called while the fragment is attached. The OK
		// button has no listener and only closes the alert.
		new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert)
				.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(titleId)
				.setMessage(msgId)
				.setNeutralButton(R.string.ok, null)
				.show();
	}
}
