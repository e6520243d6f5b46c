package com.telbevan.speak2call.bal.enums;

import com.telbevan.speak2call.R;

/**
 * Avatars of the photo chooser. The codes match the chooser's DialogResult codes.
 */
public enum ContactPhoto {

    Man(10, R.drawable.avatar_man),
    Woman(11, R.drawable.avatar_woman),
    Boy(12, R.drawable.avatar_boy),
    Girl(13, R.drawable.avatar_girl);

    private final int code;
    private final int imageDrawableID;

    ContactPhoto(int code, int imageDrawableID) {
        this.code = code;
        this.imageDrawableID = imageDrawableID;
    }

    /**
     * Get the photo with the given code
     * @param code the stored photo code
     * @return the matching photo, or null when there is none
     */
    public static ContactPhoto fromCode(int code) {
        for (ContactPhoto photo : values()) {
            if (photo.code == code) {
                return photo;
            }
        }

        return null;
    }

    public int getImageDrawableID() {
        return imageDrawableID;
    }
}
