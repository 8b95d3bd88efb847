// The correct state (set or not) of each mark of an image question.
package com.selmevel.android.richtext;

import java.util.ArrayList;

/**
 * One Boolean per entry that adds no behaviour to ArrayList; entries keep whatever order the
 * caller adds them in.
 */
public class MarkStates extends ArrayList<Boolean> {
}
