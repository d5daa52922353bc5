/*
 * Stand-in for the native library SanMakeup (com.prinotra.android.YouFace.NativeFunc), which is not
 * available here. Only the methods the app calls, with the arguments as its callers pass them.
 *
 * Four pixel layers of the photo's size (ARGB ints): 0 the original, 1 the committed photo, 2 the
 * working state the editor reloads after each operation, 3 the base of a sub-mode. The image
 * operations are small real versions of what their callers ask for. Face detection is a plain
 * stand-in: the bounding box of skin-coloured pixels in layer 0 with a 68-point mean-face template
 * fitted into it. The face-model files in the cache folder are not read.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_prinotra_android_YouFace_NativeFunc_##name

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int W, H;
static jint *layer[4];
static char cacheFolder[1024];

#define CH_A(p) (((unsigned int) (p) >> 24) & 255)
#define CH_R(p) (((p) >> 16) & 255)
#define CH_G(p) (((p) >> 8) & 255)
#define CH_B(p) ((p) & 255)

static jint argb(int a, int r, int g, int b) {
    r = r < 0 ? 0 : r > 255 ? 255 : r;
    g = g < 0 ? 0 : g > 255 ? 255 : g;
    b = b < 0 ? 0 : b > 255 ? 255 : b;
    return (jint) (((unsigned int) a << 24) | (r << 16) | (g << 8) | b);
}

/* t in 0..1: from p towards q */
static jint mix(jint p, jint q, float t) {
    return argb(CH_A(p), CH_R(p) + (int) lroundf((CH_R(q) - CH_R(p)) * t),
                CH_G(p) + (int) lroundf((CH_G(q) - CH_G(p)) * t), CH_B(p) + (int) lroundf((CH_B(q) - CH_B(p)) * t));
}

static int isSkin(jint p) {
    int r = CH_R(p), g = CH_G(p), b = CH_B(p);
    int mx = r > g ? (r > b ? r : b) : (g > b ? g : b);
    int mn = r < g ? (r < b ? r : b) : (g < b ? g : b);
    return r > 95 && g > 40 && b > 20 && mx - mn > 15 && abs(r - g) > 15 && r > g && r > b;
}

static void copyLayer(int dst, int src) {
    if (layer[dst] && layer[src]) memcpy(layer[dst], layer[src], (size_t) W * H * sizeof(jint));
}

static void freeLayers(void) {
    for (int i = 0; i < 4; i++) {
        free(layer[i]);
        layer[i] = NULL;
    }
    W = H = 0;
}

static jint sample(const jint *src, int w, int h, float x, float y) {
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > w - 1) x = (float) (w - 1);
    if (y > h - 1) y = (float) (h - 1);
    int x0 = (int) x, y0 = (int) y;
    int x1 = x0 + 1 < w ? x0 + 1 : x0, y1 = y0 + 1 < h ? y0 + 1 : y0;
    float fx = x - x0, fy = y - y0;
    jint top = mix(src[y0 * w + x0], src[y0 * w + x1], fx);
    jint bottom = mix(src[y1 * w + x0], src[y1 * w + x1], fx);
    return mix(top, bottom, fy);
}

/* Forward warp: the content at (cx,cy) is pushed towards (mx,my), fading out at the radius. */
static void warp(jint *dst, const jint *src, int w, int h, float cx, float cy, float mx, float my) {
    float dx = mx - cx, dy = my - cy, move2 = dx * dx + dy * dy;
    if (move2 < 1) return;
    float r = sqrtf(move2) * 2.0f;
    float minR = (w < h ? w : h) / 10.0f;
    if (r < minR) r = minR;
    float r2 = r * r;
    for (int y = (int) (cy - r); y <= (int) (cy + r); y++) {
        if (y < 0 || y >= h) continue;
        for (int x = (int) (cx - r); x <= (int) (cx + r); x++) {
            if (x < 0 || x >= w) continue;
            float d2 = (x - cx) * (x - cx) + (y - cy) * (y - cy);
            if (d2 >= r2) continue;
            float k = (r2 - d2) / (r2 - d2 + move2);
            k *= k;
            dst[y * w + x] = sample(src, w, h, x - k * dx, y - k * dy);
        }
    }
}

