// Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static int nextLoadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Test hook: the next interstitial load fails with this error code. */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    /** The error code for a load of this unit id, or 0 when it loads; takes any pending test error. */
    public static int loadError(String adUnitId) {
        int code = nextLoadError;
        nextLoadError = 0;
        if (code == 0 && (adUnitId == null || adUnitId.isEmpty())) code = AdRequest.ERROR_CODE_INVALID_REQUEST;
        return code;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
