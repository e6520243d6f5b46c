package com.telbevan.speak2call.dal;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of a contact row, cached in the row's tag to avoid repeated lookups.
 */
class Contact_ListItemAdapter$ViewHolderContacts {
	ImageView contactImage;
	ImageView favoriteStar;
	TextView contactName;
}
