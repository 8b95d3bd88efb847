// Settings entry for the exam text size, stored as an int with the exam screen's slider.
package com.selmevel.android.aplussettings;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.selmevel.android.apluscommon.R;

/**
 * Shows the textsize slider of the exam screen (progress + 10 = text size) and stores the size
 * as an int, as ShowQuestionsActivity and StartVceActivity read it.
 */
public class TextSizePreference extends DialogPreference {

	/**
	 * Set in onCreateDialogView; onDialogClosed reads it, so it needs the dialog view to have been
	 * created first.
	 */
	private SeekBar seekBar;



	public TextSizePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected View onCreateDialogView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.textsize, null);
		seekBar = view.findViewById(R.id.textsize_seekBar);
		// The default size 18 is progress 8
		seekBar.setProgress(getPersistedInt(18) - 10);
		return view;
	}



	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Cancel keeps the stored value unchanged.
		if (positiveResult) {
			// Example: progress 6 stores 16.
			persistInt(seekBar.getProgress() + 10);
		}
	}
}
