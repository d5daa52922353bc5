/*
 * Runs a crop screen that loads the photo named by the intent's data into a full-size crop view
 * and saves the chosen region. onCreate adds the crop view, forwards all of its touches to
 * handleTouch and wires one listener object per button; each shape listener also receives its own
 * button. CropImageLoadTask loads the photo in the background, and applyCrop hands the bitmap and
 * frame to SaveCropTask, which can use cropBitmap and getOutputPath. The static instance and
 * accessors give those separate classes access to the crop view and the current bitmap.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversCropView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import java.io.File;

import app.crop.ResourceIds;
import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.makeover.CloseCropListener;
import app.makeover.CropApplyListener;
import app.makeover.CropFourSixListener;
import app.makeover.CropOriginalListener;
import app.makeover.CropFreeListener;
import app.makeover.CropThreeFourListener;
import app.makeover.CropSquareListener;
import app.makeover.FlipHorizontalListener;
import app.makeover.FlipVerticalListener;
import app.makeover.CropImageLoadTask;
import app.makeover.RotateLeftListener;
import app.makeover.RotateRightListener;
import app.makeover.SaveCropTask;

/**
 * Crop screen: the picked photo (the intent's data) in a crop view with its frame, five frame
 * shapes, rotate and flip. Apply writes the frame's pixels as a PNG and returns RESULT_OK with its
 * "FilePath"; close or back returns RESULT_CANCELED.
 */
public class MakeOversCutActivity extends Activity implements View.OnTouchListener {
    /**
     * Set in onCreate to the latest created screen, for the listener and task classes.
     */
    public static MakeOversCutActivity instance;

    public MakeOversCropView cropView;
    public Bitmap bitmap;

    public static MakeOversCropView getCropView(MakeOversCutActivity activity) {
        return activity.cropView;
    }

    /**
     * The current photo, read and replaced through these accessors by the separate task and
     * listener classes.
     */
    public static Bitmap getBitmap(MakeOversCutActivity activity) {
        return activity.bitmap;
    }

    public static void setBitmap(MakeOversCutActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
    }

    /**
     * A fixed name in the app's private files directory, so each save replaces the previous crop.
     */
    public static String getOutputPath(MakeOversCutActivity activity) {
        return new File(activity.getFilesDir(), "crop.png").getPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.makeovers_activity_cut);
        BitmapUtils.setContext(this);

        cropView = new MakeOversCropView(this);
        cropView.setOnTouchListener(this);
        ((ViewGroup) findViewById(ResourceIds.makeovers_view_photo_layout)).addView(cropView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button original = (Button) findViewById(ResourceIds.makeovers_btn_crop00);
        original.setOnClickListener(new CropOriginalListener(this, original));
        Button free = (Button) findViewById(ResourceIds.makeovers_btn_crop_x_y);
        free.setOnClickListener(new CropFreeListener(this, free));
        Button square = (Button) findViewById(ResourceIds.makeovers_btn_crop11);
        square.setOnClickListener(new CropSquareListener(this, square));
        Button threeFour = (Button) findViewById(ResourceIds.makeovers_btn_crop34);
        threeFour.setOnClickListener(new CropThreeFourListener(this, threeFour));
        Button fourSix = (Button) findViewById(ResourceIds.makeovers_btn_crop46);
        fourSix.setOnClickListener(new CropFourSixListener(this, fourSix));

        findViewById(ResourceIds.makeovers_btn_rot_l).setOnClickListener(new RotateLeftListener(this));
        findViewById(ResourceIds.makeovers_btn_rot_r).setOnClickListener(new RotateRightListener(this));
        findViewById(ResourceIds.makeovers_btn_flip_h).setOnClickListener(new FlipHorizontalListener(this));
        findViewById(ResourceIds.makeovers_btn_flip_v).setOnClickListener(new FlipVerticalListener(this));
        findViewById(ResourceIds.makeovers_btn_crop).setOnClickListener(new CropApplyListener(this));
        findViewById(ResourceIds.makeovers_btn_close).setOnClickListener(new CloseCropListener(this));

        // Loading starts at once, so the view is empty until the task finishes; the third argument
        // is null here.
        new CropImageLoadTask(this, getIntent().getData(), null).execute();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        cropView.handleTouch(event);
        // Consuming every event keeps the gesture with the crop view after ACTION_DOWN.
        return true;
    }

    public void applyCrop(Bitmap bitmap, Rect rect) {
        new SaveCropTask(this, rect, bitmap).execute();
    }

    /**
     * The frame can reach past the photo's edges: only the part inside the photo is kept.
     */
    public Bitmap cropBitmap(Bitmap source, Rect rect) {
        Rect inside = new Rect(0, 0, source.getWidth(), source.getHeight());
        // intersect narrows inside to the overlap: a 800x600 photo and a frame of (-100, 50, 500,
        // 700) give (0, 50, 500, 600), a 500x550 result. With no overlap at all, a bitmap of the
        // whole photo is returned.
        if (!inside.intersect(rect)) {
            return Bitmap.createBitmap(source);
        }
        return Bitmap.createBitmap(source, inside.left, inside.top, inside.width(), inside.height());
    }

    /**
     * The message is ignored; the shared loading dialog is shown as is.
     */
    public void showLoading(String message) {
        AppUtils.showLoadingDialog(this);
    }

    public void hideLoading() {
        AppUtils.dismissLoadingDialog();
    }
}
