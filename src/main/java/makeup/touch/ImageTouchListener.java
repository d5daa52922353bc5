/*
 * Drag-and-click touch handler for an ImageTouchView that works directly on the view's public
 * fields. Every event goes first to the view's scale detector. A one-finger drag then shifts the
 * view's matrix by the finger's movement, each step passed through getFixDragTrans and followed by
 * fixTrans, and a release near the start point becomes performClick. The matrix is reapplied and
 * the view redrawn after every event.
 */
package makeup.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget.ImageTouchView;

public class ImageTouchListener implements View.OnTouchListener {
    public final ImageTouchView touchView;

    public ImageTouchListener(ImageTouchView touchView) {
        this.touchView = touchView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchView.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchView.lastPoint.set(curr);
                touchView.startPoint.set(touchView.lastPoint);
                // mode 1 means dragging, 0 means idle
                touchView.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchView.mode == 1) {
                    float deltaX = curr.x - touchView.lastPoint.x;
                    float deltaY = curr.y - touchView.lastPoint.y;
                    // The content size passed in is the original width or height multiplied by
                    // saveScale, so the correction sees the scaled size rather than the original
                    // one.
                    float fixTransX = touchView.getFixDragTrans(deltaX, touchView.viewWidth, touchView.saveScale * touchView.origWidth);
                    float fixTransY = touchView.getFixDragTrans(deltaY, touchView.viewHeight, touchView.saveScale * touchView.origHeight);
                    touchView.matrix.postTranslate(fixTransX, fixTransY);
                    touchView.fixTrans();
                    // lastPoint moves on every step, so the next delta is measured from here and
                    // not from where the touch began.
                    touchView.lastPoint.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                touchView.mode = 0;
                // Distances are truncated to int: a start at (100,100) and a release at
                // (102.9,101) give 2 and 1, which counts as a click, while a release at (104,100)
                // does not.
                int xDiff = (int) Math.abs(curr.x - touchView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - touchView.startPoint.y);
                // a touch that barely moved counts as a click
                if (xDiff < 3 && yDiff < 3) {
                    touchView.performClick();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any extra finger stops the drag until the next ACTION_DOWN.
                touchView.mode = 0;
                break;
        }
        touchView.setImageMatrix(touchView.matrix);
        touchView.invalidate();
        // Returning true consumes the gesture, so later events in it keep arriving here.
        return true;
    }
}
