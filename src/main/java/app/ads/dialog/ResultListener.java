/*
 * Callback pair reporting an accept or a reject result.
 */
package app.ads.dialog;

public interface ResultListener {
    void onAccept();

    void onReject();
}
