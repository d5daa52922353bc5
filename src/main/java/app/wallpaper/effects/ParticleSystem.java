/*
 * Animates particles that each appear at a random point inside a rectangle, grow to a random peak
 * size and then shrink until they vanish. Callers construct the system, set the bitmaps, call
 * init, then call draw on every frame. draw runs update no more than once per 33 ms and paints
 * each live particle as a bitmap square centred on its point. Particles reach the shared bounds,
 * random source and bitmaps through the static accessors.
 */
package app.wallpaper.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Random;

public class ParticleSystem {

    /**
     * Shared by all instances and overwritten by each constructor, so dpToPx needs at least one
     * instance to have been built first.
     */
    public static Context appContext = null;

    public static int dpToPx(float dpValue) {
        // Scales by densityDpi over the 160 dpi baseline and truncates the result: at 480 dpi, 20
        // dp gives 60 px.
        float scale = appContext.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale);
    }

    public class Particle {
        public int x;
        public int y;
        public int maxOffset;
        public int bitmapIndex;
        public int size;
        public int speed;
        public int cycles;
        public int maxCycles;
        public boolean finished;

        /**
         * At 320 dpi sizeToOffset is 40, so maxOffset lands in 40..119, the start size in 0..19
         * and speed in 2..11 px per update.
         */
        public void reset() {
            int sizeToOffset = dpToPx(20);

            x = getBounds(ParticleSystem.this).left
                + getRandom(ParticleSystem.this).nextInt(getBounds(ParticleSystem.this).width());

            y = getBounds(ParticleSystem.this).top
                + getRandom(ParticleSystem.this).nextInt(getBounds(ParticleSystem.this).height());

            finished = false;

            int bitmapCount = (getBitmaps(ParticleSystem.this) == null ? -1 : getBitmaps(ParticleSystem.this).length);

            // setBitmaps must run before init with a non-empty array, since nextInt accepts only a
            // positive bound.
            bitmapIndex = getRandom(ParticleSystem.this).nextInt(bitmapCount);
            cycles = 0;
            // nextInt(1) is always 0, so a particle finishes the first time it shrinks to zero.
            maxCycles = getRandom(ParticleSystem.this).nextInt(1) + 1;
            maxOffset = getRandom(ParticleSystem.this).nextInt(sizeToOffset * 2) + sizeToOffset;
            size = getRandom(ParticleSystem.this).nextInt(sizeToOffset / 2);
            speed = getRandom(ParticleSystem.this).nextInt(sizeToOffset / 4) + dpToPx(1);
        }
    }

    public int particleCount = 15;

    public Particle[] particles;
    public Rect bounds;
    public Bitmap[] bitmaps = null;
    public Random random;
    public long lastUpdateTime;
    public int frameInterval;
    public long lastFrameTime;

    public ParticleSystem(Context context) {
        appContext = context;
        random = new Random(System.currentTimeMillis());
        lastUpdateTime = System.currentTimeMillis();
        frameInterval = 33;
        lastFrameTime = 0;
    }

    /**
     * The area is rounded to whole pixels and must have a positive width and height for the random
     * placement in reset.
     */
    public void init(int count, RectF rect) {
        particleCount = count;
        particles = new Particle[particleCount];
        bounds = new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));

        for (int i = 0; i < particleCount; i++) {
            particles[i] = new Particle();
            particles[i].reset();
        }
    }

    public void draw(Canvas canvas) {
        long timeMillis = System.currentTimeMillis();
        // lastFrameTime starts at 0, so the first draw always updates; later draws update only
        // once more than 33 ms have passed.
        if (timeMillis > lastFrameTime + frameInterval) {
            lastFrameTime = timeMillis;
            update();
        }
        for (int i = 0; i < particleCount; i++) {
            Particle p = particles[i];
            if (p.finished) {
                continue;
            }
            int size = p.size;
            int x = p.x;
            int y = p.y;
            int bitmapIndex = p.bitmapIndex;
            if (bitmapIndex >= 0) {
                Bitmap bitmap = bitmaps[bitmapIndex];
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // size/2 truncates on each side, so a size of 15 gives a 14 px square.
                Rect desc = new Rect(x - size/2, y - size/2, x + size/2, y + size/2);
                canvas.drawBitmap(bitmap, src, desc, null);
            } else {
                canvas.drawCircle(x, y, size/2, null);
            }
        }
    }

    public static Rect getBounds(ParticleSystem ps) {
        return ps.bounds;
    }

    public static Random getRandom(ParticleSystem ps) {
        return ps.random;
    }

    public static Bitmap[] getBitmaps(ParticleSystem ps) {
        return ps.bitmaps;
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public boolean isFinished() {
        int finishedCount = 0;
        for (int i = 0; i < particleCount; i++) {
            if (particles[i].finished) {
                finishedCount++;
            }
        }
        return finishedCount == particleCount;
    }

    /**
     * Reverses speed at maxOffset and counts a cycle once size reaches zero or below. Example:
     * size 50, speed 8 and maxOffset 56 give a size of 58, and speed becomes -8.
     */
    public void update() {
        lastUpdateTime = System.currentTimeMillis();
        for (int i = 0; i < particleCount; i++) {
            if (particles[i].finished) {
                continue;
            }

            //update size
            particles[i].size += particles[i].speed;
            if (particles[i].size <= 0) {
                particles[i].cycles++;
                if (particles[i].cycles >= particles[i].maxCycles) {
                    particles[i].finished = true;
                } else {
                    particles[i].speed *= -1;
                }
            }

            if (particles[i].size >= particles[i].maxOffset) {
                particles[i].speed *= -1;
            }
        }
    }
}
