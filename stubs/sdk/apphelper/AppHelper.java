// Stand-in for the ad-config SDK (its service cannot run here): it keeps the app key and never enables
// ads, so the app takes its no-ad paths.
package apphelper;

import android.content.Context;

public final class AppHelper {
    private static String appKey;

    private AppHelper() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** No ad configuration is served, so ads are always off. */
    public static boolean isAdEnabled() {
        return false;
    }
}
