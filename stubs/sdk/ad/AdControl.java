// Stand-in for the ad SDK's banner control (the ad service cannot run here): it serves no ad, so the
// screens keep their no-ad layout.
package ad;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdControl {
    /** No ad to fill the container with: it stays as the layout has it. */
    public void showAd(LinearLayout container, Activity activity) {
    }

    /** Nothing was loaded, so nothing is held to release. */
    public void destroy() {
    }
}
