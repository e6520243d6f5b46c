// Stand-in for the maker's quick action library: a popup menu listing its items vertically.
package com.telbevan.eliran.utils.quickaction.vertical;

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
 * A popup anchored to a view. Its content view is a vertical LinearLayout whose children are the
 * item views, in the order the items were added, each an icon followed by its title.
 */
public class QuickActionVertical {
    private final Context context;
    private final LinearLayout list;
    private final PopupWindow popup;
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    /**
     * Called when an item is tapped.
     */
    public interface OnActionItemClickListener {
        void onItemClick(QuickActionVertical source, int pos, int actionId);
    }

    /**
     * Called when the popup closes, whether by an item tap or otherwise.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public QuickActionVertical(Context context) {
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * Adds an item below the ones already added.
     */
    public void addActionItem(ActionItemVertical item) {
        final int pos = list.getChildCount();
        final int actionId = item.actionId;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        TextView itemView = new TextView(context);
        itemView.setText(item.title);
        itemView.setTextColor(Color.BLACK);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        itemView.setCompoundDrawablePadding(padding);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(QuickActionVertical.this, pos, actionId);
                popup.dismiss();
            }
        });
        list.addView(itemView);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Shows the popup below the anchor.
     */
    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
