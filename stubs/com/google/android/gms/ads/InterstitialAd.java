// Stand-in for the Google Mobile Ads SDK's old InterstitialAd: a load with a unit id succeeds on the
// main thread; a show opens and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        int error = MobileAds.loadError(adUnitId);
        MobileAds.post(() -> {
            loaded = error == 0;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(error);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
