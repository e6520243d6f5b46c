// Stand-in for the maker's quick action library: a popup showing its items in a row.
package com.telbevan.eliran.utils.quickaction.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup anchored to a view. Its content view is a horizontal LinearLayout whose children are
 * the item views, in the order the items were added, each an icon with its title (if any) below.
 */
public class QuickActionHorizontal {
    private final Context context;
    private final LinearLayout row;
    private final PopupWindow popup;
    private OnActionItemClickListener itemClickListener;

    /**
     * Called when an item is tapped.
     */
    public interface OnActionItemClickListener {
        void onItemClick(QuickActionHorizontal source, int pos, int actionId);
    }

    public QuickActionHorizontal(Context context) {
        this.context = context;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Adds an item to the right of the ones already added.
     */
    public void addActionItem(ActionItemHorizontal item) {
        final int pos = row.getChildCount();
        final int actionId = item.actionId;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        TextView itemView = new TextView(context);
        itemView.setText(item.title);
        itemView.setTextColor(Color.BLACK);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(QuickActionHorizontal.this, pos, actionId);
                popup.dismiss();
            }
        });
        row.addView(itemView);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Shows the popup below the anchor.
     */
    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
