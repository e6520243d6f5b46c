/*
 * Shows a list of S2C_Language items as single-line rows with each language's display name. Rows
 * are inflated from layout_single_language only when none is recycled, and the name view is looked
 * up on every bind. Each row is tagged with the language it shows.
 */
package com.telbevan.speak2call.dal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;

import java.util.List;

public class Language_ListItemAdapter extends ArrayAdapter {

	private Context	context;
	private List		languages;

	public Language_ListItemAdapter(Context context, int resource, List items) {
		super(context, resource, items);
		this.context = context;
		languages = items;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.layout_single_language, null);
		}

		// Reads from the list given to the constructor, which is the same list ArrayAdapter holds.
		S2C_Language language = (S2C_Language) languages.get(position);

		TextView languageName = (TextView) row
				.findViewById(R.id.txt_Singlelanguage_ListItem);
		languageName.setText(language.get_DisplayName());

		// The tag holds the bound language, so code that gets the row can read the selection back
		// with getTag.
		row.setTag(language);
		return row;
	}
}
