/*
 * A FrameLayout that limits how tall it measures. Each constructor reads the limit in pixels from
 * a dimension resource. onMeasure swaps any taller incoming height for an AT_MOST spec at that
 * limit before normal frame measuring runs, and setMaxHeightDp can change the limit later.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

public class MxFrameLayout extends FrameLayout {
    public int maxHeight;

    public MxFrameLayout(Context context) {
        super(context);
        loadMaxHeight();
    }

    public MxFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMaxHeight();
    }

    public MxFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMaxHeight();
    }

    public final void loadMaxHeight()
    {
        maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.makeovers_layout_height_max);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // The size is compared in every spec mode. For example, EXACTLY 900 with a limit of 600
        // becomes AT_MOST 600, so the frame can end up shorter than 600 if its children are.
        if (hs > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int dp)
    {
        // Converted to pixels, which onMeasure compares it with, and measured again.
        maxHeight = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }
}
