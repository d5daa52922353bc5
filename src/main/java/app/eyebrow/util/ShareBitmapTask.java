/*
 * Loads the image at path into a bitmap off the main thread with Glide, then opens the Facebook
 * share dialog with that bitmap and the caption. onPreExecute shows progress through
 * ShareProgressHelper, doInBackground blocks on the Glide future, and onPostExecute hides the
 * progress and shows the dialog only when a bitmap arrived and photo content can be shown. The
 * activity from ShareProgressHelper serves both Glide and the dialog.
 */
package app.eyebrow.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.Future;

public final class ShareBitmapTask extends AsyncTask<Void, Void, Bitmap> {

	public final String path;
	public final String caption;
	
	public ShareBitmapTask(String path, String caption) {
		super();
		this.path = path;
		this.caption = caption;
	}

	@Override
	public Bitmap doInBackground(Void... params) {
		
		Bitmap bitmap = null;
		try {
			RequestBuilder<Bitmap> imageRequest = Glide.with(ShareProgressHelper.getActivity()).asBitmap();

			imageRequest.load(path);

			// get() blocks this background thread until Glide finishes; a failed or interrupted
			// load is caught and leaves bitmap null.
			Future future = imageRequest.submit();
			bitmap = (Bitmap) future.get();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}
 

	@Override
	public void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);

		try {
			ShareProgressHelper.hideProgress();

			if (bitmap != null) {

				SharePhoto photo = new SharePhoto.Builder().setCaption(caption).setBitmap(bitmap).build();
				FacebookDialogBase<ShareContent, Sharer.Result> photoDialog = new ShareDialog(ShareProgressHelper.getActivity());

				// When photo content can't be shown, nothing appears and the bitmap is dropped.
				boolean canShowPhoto = ShareDialog.canShow(SharePhotoContent.class);
				if (canShowPhoto)
					photoDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		ShareProgressHelper.showProgress("Sharing photo...  ");
	}
}