/* Box blur of src into dst with the given radius (separable, clamped at the edges). */
static void boxBlur(jint *dst, const jint *src, int w, int h, int radius) {
    jint *tmp = malloc((size_t) w * h * sizeof(jint));
    if (!tmp) return;
    for (int pass = 0; pass < 2; pass++) {
        const jint *in = pass == 0 ? src : tmp;
        jint *out = pass == 0 ? tmp : dst;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int k = -radius; k <= radius; k++) {
                    int xx = pass == 0 ? x + k : x, yy = pass == 0 ? y : y + k;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    jint p = in[yy * w + xx];
                    r += CH_R(p);
                    g += CH_G(p);
                    b += CH_B(p);
                    n++;
                }
                out[y * w + x] = argb(CH_A(in[y * w + x]), r / n, g / n, b / n);
            }
        }
    }
    free(tmp);
}

JNIEXPORT jint JNICALL FN(init)(JNIEnv *env, jclass cls, jint w, jint h) {
    pthread_mutex_lock(&lock);
    freeLayers();
    int ok = w > 0 && h > 0;
    for (int i = 0; ok && i < 4; i++) {
        layer[i] = calloc((size_t) w * h, sizeof(jint));
        ok = layer[i] != NULL;
    }
    if (ok) {
        W = w;
        H = h;
    } else {
        freeLayers();
    }
    pthread_mutex_unlock(&lock);
    return ok;
}

