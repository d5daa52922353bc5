package app.ads.core.ui;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Transitions of the timed loading screen, from R.
 */
public final class ScorpionAnimRes {
    public static final int scorpion_fade_in = R.anim.scorpion_fade_in;
    public static final int scorpion_fade_out = R.anim.scorpion_fade_out;
}
