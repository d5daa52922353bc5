/*
 * Runs a slider-controlled native filter on the view's photo bitmap. beginSlider picks a tool and
 * filters at 50, setProgress filters again for each new value, and onFinished commits or discards
 * the result through MakeupRenderer's native row slots. activeIndex is -1 when no tool is active.
 */
package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.PointF;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Drives a slider-controlled native filter. Every slider change starts a new EffectFilterTask.
 */
public class ProgressController {
    /**
     * Tool index passed to the native filter, or -1 when none is active.
     */
    public int activeIndex = -1;
    public int lastIndex = -1;
    /**
     * Slider value passed to the native filter; beginSlider resets it to 50.
     */
    public int progress = 200;
    public PointF lastPoint = new PointF();
    public int state = 0;
    public Dialog loadingDialog = null;
    public MakeOversMakeView view;

    public ProgressController(MakeOversMakeView view) {
        this.view = view;
        resetState();
    }

    public static int getActiveIndex(ProgressController controller) {
        return controller.activeIndex;
    }

    public static int getProgress(ProgressController controller) {
        return controller.progress;
    }

    public static MakeOversMakeView getView(ProgressController controller) {
        return controller.view;
    }

    /**
     * Only x is filled, with the starting slider value.
     */
    public Point beginSlider(int toolIndex) {
        Point point = new Point();
        this.activeIndex = toolIndex;
        this.lastIndex = -1;
        this.progress = 50;
        runFilterTask();
        point.x = this.progress;
        return point;
    }

    public void onToolSelected(MakeOversBeautifyActivity.MakeupItem item) {
    }

    public void resetState() {
        this.state = 0;
    }

    /**
     * Only the value is used, and each call starts another EffectFilterTask.
     */
    public void setProgress(int index, int progressValue) {
        this.progress = progressValue;
        runFilterTask();
    }

    public void showLoading(String message) {
        if (this.loadingDialog == null) {
            // The dialog is created once, reused, and cannot be dismissed by the user.
            this.loadingDialog = new Dialog(this.view.context, R.style.makeovers_dialog_style);
            this.loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
            this.loadingDialog.setCancelable(false);
        }
        this.loadingDialog.show();
    }

    /**
     * Committing stores the photo bitmap into native slot 2, the slot EffectFilterTask copies back
     * from. A discard with an active tool reloads slot 3 into the bitmap.
     */
    public void onFinished(boolean isFinished) {
        try {
            if (this.activeIndex != -1) {
                applyResult(isFinished);
            }
            if (isFinished) {
                MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            this.activeIndex = -1;
            this.state = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyResult(boolean isFinished) {
        if (!isFinished) {
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 3);
        }
        this.activeIndex = -1;
        this.view.invalidate();
    }

    public void runFilterTask() {
        new EffectFilterTask(this).execute(new Void[0]);
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }
}
