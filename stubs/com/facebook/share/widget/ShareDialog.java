package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's share dialog: the Facebook app is not here, so the dialog keeps each
 * content it is handed, in order, in shown.
 */
public final class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public static final List<ShareContent> shown = new ArrayList<>();

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    @Override
    public void show(ShareContent content) {
        shown.add(content);
    }
}
