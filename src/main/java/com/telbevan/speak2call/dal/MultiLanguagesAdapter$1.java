package com.telbevan.speak2call.dal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_DialogsUtil;

/**
 * Row click handler. Flag and name forward to the checkbox, and the checkbox updates the adapter's
 * selection.
 */
class MultiLanguagesAdapter$1 implements View.OnClickListener {
	final MultiLanguagesAdapter	adapter;
	final ImageView				languageFlag;
	final TextView				languageName;
	final CheckBox				chkLanguage;
	final S2C_Language			language;

	MultiLanguagesAdapter$1(MultiLanguagesAdapter adapter, ImageView languageFlag, TextView languageName, CheckBox chkLanguage, S2C_Language language) {
		this.adapter = adapter;
		this.languageFlag = languageFlag;
		this.languageName = languageName;
		this.chkLanguage = chkLanguage;
		this.language = language;
	}

	@Override
	public void onClick(View view) {
		if ((view == languageFlag) || (view == languageName)) {
			// performClick toggles the box and calls this listener again with the checkbox as the
			// view.
			chkLanguage.performClick();
		} else if ((view == chkLanguage) && (language != null)) {
			if (chkLanguage.isChecked()) {
				// The contains check keeps a language from being added twice.
				if (!adapter.selectedLanguages.contains(language)) {
					adapter.selectedLanguages.add(language);
					// The alert shows only when the language is newly added and its value equals
					// that string resource.
					if (language.get_LanguageValue().equals(adapter.context.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE))) {
						Speak2Call_DialogsUtil.getDefaultLanguageAlertDialog(adapter.context).show();
					}
				}
			} else if (adapter.selectedLanguages.contains(language)) {
				adapter.selectedLanguages.remove(language);
			}
		}
	}
}
