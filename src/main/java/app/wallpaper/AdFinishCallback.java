/*
 * Action run after an interstitial ad closes, fails to show, or is absent.
 */
package app.wallpaper;

public interface AdFinishCallback {
   void onFinished();
}
