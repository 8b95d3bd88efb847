/*
 * Carries out the choice made in an entry's action menu for one fixed list position.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;

class EntryActionListener implements ActionMenuListener {
	final SavedStatesFragment owner;
	private final int entryIndex;
	
	EntryActionListener(SavedStatesFragment owner, int entryIndex) {
		this.owner = owner;
		this.entryIndex = entryIndex;
	}
	
	@Override
	public void onItemAction(ActionMenuDialog parent, int action) {
		// Action numbers follow the order of the menu built in showEntryMenu: 0 opens the entry
		// and keeps its saved state, 1 asks before a retake, and 2 asks before deletion. Any other
		// value only closes the menu.
		switch(action) {
			case 0: owner.openEntry(entryIndex, false);
				break;
			case 1: {
				// A retake also deletes the saved entry once the exam starts, so it shows the same
				// removal warning as deletion.
				new AlertDialog.Builder(owner.getActivity(), StyleRes.Dialog_Alert).
				setIcon(DrawableResources.ic_dialog_alert).
				setTitle(AplusCommonResourceIds.states_entry_will_be_removed).
				setMessage(AplusCommonResourceIds.states_are_you_sure).
				setPositiveButton(AplusCommonResourceIds.yes, new RetakeConfirmListener(this, entryIndex)).
				setNegativeButton(AplusCommonResourceIds.cancel, null).
				show();
				break;
			}
			case 2: {
				new AlertDialog.Builder(owner.getActivity(), StyleRes.Dialog_Alert).
				setIcon(DrawableResources.ic_dialog_alert).
				setTitle(AplusCommonResourceIds.states_entry_will_be_removed).
				setMessage(AplusCommonResourceIds.states_are_you_sure).
				setPositiveButton(AplusCommonResourceIds.yes, new EntryRemoveConfirmListener(this, entryIndex)).
				setNegativeButton(AplusCommonResourceIds.cancel, null).
				show();
			}
		}
		// The menu closes for every action, so the confirmation dialog is left on its own.
		parent.dismiss();
	}
}
