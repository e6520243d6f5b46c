package com.telbevan.speak2call.dal;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.ContactPhoto;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult.DialogResult;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

/**
 * Applies the photo chooser's result to the row and stores it under the contact id.
 */
class Contact_ListItemAdapter$2$1 implements IOnDialogResult {
	final Contact_ListItemAdapter$2	longClickListener;

	Contact_ListItemAdapter$2$1(Contact_ListItemAdapter$2 longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onDialogResult(DialogResult res) {

		// A null result means reset: show the default photo and clear the stored code, so getView
		// uses the URI photo again.
		if (res == null) {
			longClickListener.adapter.setContactDefaltImage(longClickListener.contactImage, longClickListener.photoUri);
			Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), null);
		} else {
			ContactPhoto photo = ContactPhoto.fromCode(res.getCode());

			if (photo != null) {
				longClickListener.contactImage.setImageResource(photo.getImageDrawableID());
				// Saved as a string, which getView parses back with Integer.parseInt.
				Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), String.valueOf(res.getCode()));
			} else {
				// Unknown code with no URI only shows the fallback image; the stored code is left
				// as it was.
				if (longClickListener.photoUri == null) {
					longClickListener.contactImage.setImageResource(R.drawable.contact_default_photo);
				} else {
					longClickListener.adapter.setContactDefaltImage(longClickListener.contactImage, longClickListener.photoUri);
					Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), null);
				}
			}
		}
		// Sent for every result, including a reset.
		Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.contactPhotoChanged);
	}
}
