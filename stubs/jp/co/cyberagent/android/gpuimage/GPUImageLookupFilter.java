package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's lookup filter, on the CPU: each colour is looked up in a 512x512 table
 * of 8x8 tiles (64 blue levels, red across and green down each tile; other table sizes are scaled
 * to it), read between neighbouring entries and between the two nearest blue tiles, as the
 * filter's linear texture reads do, and mixed with the original by the intensity.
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
        float[] low = new float[3], high = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            float blue = b * 63f / 255f;
            int tile = (int) blue;
            float rx = r * 63f / 255f, gy = g * 63f / 255f;
            read(lut, tw, th, tile, rx, gy, low);
            read(lut, tw, th, Math.min(63, tile + 1), rx, gy, high);
            float t = blue - tile;
            out[i] = (p & 0xFF000000) | mix(r, low[0] + (high[0] - low[0]) * t) << 16
                    | mix(g, low[1] + (high[1] - low[1]) * t) << 8 | mix(b, low[2] + (high[2] - low[2]) * t);
        }
        return out;
    }

    /** The table's colour in the given tile at (rx, gy) of its 64x64 cells, read between cells. */
    private static void read(int[] lut, int tw, int th, int tile, float rx, float gy, float[] rgb) {
        float x = ((tile % 8) * 64 + rx) * tw / 512f, y = ((tile / 8) * 64 + gy) * th / 512f;
        int x0 = Math.min((int) x, tw - 1), y0 = Math.min((int) y, th - 1);
        int x1 = Math.min(x0 + 1, tw - 1), y1 = Math.min(y0 + 1, th - 1);
        float fx = x - x0, fy = y - y0;
        for (int c = 0, shift = 16; c < 3; c++, shift -= 8) {
            float top = channel(lut[y0 * tw + x0], shift) * (1 - fx) + channel(lut[y0 * tw + x1], shift) * fx;
            float bottom = channel(lut[y1 * tw + x0], shift) * (1 - fx) + channel(lut[y1 * tw + x1], shift) * fx;
            rgb[c] = top + (bottom - top) * fy;
        }
    }

    private static int channel(int colour, int shift) {
        return (colour >> shift) & 255;
    }

    private int mix(int from, float to) {
        return Math.round(from + (to - from) * intensity);
    }
}
