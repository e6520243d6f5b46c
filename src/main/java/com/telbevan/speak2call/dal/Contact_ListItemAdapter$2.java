package com.telbevan.speak2call.dal;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.ui.dialogs.S2C_PhotoChooserDialog;

/**
 * Long-click handler that opens the photo chooser for one contact, seeded with its photo URI.
 */
class Contact_ListItemAdapter$2 implements View.OnLongClickListener {
	final Contact_ListItemAdapter	adapter;
	final S2C_Contact				contact;
	final ImageView					contactImage;
	final Uri						photoUri;

	Contact_ListItemAdapter$2(Contact_ListItemAdapter adapter, S2C_Contact contact, ImageView contactImage, Uri photoUri) {
		this.adapter = adapter;
		this.contact = contact;
		this.contactImage = contactImage;
		this.photoUri = photoUri;
	}

	@Override
	public boolean onLongClick(View view) {
		if (contact.getIsExistInPhoneBook()) {
			new S2C_PhotoChooserDialog(adapter.context, new Contact_ListItemAdapter$2$1(this)).createCustomDialog(photoUri).show();
		}
		// Returns true even when no dialog opens, so the long click is always consumed.
		return true;
	}
}
