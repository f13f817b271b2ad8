// Stand-in for the Google Mobile Ads SDK: its log.
package adutil;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String message) {
        Log.i("Ads", message);
    }
}
