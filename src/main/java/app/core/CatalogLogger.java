/*
 * Writes a catalog's category to the debug log under the tag "ListNow". The private constructor
 * keeps the class to its one static method.
 */
package app.core;

import android.util.Log;

/**
 * Logs the category that a catalog opens with; null is logged as it is.
 */
public final class CatalogLogger {
    private CatalogLogger() {
    }

    public static void logCategory(String category) {
        Log.d("ListNow", "catalog category: " + category);
    }
}
