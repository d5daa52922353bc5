package app.ads.dialog;

/**
 * Posted to the UI thread by ToastUtils.showToastInternal.
 */
public final class ToastRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
