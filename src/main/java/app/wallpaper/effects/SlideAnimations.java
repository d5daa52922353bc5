/*
 * Builds view animations that fade a view in, or slide it between its laid-out place and one
 * parent width or height beyond an edge. Each create method returns a new, unstarted animation.
 * startSlideFrom and startSlideTo map a Direction to the matching create method, pass null for the
 * default interpolator, and start the animation at once.
 */
package app.wallpaper.effects;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {
    /**
     * The edge a start helper slides from or toward; a null Direction matches no branch, so
     * nothing starts.
     */
    public enum Direction {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    /**
     * Fades from fully transparent to opaque, slowing down near the end, after waiting offset
     * milliseconds; a duration of 300 and an offset of 100 finish 400 ms after start.
     */
    public static Animation createFadeIn(long duration, long offset) {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        return animation;
    }

    /**
     * The same fade with no start delay, plus a new AnimationEndListener attached to this
     * animation.
     */
    public static Animation createFadeInWithListener(long duration, View view) {
        Animation animation = createFadeIn(duration, 0);
        animation.setAnimationListener(new AnimationEndListener());
        return animation;
    }

    /**
     * TranslateAnimation takes from-X, to-X, from-Y and to-Y, each here a fraction of the parent's
     * size. From-Y 1.0 starts one full parent height below the laid-out spot, so in an 800 px
     * parent the view travels up 800 px to 0.
     */
    public static Animation createSlideFromBottom(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        // A null interpolator falls back to AccelerateInterpolator, so the motion starts slowly
        // and ends at full speed; every slide method uses the same fallback.
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    public static void startFadeIn(View view, int duration) {
        view.startAnimation(createFadeInWithListener(duration, view));
    }

    /**
     * Slides the view in from the given edge to where it is laid out, over duration milliseconds.
     */
    public static void startSlideFrom(View view, long duration, Direction direction)
    {
        if (direction == Direction.LEFT) {
            view.startAnimation(SlideAnimations.createSlideFromLeft(duration, null));
        } else if (direction == Direction.RIGHT) {
            view.startAnimation(SlideAnimations.createSlideFromRight(duration, null));
        } else if (direction == Direction.TOP) {
            view.startAnimation(SlideAnimations.createSlideFromTop(duration, null));
        } else if (direction == Direction.BOTTOM) {
            view.startAnimation(SlideAnimations.createSlideFromBottom(duration, null));
        }
    }

    /**
     * Slides the view from its place out past the given edge. The animations set no fill-after, so
     * once one ends the view is drawn at its laid-out position again.
     */
    public static void startSlideTo(View view, long duration, Direction direction)
    {
        if (direction == Direction.LEFT) {
            view.startAnimation(SlideAnimations.createSlideToLeft(duration, null));
        } else if (direction == Direction.RIGHT) {
            view.startAnimation(SlideAnimations.createSlideToRight(duration, null));
        } else if (direction == Direction.TOP) {
            view.startAnimation(SlideAnimations.createSlideToTop(duration, null));
        } else if (direction == Direction.BOTTOM) {
            view.startAnimation(SlideAnimations.createSlideToBottom(duration, null));
        }
    }

    /**
     * From-X -1.0 starts one parent width to the left: in a 1080 px parent the view begins at
     * -1080 px and moves right to 0.
     */
    public static Animation createSlideFromLeft(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * The mirror of the left slide: it starts one parent width to the right and moves left to 0.
     */
    public static Animation createSlideFromRight(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * From-Y -1.0 starts one parent height above and moves down to the laid-out spot.
     */
    public static Animation createSlideFromTop(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * To-Y 1.0 ends one parent height below, carrying the view off the bottom edge.
     */
    public static Animation createSlideToBottom(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * To-X -1.0 ends one parent width to the left, past the left edge.
     */
    public static Animation createSlideToLeft(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * To-X 1.0 ends one parent width to the right, past the right edge.
     */
    public static Animation createSlideToRight(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }

    /**
     * To-Y -1.0 ends one parent height above, past the top edge.
     */
    public static Animation createSlideToTop(long duration, Interpolator interpolator) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
        slide.setDuration(duration);
        slide.setInterpolator(interpolator == null ? new AccelerateInterpolator() : interpolator);
        return slide;
    }
}
