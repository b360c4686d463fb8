/*
 * Wraps interstitial ads from AdMob, Facebook and Unity behind one set of static calls. The
 * network is chosen by comparing the string from setNetwork() with three network names that init()
 * reads from the "injunction" preferences. A caller runs init() and setNetwork(), asks isDue()
 * whether a placement should get an ad, loads with loadPlainAd() or loadRewardedAd(), and shows
 * with showPlainAd() or showRewardedAd(). A show happens either at once through showPendingAd() or
 * after the pipe activity returns to onActivityResult(). All methods share static state: the
 * activity from the last load, the ad objects, the isRewarded flag and prefs. Per-day show counts
 * ("czech") and click counts ("passenger") are kept in that preferences file, each under keys
 * built from the date plus the placement, and plus the name stored at "readings" for a running
 * total.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class fairbanks {
    /**
     * Plain AdMob interstitial created by loadPlainAd(). isPlainAdReady() and showPendingAd() read
     * it, and releaseAds() sets it back to null.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    /**
     * Set to the activity passed to the last load call. It is the Toast context in the load
     * listeners and in showRewardedAd(), and the Intent context for the rewarded pipe start.
     */
    private static Context activityContext;
    /**
     * Reassigned from the calling activity at the start of most public methods. Listeners and
     * showPendingAd() use whichever value was assigned last.
     */
    private static SharedPreferences prefs;

    /**
     * Request code used to start the pipe activity and matched again in onActivityResult(). It is
     * parsed once in init() and stays 0 until then.
     */
    private static int adRequestCode;
    /**
     * Activity from the last loadRewardedAd() or loadPlainAd() call. It is null until one of them
     * runs, and the Unity shows and the rewarded pipe start use it.
     */
    private static Activity activity;
    /**
     * Activity from the last showPlainAd() call. Its class name must equal that of activity, or
     * the plain show is refused.
     */
    private static Activity hostActivity;
    /**
     * Application context from the last showPlainAd() call, used for Toasts in isPlainAdReady(),
     * showPlainAd() and showPendingAd().
     */
    private static Context appContext;
    private static boolean isRewarded;

    public static String loadedPlacement;
    public static String shownPlacement;

    private static String dateSeparator;
    private static String unityType;
    /**
     * Each of the three network names is filled only by init() and compared with adType by
     * equals(). facebookType also serves as the check that init() has already run.
     */
    private static String facebookType;
    private static String adMobType;
    /**
     * Fallback text that init() parses for adRequestCode when "reductions" is not stored.
     */
    private static String countDefault;
    private static String emptyString;
    /**
     * Text appended after AdMob error codes and after exception messages in logs and Toasts.
     */
    private static String errorPrefix;

    /**
     * Lowercased network name from setNetwork(). While it is null, the load, ready and show
     * methods throw on equals() and end in their catch blocks, and releaseAds() skips its work.
     */
    private static String adType;

    /**
     * Placement name of the last plain load. The plain-ad listeners use it as the suffix of the
     * click-count key when they fire.
     */
    public static String plainPlacement;
    /**
     * Unity placement id taken from the part after '#' in the last plain load's id. It is reset to
     * empty on each Unity plain load and stays empty unless the id splits into exactly two parts.
     */
    public static String plainUnityPlacement="";

    private static InterstitialAd facebookInterstitial;

    /**
     * Unity placement id from the last rewarded load, split the same way. The rewarded Unity
     * listener compares ready placements against it.
     */
    public static String rewardedUnityPlacement="";
    public static String rewardedUnityGameId="";

    /**
     * Rewarded AdMob interstitial. Its listener calls showRewardedAd() as soon as it has loaded.
     */
    private static com.google.android.gms.ads.InterstitialAd rewardedAdMobInterstitial;

    /**
     * Rewarded Facebook interstitial, which shows itself from its onAdLoaded callback.
     */
    private static InterstitialAd rewardedFacebookInterstitial;
    public static String plainUnityGameId="";

    private static int loadCount;
    /**
     * Placement name of the last rewarded load. The rewarded click listeners read it when they
     * fire, so a later rewarded load changes which placement they count.
     */
    public static String rewardedPlacement;


    /**
     * Must run before any load, show or ready call. A null network throws NullPointerException
     * here, outside any try block.
     */
    public static void setNetwork(String network)
    {
        adType= network.toLowerCase();
    }

    /**
     * On the first call, copies the configuration strings and the request code from the
     * "injunction" preferences into static fields.
     */
    public static void init(Activity activityParam)
    {

        // Because every getString here passes an empty-string default, facebookType becomes
        // non-null on the first pass. Later calls, even from another activity, skip the block and
        // keep the first values.
        if(facebookType==null) {
            prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorPrefix = prefs.getString("colorado", emptyString);
            countDefault = prefs.getString("keith", emptyString);
            facebookType = prefs.getString("findlaw", emptyString);
            adMobType = prefs.getString("akshay", emptyString);
            unityType = prefs.getString("preface", emptyString);
            // parseInt throws NumberFormatException when the stored text, or countDefault if none
            // is stored, is not a decimal integer. An empty string is one such case. Nothing in
            // init catches it.
            adRequestCode = Integer.parseInt(prefs.getString("reductions", countDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Returns how many shows showPlainAd() or showRewardedAd() counted today for this placement,
     * or 0 if none.
     */
    public static long getShowCount(Activity activityParam,String placement)
    {
        // Counts are kept per calendar day. java.sql.Date prints yyyy-mm-dd, and removing the
        // dashes gives "czech" + yyyymmdd + placement, so a new day starts again from zero.
        // dateSeparator and emptyString are set only in init(); before that, replace() is passed
        // null and throws NullPointerException.
        String key= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    /**
     * Returns today's click count for the placement under the "passenger" prefix. It is raised
     * when an ad leaves the app or is clicked, and when a Unity ad finishes as COMPLETED or ERROR.
     */
    public static long getClickCount(Activity activityParam,String placement)
    {
        String key= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts this request and tells whether an ad is due for the placement
    public static Boolean isDue(Activity activityParam,String placement, Long offset, Long interval, Long drawLimit)
    {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The request counter has no date in its key, so unlike the show and click counts it keeps
        // growing across days.
        String requestKey= "lakshin" + placement;

        Long requestCount = prefs.getLong(requestKey, 0)+1;
        editor.putLong(requestKey,requestCount );
        // apply() updates the in-memory preferences at once, so the file fetched again below
        // already holds the new count.
        editor.apply();
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);

        // The "jessica" draw count is compared with drawLimit. This class reads it but does not
        // write it.
        String key= "jessica" + placement;
        Long draw = prefs.getLong(key, 0);

        // Requests up to offset never show; after that one shows every interval requests.
        // With offset 2 and interval 3, requests 3, 6 and 9 pass (0, 3 and 6 are
        // multiples of 3) and 4 and 5 do not. An interval of 0 throws ArithmeticException, and a
        // null argument throws on unboxing.
        Long requestsPastOffset = requestCount-offset-1;


        // The request is counted before the decision, so a false result still moves the sequence
        // on. When the draw count is at its default 0, a drawLimit of 0 rejects every request.
        if((requestCount>offset)&& requestsPastOffset%interval==0 && draw<drawLimit)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads a rewarded ad for the current network and shows it as soon as the network reports it
     * ready. waitSeconds reaches showRewardedAd() only on the AdMob path; Facebook and Unity show
     * directly and count no show.
     */
    public static void loadRewardedAd(String placementId,Activity activityParam,final Long waitSeconds,final String placementParam ) {
        // prefs is set before the try block so that the catch block can read the "subsequent"
        // flag.
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        try {


            activity = activityParam;
            activityContext = activity;
            rewardedPlacement = placementParam;
            loadedPlacement =placementParam;
            loadCount++;

            // adType is compared case-sensitively. setNetwork() has lowercased it, so the stored
            // type names must be lowercase to match. If setNetwork() has not been called, adType is
            // null, and the resulting exception is caught below.
            if(adType.equals(adMobType))
            {
                // A new interstitial object is built on each call and replaces the previous
                // reference, so only the latest rewarded AdMob ad can be shown or released.
                rewardedAdMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activityParam);
                rewardedAdMobInterstitial.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder()
                        .build();

                rewardedAdMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                        if(rewardedAdMobInterstitial!=null) {
                            // The listener reads the static activity and rewardedPlacement at
                            // callback time. If loadRewardedAd() is called again before this fires,
                            // the newer values are used.
                            showRewardedAd(activity, waitSeconds,placementParam);

                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                        // A failure is only reported: printed, then shown as a Toast when
                        // "subsequent" is true. No retry is made.
                        System.out.println(i + errorPrefix);
                        // Every Toast in this class is gated on the boolean "subsequent" in the
                        // same preferences, which defaults to false.
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, i + errorPrefix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the ad counts as a click. Today's count for
                        // rewardedPlacement and today's total under the name stored at "readings"
                        // each go up by one, and both are written in one apply().
                        SharedPreferences.Editor editor = prefs.edit();
                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + rewardedPlacement;
                        editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                rewardedAdMobInterstitial.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
                // The Facebook constructor takes the placement id directly. The listener must be
                // set before loadAd() so that onAdLoaded can show the ad.
                rewardedFacebookInterstitial = new InterstitialAd(activityParam, placementId);
                rewardedFacebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        // The Toast uses activityContext from the latest load, not the activity
                        // this listener was created for.
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook rewarded ad is shown as soon as it loads. It skips
                        // showRewardedAd(), so no "czech" show is counted on this path.
                        if(rewardedFacebookInterstitial!=null)
                        {
                            rewardedFacebookInterstitial.show();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // A Facebook click raises the same two daily "passenger" counters as
                        // leaving the app does on AdMob.
                        SharedPreferences.Editor editor = prefs.edit();

                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + rewardedPlacement;
                        editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                rewardedFacebookInterstitial.loadAd();
            }
            else if(adType.equals(unityType))
            {
                // For Unity, placementId holds the game id and the placement id joined by '#'. For
                // example, "123#video" gives game id "123" and placement "video", while "123"
                // alone or "1#2#3" leaves both empty and reaches the else branch.
                String[] placementData=placementId.split("#");
                rewardedUnityGameId="";
                rewardedUnityPlacement="";
                if(placementData.length==2)
                {
                    rewardedUnityGameId=placementData[0];
                    rewardedUnityPlacement=placementData[1];

                    // If the placement is already ready, nothing is initialized and nothing is
                    // shown on this call.
                    if(!UnityAds.isReady(rewardedUnityPlacement)) {
                        UnityAds.initialize(activityParam, rewardedUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // Unity reports readiness per placement, so only the placement
                                // saved in rewardedUnityPlacement starts a show.
                                if(s.equals(rewardedUnityPlacement))
                                    UnityAds.show(activity, rewardedUnityPlacement);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // A COMPLETED or ERROR finish adds one click to today's placement
                                // and total counters. A SKIPPED finish adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    // rewardedPlacement and activity are read when the finish
                                    // arrives, so a newer load changes the key and the preferences
                                    // file used here.
                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + rewardedPlacement;
                                    editor.putLong(cKey, prefs.getLong(cKey, 0) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, prefs.getLong(tKey, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {


                                    SharedPreferences.Editor editor = prefs.edit();
                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + rewardedPlacement;
                                    editor.putLong(cKey, prefs.getLong(cKey, 0) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, prefs.getLong(tKey, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("subsequent", false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                            }
                        },prefs.getBoolean("subsequent",false));
                    }
                }
                else
                {
                     // A Unity id that does not split into two parts only shows the text stored at
                     // "pineapple", when Toasts are on.
                     if (prefs.getBoolean("subsequent", false))
                         Toast.makeText(activityContext,prefs.getString("pineapple", emptyString) , Toast.LENGTH_LONG).show();
                }
            }


        } catch (Exception e) {
            // Any exception thrown while building or loading the ad, including a null adType, ends
            // here. It is printed and, when "subsequent" is true, shown as a Toast.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(activityContext,  e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Uses the same dispatch on adType as loadRewardedAd(), but its listeners only report errors
     * and count clicks under plainPlacement, so the ad waits for showPlainAd().
     */
    public static void loadPlainAd(String placementId,Activity activityParam,final String placementParam ) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        try {


            activity = activityParam;
            activityContext = activity;
            // plainPlacement is read later by the click listeners, so it must be set before any
            // listener can fire.
            plainPlacement=placementParam;
            loadedPlacement=placementParam;
            loadCount++;

            if(adType.equals(adMobType))
            {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activityParam);
                adMobInterstitial.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder()
                        .build();

                // The plain ad is only preloaded here. isPlainAdReady() reports whether it is
                // ready, and showPlainAd() shows it.
                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {

                        // Load errors are logged under the tag "intercept" with errorPrefix
                        // appended, unlike the rewarded path, which prints them.
                        Log.e("intercept",i + errorPrefix);
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, i + errorPrefix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        // Leaving the app counts as a click for plainPlacement and for the
                        // "readings" total. The date is taken when the click happens, not when the
                        // ad was loaded.
                        SharedPreferences.Editor editor = prefs.edit();

                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + plainPlacement;
                        editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
                // Replaces any earlier plain Facebook ad without destroying it. isPlainAdReady()
                // and showPendingAd() see only this newest object.
                facebookInterstitial = new InterstitialAd(activityParam, placementId);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {



                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("intercept",adError.getErrorMessage() + errorPrefix);
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {



                        SharedPreferences.Editor editor = prefs.edit();

                        // The click is counted under the placement of the latest plain load, read
                        // when the callback fires.
                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + plainPlacement;
                        editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                });

                facebookInterstitial.loadAd();
            }
            else if(adType.equals(unityType))
            {
                // Same "gameId#placement" split as the rewarded path. When the split fails, the
                // method ends without a message, and plainUnityPlacement stays empty.
                String[] placementData=placementId.split("#");
                plainUnityGameId="";
                plainUnityPlacement="";
                if(placementData.length==2)
                {
                    plainUnityGameId=placementData[0];
                    plainUnityPlacement=placementData[1];
                    // The plain Unity ad is not shown when ready; isPlainAdReady() checks its
                    // placement id held in plainUnityPlacement.
                    if(!UnityAds.isReady(plainUnityPlacement)) {
                        UnityAds.initialize(activityParam, plainUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {


                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As on the rewarded path, COMPLETED and ERROR finishes count a
                                // click and SKIPPED does not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + plainPlacement;
                                    editor.putLong(cKey, prefs.getLong(cKey, 0) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, prefs.getLong(tKey, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + plainPlacement;
                                    editor.putLong(cKey, prefs.getLong(cKey, 0) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, prefs.getLong(tKey, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("subsequent", false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                            }
                        },prefs.getBoolean("subsequent",false));
                    }
                }

            }
            else {
                // An adType that matches none of the three names shows the "pineapple" text here.
                // loadRewardedAd() does nothing in that case.
                if(prefs.getBoolean("subsequent",false))
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("injunction", Context.MODE_PRIVATE).getString("pineapple",emptyString), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            // The message is both printed and logged with errorPrefix before the optional Toast.
            Log.e("intercept",e.getMessage() + errorPrefix);
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(activityContext,  e.getMessage(), Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Returns true only when a load has run, the last load came from an activity of the same class
     * as activityParam, and the plain ad of the current network reports that it has loaded.
     */
    public static boolean isPlainAdReady(Activity activityParam) {

        // activity is null until a load call has set it, so nothing can be ready before that.
        if(activity==null)
        {
            return false;

        }
        if(activityParam==null)
        {
            return false;
        }
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        // Activities are compared by getLocalClassName(), so a new instance of the same activity
        // class still passes the check.
        if(!activity.getLocalClassName().equals(activityParam.getLocalClassName()))
        {


            return false;
        }


        try {
            // loadCount counts load attempts, not successes. It is 0 only until loadRewardedAd() or
            // loadPlainAd() has been called.
            if (loadCount == 0) {
                return false;
            }
            else {


                // Only the plain slot of each network is checked. A loaded rewarded ad does not
                // make this return true.
                if (adType.equals(adMobType)) {

                    if(adMobInterstitial!=null) {

                        return adMobInterstitial.isLoaded();
                    }
                    else
                    {

                        return false;
                    }
                } else if (adType.equals(facebookType)) {

                    if(facebookInterstitial!=null) {

                        return facebookInterstitial.isAdLoaded();
                    }
                    else
                    {

                        return false;
                    }
                } else if (adType.equals(unityType)) {

                    // For Unity, the answer comes from the SDK for plainUnityPlacement. That field
                    // is empty if the last plain id did not split into two parts.
                    return UnityAds.isReady(plainUnityPlacement);
                } else {
                    if(prefs.getBoolean("subsequent",false))
                        Toast.makeText(appContext, prefs.getString("pineapple",emptyString), Toast.LENGTH_LONG).show();
                    return false;
                }

            }
        }
        catch(Exception e)
        {


            Log.e("intercept",e.getMessage() + errorPrefix);
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            // Any exception, including a null adType, counts as not ready.
            return false;
        }
    }

    /**
     * Counts a show for the placement and for the "readings" total, then shows the preloaded plain
     * ad either at once or after the pipe activity returns.
     */
    public static void showPlainAd(Activity activityParam,long waitSeconds,String placementParam ) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        // Marks the pending show as plain, so that showPendingAd(), now or after the pipe activity
        // returns, picks the plain slot.
        isRewarded=false;

            try {

                hostActivity = activityParam;
                appContext = activityParam.getApplicationContext();

                // activity is set only by loadRewardedAd() or loadPlainAd(), so a load has to come
                // before a show.
                if (!activity.getLocalClassName().equals(hostActivity.getLocalClassName())) {

                    if (prefs.getBoolean("subsequent", false))
                        Toast.makeText(appContext, prefs.getString("athena", emptyString), Toast.LENGTH_LONG).show();
                    return;
                }
                // shownPlacement is set only after the activity check passes, so a refused show
                // leaves the previous value.
                shownPlacement = placementParam;

                // The show is counted before anything is displayed. The count rises even if
                // showPendingAd() finds no ad object, or if the pipe activity does not return
                // RESULT_OK.
                SharedPreferences.Editor editor = prefs.edit();
                String cKey= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementParam;
                editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

                // The second key uses the placement name stored at "readings", so one counter adds
                // up today's shows across all placements.
                String tKey="czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
                editor.apply();
                prefs = hostActivity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                // A non-zero waitSeconds goes through the pipe activity first. The ad appears only
                // when onActivityResult() later receives adRequestCode with RESULT_OK, so the
                // host's activity result must be passed on to it.
                if(waitSeconds!=0)
                {


                    Intent intent = new Intent(appContext, pipe.class);
                    // The pipe activity receives waitSeconds as the long extra "russians" and the
                    // stored "rasesh" text as a string extra.
                    intent.putExtra("russians", waitSeconds);
                    intent.putExtra("rasesh",prefs.getString("rasesh", emptyString));
                    // The request code is the one read in init(); onActivityResult() matches on the
                    // same value.
                    hostActivity.startActivityForResult(intent, adRequestCode);
                }
                else
                {
                    showPendingAd();
                }


            } catch (Exception e) {
                Log.e("intercept",e.getMessage() + errorPrefix);
                if(prefs.getBoolean("subsequent",false))
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    /**
     * The AdMob rewarded listener calls this once the ad has loaded. It counts the show the same
     * way showPlainAd() does, but without the activity class check.
     */
    public static void showRewardedAd(Activity activityParam, long waitSeconds, String placementParam) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        // This flag decides which of the two ad slots showPendingAd() shows. showPlainAd() sets it
        // to false and this method sets it to true.
        isRewarded=true;
        try {

            // No activity check is made here, so the show goes ahead whichever activity called it.
            shownPlacement=placementParam;

            SharedPreferences.Editor editor = prefs.edit();
            String cKey= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementParam;
            editor.putLong(cKey,prefs.getLong(cKey, 0)+1 );

            String tKey="czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
            editor.putLong(tKey,prefs.getLong(tKey, 0)+1 );
            editor.apply();
            prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);

            if(waitSeconds!=0) {
                 // "leap" is set from "lineage" here. If the ad is later shown through
                 // showPendingAd(), it is overwritten with the "glossy" value.
                 prefs.edit().putString("leap", prefs.getString("lineage", emptyString)).apply();

                // Unlike showPlainAd(), the pipe is started from activity and activityContext,
                // both set by the last load call, rather than from activityParam.
                Intent intent = new Intent(activityContext, pipe.class);
                intent.putExtra("russians", waitSeconds);
                intent.putExtra("rasesh",prefs.getString("rasesh", emptyString));
                activity.startActivityForResult(intent, adRequestCode);

            }
            else
            {
                showPendingAd();
            }

        } catch (Exception e) {
             // Exceptions here are only shown as a Toast, with no log line.
             if(prefs.getBoolean("subsequent",false))
            Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * AdMob ads are released by dropping their references, and Facebook ads through destroy(). The
     * Unity branch has no steps, and a network name that matches none of the three only shows the
     * "pineapple" text.
     */
    public static void releaseAds(Activity activityParam) {

        try
        {
            // A null adType, meaning setNetwork() has not run, skips all release work without an
            // exception.
            if(adType!=null)
            {
                if (adType.equals(adMobType)) {

                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                    if (rewardedAdMobInterstitial != null) {
                        rewardedAdMobInterstitial = null;
                    }
                } else if (adType.equals(facebookType)) {

                    if (facebookInterstitial != null) {
                        // destroy() is called but the fields keep their objects, so
                        // isPlainAdReady() and showPendingAd() still reach them afterwards.
                        facebookInterstitial.destroy();
                    }
                    if (rewardedFacebookInterstitial != null) {
                        rewardedFacebookInterstitial.destroy();
                    }
                } else if (adType.equals(unityType)) {


                } else {
                    if(prefs.getBoolean("subsequent",false))
                        Toast.makeText(activityParam, prefs.getString("pineapple",emptyString), Toast.LENGTH_LONG).show();

                }
            }

        }
        catch(Exception e)
        {

            Log.e("intercept",e.getMessage());
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(activityParam, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Shows the waiting ad once the activity started for it has returned OK
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves the ad unshown even
        // though the show was already counted.
        if (requestCode == adRequestCode && resultCode ==  Activity.RESULT_OK) {
            showPendingAd();
        }
    }

    /**
     * Shows whichever loaded ad matches the last showPlainAd() or showRewardedAd() call. If that
     * slot is null, nothing happens.
     */
    static void showPendingAd() {

        try {
            // The "glossy" text is copied to "leap" just before each show. For AdMob and Facebook
            // this happens only when an ad object exists; for Unity it always happens.
            String pendingValue=prefs.getString("glossy", emptyString);
            // prefs here is whatever the last show or load call assigned. A null adType throws and
            // ends in the catch block below.
            if (adType.equals(adMobType)) {


                // isRewarded comes from the most recent showPlainAd() or showRewardedAd(), so a
                // rewarded show after a plain one switches the slot for a pending pipe result too.
                if (isRewarded) {
                    if (rewardedAdMobInterstitial != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        rewardedAdMobInterstitial.show();

                    }
                } else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (adType.equals(facebookType)) {

                if (isRewarded) {
                    if (rewardedFacebookInterstitial != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        rewardedFacebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        facebookInterstitial.show();
                    }
                }

            } else if (adType.equals(unityType)) {


                if (isRewarded) {
                    // The Unity show goes to the activity from the last load call, not to the
                    // activity that asked for the show.
                    prefs.edit().putString("leap",pendingValue).apply();
                    // For Unity, the rewarded path shows the placement kept in
                    // rewardedUnityPlacement and the plain path shows plainUnityPlacement.
                    UnityAds.show(activity, rewardedUnityPlacement);

                } else {
                    prefs.edit().putString("leap",pendingValue).apply();
                    UnityAds.show(activity, plainUnityPlacement);
                }
            } else {
                // A network name that matches none of the three shows the "pineapple" text, when
                // Toasts are on.
                if(prefs.getBoolean("subsequent",false))
                Toast.makeText(appContext, prefs.getString("pineapple",emptyString), Toast.LENGTH_LONG).show();

            }

        }
        catch (Exception e) {

            // Failures are logged under "intercept" and, when "subsequent" is true, shown through
            // appContext.
            Log.e("intercept",e.getMessage());
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }
}
