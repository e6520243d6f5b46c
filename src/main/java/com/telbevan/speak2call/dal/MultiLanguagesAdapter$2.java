package com.telbevan.speak2call.dal;

import android.widget.Filter;

import com.telbevan.speak2call.bal.objects.S2C_Language;

import java.util.ArrayList;

/**
 * Case-insensitive filter on display name, always run over the full initial list.
 */
class MultiLanguagesAdapter$2 extends Filter {
	final MultiLanguagesAdapter	adapter;

	MultiLanguagesAdapter$2(MultiLanguagesAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked") @Override
	protected FilterResults performFiltering(CharSequence constraint) {

		FilterResults filterResults = new FilterResults();
		ArrayList startWithLanguages = new ArrayList();
		ArrayList containsLanguages = new ArrayList();

		// Empty text restores every language in the original order.
		if (constraint.toString().isEmpty()) {
			startWithLanguages.addAll(adapter.lstInitialLanguages);
		} else {
			for (S2C_Language language : (ArrayList<S2C_Language>) adapter.lstInitialLanguages) {
				String displayName = language.get_DisplayName()
						.toLowerCase();
				// With "en", "English" goes to the starts-with group and "French" to the contains
				// group.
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

		if (results.values != null) {
			ArrayList filteredList = (ArrayList) results.values;
			// Cleared and refilled in place, since the base adapter shows this same list object.
			adapter.lstFilteredLanguages.clear();
			adapter.lstFilteredLanguages.addAll(filteredList);
			adapter.notifyDataSetChanged();
		}
	}
}
