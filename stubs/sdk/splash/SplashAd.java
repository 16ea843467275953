// Stand-in for the ad SDK's splash ad (the ad service cannot run here): every load fails with
// "no ad", reported on the main thread as a load result would be.
package splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import splashlistener.SplashAdListener;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void show(Activity activity, ViewGroup container, Object options, SplashAdListener listener) {
        handler.post(() -> listener.onAdFailed("no ad"));
    }

    /** Drops a pending result so no listener is called after the screen is gone. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
