package com.telbevan.speak2call.bal.enums;

import android.content.res.Resources;

/**
 * Display languages of the app. The code is the value stored in the preferences.
 */
public enum LanguageEnum {

    NotSet("0"),
    English("en"),
    Hebrew("iw"),
    Spanish("es"),
    French("fr"),
    German("de"),
    Russian("ru");

    private final String code;

    LanguageEnum(String code) {
        this.code = code;
    }

    /**
     * Get the language with the given stored code
     * @param code the stored code
     * @return the matching language, or NotSet when there is none
     */
    public static LanguageEnum fromCode(String code) {
        for (LanguageEnum language : values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }

        return NotSet;
    }

    public String getCode() {
        return code;
    }

    /**
     * Get the locale language code
     * @return the language code, or the device's own language for NotSet
     */
    public String getLocaleCode() {
        if (this == NotSet) {
            return Resources.getSystem().getConfiguration().locale.getLanguage();
        }

        return code;
    }
}
