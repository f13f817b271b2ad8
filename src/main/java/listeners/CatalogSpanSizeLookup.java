/*
 * Tells the catalog grid how many columns each position spans by reading the entry straight from
 * the activity's adapter list. That list must therefore already hold an entry for every position
 * the grid asks about.
 */
package listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evteza.activity.CatalogActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A catalog takes one of the grid's two columns, a native ad both.
 */
public class CatalogSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final CatalogActivity activity;

    public CatalogSpanSizeLookup(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // With items [catalog, catalog, ad], positions 0 and 1 share a row and the ad fills the
        // next row.
        return activity.adapter.items.get(position) instanceof NativeAd ? 2 : 1;
    }
}
