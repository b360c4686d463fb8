// Stand-in for the Audience Network SDK, which no registry serves: no network and no real ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static int nextLoadError;

    public static void initialize(Context context) {
    }

    /** Test hook: the next interstitial load fails with this error code. */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    static int loadError(String placementId) {
        int code = nextLoadError;
        nextLoadError = 0;
        if (code == 0 && (placementId == null || placementId.isEmpty())) code = AdError.NO_FILL_ERROR_CODE;
        return code;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
