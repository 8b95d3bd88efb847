// Settings screen of the app; asks the settings password first when one is set.
package com.selmevel.android.aplussettings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;

import com.selmevel.android.apluscommon.R;

/**
 * Shows the preferences of res/xml/preferences.xml. While a settings password is stored, the
 * screen closes unless it is typed in.
 */
public class MainPrefsActivity extends PreferenceActivity {

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences are loaded before the prompt, so the screen sits behind the dialog.
		addPreferencesFromResource(R.xml.preferences);

		// A missing key reads as the default, so only a non-empty stored password brings up the
		// prompt.
		String password = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.key_settingspassword), "");
		if (password.length() > 0) {
			askPassword(password);
		}
	}



	/**
	 * Ask for the settings password; Cancel closes the settings, a wrong password offers a retry.
	 */
	void askPassword(final String password) {
		// A new field is made on each call, so a retry starts with an empty field.
		final EditText field = new EditText(this);
		field.setHint(R.string.settings_type_password_here);
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// This listener is shared by both dialogs; Cancel in either one closes the settings
		// screen.
		final DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		new AlertDialog.Builder(this, R.style.Dialog_Alert)
				.setIcon(R.drawable.ic_lock_idle_lock)
				.setTitle(R.string.settings_enter_password)
				.setView(field)
				.setCancelable(false)
				.setNegativeButton(R.string.settings_cancel, close)
				.setPositiveButton(R.string.settings_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The typed text must match exactly, case included. A match does nothing
						// more: the dialog closes on its own and the settings stay open.
						if (!field.getText().toString().equals(password)) {
							// The error dialog is not cancelable either, so Cancel or Retry must
							// be chosen.
							new AlertDialog.Builder(MainPrefsActivity.this, R.style.Dialog_Alert)
									.setIcon(R.drawable.ic_dialog_alert)
									.setTitle(R.string.settings_error)
									.setMessage(R.string.settings_password_incorrect)
									.setCancelable(false)
									.setNegativeButton(R.string.settings_cancel, close)
									.setPositiveButton(R.string.settings_retry, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface d, int w) {
											// Retry opens a fresh prompt through the same method;
											// there is no limit on attempts.
											askPassword(password);
										}
									})
									.show();
						}
					}
				})
				.show();
	}
}
