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

/**
 * All state is static, so there is one slot for a rewarded ad and one for a plain ad per network.
 * A new load replaces the previous one. Counters live in the "injunction" preferences: "czech"
 * keys count shows and "passenger" keys count clicks or finished views.
 */
public class fairbanks {
    public static com.google.android.gms.ads.InterstitialAd tate;
    private static AdRequest adRequest;
    private static Context activityContext;
    private static SharedPreferences prefs;

    private static int adRequestCode;
    private static Activity activity;
    private static Activity hostActivity;
    private static Context appContext;
    private static boolean isRewarded;

    public static String waiver;
    public static String ferguson;

    private static String dateSeparator;
    private static String pendingKey;
    private static String unityType;
    private static String facebookType;
    private static String adMobType;
    private static String pagerDefault;
    private static String emptyString;
    private static String errorPrefix;

    private static String adType;

    public static String bhadranidhi;
    public static String banner="";

    private static InterstitialAd facebookInterstitial;

    public static String saquib="";
    public static String webs="";

    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialAlt;

    private static InterstitialAd facebookInterstitialAlt;
    public static String rashmil="";

    private static int loadCount;
    public static String poland;


    public static void chicago(String adTypePre)
    {
        adType= adTypePre.toLowerCase();
    }

    public static void maven(Activity activityParam)
    {

        // This runs once per process. getString with a non-null default never returns null, so
        // facebookType is non-null after the first pass and later calls keep the cached values.
        if(facebookType==null) {
            prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorPrefix = prefs.getString("colorado", emptyString);
            pagerDefault = prefs.getString("keith", emptyString);
            facebookType = prefs.getString("findlaw", emptyString);
            adMobType = prefs.getString("akshay", emptyString);
            unityType = prefs.getString("preface", emptyString);
            // parseInt throws NumberFormatException when the stored text, or pagerDefault if none
            // is stored, is not a decimal integer. An empty string is one such case. Nothing in
            // maven catches it.
            adRequestCode = Integer.parseInt(prefs.getString("reductions", pagerDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Reads the day's show count for a placement, or 0 if there is none.
     */
    public static long brackets(Activity activityParam,String aPlacement)
    {
        // Counts are kept per calendar day. java.sql.Date prints yyyy-mm-dd, and removing the
        // dashes gives "czech" + yyyymmdd + placement, so a new day starts again from zero.
        // dateSeparator and emptyString are set only in maven(); before that, replace() is passed
        // null and throws NullPointerException.
        String key= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + aPlacement;
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }
    /**
     * Reads the day's click or finished-view count for a placement, or 0 if there is none.
     */
    public static long taraksh(Activity activityParam,String aPlacement)
    {
        String key= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + aPlacement;
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    // Counts this request and tells whether an ad is due for the placement
    public static Boolean grad(Activity activityParam,String aPlacement, Long allowableCount, Long showCount, Long rewardCount)
    {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String rkey= "lakshin" + aPlacement;

        // The request counter goes up on every call, including calls that return false. Its key
        // has no date in it, so it keeps growing across days.
        Long requestCount = Long.valueOf(prefs.getLong(rkey, 0))+1;
        editor.putLong(rkey,requestCount );
        editor.apply();
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);

        String key= "jessica" + aPlacement;
        Long shownCount = Long.valueOf(prefs.getLong(key, 0));

        // Requests up to allowableCount never show; after that one shows every showCount requests.
        // With allowableCount 2 and showCount 3, requests 3, 6 and 9 pass (0, 3 and 6 are
        // multiples of 3) and 4 and 5 do not. A showCount of 0 throws ArithmeticException, and a
        // null argument throws on unboxing.
        Long requestCountAfterAllowable = Long.valueOf(requestCount)-allowableCount-1;


        if((requestCount>allowableCount)&& requestCountAfterAllowable%showCount==0 && shownCount<rewardCount)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void journalism(String placementId,Activity activityParam,final Long rewardRequired,final String placementParam ) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        try {


            activity = activityParam;
            activityContext = activity;
            poland = placementParam;
            waiver =placementParam;
            pendingKey=pendingKey;
            loadCount++;

            // adType is compared case-sensitively. chicago() has lowercased it, so the stored type
            // names must be lowercase to match. If chicago() has not been called, adType is null,
            // and the resulting exception is caught below.
            if(adType.equals(adMobType))
            {
                adMobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activityParam);
                adMobInterstitialAlt.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder()
                        .build();

                adMobInterstitialAlt.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                        if(adMobInterstitialAlt!=null) {
                            // The listener reads the static activity and poland at callback time.
                            // If journalism() is called again before this fires, the newer values
                            // are used.
                            transexual(activity, rewardRequired,placementParam);

                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                        System.out.println(i + errorPrefix);
                        // Error toasts appear only when the "subsequent" preference is true; the
                        // log line is always written.
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, i + errorPrefix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        // One click is counted twice: under the placement and under the total key
                        // whose suffix is the "readings" preference.
                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + poland;
                        editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitialAlt.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
                facebookInterstitialAlt = new InterstitialAd(activityParam, placementId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("subsequent", false))
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook rewarded ad is shown as soon as it loads. It skips
                        // transexual(), so no "czech" show is counted on this path.
                        if(facebookInterstitialAlt!=null)
                        {
                            facebookInterstitialAlt.show();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();

                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + poland;
                        editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitialAlt.loadAd();
            }
            else if(adType.equals(unityType))
            {
                // The Unity placementId must be "gameId#placementId". Any other number of
                // '#'-separated parts takes the else branch and shows nothing.
                String[] placementData=placementId.split("#");
                webs="";
                saquib="";
                if(placementData.length==2)
                {
                    webs=placementData[0];
                    saquib=placementData[1];

                    // If Unity already reports this placement as ready, nothing is initialised and
                    // nothing is shown here.
                    if(!UnityAds.isReady(saquib)) {
                        UnityAds.initialize(activityParam, webs, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // Ready events arrive for every Unity placement; only the one
                                // requested here is shown.
                                if(s.equals(saquib))
                                    UnityAds.show(activity, saquib);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored views both count. Skipped views do not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + poland;
                                    editor.putLong(cKey, Long.valueOf(prefs.getLong(cKey, 0)) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, Long.valueOf(prefs.getLong(tKey, 0)) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {


                                    SharedPreferences.Editor editor = prefs.edit();
                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + poland;
                                    editor.putLong(cKey, Long.valueOf(prefs.getLong(cKey, 0)) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, Long.valueOf(prefs.getLong(tKey, 0)) + 1);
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
                     if (prefs.getBoolean("subsequent", false))
                         Toast.makeText(activityContext,prefs.getString("pineapple", emptyString) , Toast.LENGTH_LONG).show();
                }
            }


        } catch (Exception e) {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(activityContext,  e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    public static void doubts(String placementId,Activity activityParam,final String placementParam ) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        try {


            activity = activityParam;
            activityContext = activity;
            pendingKey=pendingKey;
            bhadranidhi=placementParam;
            waiver=placementParam;
            loadCount++;

            if(adType.equals(adMobType))
            {
                tate = new com.google.android.gms.ads.InterstitialAd(activityParam);
                tate.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder()
                        .build();

                // The plain ad is only preloaded here. poverty() reports whether it is ready, and
                // hiding() shows it.
                tate.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {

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

                        SharedPreferences.Editor editor = prefs.edit();

                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + bhadranidhi;
                        editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
                        editor.apply();
                        prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                tate.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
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

                        String cKey= "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + bhadranidhi;
                        editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

                        String tKey="passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                        editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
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
                String[] placementData=placementId.split("#");
                rashmil="";
                banner="";
                if(placementData.length==2)
                {
                    rashmil=placementData[0];
                    banner=placementData[1];
                    // The plain Unity ad is not shown when ready; poverty() checks its placement
                    // id held in banner.
                    if(!UnityAds.isReady(banner)) {
                        UnityAds.initialize(activityParam, rashmil, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {


                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + bhadranidhi;
                                    editor.putLong(cKey, Long.valueOf(prefs.getLong(cKey, 0)) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, Long.valueOf(prefs.getLong(tKey, 0)) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String cKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + bhadranidhi;
                                    editor.putLong(cKey, Long.valueOf(prefs.getLong(cKey, 0)) + 1);

                                    String tKey = "passenger" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("readings", emptyString);
                                    editor.putLong(tKey, Long.valueOf(prefs.getLong(tKey, 0)) + 1);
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
                if(prefs.getBoolean("subsequent",false))
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("injunction", Context.MODE_PRIVATE).getString("pineapple",emptyString), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("intercept",e.getMessage() + errorPrefix);
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(activityContext,  e.getMessage(), Toast.LENGTH_LONG).show();


        }
    }

    public static boolean poverty(Activity activityParam) {

        if(activity==null)
        {
            return false;

        }
        if(activityParam==null)
        {
            return false;
        }
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        // Readiness is only reported to the same activity class that started the last load. Any
        // other caller gets false even if an ad is loaded.
        if(!activity.getLocalClassName().equals(activityParam.getLocalClassName()))
        {


            return false;
        }


        try {
            // loadCount counts load attempts, not successes. It is 0 only until journalism() or
            // doubts() has been called.
            if (loadCount == 0) {
                return false;
            }
            else {


                if (adType.equals(adMobType)) {

                    if(tate!=null) {

                        return tate.isLoaded();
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

                    return UnityAds.isReady(banner);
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
            return false;
        }
    }

    public static void hiding(Activity activityParam,long rewardRequired,String placementParam ) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        isRewarded=false;

            try {

                hostActivity = activityParam;
                appContext = activityParam.getApplicationContext();

                // activity is set only by journalism() or doubts(), so a load has to come before a
                // show.
                if (!activity.getLocalClassName().equals(hostActivity.getLocalClassName())) {

                    if (prefs.getBoolean("subsequent", false))
                        Toast.makeText(appContext, prefs.getString("athena", emptyString), Toast.LENGTH_LONG).show();
                    return;
                }
                ferguson = placementParam;

                SharedPreferences.Editor editor = prefs.edit();
                // A show is counted for the day before the ad actually appears, both under the
                // placement and under the "readings" total.
                String cKey= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementParam;
                editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

                String tKey="czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
                editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
                editor.apply();
                prefs = hostActivity.getSharedPreferences("injunction", Context.MODE_PRIVATE);

                // A non-zero rewardRequired goes through the pipe activity first. The ad appears
                // only when efforts() later receives adRequestCode with RESULT_OK, so the host's
                // activity result must be passed on to it.
                if(rewardRequired!=0)
                {


                    Intent intent = new Intent(appContext, pipe.class);
                    intent.putExtra("russians", rewardRequired);
                    intent.putExtra("rasesh",prefs.getString("rasesh", emptyString));
                    // The request code is the one read in maven(); efforts() matches on the same
                    // value.
                    hostActivity.startActivityForResult(intent, adRequestCode);
                }
                else
                {
                    fatik();
                }


            } catch (Exception e) {
                Log.e("intercept",e.getMessage() + errorPrefix);
                if(prefs.getBoolean("subsequent",false))
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    public static void transexual(Activity activityParam, long rewardRequired, String placementParam) {
        prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);
        // This flag decides which of the two ad slots fatik() shows. hiding() sets it to false and
        // this method sets it to true.
        isRewarded=true;
        try {

            ferguson=placementParam;

            SharedPreferences.Editor editor = prefs.edit();
            String cKey= "czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementParam;
            editor.putLong(cKey,Long.valueOf(prefs.getLong(cKey, 0))+1 );

            String tKey="czech" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +prefs.getString("readings", emptyString) ;
            editor.putLong(tKey,Long.valueOf(prefs.getLong(tKey, 0))+1 );
            editor.apply();
            prefs = activityParam.getSharedPreferences("injunction", Context.MODE_PRIVATE);

            if(rewardRequired!=0) {
                 // "leap" is set from "lineage" here. If the ad is later shown through fatik(), it
                 // is overwritten with the "glossy" value.
                 prefs.edit().putString("leap", prefs.getString("lineage", emptyString)).apply();

                Intent intent = new Intent(activityContext, pipe.class);
                intent.putExtra("russians", rewardRequired);
                intent.putExtra("rasesh",prefs.getString("rasesh", emptyString));
                // The intent is started from the activity that loaded the ad, not from
                // activityParam.
                activity.startActivityForResult(intent, adRequestCode);

            }
            else
            {
                fatik();
            }

        } catch (Exception e) {
             if(prefs.getBoolean("subsequent",false))
            Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Releases the ad objects for the current network. AdMob references are dropped, while
     * Facebook ads are destroyed but stay referenced. Unity has nothing to release.
     */
    public static void keeps(Activity activityParam) {

        try
        {
            if(adType!=null)
            {
                if (adType.equals(adMobType)) {

                    if (tate != null) {
                        tate = null;
                    }
                    if (adMobInterstitialAlt != null) {
                        adMobInterstitialAlt = null;
                    }
                } else if (adType.equals(facebookType)) {

                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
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
    static void efforts(int requestCode, int resultCode, Intent data) {
        if (requestCode == adRequestCode && resultCode ==  Activity.RESULT_OK) {
            fatik();
        }
    }

    /**
     * Shows whichever loaded ad matches the last hiding() or transexual() call. If that slot is
     * null, nothing happens.
     */
    static void fatik() {

        try {
            // The "glossy" value is copied into "leap" just before each show.
            String pendingValue=prefs.getString("glossy", emptyString);
            if (adType.equals(adMobType)) {


                if (isRewarded) {
                    if (adMobInterstitialAlt != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        adMobInterstitialAlt.show();

                    }
                } else {
                    if (tate != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        tate.show();
                    }
                }
            } else if (adType.equals(facebookType)) {

                if (isRewarded) {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        facebookInterstitialAlt.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("leap",pendingValue).apply();
                        facebookInterstitial.show();
                    }
                }

            } else if (adType.equals(unityType)) {


                if (isRewarded) {
                    prefs.edit().putString("leap",pendingValue).apply();
                    // For Unity, the rewarded path shows the placement kept in saquib and the
                    // plain path shows banner.
                    UnityAds.show(activity, saquib);

                } else {
                    prefs.edit().putString("leap",pendingValue).apply();
                    UnityAds.show(activity, banner);
                }
            } else {
                if(prefs.getBoolean("subsequent",false))
                Toast.makeText(appContext, prefs.getString("pineapple",emptyString), Toast.LENGTH_LONG).show();

            }

        }
        catch (Exception e) {

            Log.e("intercept",e.getMessage());
            if(prefs.getBoolean("subsequent",false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }
}
