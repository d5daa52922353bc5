/*
 * Runnable that calls finish on the MakeOversPionLoading instance it holds, so the finish can be
 * posted and run later.
 */
package app.ads.dialog;

import com.BraraLia.scorpion.chapy.ui.MakeOversPionLoading;

public class FinishRunnable implements Runnable {
    public final MakeOversPionLoading loading;

    public FinishRunnable(final MakeOversPionLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.finish();
    }
}
