// Dialog that adds an exam file from a URL; BaseTabActivity reports the load's outcome to it.
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Asks for the URL of an exam file and has DownloadTask load it. The dialog stays open while the
 * URL is empty or the load fails, so the URL can be corrected; BaseTabActivity closes it when the
 * file has loaded.
 */
public class ExamDialog extends DialogOwner {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The field is made anew with each dialog. RemoteUrlClickListener and the other listeners
		// reach it through DialogOwner.urlField.
		urlField = new EditText(getActivity());
		urlField.setHint(R.string.aplus_remoteexample);
		urlField.setSingleLine();
		// NoOpClickListener only makes the builder create the OK button; onStart then replaces how
		// that button handles clicks. A builder button handler would close the dialog after every
		// click.
		return new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert)
				.setIcon(DrawableResources.ic_dialog_web)
				.setTitle(R.string.aplusmenu_remotefile)
				.setMessage(R.string.aplus_remotepath)
				.setView(urlField)
				.setNegativeButton(R.string.cancel, new DismissClickListener(this))
				.setPositiveButton(R.string.ok, new NoOpClickListener(this))
				.create();
	}



	@Override
	public void onStart() {
		super.onStart();
		// getButton returns null until the dialog is shown; a view listener keeps the dialog open
		((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(
				new RemoteUrlClickListener(this));
	}



	@Override
	public void onDismiss(DialogInterface dialog) {
		// remoteAddDialog is cleared on every dismissal, whichever way the dialog closes, so the
		// activity never reports to a closed dialog.
		super.onDismiss(dialog);
		// Once closed, later outcomes go to the activity's own dialogs
		((BaseTabActivity) getActivity()).remoteAddDialog = null;
	}



	/**
	 * Each show method here is one outcome BaseTabActivity can report. Each stacks a one-button
	 * alert over this dialog and leaves the URL field as typed.
	 */
	void showExtensionInvalid() {
		showAlert(R.string.aplus_extensioninvalid, R.string.aplus_extensioninvalidmsg);
	}

	void showV42Notes() {
		showAlert(R.string.v42_title, R.string.v42_message);
	}

	void showUnsupported() {
		showAlert(R.string.aplus_unsupported, R.string.aplus_unsupportedmsg);
	}

	void showCriticalAppVersion() {
		showAlert(R.string.aplus_criticalappversion, R.string.aplus_criticalappversionmsg);
	}

	void showNeedNetwork() {
		showAlert(R.string.aplus_neednetwork, R.string.aplus_neednetworkmsg);
	}

	void showUrlInvalid() {
		showAlert(R.string.aplus_remoteinvalid, R.string.aplus_remoteinvalidmsg);
	}

	void showBlockedId() {
		showAlert(R.string.aplus_blockedid, R.string.aplus_blockedidmsg);
	}

	void showLocalInvalid() {
		showAlert(R.string.aplus_localinvalid, R.string.aplus_localinvalidmsg);
	}



	/**
	 * The file was loaded before: ask whether to load it again.
	 */
	void showLocalExists() {
		// Copies the typed URL into downloadPath, which DownloadClickListener reads. Yes loads it
		// again; No goes to DismissListener2.
		downloadPath = remoteUrl;
		new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert)
				.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(R.string.aplus_remotexists)
				.setNegativeButton(R.string.no, new DismissListener2(this))
				.setPositiveButton(R.string.yes, new DownloadClickListener(this))
				.show();
	}
}
