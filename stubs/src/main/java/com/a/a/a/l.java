// Stand-in for the Dropbox Chooser result type (the Chooser is not served here); only what the app calls.
package com.a.a.a;

/**
 * Stand-in: the kind of link the chooser returns.
 */
public enum l {
	FILE_CONTENT
}
