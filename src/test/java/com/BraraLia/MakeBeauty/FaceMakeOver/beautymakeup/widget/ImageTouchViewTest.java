/*
 * Checks the zoomable image view's touch handling on a 500x500 bitmap in a 1000x1000 view. A
 * two-finger spread raises saveScale and the matrix scale. A one-finger drag then moves the
 * translation by the finger's x distance. A nearly still tap reaches the click listener. touch()
 * stamps each event 20 ms after the last.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.EditorHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTouchViewTest {
    private ImageTouchView view;
    private long time;

    @Before
    public void showSquareImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageTouchView(activity);
        view.setImageBitmap(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    private void touch(int action, float... xy) {
        time += 20;
        view.dispatchTouchEvent(EditorHost.fingers(time, action, xy));
    }

    private float[] values() {
        float[] values = new float[9];
        view.matrix.getValues(values);
        return values;
    }

    @Test
    public void pinchZoomsThenADragPansAndAStillTapClicks() {
        // Fitting 500 px into 1000 px gives a base scale of 2.
        assertEquals(2f, values()[Matrix.MSCALE_X], 0.001f);

        touch(MotionEvent.ACTION_DOWN, 400, 500);
        // The action carries pointer index 1: a second finger goes down at x=600.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 600, 500);
        touch(MotionEvent.ACTION_MOVE, 300, 500, 700, 500);
        // The finger gap grows from 200 to 600 px, three times, yet only saveScale above 1.4 is
        // required.
        touch(MotionEvent.ACTION_MOVE, 200, 500, 800, 500);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 500, 800, 500);
        touch(MotionEvent.ACTION_UP, 200, 500);
        assertTrue(view.saveScale > 1.4f);
        // The matrix scale is the base 2 times saveScale.
        assertEquals(2 * view.saveScale, values()[Matrix.MSCALE_X], 0.001f);
        float x = values()[Matrix.MTRANS_X];

        touch(MotionEvent.ACTION_DOWN, 500, 500);
        // The finger moves +50 in x and -20 in y; only the x shift of 50 is checked.
        touch(MotionEvent.ACTION_MOVE, 550, 480);
        touch(MotionEvent.ACTION_UP, 550, 480);
        assertEquals(x + 50, values()[Matrix.MTRANS_X], 0.001f);

        final boolean[] clicked = {false};
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        touch(MotionEvent.ACTION_DOWN, 500, 500);
        // A movement of 2 px and 1 px between down and up still counts as a click.
        touch(MotionEvent.ACTION_UP, 502, 501);
        assertTrue(clicked[0]);
    }
}
