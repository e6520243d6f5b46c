// Stand-in for the maker's quick action library: one item of a QuickActionVertical.
package com.telbevan.eliran.utils.quickaction.vertical;

import android.graphics.drawable.Drawable;

/**
 * An item of the vertical quick action popup: an id reported on click, a title and an icon.
 */
public class ActionItemVertical {
    final int actionId;
    final String title;
    final Drawable icon;

    public ActionItemVertical(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
