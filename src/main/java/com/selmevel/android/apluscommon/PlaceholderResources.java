/*
 * Declares an empty final class with no members or behavior.
 */
package com.selmevel.android.apluscommon;

public final class PlaceholderResources {
}
