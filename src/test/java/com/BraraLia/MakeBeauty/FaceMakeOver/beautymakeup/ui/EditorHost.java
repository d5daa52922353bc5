package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.core.PrefsStore;
import app.eyebrow.util.AppPrefs;
import app.eyebrow.util.AppUtils;

/**
 * Test helper: the launcher's setup behind its checks (through its own code), the editor started
 * on a photo, and a photo with a skin-coloured face.
 */
public final class EditorHost {
    public static final int SKIN = Color.rgb(224, 172, 140);
    public static final int BACKGROUND = Color.rgb(30, 90, 200);

    private EditorHost() {
    }

    /** Background tasks run at once; their results arrive when the main looper idles. */
    public static MakeOversSplashActivity launcher() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MakeOversSplashActivity splash = Robolectric.buildActivity(MakeOversSplashActivity.class).get();
        splash.activity = splash;
        PrefsStore.getInstance().init(splash);
        AppPrefs.init(splash);
        AppUtils.getInstance();
        AppUtils.initScreen(splash);
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        MakeOversSplashActivity.screenWidth = metrics.widthPixels;
        MakeOversSplashActivity.screenHeight = metrics.heightPixels;
        splash.initResources();
        return splash;
    }

    /** The launcher's setup for a user past the first run, whose looks are not applied by default. */
    public static MakeOversSplashActivity returningUser() {
        MakeOversSplashActivity splash = launcher();
        MakeOversBeautifyActivity.startupFlag = false;
        MakeOversBeautifyActivity.enabledFlag = false;
        return splash;
    }

    /** A 300x400 photo: a skin-coloured oval face with dark eyes and red lips on blue. */
    public static File facePhoto(Context context, String name) throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(SKIN);
        canvas.drawOval(new RectF(60, 80, 240, 320), paint);
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawOval(new RectF(100, 170, 130, 185), paint);
        canvas.drawOval(new RectF(170, 170, 200, 185), paint);
        paint.setColor(Color.rgb(190, 40, 60));
        canvas.drawOval(new RectF(125, 255, 175, 275), paint);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor, created, started and resumed on the given intent, with its tasks done. */
    public static MakeOversBeautifyActivity editor(Intent intent) {
        ActivityController<MakeOversBeautifyActivity> controller = Robolectric.buildActivity(MakeOversBeautifyActivity.class, intent);
        controller.setup();
        idle();
        return controller.get();
    }

    /** A touch event at time with one pointer per (x, y) pair. */
    public static MotionEvent fingers(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, time, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
