package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's filter base class. The host has no OpenGL, so the stand-in renderer runs
 * each filter on the CPU through {@link #process}; this base filter leaves the image as it is.
 */
public class GPUImageFilter {

    /** Returns the filtered pixels (ARGB) of a width x height image. */
    int[] process(int[] pixels, int width, int height) {
        return pixels;
    }
}
