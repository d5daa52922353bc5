package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

/**
 * Replacement for the Yalantis context menu's item listener (the library is not served).
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
