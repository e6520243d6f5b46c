package com.telbevan.speak2call.dal;

import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.eliran.progresswheel.CircleProgress;

/**
 * Child views of a translation row, cached in the row's tag to avoid repeated lookups.
 */
class TranslationAdapter$ViewHolderTranslator {
	TextView translatorsText;
	ImageView flagImage;
	CircleProgress progressWheel;
}
