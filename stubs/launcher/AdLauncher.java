// Stand-in for the Google Mobile Ads SDK: opens what an ad click asks for.
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import adutil.AdUtil;
import overlay.LaunchInfo;

public class AdLauncher {
    /**
     * Starts launchInfo's intent from context and tells listener; false when there is nothing to
     * start. opener is the overlay's own hook, which this stand-in does not use.
     */
    public static boolean launch(Context context, LaunchInfo launchInfo, Object opener, LaunchInfo.LaunchListener listener) {
        if (launchInfo == null || launchInfo.intent == null) {
            return false;
        }
        Intent intent = new Intent(launchInfo.intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AdUtil.startActivity(context, intent);
        if (listener != null) {
            listener.onLaunched();
        }
        return true;
    }
}
