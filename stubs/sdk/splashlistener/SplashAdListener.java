// Stand-in for the ad SDK's splash listener (the ad SDK is not available here): the callbacks the app implements.
package splashlistener;

public interface SplashAdListener {
    void onAdFailed(String msg);

    void onAdDismiss();

    void onAdFinish();

    void onAdClick();

    /** Time left in milliseconds. */
    void onAdCountdown(long millis);
}
