// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a load with a unit id succeeds on the
// main thread; a show reports the ad shown and then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        int error = MobileAds.loadError(adUnitId);
        MobileAds.post(() -> {
            if (error == 0) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(error, "ad failed to load: " + error));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
