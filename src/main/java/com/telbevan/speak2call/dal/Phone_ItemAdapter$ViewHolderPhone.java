package com.telbevan.speak2call.dal;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of a phone row, cached in the row's tag to avoid repeated lookups.
 */
class Phone_ItemAdapter$ViewHolderPhone {
	TextView				numberText;
	ImageView				phoneTypeIcon;
	LinearLayout		numberLayout;
	TextView				descriptionText;
	CheckBox				primaryCheckBox;
}
