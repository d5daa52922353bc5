/*
 * Runnable that replays a PhotoImageView.setBitmap call with the same bitmap and reset flag; it is
 * stored while the view has no width and run from onLayout.
 */
package app.crop;

import android.graphics.Bitmap;

public class DeferredSetBitmap
        implements Runnable
{

    public final PhotoImageView owner;
    public final Bitmap bitmap;
    public final boolean reset;

    public DeferredSetBitmap(PhotoImageView owner, Bitmap bitmap, boolean reset)
    {
        this.owner = owner;
        this.bitmap = bitmap;
        this.reset = reset;
    }

    @Override
    public void run()
    {
        owner.setBitmap(bitmap, reset);
    }
}
