/*
 * ImageView that shows one bitmap through a matrix built from baseMatrix, which fits the bitmap to
 * the view, followed by userMatrix, which holds translations. setBitmap recomputes the fit, or,
 * before the view has a width, stores a DeferredSetBitmap that onLayout runs. The view recycles
 * the shown bitmap when a different one replaces it, and the listener is told after each bitmap
 * change.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

public abstract class PhotoImageView extends ImageView
{

    public float baseScale;
    public PhotoListener listener = null;
    public Bitmap photoBitmap = null;
    public Matrix baseMatrix = new Matrix();
    public Matrix userMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public int viewWidth = -1;
    public int viewHeight = -1;
    public Handler handler = new Handler();
    /**
     * Holds at most one deferred setBitmap; a newer call made before layout replaces it.
     */
    public Runnable pendingLayout = null;

    public PhotoImageView(Context context)
    {
        super(context);
        setupView();
    }

    private void setupView()
    {
        setScaleType(android.widget.ImageView.ScaleType.MATRIX);
    }

    /**
     * Calls super.setImageBitmap because setImageBitmap is overridden to come here. The previous
     * bitmap is recycled once swapped out, so callers must not use it afterward; passing the same
     * bitmap again keeps it.
     */
    private void setPhotoBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        Drawable drawable = getDrawable();
        if (drawable != null)
            drawable.setDither(true);
        Bitmap bitmap1 = photoBitmap;
        photoBitmap = bitmap;
        if (bitmap1 != null && bitmap1 != bitmap)
            bitmap1.recycle();
    }

    /**
     * Index 0 is the x-scale entry of the 3 x 3 matrix, so getScale reports the user zoom along x
     * only.
     */
    public float getMatrixValue(Matrix matrix)
    {
        return getMatrixValueAt(matrix, 0);
    }

    public float getMatrixValueAt(Matrix matrix, int index)
    {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public void notifyChanged()
    {
        if (listener != null)
            listener.onScale();
        invalidate();
    }

    public void translate(float dx, float dy)
    {
        userMatrix.postTranslate(dx, dy);
        setImageMatrix(getPhotoMatrix());
    }

    /**
     * Fits the bitmap inside the view without enlarging it past 2x, then centres it. Example: a
     * 2160 x 1080 bitmap in a 1080 x 1920 view gets min(0.5, 1.78) = 0.5, so it becomes 1080 x 540
     * and moves down (1920 - 540) / 2 = 690.
     */
    public void computeFitMatrix(Bitmap bitmap, Matrix matrix)
    {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        matrix.reset();
        float scale = Math.min(Math.min(viewWidth / bitmapWidth, 2.0F), Math.min(viewHeight / bitmapHeight, 2.0F));
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - bitmapWidth * scale) / 2.0F, (viewHeight - bitmapHeight * scale) / 2.0F);
    }

    /**
     * The fit uses getWidth, so before layout the call is stored and replayed. reset false keeps
     * the user's translation across the new bitmap.
     */
    public void setBitmap(Bitmap bitmap, boolean reset)
    {
        if (getWidth() <= 0)
        {
            pendingLayout = new DeferredSetBitmap(this, bitmap, reset);
            return;
        }
        if (bitmap != null)
        {
            computeFitMatrix(bitmap, baseMatrix);
            setPhotoBitmap(bitmap);
        } else
        {
            baseMatrix.reset();
            setImageBitmap(null);
        }
        if (reset)
            userMatrix.reset();
        setImageMatrix(getPhotoMatrix());
        // A cleared view keeps the last scale limit: computeMaxScale needs a bitmap.
        if (bitmap != null)
            baseScale = computeMaxScale();
        notifyChanged();
    }

    /**
     * Works along x when horizontal is set and along y when vertical is set. An axis smaller than the
     * view is centred; a larger one has any gap at an edge closed.
     */
    public void centerImage(boolean horizontal, boolean vertical)
    {
        if (photoBitmap == null)
            return;
        float dx = 0.0F;
        float dy = 0.0F;
        Matrix matrix = getPhotoMatrix();
        RectF rectf = new RectF(0.0F, 0.0F, photoBitmap.getWidth(), photoBitmap.getHeight());
        matrix.mapRect(rectf);
        float height = rectf.height();
        float width = rectf.width();
        if (vertical)
        {
            float viewHeight = getHeight();
            if (height < viewHeight)
            {
                // Example: a 600-tall image in a 1000-tall view with its top at 100 moves by (1000
                // - 600) / 2 - 100 = 100.
                dy = (viewHeight - height) / 2.0F - rectf.top;
            } else
            {
                if (rectf.top > 0.0F)
                    dy = -rectf.top;
                else
                if (rectf.bottom < viewHeight)
                    dy = getHeight() - rectf.bottom;
            }
        }
        if (horizontal)
        {
            float viewWidth = getWidth();
            if (width < viewWidth)
                dx = (viewWidth - width) / 2.0F - rectf.left;
            else
            if (rectf.left > 0.0F)
                dx = -rectf.left;
            else
            if (rectf.right < viewWidth)
                dx = viewWidth - rectf.right;
        }
        translate(dx, dy);
        setImageMatrix(getPhotoMatrix());
    }

    /**
     * Uses the viewWidth and viewHeight stored by onLayout. Example: a 2160 x 1080 bitmap in a
     * 1080 x 1920 view gives 4 * max(2, 0.5625) = 8.
     */
    public float computeMaxScale()
    {
        return 4F * Math.max((float)photoBitmap.getWidth() / (float)viewWidth, (float)photoBitmap.getHeight() / (float)viewHeight);
    }

    public Bitmap getBitmap()
    {
        return photoBitmap;
    }

    /**
     * Returns a fresh matrix on each call, base first and user second, so callers may change it
     * without affecting the view.
     */
    public Matrix getPhotoMatrix()
    {
        Matrix matrix = new Matrix();
        matrix.set(baseMatrix);
        matrix.postConcat(userMatrix);
        return matrix;
    }

    public float getScale()
    {
        return getMatrixValue(userMatrix);
    }

    /**
     * Records the size that computeMaxScale needs, then runs any stored setBitmap. The field is
     * cleared before the run, so a call that defers again keeps its new runnable.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        if (pendingLayout != null)
        {
            Runnable runnable = pendingLayout;
            pendingLayout = null;
            runnable.run();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        setPhotoBitmap(bitmap);
    }

    /**
     * Within this class, only onScale is called, from notifyChanged.
     */
    public static interface PhotoListener
    {
        public abstract void onScale();

        public abstract void onMove();

        public abstract void onReset();
    }
}
