package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's bilateral blur, on the CPU: two passes (across, then down) over nine
 * neighbours, each weighted down by its colour distance times the normalization factor, so edges
 * keep while even areas such as skin smooth.
 */
public class GPUImageBilateralBlurFilter extends GPUImageFilter {
    private final float distanceNormalizationFactor;

    public GPUImageBilateralBlurFilter(float distanceNormalizationFactor) {
        this.distanceNormalizationFactor = distanceNormalizationFactor;
    }

    @Override
    int[] process(int[] pixels, int width, int height) {
        int step = Math.max(1, Math.min(width, height) / 400);
        return pass(pass(pixels, width, height, step, 0), width, height, 0, step);
    }

    private int[] pass(int[] in, int width, int height, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                float r = 0, g = 0, b = 0, sum = 0;
                for (int k = -4; k <= 4; k++) {
                    int sx = Math.min(width - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(height - 1, Math.max(0, y + k * dy));
                    int p = in[sy * width + sx];
                    // Mean absolute channel difference on a 0..1 scale, where GPUImage's shader
                    // takes the Euclidean colour distance.
                    float dist = (Math.abs(((p >> 16) & 255) - ((c >> 16) & 255))
                            + Math.abs(((p >> 8) & 255) - ((c >> 8) & 255))
                            + Math.abs((p & 255) - (c & 255))) / 765f;
                    // Position weights fall linearly, 1 down to 0.2, not GPUImage's fixed 0.18 to
                    // 0.05.
                    float w = (1f - Math.abs(k) / 5f) * (1f - Math.min(dist * distanceNormalizationFactor, 1f));
                    r += w * ((p >> 16) & 255);
                    g += w * ((p >> 8) & 255);
                    b += w * (p & 255);
                    sum += w;
                }
                out[y * width + x] = (c & 0xFF000000) | Math.round(r / sum) << 16 | Math.round(g / sum) << 8
                        | Math.round(b / sum);
            }
        }
        return out;
    }
}
