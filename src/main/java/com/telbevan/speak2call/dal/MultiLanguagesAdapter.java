package com.telbevan.speak2call.dal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;

import java.util.ArrayList;

/**
 * Checkable, filterable language list. lstInitialLanguages is a copy of the full list and is the
 * filter's source. lstFilteredLanguages is the very list passed in, which the base adapter also
 * shows, so filtering rewrites the caller's list in place.
 */
public class MultiLanguagesAdapter extends ArrayAdapter {

	Context						context;
	ArrayList				lstFilteredLanguages;
	ArrayList				lstInitialLanguages;
	ArrayList				selectedLanguages;

	public MultiLanguagesAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		// Copied before any filtering, so every later filter searches all languages.
		this.lstInitialLanguages = new ArrayList(objects);
		this.lstFilteredLanguages = objects;
		// Selection is kept here, not in the rows, since rows are recycled; getView restores each
		// checkbox from it.
		selectedLanguages = new ArrayList();
	}

	@Override
	public Filter getFilter() {

		return new MultiLanguagesAdapter$2(this);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getSelectedLanguages() {
		return selectedLanguages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row =
				convertView;
		S2C_Language language = null;
		MultiLanguagesAdapter$ViewHolderLanguage holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.language_item, null);

			holder = new MultiLanguagesAdapter$ViewHolderLanguage();

			holder.nameText = (TextView) row
					.findViewById(R.id.txtLanguageItem);
			holder.checkBox = (CheckBox) row
					.findViewById(R.id.chkLanguageItem);
			holder.flagImage = (ImageView) row
					.findViewById(R.id.imgCountry);

			row.setTag(holder);
		} else {
			holder = (MultiLanguagesAdapter$ViewHolderLanguage) row.getTag();
		}
		CheckBox chkLanguage = holder.checkBox;
		TextView languageName = holder.nameText;
		ImageView languageFlag = holder.flagImage;

		// Positions past the end of the filtered list bind nothing.
		if (lstFilteredLanguages.size() > position) {

			language = lstFilteredLanguages.size() > position
					? (S2C_Language) lstFilteredLanguages.get(position)
					: null;
			if (language != null) {
				languageFlag.setImageResource(language.getFlagResourceId());
				chkLanguage.setChecked(selectedLanguages.contains(language));
				languageName.setText(language.get_DisplayName());
			}

			// Rebuilt on every bind so a recycled row acts on its current language.
			View.OnClickListener onClickListener = new MultiLanguagesAdapter$1(this,
					languageFlag, languageName, chkLanguage, language);

			languageFlag.setOnClickListener(onClickListener);
			languageName.setOnClickListener(onClickListener);
			chkLanguage.setOnClickListener(onClickListener);
		}

		return row;
	}
}
