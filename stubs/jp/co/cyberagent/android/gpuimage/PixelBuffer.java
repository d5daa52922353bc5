package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's offscreen pixel buffer: renders the renderer's image through its filter
 * on the CPU.
 */
public class PixelBuffer {
    private final int width;
    private final int height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        // Stretches the image to the buffer's size; GPUImage's renderer keeps aspect ratio,
        // cropping by default.
        Bitmap image = Bitmap.createScaledBitmap(renderer.image, width, height, true);
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createBitmap(renderer.filter.process(pixels, width, height), width, height,
                Bitmap.Config.ARGB_8888);
    }

    public void destroy() {
        renderer = null;
    }
}
