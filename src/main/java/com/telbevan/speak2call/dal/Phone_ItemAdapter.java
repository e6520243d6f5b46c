/*
 * Shows a contact's phone numbers as rows with a type icon, the number, a description and a
 * primary checkbox. The adapter's items are the contact's own number list, so changes made through
 * PrimaryCheckedListener land directly on the contact. Checking a number as primary clears the
 * flag on every other number of the contact, redraws the list and saves the choice under the
 * contact's id.
 */
package com.telbevan.speak2call.dal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.util.ArrayList;

public class Phone_ItemAdapter extends ArrayAdapter {
	private Context	context;
	S2C_Contact	contact;

	public Phone_ItemAdapter(Context context, int layoutResourceId,
			S2C_Contact contact) {
		// The contact's number list is the adapter's backing list, and getView reads from that
		// same list by position.
		super(context, layoutResourceId, contact.getNumbers());
		this.context = context;
		this.contact = contact;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolderPhone holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.phone_list_item, null);

			holder = new ViewHolderPhone();

			holder.numberText = (TextView) row
					.findViewById(R.id.txt_PhoneNumber_ListItem);
			holder.phoneTypeIcon = (ImageView) row
					.findViewById(R.id.img_phoneType_ListItem);
			holder.numberLayout = (LinearLayout) row
					.findViewById(R.id.layout_phoneCustomType);
			holder.descriptionText = (TextView) row
					.findViewById(R.id.txt_PhoneNumber_PhoneType);
			holder.primaryCheckBox = (CheckBox) row
					.findViewById(R.id.chk_PhoneList_IsPrimary);

			row.setTag(holder);

		} else {
			holder = (ViewHolderPhone) row.getTag();
		}

		PhoneNumber number = (PhoneNumber) contact.getNumbers().get(position);
		if (number != null) {
			TextView phoneNumber = holder.numberText;
			ImageView phoneTypeIcon = holder.phoneTypeIcon;
			LinearLayout phoneNumberlayout = holder.numberLayout;
			TextView phoneNumberDescription = holder.descriptionText;
			String phoneDescription = number
					.getCustomNumberDescription();
			// A missing or empty custom description is replaced with the default description text.
			if (phoneDescription == null || phoneDescription.isEmpty())
				phoneDescription = context.getString(R.string.txt_defaultPhoneDescription);

			CheckBox chkPrimaryphone = holder.primaryCheckBox;
			// The listener is replaced on every bind, so a recycled checkbox reports to the number
			// this row now shows.
			chkPrimaryphone.setOnCheckedChangeListener(
					new PrimaryCheckedListener(this, number));
			chkPrimaryphone.setChecked(number.getIsPrimary());

			phoneNumber.setText(number.getNumber());
			phoneNumberDescription.setText(phoneDescription);

			phoneNumberlayout.setVisibility(phoneDescription == null
					? View.GONE
					: View.VISIBLE);

			int icon;

			// MOBILE, HOME and OFFICE each have their own icon, and every other phone type uses
			// the generic icon.
			switch (number.getPhoneType()) {

			case MOBILE:
				icon = R.drawable.phone_type_mobile;
				break;

			case HOME:
				icon = R.drawable.phone_type_home;
				break;

			case OFFICE:
				icon = R.drawable.phone_type_office;
				break;

			default:
				icon = R.drawable.phone_type_other;
				break;
			}

			phoneTypeIcon.setImageResource(icon);
		}

		return row;
	}

	/**
	 * Caches the row's five child views so recycled rows skip findViewById.
	 */
	static class ViewHolderPhone {
		TextView				numberText;
		ImageView				phoneTypeIcon;
		LinearLayout		numberLayout;
		TextView				descriptionText;
		CheckBox				primaryCheckBox;
	}

	static class PrimaryCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final Phone_ItemAdapter	adapter;
		final PhoneNumber		number;

		PrimaryCheckedListener(Phone_ItemAdapter adapter, PhoneNumber number) {
			this.adapter = adapter;
			this.number = number;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only one number of the contact can be primary
			if (isChecked) {
				// All numbers are cleared before this one is set. For example, with A primary,
				// checking B leaves A false and B true. Unchecking clears only this number, which
				// can leave the contact with no primary number.
				for (PhoneNumber phoneNumber : (ArrayList<PhoneNumber>) adapter.contact.getNumbers()) {
					phoneNumber.setIsPrimary(false);
				}
			}
			number.setIsPrimary(isChecked);
			// Redraws the list so the other rows' checkboxes show the cleared flags.
			adapter.notifyDataSetChanged();
			Speak2Call_SharedPreferencesUtil.savePrimaryNumber(adapter.contact.getId(), number,
					isChecked);
		}
	}
}