/* (layer, row, pixels of one row) */
JNIEXPORT void JNICALL FN(setRowPixels)(JNIEnv *env, jclass cls, jint index, jint row, jintArray pixels) {
    pthread_mutex_lock(&lock);
    if (index >= 0 && index < 4 && layer[index] && row >= 0 && row < H) {
        jsize n = (*env)->GetArrayLength(env, pixels);
        (*env)->GetIntArrayRegion(env, pixels, 0, n < W ? n : W, layer[index] + (size_t) row * W);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL FN(getRowPixels)(JNIEnv *env, jclass cls, jint index, jint row, jintArray pixels) {
    pthread_mutex_lock(&lock);
    if (index >= 0 && index < 4 && layer[index] && row >= 0 && row < H) {
        jsize n = (*env)->GetArrayLength(env, pixels);
        (*env)->SetIntArrayRegion(env, pixels, 0, n < W ? n : W, layer[index] + (size_t) row * W);
    }
    pthread_mutex_unlock(&lock);
}

/* An editor starts from the committed photo. */
JNIEXPORT void JNICALL FN(onStartEditor)(JNIEnv *env, jclass cls, jint editor) {
    pthread_mutex_lock(&lock);
    copyLayer(2, 1);
    copyLayer(3, 1);
    pthread_mutex_unlock(&lock);
}

/* 1 commits the working state, 0 goes back to the committed photo. */
JNIEXPORT void JNICALL FN(onEndEditor)(JNIEnv *env, jclass cls, jint apply) {
    pthread_mutex_lock(&lock);
    if (apply) {
        copyLayer(1, 2);
    } else {
        copyLayer(2, 1);
        copyLayer(3, 1);
    }
    pthread_mutex_unlock(&lock);
}

/* 1 makes the working state the sub-mode base, 0 returns to that base. */
JNIEXPORT void JNICALL FN(onEndSubMode)(JNIEnv *env, jclass cls, jint apply) {
    pthread_mutex_lock(&lock);
    if (apply) copyLayer(3, 2);
    else copyLayer(2, 3);
    pthread_mutex_unlock(&lock);
}

/* (kind, value 0..100): 0 smooths the skin, 1 whitens it, 2 evens its tone; layer 2 from layer 3. */
JNIEXPORT jint JNICALL FN(procSkinRetouch)(JNIEnv *env, jclass cls, jint kind, jint value) {
    pthread_mutex_lock(&lock);
    if (!layer[0]) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    float t = (value < 0 ? 0 : value > 100 ? 100 : value) / 100.0f;
    size_t n = (size_t) W * H;
    jint *src = layer[3], *dst = layer[2];
    if (kind == 0) {
        int radius = (W < H ? W : H) / 100 + 1;
        boxBlur(dst, src, W, H, radius);
        for (size_t i = 0; i < n; i++) dst[i] = isSkin(src[i]) ? mix(src[i], dst[i], t) : src[i];
    } else {
        jint target = kind == 1 ? (jint) 0xFFFFFFFF : (jint) 0xFFFFDFC4;
        for (size_t i = 0; i < n; i++) dst[i] = isSkin(src[i]) ? mix(src[i], target, t * 0.5f) : src[i];
    }
    pthread_mutex_unlock(&lock);
    return 1;
}

/* (x1, y1, x2, y2, mode) in image pixels: 1 warps layer 3 into layer 2, 0 and 2 warp layer 2. */
JNIEXPORT jint JNICALL FN(procImageSlim)(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2, jint mode) {
    pthread_mutex_lock(&lock);
    if (!layer[0]) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    size_t bytes = (size_t) W * H * sizeof(jint);
    jint *src = malloc(bytes);
    if (src) {
        memcpy(src, layer[mode == 1 ? 3 : 2], bytes);
        memcpy(layer[2], src, bytes);
        warp(layer[2], src, W, H, (float) x1, (float) y1, (float) x2, (float) y2);
        free(src);
    }
    pthread_mutex_unlock(&lock);
    return src != NULL;
}

/* (eye points in photo pixels, four (x, y) per eye: corner, top, corner, bottom; amount 0..100; grid, fine: the
 * real library's mesh settings, which this per-pixel warp does not need): layer 2 is layer 3 with each eye
 * magnified around the centre of its points, out to the distance between its corners. */
JNIEXPORT void JNICALL FN(procEyeBigWide)(JNIEnv *env, jclass cls, jfloatArray region, jint amount, jint grid,
                                          jint fine) {
    pthread_mutex_lock(&lock);
    if (!layer[0] || (*env)->GetArrayLength(env, region) < 16) {
        pthread_mutex_unlock(&lock);
        return;
    }
    jfloat p[16];
    (*env)->GetFloatArrayRegion(env, region, 0, 16, p);
    copyLayer(2, 3);
    float k = (amount < 0 ? 0 : amount > 100 ? 100 : amount) / 250.0f;
    for (int e = 0; e < 2 && k > 0; e++) {
        const jfloat *q = p + 8 * e;
        float cx = (q[0] + q[2] + q[4] + q[6]) / 4, cy = (q[1] + q[3] + q[5] + q[7]) / 4;
        float r = hypotf(q[4] - q[0], q[5] - q[1]);
        for (int y = (int) (cy - r); r >= 2 && y <= (int) (cy + r); y++) {
            for (int x = (int) (cx - r); y >= 0 && y < H && x <= (int) (cx + r); x++) {
                float dx = x - cx, dy = y - cy, d2 = (dx * dx + dy * dy) / (r * r);
                if (x < 0 || x >= W || d2 >= 1) continue;
                /* the centre is drawn from nearer in, the edge of the circle stays in place */
                float s = 1 - k * (1 - d2);
                layer[2][y * W + x] = sample(layer[3], W, H, cx + dx * s, cy + dy * s);
            }
        }
    }
    pthread_mutex_unlock(&lock);
}

/* (srcX, srcY, dstX, dstY, size, type, mask of size*size): the square at the second corner covers
 * the one at the first, weighted by the mask. */
JNIEXPORT jint JNICALL FN(procImageHeal)(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2, jint size,
                                         jint type, jbyteArray mask) {
    pthread_mutex_lock(&lock);
    jsize len = (*env)->GetArrayLength(env, mask);
    if (!layer[0] || size <= 0 || len < size * size) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    jbyte *m = (*env)->GetByteArrayElements(env, mask, NULL);
    int stride = len / size;
    jint *img = layer[2];
    jint *patch = malloc((size_t) size * size * sizeof(jint));
    for (int y = 0; patch && y < size; y++) {
        for (int x = 0; x < size; x++) {
            int sx = x2 + x, sy = y2 + y;
            sx = sx < 0 ? 0 : sx >= W ? W - 1 : sx;
            sy = sy < 0 ? 0 : sy >= H ? H - 1 : sy;
            patch[y * size + x] = img[sy * W + sx];
        }
    }
    for (int y = 0; patch && y < size; y++) {
        for (int x = 0; x < size; x++) {
            int tx = x1 + x, ty = y1 + y;
            if (tx < 0 || ty < 0 || tx >= W || ty >= H) continue;
            float t = (unsigned char) m[y * stride + x] / 255.0f;
            img[ty * W + tx] = mix(img[ty * W + tx], patch[y * size + x], t);
        }
    }
    free(patch);
    (*env)->ReleaseByteArrayElements(env, mask, m, JNI_ABORT);
    pthread_mutex_unlock(&lock);
    return 1;
}

/* (rect l,t,r,b, mask of the rect, strength 0..99): layer 2 is layer 3 with the masked teeth
 * whitened. */
JNIEXPORT void JNICALL FN(procTeethWhiten)(JNIEnv *env, jclass cls, jintArray rect, jbyteArray mask, jint strength) {
    pthread_mutex_lock(&lock);
    if (!layer[0]) {
        pthread_mutex_unlock(&lock);
        return;
    }
    jint r[4];
    (*env)->GetIntArrayRegion(env, rect, 0, 4, r);
    int rw = r[2] - r[0], rh = r[3] - r[1];
    jsize len = (*env)->GetArrayLength(env, mask);
    copyLayer(2, 3);
    if (rw > 0 && rh > 0 && len >= rw * rh) {
        jbyte *m = (*env)->GetByteArrayElements(env, mask, NULL);
        int stride = len / rh;
        float s = (strength < 0 ? 0 : strength > 99 ? 99 : strength) / 99.0f;
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                int px = r[0] + x, py = r[1] + y;
                if (px < 0 || py < 0 || px >= W || py >= H) continue;
                float t = s * (unsigned char) m[y * stride + x] / 255.0f;
                jint p = layer[3][py * W + px];
                int grey = (CH_R(p) + CH_G(p) + CH_B(p)) / 3;
                int light = grey + (255 - grey) / 3;
                layer[2][py * W + px] = mix(p, argb(CH_A(p), light, light, light), t);
            }
        }
        (*env)->ReleaseByteArrayElements(env, mask, m, JNI_ABORT);
    }
    pthread_mutex_unlock(&lock);
}

