package com.facebook.internal;

/**
 * Stand-in for Facebook's dialog base: show hands the content on to the dialog.
 */
public abstract class FacebookDialogBase<CONTENT, RESULT> {
    public abstract void show(CONTENT content);
}
