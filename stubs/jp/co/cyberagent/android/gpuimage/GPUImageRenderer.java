package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's renderer: holds the image and the filter that the stand-in pixel buffer
 * draws with.
 */
public class GPUImageRenderer {
    GPUImageFilter filter;
    Bitmap image;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        this.image = bitmap;
    }

    public void deleteImage() {
        this.image = null;
    }
}