/* (1, 0, alpha 0..255): layer 2 blends layer 1 towards layer 3.
 * (5, effect, progress 0..100): layer 2 is effect 0 blur, 1 oil paint, 2 wave of layer 3. */
JNIEXPORT jint JNICALL FN(procImageFilter)(JNIEnv *env, jclass cls, jint type, jint arg1, jint arg2) {
    pthread_mutex_lock(&lock);
    if (!layer[0]) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    size_t n = (size_t) W * H;
    if (type == 1) {
        float t = (arg2 < 0 ? 0 : arg2 > 255 ? 255 : arg2) / 255.0f;
        for (size_t i = 0; i < n; i++) layer[2][i] = mix(layer[1][i], layer[3][i], t);
    } else if (type == 5) {
        int p = arg2 < 0 ? 0 : arg2 > 100 ? 100 : arg2;
        jint *src = layer[3], *dst = layer[2];
        if (arg1 == 0) {
            boxBlur(dst, src, W, H, p * (W < H ? W : H) / 1000 + 1);
        } else if (arg1 == 1) {
            int levels = 8 - p * 6 / 100, step = 256 / levels;
            for (size_t i = 0; i < n; i++) {
                jint q = src[i];
                dst[i] = argb(CH_A(q), CH_R(q) / step * step + step / 2, CH_G(q) / step * step + step / 2,
                              CH_B(q) / step * step + step / 2);
            }
        } else {
            float amp = p * (W < H ? W : H) / 2000.0f;
            for (int y = 0; y < H; y++)
                for (int x = 0; x < W; x++)
                    dst[y * W + x] = sample(src, W, H, x + amp * sinf(y / 12.0f), (float) y);
        }
    }
    pthread_mutex_unlock(&lock);
    return 1;
}

static void buildCurve(unsigned char *lut, const float *pts, int count, float scale) {
    for (int v = 0; v < 256; v++) {
        float x = (float) v, y = x;
        if (count > 0) {
            float px = pts[0] * scale, py = pts[1] * scale;
            if (x <= px) y = py;
            for (int k = 1; k < count; k++) {
                float qx = pts[2 * k] * scale, qy = pts[2 * k + 1] * scale;
                if (x > px && x <= qx) y = qx > px ? py + (qy - py) * (x - px) / (qx - px) : qy;
                px = qx;
                py = qy;
            }
            if (x > px) y = py;
        }
        lut[v] = (unsigned char) (y < 0 ? 0 : y > 255 ? 255 : lroundf(y));
    }
}

/* (points [master if 4][red][green][blue] as (x, y) pairs, channels 3 or 4, floats per channel,
 * alpha 0..255): layer 3 blends layer 1 towards its curve-mapped colours. */
