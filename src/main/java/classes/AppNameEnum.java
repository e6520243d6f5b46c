package classes;

import com.telbevan.speak2call.R;

/**
 * Apps that show a change log, with their change-log raw resources.
 */
public enum AppNameEnum {

    SPEAK2CALL(R.raw.changelog_speak2call, R.raw.changelog_speak2call_full);

    private final int changeLogResId;
    private final int fullChangeLogResId;

    AppNameEnum(int changeLogResId, int fullChangeLogResId) {
        this.changeLogResId = changeLogResId;
        this.fullChangeLogResId = fullChangeLogResId;
    }

    /**
     * @return the raw resource with what is new in this version
     */
    public int getChangeLogResId() {
        return changeLogResId;
    }

    /**
     * @return the raw resource with the changes of all versions
     */
    public int getFullChangeLogResId() {
        return fullChangeLogResId;
    }
}
