/*
 * Takes each native ad the loader delivers and merges it into the catalog adapter's items, then
 * refreshes the whole list. That list mixes catalog entries with NativeAd objects.
 */
package listeners;

import com.evteza.activity.CatalogActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import ui.AppUtils;

/**
 * Places a loaded native ad among the catalogs at adLoadAttempt; an ad that arrives after the
 * catalog is destroyed is freed instead.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final CatalogActivity activity;

    public NativeAdLoadedListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isDestroyed() || activity.adapter == null) {
            nativeAd.destroy();
            return;
        }
        // An index below the size is inserted at. Otherwise the ad is appended, so with 3 items
        // and adLoadAttempt 5 the ad lands at index 3.
        if (activity.adapter.items.size() > activity.adLoadAttempt) {
            activity.adapter.items.add(activity.adLoadAttempt, nativeAd);
        } else {
            activity.adapter.items.add(nativeAd);
        }
        activity.adapter.notifyDataSetChanged();
        AppUtils.log("catalog nativead : " + nativeAd);
    }
}
