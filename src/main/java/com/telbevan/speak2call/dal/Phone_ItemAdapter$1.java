package com.telbevan.speak2call.dal;

import android.widget.CompoundButton;

import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * Keeps at most one primary number per contact and saves each change.
 */
class Phone_ItemAdapter$1  implements CompoundButton.OnCheckedChangeListener {
	final Phone_ItemAdapter	adapter;
	final PhoneNumber		number;

	Phone_ItemAdapter$1(Phone_ItemAdapter adapter, PhoneNumber number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only one number of the contact can be primary
		if (isChecked) {
			for (PhoneNumber phoneNumber : (ArrayList<PhoneNumber>) adapter.contact.getNumbers()) {
				phoneNumber.setIsPrimary(false);
			}
		}
		number.setIsPrimary(isChecked);
		// Redraws the other rows so their boxes show the cleared state.
		adapter.notifyDataSetChanged();
		Speak2Call_SharedPreferencesUtil.savePrimaryNumber(adapter.contact.getId(), number,
				isChecked);
	}
}
