// The testlets of a setlet.
package com.selmevel.android.richtext;

import java.util.ArrayList;

/**
 * Adds no members; it only gives the list of Testlet a type name.
 */
public final class TestletList extends ArrayList<Testlet> {
}
