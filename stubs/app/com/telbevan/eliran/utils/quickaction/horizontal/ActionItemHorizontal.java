// Stand-in for the maker's quick action library: one item of a QuickActionHorizontal.
package com.telbevan.eliran.utils.quickaction.horizontal;

import android.graphics.drawable.Drawable;

/**
 * An item of the horizontal quick action popup: an id reported on click, a title (null for an
 * icon only item) and an icon.
 */
public class ActionItemHorizontal {
    final int actionId;
    final String title;
    final Drawable icon;

    public ActionItemHorizontal(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
