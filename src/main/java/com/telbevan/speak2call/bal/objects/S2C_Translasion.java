package com.telbevan.speak2call.bal.objects;

import android.os.Build;
import android.text.Html;

import java.util.List;

/**
 * This class represent an translation object
 * It hold and include the language of the translation
 * It hold and include the completion
 * It hold and include the list of translators names
 */
public class S2C_Translasion {

    // Properties
    private S2C_Language _S2C_language;
    /**
     * Kept exactly as the caller passed it.
     */
    private String _completed;
    /**
     * The list is raw. getTranslatorsNames casts each element to String and iterates over the
     * list, so the list must be non-null and hold only Strings.
     */
    private List lstName;


    /**
     * Constructor
     */
    public S2C_Translasion(S2C_Language S2C_language, String completed, List lstName) {

        // Set value
        _S2C_language = S2C_language;
        _completed = completed;
        this.lstName = lstName;
    }

    /**
     * Getter
     * @return completed value
     */
    public String getCompleted() {
        return _completed;
    }

    /**
     * Getter
     * @return language object
     */
    public S2C_Language getLanguage() {
        return _S2C_language;
    }

    /**
     * Method that return all translators names as multiline string,
     * each line will start with dot mark
     * @return translators names
     */
    public String getTranslatorsNames(){

        // Define result
        StringBuilder result = new StringBuilder();

        // Loop each name
        for (String name : (List<String>)lstName){

            // Insert new line
            if(result.length() > 0){
                // A newline goes only between entries, so there is no trailing newline. For
                // example, ["A","B"] gives "• A\n• B", and an empty list gives "".
                result.append("\n");
            }

            // Append separator
            result.
                    append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("&#8226; ", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml("&#8226; "))
                    .append(name);
        }

        // Get result
        return result.toString();
    }
}
