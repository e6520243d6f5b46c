/*
 * Binds a list of S2C_Contact objects to rows that show a photo, a name and a favorite star,
 * reusing each row's views through a view holder. On each bind, getView picks the photo, sets the
 * star from the contact's favorite flag and attaches fresh listeners that hold the contact the row
 * now shows. Tapping the photo opens a quick-action popup, and tapping the star toggles and saves
 * the favorite state. Long-pressing the photo of a phone-book contact opens a photo chooser, and
 * PhotoChosenListener shows and stores the result. A preset photo code kept in shared preferences
 * takes precedence over the contact's own picture URI.
 */
package com.telbevan.speak2call.dal;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevan.eliran.utils.quickaction.horizontal.QuickActionHorizontal;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.ContactPhoto;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult.DialogResult;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.ui.dialogs.S2C_PhotoChooserDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Contact_ListItemAdapter extends ArrayAdapter {
	/**
	 * Also read by PhotoLongClickListener to build the photo chooser dialog.
	 */
	Context					context;
	/**
	 * The list passed to the superclass, so getView reads the same items the adapter counts.
	 */
	private ArrayList	contacts;

	public Contact_ListItemAdapter(Context context, int viewContactResource,
			ArrayList people) {
		super(context, viewContactResource, people);
		this.context = context;
		contacts = people;
	}

	/**
	 * Opens the URI only to check that it can be read, then closes it again. A null URI, a null
	 * stream or FileNotFoundException all show the bundled default photo. Other IOExceptions, such
	 * as one thrown by close, are only printed and leave the image as it was.
	 */
	final void setContactDefaltImage(ImageView contactImage, Uri photoUri) {
		InputStream input;
		try {
			if (photoUri == null) {
				contactImage.setImageResource(R.drawable.contact_default_photo);
			} else {
				input = context.getContentResolver().openInputStream(photoUri);
				if (input == null) {
					contactImage.setImageResource(R.drawable.contact_default_photo);
				} else {
					contactImage.setImageURI(photoUri);
				}
				if (input != null)
					input.close();
			}

		} catch (FileNotFoundException e) {
			contactImage.setImageResource(R.drawable.contact_default_photo);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The toast text is the contact's name, a space, and then the added or removed message, chosen
	 * from the favorite flag after it has been toggled.
	 */
	final void showAddRemoveFromFavoriteMessage(S2C_Contact contact) {
		
		String addOrRemoveFromFav = contact.isFavorite()
				? context.getString(R.string.msg_addedToFavorites)
				: context.getResources().getString(R.string.msg_removedFromFavorites);
		String toastMsg = contact.getName() + " " + addOrRemoveFromFav;
		Toast toast = Speak2Call_Util.getToast(context, toastMsg,
				true);
		toast.show();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolderContacts holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each new row gets a holder with its three views, so a recycled row skips the
			// findViewById lookups.
			row = inflater.inflate(R.layout.contact_list_item, null);

			holder = new ViewHolderContacts();

			holder.contactImage = (ImageView) row
					.findViewById(R.id.imgUserPhoto);
			holder.favoriteStar = (ImageView) row
					.findViewById(R.id.img_ContactFavorite);
			holder.contactName = (TextView) row.findViewById(R.id.txtUserName);

			row.setTag(holder);

		} else {
			holder = (ViewHolderContacts) row.getTag();
		}

		S2C_Contact contact = (S2C_Contact) contacts.get(position);
		if (contact != null) {
			ImageView favoriteImage = holder.favoriteStar;
			ImageView contactImage = holder.contactImage;
			TextView contactName = holder.contactName;
			
			// Font size comes from preferences on every bind, so a changed setting reaches
			// recycled rows as well.
			contactName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Speak2Call_SharedPreferencesUtil.getFontSize());

			Uri photoUri = contact.getPictureURI();

			int starVisibility;
			int imageResource;

			imageResource = contact.isFavorite()
					? R.drawable.star_on
					: R.drawable.star_off;

			favoriteImage.setImageResource(imageResource);

			// INVISIBLE keeps the star's space in the layout, so names of contacts that are not in
			// the phone book stay aligned with the others.
			starVisibility = contact.getIsExistInPhoneBook()
					? View.VISIBLE
					: View.INVISIBLE;

			favoriteImage.setVisibility(starVisibility);

			// A new popup is built for every bind, so the popup always belongs to the contact the
			// row shows now.
			final QuickActionHorizontal quickActionPopup = Speak2Call_Util
					.getQuickActionHorizontal(context, contact);

			// One listener serves both the photo and the star, and onClick tells them apart by
			// comparing view identity.
			View.OnClickListener onClickListener = new RowClickListener(this,
					contactImage, quickActionPopup, favoriteImage, contact);

			View.OnLongClickListener onLongClickListener = new PhotoLongClickListener(this,
					contact, contactImage, photoUri);

			contactImage.setOnClickListener(onClickListener);

			// Only phone-book contacts get the photo chooser on long click; a recycled row drops
			// the listener of the contact that it showed before.
			if (contact.getIsExistInPhoneBook()) {
				contactImage.setOnLongClickListener(onLongClickListener);
			} else {
				contactImage.setOnLongClickListener(null);
			}
			
			favoriteImage.setOnClickListener(onClickListener);
			contactName.setText(contact.getName());
			
			// A stored code such as "3" is parsed and looked up as a preset ContactPhoto. An empty
			// or missing code, or a code that ContactPhoto.fromCode does not know, falls back to
			// the contact's own picture URI.
			String photoId = Speak2Call_SharedPreferencesUtil.getPhotoCode(contact.getId());
			
			if (photoId != null && !photoId.isEmpty()) {
				ContactPhoto photo = ContactPhoto
						.fromCode(Integer.parseInt(photoId));
				if (photo != null) {
					contactImage
					.setImageResource(photo.getImageDrawableID());
				} else {
					setContactDefaltImage(contactImage, photoUri);
				}
			} else {
				setContactDefaltImage(contactImage, photoUri);
			}
		}
		return row;
	}

	/**
	 * Caches the row's child views in the row's tag so they are not looked up again on each bind.
	 */
	static class ViewHolderContacts {
		ImageView contactImage;
		ImageView favoriteStar;
		TextView contactName;
	}

	/**
	 * Holds the views and contact of a single bind. The row's views get a new instance every time
	 * they are rebound.
	 */
	static class RowClickListener implements View.OnClickListener {
		final Contact_ListItemAdapter	adapter;
		final ImageView					contactImage;
		final QuickActionHorizontal		quickActionPopup;
		final ImageView					favoriteStar;
		final S2C_Contact				contact;

		RowClickListener(Contact_ListItemAdapter adapter, ImageView contactImage, QuickActionHorizontal quickActionPopup, ImageView favoriteStar, S2C_Contact contact) {
			this.adapter = adapter;
			this.contactImage = contactImage;
			this.quickActionPopup = quickActionPopup;
			this.favoriteStar = favoriteStar;
			this.contact = contact;
		}

		@Override
		public void onClick(View view) {

			if (view == contactImage) {
				quickActionPopup.show(view);
			} else if (view == favoriteStar) {
				// Toggles the in-memory flag first, so the favorites store, the star icon and the
				// toast all see the new state.
				contact.setFavorite(!contact.isFavorite());

				int imgRes;

				if (contact.isFavorite()) {
					imgRes = R.drawable.star_on;
					Speak2Call_SharedPreferencesUtil.addContactToFavorite(contact);
				} else {
					imgRes = R.drawable.star_off;
					Speak2Call_SharedPreferencesUtil.removeContactFromFavorite(contact);
				}

				favoriteStar.setImageResource(imgRes);

				adapter.showAddRemoveFromFavoriteMessage(contact);
			}
		}
	}

	/**
	 * Keeps the contact, image view and photo URI so PhotoChosenListener can restore the original
	 * photo later.
	 */
	static class PhotoLongClickListener implements View.OnLongClickListener {
		final Contact_ListItemAdapter	adapter;
		final S2C_Contact				contact;
		final ImageView					contactImage;
		final Uri						photoUri;

		PhotoLongClickListener(Contact_ListItemAdapter adapter, S2C_Contact contact, ImageView contactImage, Uri photoUri) {
			this.adapter = adapter;
			this.contact = contact;
			this.contactImage = contactImage;
			this.photoUri = photoUri;
		}

		@Override
		public boolean onLongClick(View view) {
			// Checked again here, even though getView only attaches this listener for phone-book
			// contacts.
			if (contact.getIsExistInPhoneBook()) {
				new S2C_PhotoChooserDialog(adapter.context, new PhotoChosenListener(this)).createCustomDialog(photoUri).show();
			}
			// Returning true consumes the long press, so releasing the finger does not also fire
			// the row's click listener.
			return true;
		}
	}

	/**
	 * Applies the photo chooser's result to the image view and the stored photo code.
	 */
	static class PhotoChosenListener implements IOnDialogResult {
		final PhotoLongClickListener	longClickListener;

		PhotoChosenListener(PhotoLongClickListener longClickListener) {
			this.longClickListener = longClickListener;
		}

		@Override
		public void onDialogResult(DialogResult res) {

			// A null result removes the stored code and shows the contact's own photo again.
			if (res == null) {
				longClickListener.adapter.setContactDefaltImage(longClickListener.contactImage, longClickListener.photoUri);
				Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), null);
			} else {
				// A code that ContactPhoto knows shows that preset and is stored as text, which
				// getView later reads back with Integer.parseInt. An unknown code falls back to
				// the URI photo, or to the default drawable when there is no URI.
				ContactPhoto photo = ContactPhoto.fromCode(res.getCode());

				if (photo != null) {
					longClickListener.contactImage.setImageResource(photo.getImageDrawableID());
					Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), String.valueOf(res.getCode()));
				} else {
					if (longClickListener.photoUri == null) {
						longClickListener.contactImage.setImageResource(R.drawable.contact_default_photo);
					} else {
						longClickListener.adapter.setContactDefaltImage(longClickListener.contactImage, longClickListener.photoUri);
						Speak2Call_SharedPreferencesUtil.setPhotoId(longClickListener.contact.getId(), null);
					}
				}
			}
			// The analytics event is sent for every dialog result, including a null one.
			Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.contactPhotoChanged);
		}
	}
}
