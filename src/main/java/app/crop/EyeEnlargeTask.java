/*
 * Resets the editor off the main thread behind a loading dialog. The dialog opens on the editor
 * view's context. The background step calls reset with the stored colorId and reloads rows from
 * the view's photo bitmap. The dialog then closes and the view is redrawn.
 */
package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

public class EyeEnlargeTask extends AsyncTask<Void, Void, Boolean> {
  public final int colorId;
  public final MakeupEditor editor;

  public EyeEnlargeTask(MakeupEditor editor, int colorId) {
    super();
    this.editor = editor;
    this.colorId = colorId;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    AppUtils.showLoadingDialog(MakeupEditor.getView(editor).context);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    editor.reset(colorId);
    MakeupRenderer.loadRowsFromNative(MakeupEditor.getView(editor).photoBitmap, 2);
    return true;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    AppUtils.dismissLoadingDialog();
    MakeupEditor.getView(editor).invalidate();
  }
}
