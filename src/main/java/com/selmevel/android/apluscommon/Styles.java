// Dialog theme used by the time-expired dialog, as an alias of R.style.
package com.selmevel.android.apluscommon;

final class Styles {

	static final int Dialog_Alert = R.style.Dialog_Alert;

}
