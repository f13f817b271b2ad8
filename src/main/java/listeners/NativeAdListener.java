/*
 * Connects the Mobile Ads initialisation callback to the catalog screen. When initialisation
 * completes, whatever its status, loadAds runs on the CatalogActivity this listener was built
 * with.
 */
package listeners;

import com.evteza.activity.CatalogActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Once the ads are initialised, the catalog loads its ads.
 */
public class NativeAdListener implements OnInitializationCompleteListener {
    private final CatalogActivity activity;

    public NativeAdListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        activity.loadAds();
    }
}
