package com.telbevan.speak2call.dal;

import android.view.View;
import android.widget.ImageView;

import com.telbevan.eliran.utils.quickaction.horizontal.QuickActionHorizontal;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

/**
 * Click handler for one contact row. The photo opens the quick action popup, and the star toggles
 * the favourite flag.
 */
class Contact_ListItemAdapter$1 implements View.OnClickListener {
	final Contact_ListItemAdapter	adapter;
	final ImageView					contactImage;
	final QuickActionHorizontal		quickActionPopup;
	final ImageView					favoriteStar;
	final S2C_Contact				contact;

	Contact_ListItemAdapter$1(Contact_ListItemAdapter adapter, ImageView contactImage, QuickActionHorizontal quickActionPopup, ImageView favoriteStar, S2C_Contact contact) {
		this.adapter = adapter;
		this.contactImage = contactImage;
		this.quickActionPopup = quickActionPopup;
		this.favoriteStar = favoriteStar;
		this.contact = contact;
	}

	@Override
	public void onClick(View view) {

		if (view == contactImage) {
			quickActionPopup.show(view);
		} else if (view == favoriteStar) {
			// Toggled first, so the icon, the stored favourites and the toast all read the new
			// state.
			contact.setFavorite(!contact.isFavorite());

			int imgRes;

			if (contact.isFavorite()) {
				imgRes = R.drawable.star_on;
				Speak2Call_SharedPreferencesUtil.addContactToFavorite(contact);
			} else {
				imgRes = R.drawable.star_off;
				Speak2Call_SharedPreferencesUtil.removeContactFromFavorite(contact);
			}

			favoriteStar.setImageResource(imgRes);

			adapter.showAddRemoveFromFavoriteMessage(contact);
		}
	}
}
