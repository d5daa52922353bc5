/*
 * Callback with one method, onComplete, for reporting that an action has finished.
 */
package app.ads.dialog;

public interface ActionCallback {
    void onComplete();
}
