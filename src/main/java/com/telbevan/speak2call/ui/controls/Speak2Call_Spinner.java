package com.telbevan.speak2call.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.telbevan.speak2call.bal.interfaces.IOnSpinnerEventsListener;

/**
 * A spinner that tells its listener when its list is opened. A spinner gets no callback when its
 * list closes, so the owner calls performClosedEvent when it gets the focus back.
 */
public class Speak2Call_Spinner extends Spinner {

   private IOnSpinnerEventsListener spinnerEventsListener;
   private boolean isOpened = false;

   public Speak2Call_Spinner(Context context) {
      super(context);
   }

   public Speak2Call_Spinner(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public Speak2Call_Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Marks the spinner as opened and raises onSpinnerOpened before the list opens.
    */
   @Override
   public boolean performClick() {
      isOpened = true;
      spinnerEventsListener.onSpinnerOpened();

      return super.performClick();
   }

   /**
    * Clears the opened mark and raises onSpinnerClosed.
    */
   public void performClosedEvent() {
      isOpened = false;
      spinnerEventsListener.onSpinnerClosed();
   }

   /**
    * @return true from the time the list was opened until performClosedEvent is called
    */
   public boolean hasBeenOpened() {
      return isOpened;
   }

   public void setSpinnerEventsListener(IOnSpinnerEventsListener spinnerEventsListener) {
      this.spinnerEventsListener = spinnerEventsListener;
   }
}
