package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's lookup filter, on the CPU: each colour is looked up in a 512x512 table
 * of 8x8 tiles (64 blue levels, red across and green down each tile; other table sizes are scaled
 * to it) and mixed with the original by the intensity.
 */
public class GPUImageLookupFilter extends GPUImageFilter {
    private final float intensity;
    private Bitmap table;

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setBitmap(Bitmap bitmap) {
        this.table = bitmap;
    }

    @Override
    int[] process(int[] pixels, int width, int height) {
        if (table == null) {
            return pixels;
        }
        int tw = table.getWidth(), th = table.getHeight();
        int[] lut = new int[tw * th];
        table.getPixels(lut, 0, tw, 0, 0, tw, th);
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            int tile = b * 63 / 255;
            int x = ((tile % 8) * 64 + r * 63 / 255) * tw / 512;
            int y = ((tile / 8) * 64 + g * 63 / 255) * th / 512;
            int q = lut[y * tw + x];
            out[i] = (p & 0xFF000000)
                    | mix(r, (q >> 16) & 255) << 16 | mix(g, (q >> 8) & 255) << 8 | mix(b, q & 255);
        }
        return out;
    }

    private int mix(int from, int to) {
        return Math.round(from + (to - from) * intensity);
    }
}
