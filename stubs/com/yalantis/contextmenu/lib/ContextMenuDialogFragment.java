package com.yalantis.contextmenu.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the Yalantis context menu dialog (the library is not served): a column of rows,
 * icon and title, below the action bar at the right; a tap on a row tells the listener its
 * position and closes the menu.
 */
public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

    private final List<MenuObject> menuObjects = new ArrayList<>();
    private int actionBarSize;
    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(int actionBarSize, List<MenuObject> menuObjects) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        // Size and items are kept only in fields, not in the fragment's arguments as in the
        // Yalantis library, so a fragment the system rebuilds after destroying it comes back with
        // no items.
        fragment.actionBarSize = actionBarSize;
        fragment.menuObjects.addAll(menuObjects);
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END);
        column.setPadding(0, actionBarSize, 0, 0);
        for (int i = 0; i < menuObjects.size(); i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(getActivity());
            title.setText(menuObjects.get(i).title);
            title.setTextColor(Color.BLACK);
            title.setPadding(24, 0, 24, 0);
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(menuObjects.get(i).resource);
            row.addView(title);
            row.addView(icon, new LinearLayout.LayoutParams(actionBarSize, actionBarSize));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onMenuItemClick(view, position);
                    }
                    dismiss();
                }
            });
            column.addView(row);
        }
        return column;
    }
}