JNIEXPORT jint JNICALL FN(procCurveFilter)(JNIEnv *env, jclass cls, jfloatArray data, jint channels, jint perChannel,
                                           jint alpha) {
    pthread_mutex_lock(&lock);
    jsize len = (*env)->GetArrayLength(env, data);
    if (!layer[0] || (channels != 3 && channels != 4) || perChannel < 0 || channels * perChannel > len) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    jfloat *d = (*env)->GetFloatArrayElements(env, data, NULL);
    float top = 0;
    for (int i = 0; i < channels * perChannel; i++) top = d[i] > top ? d[i] : top;
    float scale = top <= 1.0f ? 255.0f : 1.0f;
    unsigned char lut[4][256];
    for (int c = 0; c < channels; c++) buildCurve(lut[c], d + c * perChannel, perChannel / 2, scale);
    (*env)->ReleaseFloatArrayElements(env, data, d, JNI_ABORT);
    int first = channels == 4 ? 1 : 0;
    float t = (alpha < 0 ? 0 : alpha > 255 ? 255 : alpha) / 255.0f;
    for (size_t i = 0; i < (size_t) W * H; i++) {
        jint p = layer[1][i];
        int r = lut[first][CH_R(p)], g = lut[first + 1][CH_G(p)], b = lut[first + 2][CH_B(p)];
        if (first) {
            r = lut[0][r];
            g = lut[0][g];
            b = lut[0][b];
        }
        layer[3][i] = mix(p, argb(CH_A(p), r, g, b), t);
    }
    pthread_mutex_unlock(&lock);
    return 1;
}

/* (mask pixels, mask width, mask height, x0, y0, region width, region height): the mask takes the
 * mean colour of that region of the working photo, keeping its own alpha. */
JNIEXPORT void JNICALL FN(procHealColor)(JNIEnv *env, jclass cls, jintArray pixels, jint mw, jint mh, jint x0, jint y0,
                                         jint rw, jint rh) {
    pthread_mutex_lock(&lock);
    long r = 0, g = 0, b = 0, n = 0;
    for (int y = y0; layer[2] && y < y0 + rh; y++) {
        for (int x = x0; x < x0 + rw; x++) {
            if (x < 0 || y < 0 || x >= W || y >= H) continue;
            jint p = layer[2][y * W + x];
            r += CH_R(p);
            g += CH_G(p);
            b += CH_B(p);
            n++;
        }
    }
    jsize len = (*env)->GetArrayLength(env, pixels);
    if (n > 0 && len >= mw * mh) {
        jint *m = (*env)->GetIntArrayElements(env, pixels, NULL);
        for (int i = 0; i < mw * mh; i++) m[i] = argb(CH_A(m[i]), (int) (r / n), (int) (g / n), (int) (b / n));
        (*env)->ReleaseIntArrayElements(env, pixels, m, 0);
    }
    pthread_mutex_unlock(&lock);
}

/* (pixels, width, height, {x1, y1, x2, y2}): forward warp of the pixels, in place. */
JNIEXPORT void JNICALL FN(imageSlimFilter)(JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h, jintArray v) {
    jint p[4];
    (*env)->GetIntArrayRegion(env, v, 0, 4, p);
    if (w <= 0 || h <= 0 || (*env)->GetArrayLength(env, pixels) < w * h) return;
    jint *img = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *src = malloc((size_t) w * h * sizeof(jint));
    if (src) {
        memcpy(src, img, (size_t) w * h * sizeof(jint));
        warp(img, src, w, h, (float) p[0], (float) p[1], (float) p[2], (float) p[3]);
        free(src);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, img, 0);
}

