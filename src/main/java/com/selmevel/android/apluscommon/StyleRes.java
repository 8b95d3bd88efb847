// Dialog theme used by the AlertDialog builders, as an alias of R.style.
package com.selmevel.android.apluscommon;

public final class StyleRes {

	/**
	 * Public, unlike Strings, so code outside this package can use it.
	 */
	public static final int Dialog_Alert = R.style.Dialog_Alert;

}
