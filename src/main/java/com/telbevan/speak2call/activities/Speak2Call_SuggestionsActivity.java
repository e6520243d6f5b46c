/*
 * Collects a subject and suggestion text and sends them through the email intent from AppUtils.
 * SuggestionClickListener serves both the send and cancel icons. When the email activity returns
 * with request code 17, the screen thanks the user and closes.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevan.speak2call.R;

import utils.AppUtils;

public class Speak2Call_SuggestionsActivity extends Activity {

	ImageView sendButton, cancelButton;
	TextView suggestionText, subjectText;
	/**
	 * Matches the literal 17 passed to startActivityForResult in sendSuggestion; the two must
	 * change together.
	 */
	private final int requestCode = 17;

	static void sendSuggestion(Speak2Call_SuggestionsActivity activity) {
		try {
			Intent emailIntent = AppUtils.createEmailIntent(activity);
			String subject = activity.subjectText.getText().toString();
			String suggestion = activity.suggestionText.getText().toString();
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, suggestion);
			activity.startActivityForResult(emailIntent, 17);
		} catch (Exception e) {
			Toast.makeText(activity,
					"An error occurred while trying to send the email",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The thank-you toast and finish happen for any result code, including a cancelled email.
		if (requestCode == this.requestCode) {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.suggestion_thanksForYourSuggestion),
					Toast.LENGTH_SHORT).show();
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_suggestions);

		sendButton = (ImageView) findViewById(R.id.suggestion_imgSend);
		cancelButton = (ImageView) findViewById(R.id.suggestion_imgCancel);

		suggestionText = (TextView) findViewById(R.id.suggestion_etSuggestion);
		subjectText = (TextView) findViewById(R.id.suggestion_edSubject);
		
		SuggestionClickListener suggestionListener = new SuggestionClickListener(this);
		
		cancelButton.setOnClickListener(suggestionListener);
		sendButton.setOnClickListener(suggestionListener);
	}

}