/* Mean face in the unit square of the face box, iBUG 68-point order. */
static void meanFace(float *u) {
    const float pi = 3.14159265f;
    for (int i = 0; i <= 16; i++) {
        float a = pi * i / 16;
        u[2 * i] = 0.5f - 0.47f * cosf(a);
        u[2 * i + 1] = 0.42f + 0.55f * sinf(a);
    }
    for (int k = 0; k < 5; k++) {
        float lift = 0.04f * sinf(pi * k / 4);
        u[2 * (17 + k)] = 0.17f + 0.065f * k;
        u[2 * (17 + k) + 1] = 0.33f - lift;
        u[2 * (26 - k)] = 0.83f - 0.065f * k;
        u[2 * (26 - k) + 1] = 0.33f - lift;
    }
    for (int k = 0; k < 4; k++) {
        u[2 * (27 + k)] = 0.5f;
        u[2 * (27 + k) + 1] = 0.40f + 0.07f * k;
    }
    for (int k = 0; k < 5; k++) {
        u[2 * (31 + k)] = 0.42f + 0.04f * k;
        u[2 * (31 + k) + 1] = k == 2 ? 0.67f : 0.65f;
    }
    /* eye outline, starting at the left corner, over the top, back along the bottom */
    static const float ex[6] = {-1, -1.0f / 3, 1.0f / 3, 1, 1.0f / 3, -1.0f / 3};
    static const float ey[6] = {0, -1, -1, 0, 1, 1};
    for (int k = 0; k < 6; k++) {
        u[2 * (36 + k)] = 0.31f + 0.08f * ex[k];
        u[2 * (36 + k) + 1] = 0.43f + 0.03f * ey[k];
        u[2 * (42 + k)] = 0.69f + 0.08f * ex[k];
        u[2 * (42 + k) + 1] = 0.43f + 0.03f * ey[k];
    }
    static const float ox[12] = {-1, -0.67f, -0.33f, 0, 0.33f, 0.67f, 1, 0.67f, 0.33f, 0, -0.33f, -0.67f};
    static const float oy[12] = {0, -0.7f, -1, -0.8f, -1, -0.7f, 0, 0.7f, 1, 1, 1, 0.7f};
    for (int k = 0; k < 12; k++) {
        u[2 * (48 + k)] = 0.5f + 0.15f * ox[k];
        u[2 * (48 + k) + 1] = 0.78f + 0.06f * oy[k];
    }
    static const float ix[8] = {-0.8f, -0.33f, 0, 0.33f, 0.8f, 0.33f, 0, -0.33f};
    static const float iy[8] = {0, -0.3f, -0.3f, -0.3f, 0, 0.3f, 0.3f, 0.3f};
    for (int k = 0; k < 8; k++) {
        u[2 * (60 + k)] = 0.5f + 0.15f * ix[k];
        u[2 * (60 + k) + 1] = 0.78f + 0.06f * iy[k];
    }
}

/* (points: 68 (x, y) then the face box l, t, r, b; their count): 1 when a face is found in
 * layer 0, else 0. */
JNIEXPORT jint JNICALL FN(facialDetect)(JNIEnv *env, jclass cls, jfloatArray points, jint count) {
    pthread_mutex_lock(&lock);
    int found = 0;
    jsize len = (*env)->GetArrayLength(env, points);
    if (layer[0] && len >= 140) {
        int *cols = calloc((size_t) W, sizeof(int)), *rows = calloc((size_t) H, sizeof(int));
        long total = 0;
        int colMax = 0, rowMax = 0;
        for (int y = 0; cols && rows && y < H; y++) {
            for (int x = 0; x < W; x++) {
                if (isSkin(layer[0][y * W + x])) {
                    cols[x]++;
                    rows[y]++;
                    total++;
                }
            }
        }
        for (int x = 0; cols && x < W; x++) colMax = cols[x] > colMax ? cols[x] : colMax;
        for (int y = 0; rows && y < H; y++) rowMax = rows[y] > rowMax ? rows[y] : rowMax;
        /* columns and rows holding a tenth of the busiest one's skin make the box */
        int l = W, t = H, r = -1, b = -1;
        for (int x = 0; total && x < W; x++)
            if (cols[x] * 10 >= colMax) {
                if (x < l) l = x;
                r = x;
            }
        for (int y = 0; total && y < H; y++)
            if (rows[y] * 10 >= rowMax) {
                if (y < t) t = y;
                b = y;
            }
        if (total * 200 >= (long) W * H && r - l >= 16 && b - t >= 16) {
            float u[136];
            meanFace(u);
            jfloat out[140];
            for (int i = 0; i < 68; i++) {
                out[2 * i] = l + u[2 * i] * (r - l);
                out[2 * i + 1] = t + u[2 * i + 1] * (b - t);
            }
            out[136] = (float) l;
            out[137] = (float) t;
            out[138] = (float) r;
            out[139] = (float) b;
            (*env)->SetFloatArrayRegion(env, points, 0, 140, out);
            found = 1;
        }
        free(cols);
        free(rows);
    }
    pthread_mutex_unlock(&lock);
    return found;
}

JNIEXPORT void JNICALL FN(setCacheFolder)(JNIEnv *env, jclass cls, jstring folder) {
    const char *s = (*env)->GetStringUTFChars(env, folder, NULL);
    pthread_mutex_lock(&lock);
    strncpy(cacheFolder, s ? s : "", sizeof(cacheFolder) - 1);
    pthread_mutex_unlock(&lock);
    if (s) (*env)->ReleaseStringUTFChars(env, folder, s);
}

JNIEXPORT jint JNICALL FN(exit)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    freeLayers();
    pthread_mutex_unlock(&lock);
    return 0;
}
