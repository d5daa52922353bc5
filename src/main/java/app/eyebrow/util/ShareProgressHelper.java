/*
 * Keeps one static Activity and one progress dialog for sharing. Callers set the activity, show
 * and hide a spinner, start a ShareBitmapTask, or open the Facebook share dialog for a link. The
 * dialog and share methods read the stored activity, so setActivity or setCurrentActivity must be
 * called first.
 */
package app.eyebrow.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class ShareProgressHelper {
    public static Activity activity;
    public static ProgressDialog progressDialog;
    public static ShareProgressHelper instance;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity mActivity) {
        activity = mActivity;
    }

    public static void showProgress(String title) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Any dialog still showing is dismissed first, so only one spinner is on screen. A new
        // dialog is built on each call with the current activity.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    public static void startShareTask(String imageBitmap, String quote) {
        ShareBitmapTask task = new ShareBitmapTask(imageBitmap, quote);
        task.execute();
    }

    public static ShareProgressHelper getInstance() {
        if (instance == null) {
            instance = new ShareProgressHelper();
        }
        return instance;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        activity = currentActivity;
    }

    public static void shareLink(String tag, String image) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Nothing happens when the share dialog cannot show link content. Otherwise the link is
        // shared with the given quote, a fixed hashtag, and the image string parsed as the content
        // URI.
        if (shareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setQuote(tag)
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("#BeautyEditor").build())
                    .setContentUrl(Uri.parse(image))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    public static void hideProgress() {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }
}
