package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Animations named by the editor's photo view, from R.
 */
public final class AnimIds {
    public static final int makeovers_twinkle = R.anim.makeovers_twinkle;
}
