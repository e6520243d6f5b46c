package classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Change log of the app. Tells whether this version runs for the first time and builds the
 * change-log dialogs from the app's raw resources.
 */
public class ChangeLog {

    private Activity activity;
    private AppNameEnum appName;
    /** The manifest's versionCode */
    private int versionCode;

    public ChangeLog(Activity activity, AppNameEnum appName) {
        this.activity = activity;
        this.appName = appName;

        try {
            this.versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            this.versionCode = 0;
        }
    }

    /**
     * @return true when the stored app version differs from the manifest's versionCode
     */
    public boolean firstRun() {
        return Speak2Call_SharedPreferencesUtil.get_appVersion() != versionCode;
    }

    /**
     * Store the manifest's versionCode as the app version.
     */
    public void updateVersionInPreferences() {
        Speak2Call_SharedPreferencesUtil.set_appVersion(versionCode);
    }

    /**
     * @return a dialog builder showing what is new in this version
     */
    public AlertDialog.Builder getLogDialogBuilder() {
        return getDialogBuilder(R.string.changelog_title, appName.getChangeLogResId());
    }

    /**
     * @return a dialog builder showing the changes of all versions
     */
    public AlertDialog.Builder getFullLogDialogBuilder() {
        return getDialogBuilder(R.string.changelog_full_title, appName.getFullChangeLogResId());
    }

    private AlertDialog.Builder getDialogBuilder(int titleResId, int rawResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleResId);
        builder.setMessage(readRawText(rawResId));
        // Only OK goes on to the app, so Back does not close the log.
        builder.setCancelable(false);

        return builder;
    }

    /**
     * Read a raw resource as UTF-8 text
     * @param rawResId the raw resource
     * @return the text, lines joined with '\n'
     */
    private String readRawText(int rawResId) {
        StringBuilder text = new StringBuilder();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(rawResId), StandardCharsets.UTF_8))) {
            String line;

            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }

                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }
}
