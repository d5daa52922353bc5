package app.wallpaper.effects;

import android.view.animation.Animation;

/**
 * Listener for the fade-in animations; callers make the view visible before it starts, so no
 * callback has work left to do.
 */
public class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
