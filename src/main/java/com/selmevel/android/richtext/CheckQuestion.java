// Multiple choice question (type 1): the same options and case study as Course, any number of them selected.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Overrides nothing, so scoring, completeness, saving and shuffling all come from Course.
 */
public class CheckQuestion extends Course {

	/** Same body as Course. */
	CheckQuestion(DataInputStream in) throws IOException {
		super(in);
	}
}
