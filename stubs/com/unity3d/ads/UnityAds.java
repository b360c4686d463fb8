// Stand-in for the Unity Ads SDK, which no registry serves: no network and no real ads. Placements
// load once the SDK is initialised with a game id; a show starts and completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT, SHOW_ERROR }
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }
    public enum UnityAdsLoadError { INVALID_ARGUMENT, NO_FILL }
    public enum UnityAdsShowError { NOT_READY }
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static boolean initialized;
    private static IUnityAdsListener listener;
    // Placements the app has asked about; the old API reports each of them ready.
    private static final Set<String> placements = new LinkedHashSet<>();
    private static final Set<String> loaded = new LinkedHashSet<>();
    private static UnityAdsLoadError nextLoadError;

    /** Test hook: the next load fails with this error. */
    public static void failNextLoad(UnityAdsLoadError error) {
        nextLoadError = error;
    }

    /** Test hook: forgets the start-up, the listener and every placement, as a new process would. */
    public static void reset() {
        initialized = false;
        listener = null;
        placements.clear();
        loaded.clear();
    }

    /**
     * In Unity Ads isReady only asks a question, but this stub also records the placement. After
     * initialize, any non-empty id counts as ready. Only placements recorded before initialize get
     * an onUnityAdsReady call.
     */
    public static boolean isReady(String placementId) {
        if (placementId == null || placementId.isEmpty()) return false;
        placements.add(placementId);
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (gameId == null || gameId.isEmpty()) {
            post(() -> adsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id"));
            return;
        }
        initialized = true;
        for (String placement : placements) post(() -> adsListener.onUnityAdsReady(placement));
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) return;
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initListener) {
        if (gameId == null || gameId.isEmpty()) {
            post(() -> initListener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id"));
            return;
        }
        initialized = true;
        post(initListener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        UnityAdsLoadError error = nextLoadError;
        nextLoadError = null;
        if (error == null && (!initialized || placementId == null || placementId.isEmpty())) error = UnityAdsLoadError.INVALID_ARGUMENT;
        UnityAdsLoadError result = error;
        post(() -> {
            if (result == null) {
                loaded.add(placementId);
                loadListener.onUnityAdsAdLoaded(placementId);
            } else {
                loadListener.onUnityAdsFailedToLoad(placementId, result, "load failed: " + result);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener showListener) {
        if (showListener == null) return;
        if (!loaded.remove(placementId)) {
            showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded");
            return;
        }
        showListener.onUnityAdsShowStart(placementId);
        showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
