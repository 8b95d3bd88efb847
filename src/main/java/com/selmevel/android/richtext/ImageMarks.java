// The marks of an image question.
package com.selmevel.android.richtext;

import java.util.ArrayList;

/**
 * A plain list of marks that adds no behaviour to ArrayList, so order and duplicates are as the
 * caller adds them.
 */
public class ImageMarks extends ArrayList<ImageMark> {
}
