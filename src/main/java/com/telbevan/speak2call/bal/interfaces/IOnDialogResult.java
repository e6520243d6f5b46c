package com.telbevan.speak2call.bal.interfaces;

/**
 * Listener for the result of the app's dialogs.
 */
public interface IOnDialogResult {

    /**
     * Results a dialog can return. The photo codes match the ContactPhoto codes.
     */
    enum DialogResult {
        OK(0),
        CANCEL(1),
        PURCHASE(2),
        RATE_US_NOW(3),
        RATE_US_LATER(4),
        RATE_US_NEVER(5),
        PHOTO_MAN(10),
        PHOTO_WOMAN(11),
        PHOTO_BOY(12),
        PHOTO_GIRL(13);

        private final int code;

        DialogResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    void onDialogResult(DialogResult result);
}
