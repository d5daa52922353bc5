/*
 * Warps hairBitmap along one touch stroke off the UI thread, with a loading dialog shown before
 * the work and dismissed, followed by a redraw, after.
 */
package app.crop;

import android.graphics.Matrix;
import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

/**
 * Async hair slim/warp rendering task.
 */
public class SlimWarpTask extends AsyncTask<Void, Integer, Boolean> {
    public final FaceEditor owner;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public SlimWarpTask(FaceEditor editor, float startX, float startY, float endX, float endY) {
        this.owner = editor;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /**
     * Maps the stroke ends and the hair's top-left corner from screen to photo coordinates, then
     * subtracts the corner. The result is in hairBitmap pixels, since that bitmap is sized in
     * photo space. For example, a start at (300,400) with the corner at (250,300) gives data[0]=50
     * and data[1]=100.
     */
    public Boolean warpImage(Void... voids) {
        try {
            Matrix matrix = new Matrix();
            FaceEditor.getView(owner).getPhotoMatrix().invert(matrix);
            float[] points = new float[6];
            points[0] = startX;
            points[1] = startY;
            points[2] = endX;
            points[3] = endY;
            points[4] = FaceEditor.getHairBounds(owner).left;
            points[5] = FaceEditor.getHairBounds(owner).top;
            matrix.mapPoints(points);
            // stroke coordinates relative to the hair bitmap's top-left corner
            int[] data = new int[4];
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (int) (points[i] - points[4]);
                } else {
                    data[i] = (int) (points[i] - points[5]);
                }
            }
            owner.applySlimFilter(FaceEditor.getHairBitmapOf(owner), data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only logged, and the task still reports true, so the dialog is still
            // dismissed.
            return true;
        }
    }

    public void finishWarp(Boolean result) {
        super.onPostExecute(result);
        AppUtils.dismissLoadingDialog();
        FaceEditor.getView(owner).invalidate();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        AppUtils.showLoadingDialog(FaceEditor.getView(owner).context);
    }

    @Override
    public Boolean doInBackground(Void... params) {
        return warpImage(params);
    }

    @Override
    public void onPostExecute(Boolean result) {
        finishWarp(result);
    }
}
