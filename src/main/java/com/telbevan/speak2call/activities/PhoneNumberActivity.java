/*
 * Shows one contact's phone numbers as a dimmed overlay, using the contact and operation passed in
 * the starting intent, with an icon for a call or an SMS. PhoneNumberAdapter builds the rows from
 * the contact. Item taps go to PhoneItemClickListener, and taps on the close button, name, icon or
 * background go to one shared PhoneLayoutClickListener.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.speak2call.R;

import enums.OperationType;
import utils.ContactEntry;
import utils.PhoneNumberAdapter;

public class PhoneNumberActivity extends Activity {

	TextView contactNameText;
	ListView phoneList;
	ImageView closeButton;
	ImageView operationIcon;
	LinearLayout mainLayout;

	ContactEntry contact = null;
	OperationType operationType;

	ArrayAdapter phoneAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phones_list);
		Intent i = getIntent();
		// Both extras must be present. A missing "Contact" makes getDisplayName below throw, and a
		// missing "OperationType" makes the switch throw, since switching on a null enum raises
		// NullPointerException.
		contact = (ContactEntry) i.getSerializableExtra("Contact");
		contactNameText = (TextView) findViewById(R.id.txtPhoneList_ContactName);
		phoneList = (ListView) findViewById(R.id.lst_phoneList_Phones);
		closeButton = (ImageView) findViewById(R.id.imgPhoneList_Close);
		operationIcon = (ImageView) findViewById(R.id.imgPhoneList_OperationType);
		mainLayout = (LinearLayout) findViewById(R.id.phonesList_MainLayout);

		contactNameText.setText(contact.getDisplayName());
		operationType = (OperationType) i
				.getSerializableExtra("OperationType");
		switch (operationType) {
		case CALL:
			operationIcon.setImageResource(R.drawable.phone);
			break;
		case SMS:
			operationIcon.setImageResource(R.drawable.messages);
			break;
		// Any other operation type keeps whatever icon the layout defines.
		default:
			break;
		}
		
		PhoneItemClickListener phoneItemListener = new PhoneItemClickListener(this);
		phoneList.setOnItemClickListener(phoneItemListener);
		PhoneLayoutClickListener layoutListener = new PhoneLayoutClickListener(this);
		closeButton.setOnClickListener(layoutListener);
		mainLayout.setOnClickListener(layoutListener);
		contactNameText.setOnClickListener(layoutListener);
		operationIcon.setOnClickListener(layoutListener);
		
		phoneAdapter = new PhoneNumberAdapter(this, contact);
		phoneList.setAdapter(phoneAdapter);
		
		// Dims the activity behind this window to 70 percent, so the list appears as a popup over
		// it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().getAttributes().dimAmount = 0.7f;
		
		
	}

	
}
