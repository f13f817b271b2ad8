// Stand-in for the Google Mobile Ads SDK: what an ad click opens.
package overlay;

import android.content.Intent;

public class LaunchInfo {
    public final Intent intent;
    public final boolean useActivityContext;
    public final LaunchListener launchListener;

    public interface LaunchListener {
        void onLaunched();
    }

    public LaunchInfo(Intent intent, boolean useActivityContext, LaunchListener launchListener) {
        this.intent = intent;
        this.useActivityContext = useActivityContext;
        this.launchListener = launchListener;
    }
}
