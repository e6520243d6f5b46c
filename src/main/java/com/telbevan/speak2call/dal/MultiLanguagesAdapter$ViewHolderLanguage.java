package com.telbevan.speak2call.dal;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of a language row, cached in the row's tag to avoid repeated lookups.
 */
class MultiLanguagesAdapter$ViewHolderLanguage {
	TextView nameText;
	CheckBox checkBox;
	ImageView flagImage;
}
