/*
 * Shows a list of languages, each with a flag, a name and a checkbox, that the user can filter by
 * text and select several of. The adapter keeps a copy of the full list. LanguageFilter rebuilds
 * the displayed list from that copy, putting names that start with the typed text before names
 * that only contain it. Checkbox clicks add languages to, or remove them from, selectedLanguages.
 * getView restores each checkbox from that list, so selections survive filtering and row
 * recycling. Picking the system-default language shows an alert dialog.
 */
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
import com.telbevan.speak2call.bal.utils.Speak2Call_DialogsUtil;

import java.util.ArrayList;

public class MultiLanguagesAdapter extends ArrayAdapter {

	Context						context;
	/**
	 * The same list object handed to ArrayAdapter, so clearing and refilling it in publishResults
	 * changes what the adapter displays.
	 */
	ArrayList				lstFilteredLanguages;
	/**
	 * A copy of the starting items that filtering never changes, so every filter pass searches the
	 * full set.
	 */
	ArrayList				lstInitialLanguages;
	/**
	 * Order follows the order of clicks, and the contains check before add keeps each language in
	 * it only once.
	 */
	ArrayList				selectedLanguages;

	public MultiLanguagesAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.lstInitialLanguages = new ArrayList(objects);
		this.lstFilteredLanguages = objects;
		selectedLanguages = new ArrayList();
	}

	@Override
	public Filter getFilter() {

		return new LanguageFilter(this);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/**
	 * Returns the live list rather than a copy, so callers see later changes in it.
	 */
	public ArrayList getSelectedLanguages() {
		return selectedLanguages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row =
				convertView;
		S2C_Language language = null;
		ViewHolderLanguage holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.language_item, null);

			holder = new ViewHolderLanguage();

			holder.nameText = (TextView) row
					.findViewById(R.id.txtLanguageItem);
			holder.checkBox = (CheckBox) row
					.findViewById(R.id.chkLanguageItem);
			holder.flagImage = (ImageView) row
					.findViewById(R.id.imgCountry);

			row.setTag(holder);
		} else {
			holder = (ViewHolderLanguage) row.getTag();
		}
		CheckBox chkLanguage = holder.checkBox;
		TextView languageName = holder.nameText;
		ImageView languageFlag = holder.flagImage;

		if (lstFilteredLanguages.size() > position) {

			language = lstFilteredLanguages.size() > position
					? (S2C_Language) lstFilteredLanguages.get(position)
					: null;
			if (language != null) {
				languageFlag.setImageResource(language.getFlagResourceId());
				// Checked state comes from selectedLanguages rather than the recycled checkbox, so
				// a reused row does not keep another language's tick.
				chkLanguage.setChecked(selectedLanguages.contains(language));
				languageName.setText(language.get_DisplayName());
			}

			// The listener is rebuilt on every bind and holds this row's language, so clicks on a
			// recycled row act on the language shown now.
			View.OnClickListener onClickListener = new RowClickListener(this,
					languageFlag, languageName, chkLanguage, language);

			languageFlag.setOnClickListener(onClickListener);
			languageName.setOnClickListener(onClickListener);
			chkLanguage.setOnClickListener(onClickListener);
		}

		return row;
	}

	static class ViewHolderLanguage {
		TextView nameText;
		CheckBox checkBox;
		ImageView flagImage;
	}

	static class RowClickListener implements View.OnClickListener {
		final MultiLanguagesAdapter	adapter;
		final ImageView				languageFlag;
		final TextView				languageName;
		final CheckBox				chkLanguage;
		final S2C_Language			language;

		RowClickListener(MultiLanguagesAdapter adapter, ImageView languageFlag, TextView languageName, CheckBox chkLanguage, S2C_Language language) {
			this.adapter = adapter;
			this.languageFlag = languageFlag;
			this.languageName = languageName;
			this.chkLanguage = chkLanguage;
			this.language = language;
		}

		@Override
		public void onClick(View view) {
			if ((view == languageFlag) || (view == languageName)) {
				// Clicking the flag or the name is passed on as a checkbox click, which toggles
				// the box and runs this listener again through the checkbox branch.
				chkLanguage.performClick();
			} else if ((view == chkLanguage) && (language != null)) {
				if (chkLanguage.isChecked()) {
					if (!adapter.selectedLanguages.contains(language)) {
						adapter.selectedLanguages.add(language);
						// Compared with a string resource value, so only the language whose value
						// equals SYSTEM_DEFAULT_LOCALE_VALUE brings up the dialog.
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

	static class LanguageFilter extends Filter {
		final MultiLanguagesAdapter	adapter;

		LanguageFilter(MultiLanguagesAdapter adapter) {
			this.adapter = adapter;
		}

		@SuppressWarnings("unchecked") @Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults filterResults = new FilterResults();
			ArrayList startWithLanguages = new ArrayList();
			ArrayList containsLanguages = new ArrayList();

			// With an empty text the whole starting list is returned, in its original order.
			if (constraint.toString().isEmpty()) {
				startWithLanguages.addAll(adapter.lstInitialLanguages);
			} else {
				// Matching ignores case. For example, "en" puts "English" in the starts-with group
				// and "French" in the contains group, and names that match neither are left out.
				for (S2C_Language language : (ArrayList<S2C_Language>) adapter.lstInitialLanguages) {
					String displayName = language.get_DisplayName()
							.toLowerCase();
					String cons = constraint.toString().toLowerCase();

					if (displayName.startsWith(cons)) {
						startWithLanguages.add(language);
					} else if (displayName.contains(cons)) {
						containsLanguages.add(language);
					}
				}
			}

			// Names starting with the text come first, then names only containing it
			startWithLanguages.addAll(containsLanguages);

			filterResults.values = startWithLanguages;

			return filterResults;
		}

		@SuppressWarnings("unchecked") @Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Replacing the items in place and then notifying makes the list redraw with the
			// filtered items.
			if (results.values != null) {
				ArrayList filteredList = (ArrayList) results.values;
				adapter.lstFilteredLanguages.clear();
				adapter.lstFilteredLanguages.addAll(filteredList);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
