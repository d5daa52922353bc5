package app.crop;

import android.graphics.Bitmap;

/**
 * Replays a setBitmap call that arrived before the view had a width; onLayout runs it once.
 */
public class DeferredSetBitmap
        implements Runnable
{

    public final PhotoImageView owner;
    public final Bitmap bitmap;
    public final boolean reset;

    public DeferredSetBitmap(PhotoImageView photoImageView, Bitmap bitmap1, boolean flag)
    {
        owner = photoImageView;
        bitmap = bitmap1;
        reset = flag;
    }

    @Override
    public void run()
    {
        owner.setBitmap(bitmap, reset);
    }
}
