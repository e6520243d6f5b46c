/*
 * Shows the app version on an about screen and wires an email icon to EmailClickListener;
 * sendEmail starts the email intent from AppUtils.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevan.speak2call.R;

import utils.AppUtils;

public class Speak2Call_AboutActivity extends Activity {

	TextView versionText;
	ImageView emailButton;

	static void sendEmail(Speak2Call_AboutActivity activity) {
		try {
			activity.startActivity(AppUtils.createEmailIntent(activity));
		} catch (Exception e) {
			Toast.makeText(activity,
					"An error occurred while trying to send the email",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_speak2_call_about);

		versionText = (TextView) this.findViewById(R.id.txt_About_Version);
		emailButton = (ImageView) this.findViewById(R.id.img_About_Email);

		emailButton.setOnClickListener(new EmailClickListener(this));
		// The text is the about_version label, one space, then the value from
		// AppUtils.getAppVersion.
		String versionString = new StringBuilder(getResources().getString(
				R.string.about_version)).append(" ")
				.append(AppUtils.getAppVersion(this)).toString();

		versionText.setText(versionString);
	}

}
