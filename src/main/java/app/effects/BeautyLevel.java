package app.effects;

import jp.co.cyberagent.android.gpuimage.GPUImageBilateralBlurFilter;

/**
 * A look's skin smoothing: an edge-keeping blur that grows with the level (0 leaves the photo as
 * it is).
 */
public class BeautyLevel extends GPUImageBilateralBlurFilter {
    public BeautyLevel(int level) {
        super(level <= 0 ? 1000f : 8f / level);
    }
}
