package app.ads.dialog;

/**
 * Posted to the UI thread by ToastUtils.showMessageInternal.
 */
public final class MessageRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
