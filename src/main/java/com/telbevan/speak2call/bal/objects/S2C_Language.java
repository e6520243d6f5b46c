package com.telbevan.speak2call.bal.objects;

import android.app.Application;
import android.content.Context;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

import java.util.Locale;

/**
 * Wraps a language value. The configured system-default value maps to the device's default locale.
 */
public class S2C_Language
{

	//region Fields
	private String _DisplayName;
	private String _LanguageValue;
	private Locale _locale;
	//endregion

	//region Constructor
	public S2C_Language(String langValue)
	{
        Context context = Speak2Call_Application.getS2CApplication();
        String localeValue = context.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE);

        // If system default just do that...
        if (langValue.equals(localeValue)){
            this._LanguageValue = localeValue;
            this._DisplayName = context.getString(R.string.SYSTEM_DEFAULT_LOCALE_DISPLAY_NAME);
            this._locale = Locale.getDefault();
        }

        else {
            this._LanguageValue = langValue;
            this._DisplayName = Speak2Call_Util.getLanguageDisplayName(langValue);

            // Create locale for this language
            String[] parts = langValue.split("-");
            // The country is the last dash-separated part and the language the first. For example,
            // "en-US" gives language "en" and country "US", and "fr" gives "fr" for both.
            String country = "";
            if (parts.length > 0) {
                country = parts[parts.length - 1];
            }
            this._locale = new Locale(parts[0], country);
        }
	}
	//endregion

	//region Public
	@Override
	public boolean equals(Object obj)
	{
		// Equality depends only on the language value.
		S2C_Language lang = (S2C_Language) obj;

        return (this.get_LanguageValue().equals(lang.get_LanguageValue()));
	}

	@Override
	public int hashCode() {
		return this.get_LanguageValue().hashCode();
	}

    public int getFlagResourceId(){
        int resId = 0;
        Application app = Speak2Call_Application.getS2CApplication();

        String[] parts = this._LanguageValue.split("-");
        if (parts.length > 0){
            // Looks up the drawable "flag_" plus the lowercased country, so country "US" gives
            // flag_us. getIdentifier returns 0 when there is no such drawable.
            String flagName = "flag_" + _locale.getCountry();
            resId = app.getResources().getIdentifier(flagName.toLowerCase(), "drawable", app.getPackageName());
        }

        return resId;
    }
	@Override
	public String toString() {
		return this.get_DisplayName();
	}

    //endregion

	//region /* Getters */
	public String get_DisplayName()
    {
		return _DisplayName;
	}

	public String get_LanguageValue()
	{
		return _LanguageValue;
	}

	public Locale get_Locale()
    {
        return _locale;
    }

	//endregion
}
