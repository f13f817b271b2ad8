/*
 * An AdListener for the catalog's native ads. It overrides only the load failure and writes that
 * error's message to the log through AppUtils. Every other ad callback keeps AdListener's default.
 */
package com.evteza.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ui.AppUtils;

/**
 * The catalog's ad listener: a failed load is only logged.
 */
public class CheckEpAdListenerOne extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppUtils.log("catalog native ad failed : " + error.getMessage());
    }
}
