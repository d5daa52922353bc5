/*
 * Callback pair reporting whether a load succeeded or failed.
 */
package app.ads.dialog;

public interface LoadCallback {

    void onSuccess();

    void onFailed();
}
