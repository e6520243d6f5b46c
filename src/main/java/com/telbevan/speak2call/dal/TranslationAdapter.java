/*
 * Shows translation entries as rows that are not clickable, each with the translators' names, a
 * language flag and a circular progress wheel. The wheel shows the entry's completion value, and
 * its colour moves from red through orange and yellow to green as the value rises. Rows reuse
 * their views through a view holder.
 */
package com.telbevan.speak2call.dal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.eliran.progresswheel.CircleProgress;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Translasion;

import java.util.List;

public class TranslationAdapter extends ArrayAdapter {
	private Context	context;
	private List		lstTranslations;

	public TranslationAdapter(Context context, int resource,
			List lstTranslations) {
		super(context, resource, lstTranslations);
		this.context = context;
		this.lstTranslations = lstTranslations;
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		S2C_Translasion translasion = null;

		ViewHolderTranslator holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.translation_item, null);

			holder = new ViewHolderTranslator();

			holder.translatorsText = (TextView) row
					.findViewById(R.id.txtTranslationNames);
			holder.flagImage = (ImageView) row
					.findViewById(R.id.imgTranslationFlag);
			holder.progressWheel = (CircleProgress) row
					.findViewById(R.id.progressCompleted);

			row.setTag(holder);
		} else {
			holder = (ViewHolderTranslator) row.getTag();
		}

		// A position past the end of the list leaves translasion null, and the row is returned
		// without being bound.
		if (lstTranslations.size() > position) {

			translasion = (S2C_Translasion) lstTranslations.get(position);

		}

		if (translasion != null) {
			TextView translators = holder.translatorsText;
			ImageView countryFlag = holder.flagImage;
			CircleProgress progressWeel = holder.progressWheel;

			translators.setText(translasion.getTranslatorsNames());

			countryFlag.setImageResource(
					translasion.getLanguage().getFlagResourceId());

			// The completion value is used both as the wheel's progress and to choose its colour.
			int completed =
					Integer.valueOf(translasion.getCompleted());

			progressWeel.setTextColor(Color.BLACK);

			progressWeel.setProgress(completed);

			int pwColor = Color.RED;

			// Thresholds are strict. For example, 90 gives green, 70 gives yellow, 45 gives
			// orange, and exactly 30 stays red.
			if (completed > 85) {
				pwColor = Color.GREEN;
			} else if (completed > 60) {
				pwColor = Color.YELLOW;
			} else if (completed > 30) {
				pwColor = Color.parseColor("#FFA500");//Orange color

			}

			progressWeel.setFinishedColor(pwColor);

		}

		return row;
	}

	/**
	 * Returning false for every position makes all rows unselectable and not clickable as list
	 * items.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	static class ViewHolderTranslator {
		TextView translatorsText;
		ImageView flagImage;
		CircleProgress progressWheel;
	}
}
