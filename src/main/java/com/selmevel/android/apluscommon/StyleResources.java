// Dialog theme used by the exam list dialogs, as an alias of R.style.
package com.selmevel.android.apluscommon;

final class StyleResources {

	static final int Dialog_Alert = R.style.Dialog_Alert;

}
