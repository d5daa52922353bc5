/*
 * Checks that MxFrameLayout's max height is given in dp and applied in pixels: at xhdpi, density
 * 2, 100 dp caps an exact 1000 px height to 200 px.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MxFrameLayoutTest {

    @Test
    public void aMaxHeightInDpCapsTheHeightInPixels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MxFrameLayout frame = new MxFrameLayout(activity);
        frame.addView(new View(activity));

        frame.setMaxHeightDp(100);
        // Only the height is capped here; the width of 500 is exact.
        frame.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));

        assertEquals(200, frame.getMeasuredHeight());
    }
}
