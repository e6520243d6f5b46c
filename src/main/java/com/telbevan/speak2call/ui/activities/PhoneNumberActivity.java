/*
 * Shows a dimmed, dialog-style screen that lists one contact's phone numbers and acts on the
 * number the user picks. The intent supplies the contact under "Contact" and an OperationType
 * under "OperationType". InitCommonData reads both, sets the header icon from the operation, and
 * fills the list through Phone_ItemAdapter. Tapping a number calls or texts it through the contact
 * and then closes the screen. The close icon or the outer layout only closes the screen, while the
 * name or the icon opens the contact card.
 */
package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.OperationType;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.dal.Phone_ItemAdapter;

public class PhoneNumberActivity extends Activity {

   /**
    * Set once from the intent extras. The list click handler uses the clicked position as an index
    * into this contact's numbers.
    */
   S2C_Contact contact = null;
   TextView tvContactName;
   ImageView imgClose, imgOperationType;
   LinearLayout mainLayout;
   OperationType eOperationType;

   /**
    * Must run after setContentView, because every view is looked up here. The "Contact" extra is
    * required, since its name is set on the header without a null check.
    */
   private void InitCommonData() {
      Intent i = getIntent();
      contact = (S2C_Contact) i.getSerializableExtra("Contact");
      tvContactName = (TextView) findViewById(R.id.tvContactName);
      ListView lst = (ListView) findViewById(R.id.lstPhones);
      imgClose = (ImageView) findViewById(R.id.imgClose);
      imgOperationType = (ImageView) findViewById(R.id.imgOperationType);
      mainLayout = (LinearLayout) findViewById(R.id.PhoneNumberActivity);
      tvContactName.setText(contact.getName());
      eOperationType = (OperationType) i.getSerializableExtra("OperationType");

      // Only CALL and SMS change the icon; any other operation leaves the image as inflated.
      switch (eOperationType) {
         case CALL:
            imgOperationType.setImageResource(R.drawable.ic_local_phone_black_48dp);
            break;
         case SMS:
            imgOperationType.setImageResource(R.drawable.ic_local_post_office_black_48dp);
            break;
      }

      lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView adapter, View component, int position, long id) {
            // The clicked position indexes the contact's number list directly, the same contact
            // the adapter was built from. The screen closes after any tap, even when the contact
            // has no numbers and nothing was dialled.
            if (null != contact && contact.getNumbers().size() > 0) {
               PhoneNumber phoneNumber = (PhoneNumber) contact.getNumbers().get(position);

               switch (eOperationType) {
                  case CALL:
                     contact.makeCall(PhoneNumberActivity.this, phoneNumber);
                     break;
                  case SMS:
                     contact.sendSms(PhoneNumberActivity.this, phoneNumber);
                     break;
               }
            }

            finish();
         }
      });

      View.OnClickListener dialogOnCLickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The outer layout shares this listener, so a tap on the background area closes the
            // screen the same way the close icon does.
            if (v == imgClose || v == mainLayout) {
               finish();
            }

            else if (v == tvContactName || v == imgOperationType) {
               contact.openContactCard(PhoneNumberActivity.this);
            }
         }
      };
      imgClose.setOnClickListener(dialogOnCLickListener);
      mainLayout.setOnClickListener(dialogOnCLickListener);
      tvContactName.setOnClickListener(dialogOnCLickListener);
      imgOperationType.setOnClickListener(dialogOnCLickListener);

      Phone_ItemAdapter itemsAdapter = new Phone_ItemAdapter(this,
         android.R.layout.simple_list_item_1, contact);
      lst.setAdapter(itemsAdapter);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_picknumber);

      InitCommonData();

      // Dims whatever lies behind this window.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.dimAmount = 0.7f;
   }
}
