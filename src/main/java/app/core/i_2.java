package app.core;

import android.util.Log;

/**
 * Logs the category that a catalog opens with; null is logged as it is.
 */
public final class i_2 {
    private i_2() {
    }

    public static void d(String category) {
        Log.d("ListNow", "catalog category: " + category);
    }
}
