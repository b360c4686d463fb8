/*
 * Chooses, loads and shows interstitial ads from three networks (Google Mobile Ads, Facebook
 * Audience Network and Unity Ads) for up to three ranked placements, and keeps daily show and
 * click counts for each placement in the "bradcrossing" preferences. loadSettings fills those
 * preferences from an encoded raw resource, and init, which start calls first, needs numeric
 * settings such as "seaside" to be there already. start resets runtime state, makes sure a local
 * config exists, picks and loads a placement from it, and then checks a Firebase version number,
 * pulling newer remote config when that number is higher. loadPlacement and showPlacement each
 * pick the first placement still under its daily caps. loadAd starts the network load, and its
 * callbacks either show the ad through isBlocked and showAd or retry with the next placement after
 * certain errors.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All state here is static, so only one ad load and show cycle is tracked at a time, across every
 * activity. Settings come from the "bradcrossing" preferences, which loadSettings fills and
 * pullRemote may later replace.
 */
public class liverpool {
    /**
     * toastContext comes from loadAd and appContext from showPlacement. Each is the application
     * context of the activity passed there, and both are used only for debug toasts.
     */
    private static Context toastContext,appContext;
    private static boolean debugMode;
    /**
     * True from the start of loadAd until its load succeeds, fails or is dismissed. While it is
     * true, loadAd returns at once, which keeps at most one load in flight.
     */
    private static boolean adLoading;
    /**
     * adType and adUnitId describe the current load and are what isAdReady compares against;
     * loadPlacement sets both to null when no placement qualifies. The Unity ids are the two
     * halves of the last Unity unit id.
     */
    private static String adType,adUnitId,separator,unityGameId="",unityPlacementId="";
    /**
     * Set only by the AdMob load callback and cleared at the start of each load. isAdReady also
     * needs adMobInterstitial to be non-null, and a shown ad clears it.
     */
    private static boolean adMobLoaded;
    private static boolean unityLoaded = false;
    /**
     * The three network names read from settings in init. loadAd, isAdReady and showAd compare an
     * AdSlot's network string with these, in the order AdMob, Audience Network, Unity.
     */
    private static String typeAdmob;
    private static String typeFacebook;
    private static String typeUnity;
    private static int inquiryLimit;
    /**
     * Set true by init and then decided again by each refreshState draw. When false, loadPlacement
     * and showPlacement pick nothing and return false.
     */
    public static boolean adsEnabled;
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static IUnityAdsShowListener unityShowListener;
    /**
     * showActivity is the activity of the current load and is used to create the ad. lastActivity
     * is updated by loadAd, showPlacement and isAdReady, and the ad callbacks use it for
     * preferences and shows. initActivity is the activity of the last start call and serves the
     * Firebase listeners.
     */
    private static Activity showActivity,lastActivity,pendingActivity, initActivity;
    private static SharedPreferences prefs;
    private static String numberDefault,logSuffix,emptyValue;
    /**
     * showFlag is the showOnLoad value from start, reused by every refreshState. pendingFlag is
     * cleared at each load.
     */
    private static boolean showFlag,pendingFlag;
    /**
     * Reset to 0 by init and raised by each loadAd call that gets past the adLoading check.
     */
    private static int initCount;
    private static long waitSeconds;
    private static long baseValue;
    /**
     * currentInfo is the slot of the current load; it gives isBlocked its offset, interval and
     * limit inside the load callbacks. pickedInfo is loadPlacement's pick, and selectedInfo is
     * written by both loadPlacement and showPlacement.
     */
    private static AdSlot currentInfo,pickedInfo,selectedInfo;
    private static String secondKey,thirdKey,firstKey,adKey,chosenKey,firstLine,secondLine,thirdLine,selectedKey;
    /**
     * showing is set just before a show call and cleared by the show, click and dismiss callbacks.
     * While it is set, showAd does nothing more.
     */
    private static boolean showOnLoad,showing;
    /**
     * Returns the placement passed to the most recent showAd call, or null before any show.
     */
    public static String lastPlacementKey() {
        return placementKey;
    }
    /**
     * Set by showAd to the placement being shown; the click callbacks add their counts under this
     * key.
     */
    private static String placementKey;
    private static FirebaseDatabase database;
    /**
     * lockValue is the local config version, taken from "lock", or baseValue after fresh defaults.
     * remoteValue is the version read from Firebase and compared with it to decide whether to
     * pull.
     */
    private static Long remoteValue,lockValue;

    /**
     * Picks the first of three placements whose unit id is non-empty, whose show count for today is
     * below the slot's first field and whose click count for today is below its second, then starts
     * loading it. Returns true only when a placement was picked and handed to loadAd, which still
     * returns at once if a load is already running.
     */
    public static boolean loadPlacement(Activity activity, String firstPlacement, String firstSlotLine, String secondPlacement, String secondSlotLine, String thirdPlacement, String thirdSlotLine, boolean showOnLoadFlag) {
        // These keys and slot lines are kept so the load-failure callbacks can call loadPlacement
        // again with the same three placements.
        firstKey=firstPlacement;
        firstLine =firstSlotLine;
        secondLine =secondSlotLine;
        thirdLine =thirdSlotLine;
        secondKey =secondPlacement;
        thirdKey =thirdPlacement;
        // A null line becomes "" so AdSlot always gets a string; a placement whose eighth field
        // (unit id) is empty is then skipped.
        if(firstLine ==null){
            firstLine="";
        }
        AdSlot firstInfo=new AdSlot(firstLine);
        if(secondLine ==null){
            secondLine="";
        }
        AdSlot secondInfo=new AdSlot(secondLine);
        if(thirdLine ==null){
            thirdLine="";
        }
        AdSlot thirdInfo=new AdSlot(thirdLine);
        if(adsEnabled){
            // A placement stays eligible only while both of today's counters are under its caps.
            // For example, showCap 3 with 3 shows today rules it out until the date in the key
            // changes.
            long firstShows=getShowCount(activity,firstPlacement);
            long firstClicks = getClickCount(activity, firstPlacement);
            // Reset before the pick so that a failed pick leaves pickedInfo null. selectedKey
            // starts as a single space, not a real key.
            pickedInfo =null;
            selectedKey =" ";
            if(!firstInfo.unitId.equals("")&&firstShows<firstInfo.showCap &&firstClicks<firstInfo.clickCap){
                pickedInfo =firstInfo;
                selectedKey =firstPlacement;
            }else{
                long secondShows=getShowCount(activity,secondPlacement);
                long secondClicks = getClickCount(activity, secondPlacement);
                if(!secondInfo.unitId.equals("")&&secondShows<secondInfo.showCap &&secondClicks<secondInfo.clickCap){
                    pickedInfo =secondInfo;
                    selectedKey =secondPlacement;
                }else{
                    long thirdShows=getShowCount(activity,thirdPlacement);
                    long thirdClicks = getClickCount(activity, thirdPlacement);
                    if(!thirdInfo.unitId.equals("")&&thirdShows<thirdInfo.showCap &&thirdClicks<thirdInfo.clickCap){
                        pickedInfo =thirdInfo;
                        selectedKey =thirdPlacement;
                    }
                }
            }

            if(pickedInfo !=null){
                // selectedInfo is shared with showPlacement, so a load started here also replaces
                // what showPlacement last picked.
                selectedInfo = pickedInfo;
                loadAd(pickedInfo,activity,selectedKey, showOnLoadFlag);
                return true;
            }else{
                // With these cleared, isAdReady returns false for any type until the next load
                // sets them again.
                adType=null;
                adUnitId=null;
            }
        }
        return false;
    }
    /**
     * Copies settings into "bradcrossing" from the raw resource R.raw.toshan, which holds hex
     * text. The text is decoded with a key that xorHex builds from two fixed strings, and is then
     * read line by line as quoted name and value pairs.
     */
    public static void loadSettings(Activity activity){
        BufferedReader reader = null;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
            InputStream stream = activity.getResources().openRawResource(R.raw.toshan);
            reader = new BufferedReader(
                    new InputStreamReader(stream));
            // The buffer is sized from stream.available() and filled by a single read call, so the
            // content is whatever that one read returns.
            char[] buffer = new char[stream.available()];
            reader.read(buffer);
            reader.close();
            String fileContent = new String(buffer);
            // The key is xorHex's output, which is itself a string of hex digits. xorDecode XORs
            // each decoded byte with one of these digit characters.
            String key = xorHex("com.galrevel.pitbullpictures.wallpaperhdgoogle","dhrepapllaw.serutcipllubtip.repapllawgodllubtip.moc");
            String decryptedFileContent = xorDecode(fileContent,key);
            SharedPreferences.Editor editor = prefs.edit();
            String[] tokens = decryptedFileContent.split("\n");
            for(int i=0;i<tokens.length;i++){
                // A line such as "name": "value" splits on quotes into an empty part, name, ": "
                // and value, so parts 1 and 3 become key and value. Lines with fewer than four
                // parts are skipped.
                String[] internalTokens = tokens[i].split("\"");
                if(internalTokens.length>3) {
                    editor.putString(internalTokens[1],internalTokens[3]);
                }
            }
            // apply updates the in-memory preferences at once and writes to disk later, so init
            // can read these keys straight away in the same process.
            editor.apply();
        } catch (IOException e) {
            // Nothing has been applied before an IO failure, so the failure leaves the preferences
            // as they were and is only logged.
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }
    // Hex-encodes a XOR b, with b repeated up to the length of a.
    private static String xorHex(String a, String b) {
        // b must be non-empty, or this loop never ends. Doubling can make b longer than a; only
        // its first a.length() characters are used.
        while (b.length() < a.length()) {
            b += b;
        }
        String ret = "";
        for (int i = 0; i < a.length(); i++) {
            // For example, 'A' (0x41) XOR 'B' (0x42) is 3, which is padded to "03". Each pair of
            // ASCII characters gives two hex digits, so for ASCII input the result is twice as
            // long as a.
            String res = Integer.toHexString(a.charAt(i) ^ b.charAt(i));
            if(res.length() < 2){
                res = '0' + res;
            }
            if(i == 0){
                ret = res;
            }else{
                ret += res;
            }
        }
        return ret;
    }

    // Decodes a hex string whose bytes were XORed with the repeated key.
    private static String xorDecode(String hexStr, String key){
        StringBuilder sb = new StringBuilder();
        int c;
        // The same doubling as in xorHex, measured against half the hex length because each byte
        // takes two digits. key must be non-empty.
        while(key.length() < hexStr.length()/2){
            key += key;
        }
        // hexStr needs an even length; with an odd length the last substring runs past the end and
        // throws.
        for (int i = 0; i < hexStr.length(); i+=2) {
            String temp = hexStr.substring(i,i+2);
            // A non-hex pair throws NumberFormatException. loadSettings catches only IOException,
            // so that exception reaches loadSettings's caller.
            c = Integer.parseInt(temp, 16);
            // Byte n uses key character n, so the pair "03" with key character 'B' gives 'A'.
            sb.append(Character.toString((char) (c^key.charAt(i/2))));
        }
        return sb.toString();
    }
    public static void start(Activity activity, boolean showOnLoadFlag){
        // Must come first, because init sets emptyValue, baseValue and the network type strings
        // used below.
        init(activity);
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        // Must be set before refreshState, which passes it on to loadPlacement.
        showFlag = showOnLoadFlag;
        // A missing "ares" config means nothing was ever saved, so the stored lock is ignored and
        // treated as 0.
        String prev = prefs.getString("ares", emptyValue);
        initActivity =activity;
        lockValue=0L;
        if(!prev.equals(emptyValue)){
            lockValue = prefs.getLong("lock",0);
        }
        // With lock 0, defaults are saved from the current settings and the local version becomes
        // baseValue, the "seaside" number.
        if(lockValue ==0 ){
            saveDefaults(activity);
            lockValue = baseValue;
        }
        // This runs before the network check and does not depend on it, so an offline start still
        // picks and loads from the local config.
        refreshState(activity);
        if(isOnline(activity)){
            try {
                remoteValue=null;
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String link=prefs.getString("racks",emptyValue);
                String apiKey=prefs.getString("entering",emptyValue);
                // The node path is the "racks" string followed by the "entering" string. Only its
                // "argues" child, a version number, is read here.
                DatabaseReference myRef = database.getReference(link + apiKey);
                myRef.child("argues").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        remoteValue = snapshot.getValue(Long.class);
                        // No remote version means the node is new. The local config is then
                        // uploaded with version baseValue, and the comparison below uses
                        // baseValue.
                        if(remoteValue==null){
                            pushLocalToRemote(initActivity);
                            remoteValue = baseValue;
                        }
                        // A pull happens only when the remote version is strictly higher. For
                        // example, local lock 5 with remote 7 pulls, but remote 5 does not. Both
                        // values are unboxed for the comparison.
                        if(remoteValue > lockValue){
                            pullRemote(initActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        if(debugMode) Toast.makeText(initActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }catch (Exception e){
                // Any exception while setting up the read is caught here and shows only as a debug
                // toast; the local config already chosen stays in use.
                if(debugMode) Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * True only if there is an active network that reports itself connected; no actual request is
     * made to test the connection.
     */
    private static boolean isOnline(Activity activity) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Builds a RemoteConfig record from the stored values and writes it, with version baseValue, at
     * the path "racks" + "entering", replacing the whole node there. Needs database, which start
     * sets before the listener can call this.
     */
    private static void pushLocalToRemote(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        RemoteConfig value = new RemoteConfig();
        // Settings stored as text go in as strings. "har", "prabuddha", "wanna" and "solid" are
        // parsed as longs and throw NumberFormatException if they are missing or not numeric.
        value.statutory =prefs.getString("aashay",emptyValue);
        value.machining24 =prefs.getString("shared24","");
        value.machining13 =prefs.getString("shared13","");
        value.machining32 =prefs.getString("shared32","");
        value.machining33 =prefs.getString("shared33","");
        value.hobart =prefs.getString("extracting",emptyValue);
        value.machining36 =prefs.getString("shared36","");
        // felony is written as 0 rather than read from settings.
        value.felony = 0;
        value.machining26 =prefs.getString("shared26","");
        value.machining23=prefs.getString("shared23","");
        value.machining16=prefs.getString("shared16","");
        value.machining12=prefs.getString("shared12","");
        value.energies = Long.parseLong(prefs.getString("har",emptyValue));
        value.billiards =prefs.getString("dedication",emptyValue);
        value.machining31=prefs.getString("shared31","");
        value.machining25=prefs.getString("shared25","");
        value.machining11=prefs.getString("shared11","");
        value.machining15=prefs.getString("shared15","");
        value.machining35=prefs.getString("shared35","");
        value.machining14=prefs.getString("shared14","");
        value.machining22=prefs.getString("shared22","");
        value.goals = prefs.getString("coaching",emptyValue);
        value.promised = Long.parseLong(prefs.getString("prabuddha",emptyValue));
        value.plain = Long.parseLong(prefs.getString("wanna",emptyValue));
        value.satrijit = Long.parseLong(prefs.getString("solid",emptyValue));
        value.machining34=prefs.getString("shared34","");
        value.machining21=prefs.getString("shared21","");
        RemoteConfigRecord record = new RemoteConfigRecord();
        // The record carries baseValue as its version, so a later start on a device whose lock is
        // below baseValue will pull it.
        record.argues=baseValue;
        record.past=value;
        String link=prefs.getString("racks",emptyValue);
        String apiKey=prefs.getString("entering",emptyValue);
        DatabaseReference myRef = database.getReference(link + apiKey);
        myRef.setValue(record);
    }
    /**
     * Reads the whole node at the same path as a RemoteConfigRecord. A null result leaves the
     * local state as it was.
     */
    private static void pullRemote(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        String link=prefs.getString("racks",emptyValue);
        String apiKey=prefs.getString("entering",emptyValue);
        DatabaseReference myRef = database.getReference(link + apiKey);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                RemoteConfigRecord newValue = snapshot.getValue(RemoteConfigRecord.class);
                if(newValue!=null){
                    // This uses initActivity, the activity from the last start call.
                    SharedPreferences prefs = initActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Gson gson = new Gson();
                    // The remote config replaces "ares" as JSON, in the same form saveDefaults
                    // writes, and its version replaces "lock", so the next start compares against
                    // the pulled version.
                    editor.putString("ares",gson.toJson(newValue.past));
                    editor.putLong("lock",newValue.argues);
                    editor.apply();
                    // The second loadPlacement pass does nothing if the first pass's load is still
                    // running, because loadAd returns early while adLoading is set.
                    refreshState(initActivity);
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Unlike start's listener, this toast shows whether or not debug mode is on.
                Toast.makeText(initActivity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds the local config from the settings that loadSettings stored and saves it as JSON
     * under "ares", with version baseValue. It holds the same fields that pushLocalToRemote sends,
     * with the same parsing and the same NumberFormatException on missing numbers.
     */
    private static void saveDefaults(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        RemoteConfig value= new RemoteConfig();
        value.machining24=prefs.getString("shared24","");
        value.machining35=prefs.getString("shared35","");
        value.hobart =prefs.getString("extracting",emptyValue);
        value.machining12=prefs.getString("shared12","");
        value.machining22=prefs.getString("shared22","");
        value.machining13=prefs.getString("shared13","");
        value.billiards =prefs.getString("dedication",emptyValue);
        value.machining32=prefs.getString("shared32","");
        value.machining14=prefs.getString("shared14","");
        value.machining11=prefs.getString("shared11","");
        value.machining21=prefs.getString("shared21","");
        value.energies = Long.parseLong(prefs.getString("har",emptyValue));
        value.machining34=prefs.getString("shared34","");
        value.machining33=prefs.getString("shared33","");
        value.machining31=prefs.getString("shared31","");
        value.satrijit = Long.parseLong(prefs.getString("solid",emptyValue));
        value.machining26=prefs.getString("shared26","");
        value.goals = prefs.getString("coaching",emptyValue);
        value.felony = 0;
        value.machining36=prefs.getString("shared36","");
        value.statutory =prefs.getString("aashay",emptyValue);
        value.promised = Long.parseLong(prefs.getString("prabuddha",emptyValue));
        value.plain = Long.parseLong(prefs.getString("wanna",emptyValue));
        value.machining23=prefs.getString("shared23","");
        value.machining16=prefs.getString("shared16","");
        value.machining15=prefs.getString("shared15","");
        value.machining25=prefs.getString("shared25","");
        Gson gson = new Gson();
        String toSaveState=gson.toJson(value);
        SharedPreferences.Editor editor = prefs.edit();
        // apply makes "lock" and "ares" visible in memory at once, which refreshState needs right
        // after start or init saves them.
        editor.putLong("lock", baseValue);
        editor.putString("ares",toSaveState);
        editor.apply();
    }
    /**
     * Turns the stored config into this session's flags, then picks and loads a placement from its
     * machining11, machining12 and machining13 slot lines.
     */
    private static void refreshState(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        String prev = prefs.getString("ares", emptyValue);
        Gson gson = new Gson();
        // Gson turns an empty string into null, so a missing "ares" would make the next line
        // throw. start and init save defaults before this runs so that the entry is present.
        RemoteConfig loadedState = gson.fromJson(prev, RemoteConfig.class);
        // val is uniform in 1..100, so promised works as a percentage. For example, promised 30
        // enables ads when val is 1 to 30, about 30% of calls; promised 0 never enables them and
        // 100 always does.
        int val = new Random().nextInt(100) + 1;
        if(val>loadedState.promised){
            adsEnabled=false;
        }else{
            adsEnabled=true;
        }
        String debugMarker=prefs.getString("common",emptyValue);
        // Debug mode follows whether hobart in the config equals the "common" setting, and it
        // gates most error toasts.
        if(loadedState.hobart.equals(debugMarker)){
            debugMode=true;
        }else{
            debugMode=false;
        }

        String pertainingKey = prefs.getString("pertaining", emptyValue);
        String noticesKey = prefs.getString("notices", emptyValue);
        String quasimKey = prefs.getString("quasim", emptyValue);

        // The placements are tried in the order quasim, pertaining, notices, so quasim wins
        // whenever it is under its caps.
        loadPlacement(activity,quasimKey,loadedState.machining11,pertainingKey,loadedState.machining12,noticesKey,loadedState.machining13, showFlag);
    }
    /**
     * Starts the Google Mobile Ads and Audience Network SDKs, resets all load and show flags, and
     * draws the per-placement random values again. It needs "seaside" or "starring" to hold a
     * number.
     */
    public static void init(Activity activity){
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(activity);
        emptyValue="";
        separator="-";
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);

        numberDefault=prefs.getString("starring",emptyValue);
        // "seaside" falls back to "starring", and both parses throw if the text is not a number.
        // drawRange must be positive, or nextInt throws IllegalArgumentException.
        int drawRange = Integer.parseInt(prefs.getString("seaside",numberDefault));
        baseValue = Long.parseLong(prefs.getString("seaside",numberDefault));
        String pertainingKey=prefs.getString("pertaining",emptyValue);
        String victimsKey=prefs.getString("victims",emptyValue);
        String ilavalaganKey=prefs.getString("ilavalagan",emptyValue);
        String quarkKey=prefs.getString("quark",emptyValue);
        String vocalsKey=prefs.getString("vocals",emptyValue);
        String gigabyteKey=prefs.getString("gigabyte",emptyValue);
        String mergingKey=prefs.getString("merging",emptyValue);
        String opponentKey=prefs.getString("opponent",emptyValue);
        String conferenceKey=prefs.getString("conference",emptyValue);
        String tranKey=prefs.getString("tran",emptyValue);
        String cellularKey=prefs.getString("cellular",emptyValue);
        String luncheonKey=prefs.getString("luncheon",emptyValue);
        String noticesKey=prefs.getString("notices",emptyValue);
        String quasimKey=prefs.getString("quasim",emptyValue);
        String managerialKey=prefs.getString("managerial",emptyValue);
        String ilugKey=prefs.getString("ilug",emptyValue);
        String consultingKey=prefs.getString("consulting",emptyValue);
        String mariahKey =prefs.getString("mariah",emptyValue);
        showing=false;
        adsEnabled=true;
        adLoading=false;
        debugMode=false;
        SharedPreferences.Editor editor = prefs.edit();
        // These three counters are set back to zero on each init.
        editor.putLong("area",0L);
        editor.putLong("ripudaman",0L);
        editor.putLong("wajeeh",0L);
        // Each placement key gets "stable"+key set to a random value from 1 to drawRange, drawn
        // again on every call. isBlocked allows a show only while this is below the limit, so with
        // drawRange 10 and limit 4 a placement is eligible after about 3 in 10 draws. Keys with
        // equal values share one entry, and the last write wins.
        editor.putLong("stable"+opponentKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+ilugKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+tranKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+victimsKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+pertainingKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+managerialKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+vocalsKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+cellularKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+gigabyteKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+ilavalaganKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+consultingKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+quarkKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+luncheonKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+mergingKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+quasimKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+noticesKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+mariahKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("stable"+conferenceKey, new Random().nextInt(drawRange) + 1);
        editor.apply();
        initCount=0;
        logSuffix =prefs.getString("sussex",emptyValue);
        // inquiryLimit also falls back to "starring", and the parse throws unless the text is
        // numeric.
        inquiryLimit = Integer.parseInt(prefs.getString("inquiries",numberDefault));
        typeAdmob = prefs.getString("kausar",emptyValue);
        typeUnity = prefs.getString("bias",emptyValue);
        typeFacebook = prefs.getString("lacks",emptyValue);
        // This is the same lock check start makes. After a save here, start finds a nonzero
        // lock and does not save again.
        lockValue=0L;
        String prev = prefs.getString("ares", emptyValue);
        if(!prev.equals(emptyValue)){
            lockValue = prefs.getLong("lock",0);
        }
        if(lockValue ==0 ){
            saveDefaults(activity);
            lockValue = baseValue;
        }
    }
    /**
     * Reads today's show count for a placement from a key made of "subaru", the date as eight
     * digits without dashes, and the placement key. A new day or an unknown key gives 0, so counts
     * restart daily with no cleanup.
     */
    public static long getShowCount(Activity activity, String value){
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        Date date = new Date(System.currentTimeMillis());
        String dateString = date.toString();
        if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        String req = "subaru" + dateString.replace("-","")+value;
        return prefs.getLong(req,0);
    }
    /**
     * Works like getShowCount but with the "every" prefix, which the click callbacks increment.
     */
    private static long getClickCount(Activity activity, String value){
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        Date date = new Date(System.currentTimeMillis());
        String dateString = date.toString();
        if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        String req = "every" + dateString.replace("-","")+value;
        return prefs.getLong(req,0);
    }
    /**
     * Starts one load for the placement, with one load at a time. Earlier ad objects are dropped,
     * so a loaded but unshown ad from any network is lost. The network is chosen by matching the
     * seventh field against the three stored type strings.
     */
    private static void loadAd(AdSlot slot, Activity activity, String placement, boolean showOnLoadFlag) {
        // Only the load, error and dismiss callbacks, a unit id or type that loads nothing, or init
        // clear this flag.
        if(adLoading) return;
        adLoading=true;
        prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        showActivity = activity;
        waitSeconds = slot.waitSeconds;
        // isAdReady treats a count of 0, meaning no load since init, as nothing ready.
        initCount+=1;
        adType = slot.network;
        adUnitId = slot.unitId;
        adKey = placement;
        showOnLoad = showOnLoadFlag;
        toastContext = activity.getApplicationContext();
        lastActivity = activity;
        currentInfo=slot;
        try{
            // Every ad object and loaded flag is cleared first, so isAdReady cannot report the
            // previous ad under the new type and unit id.
            pendingFlag = false;
            unityShowListener =null;
            adMobInterstitial = null;
            unityLoaded = false;
            fbInterstitial = null;
            adMobLoaded=false;
            if(adType.equals(typeAdmob)) {
                List<String> testDeviceIds = Arrays.asList(
                        "your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                // The test-device list is set globally, so it applies to every later Google Mobile
                // Ads request.
                MobileAds.setRequestConfiguration(configuration);
                AdRequest adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked(){
                                // A click adds one to today's click count for the shown placement
                                // and one to an aggregate count under the "jalindra" key. Later
                                // picks compare the placement's count with clickCap.
                                SharedPreferences prefs = lastActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                Date date = new Date(System.currentTimeMillis());
                                String dateString = date.toString();
                                if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                String req0 = "every" + dateString.replace("-","")+placementKey;
                                editor.putLong(req0,prefs.getLong(req0,0)+1);
                                req0 = "every" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                                editor.putLong(req0, prefs.getLong(req0,0)+1);
                                editor.apply();
                                showing=false;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                adLoading=false;
                                showing=false;
                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adLoading=false;
                                showing=false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Dropping the reference once the ad shows makes showAd and
                                // isAdReady treat it as gone, so the same ad object is not shown
                                // again.
                                adMobInterstitial = null;
                            }
                        };
                InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("blanco",loadAdError.getMessage());
                        adMobInterstitial = null;
                        adLoading=false;
                        // For these two error codes, today's show count is set to 9999. That
                        // exceeds any daily cap (first field) below 9999, so loadPlacement skips
                        // this placement and moves on to the next one.
                        if(loadAdError.getCode()==3||loadAdError.getCode()==1) {
                            SharedPreferences prefs = lastActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date date = new Date(System.currentTimeMillis());
                            String dateString = date.toString();
                            if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String req = "subaru" + dateString.replace("-","")+adKey;
                            editor.putLong(req, 9999);
                            editor.apply();
                            // The retry runs the pick again with the stored three placements.
                            // adLoading was cleared above, so the new load can start; if every
                            // placement is capped, loadPlacement loads nothing and the retries
                            // stop.
                            loadPlacement(lastActivity, firstKey, firstLine, secondKey, secondLine, thirdKey, thirdLine, showOnLoad);
                        }
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // adLoading is cleared before any show, so a new load may start while this
                        // ad waits to be shown.
                        adLoading=false;
                        adMobLoaded = true;
                        adMobInterstitial = interstitialAd;
                        adMobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        if (showOnLoad) {
                            // isBlocked runs only when showing on load, and each call counts one
                            // request for the placement whether or not it allows the show.
                            if(!isBlocked(lastActivity,adKey,currentInfo.offset,currentInfo.interval,currentInfo.drawLimit)){
                                showAd(lastActivity, currentInfo.network, adKey);
                            }
                        }
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(showActivity, adUnitId, adRequest, adLoadCallback);
            } else if(adType.equals(typeFacebook)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(showActivity, adUnitId);
                InterstitialAdListener listener0 = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // showing is cleared as soon as the ad is displayed, not when it is
                        // dismissed.
                        showing=false;
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        showing=false;
                        fbInterstitial = null;

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        fbInterstitial = null;
                        adLoading=false;
                        showing=false;
                        System.out.println(adError.getErrorMessage());
                        if(debugMode) Toast.makeText(lastActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // These five Audience Network error codes get the same handling as the two
                        // AdMob codes above: today's show count is set to 9999 and the pick is
                        // retried. Other errors only clear the state.
                        if (adError.getErrorCode()==1001||adError.getErrorCode()==1002||adError.getErrorCode()==1011||adError.getErrorCode()==1012||adError.getErrorCode()==1203
                        ) {
                            SharedPreferences prefs = lastActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date date = new Date(System.currentTimeMillis());
                            String dateString = date.toString();
                            if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String req = "subaru" + dateString.replace("-","")+adKey;
                            editor.putLong(req, 9999);
                            editor.apply();
                            loadPlacement(lastActivity, firstKey, firstLine, secondKey, secondLine, thirdKey, thirdLine, showOnLoad);
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        adLoading=false;
                        if (showOnLoad) {
                            if(!isBlocked(lastActivity,adKey,currentInfo.offset,currentInfo.interval,currentInfo.drawLimit)){
                                showAd(lastActivity, currentInfo.network, adKey);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = lastActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date date = new Date(System.currentTimeMillis());
                            String dateString = date.toString();
                            if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String req0 = "every" + dateString.replace("-","")+placementKey;
                            editor.putLong(req0,prefs.getLong(req0,0)+1);
                            req0 = "every" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                            editor.putLong(req0, prefs.getLong(req0,0)+1);
                            editor.apply();
                            fbInterstitial=null;
                            showing=false;
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        showing=false;
                    }
                };
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(listener0).build());
            } else if(adType.equals(typeUnity)) {
                // A Unity unit id must look like "gameId#placementId"; any other shape loads
                // nothing and frees the next load.
                String[] tokens = adUnitId.split("#");
                unityGameId="";
                unityPlacementId="";
                if(tokens.length==2){
                    unityGameId = tokens[0];
                    unityPlacementId=tokens[1];
                    // The show listener is kept in unityShowListener; isAdReady needs it to be
                    // non-null, and showAd passes it to UnityAds.show.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                            showing=false;
                        }
                        @Override
                        public void onUnityAdsShowStart(String s) {
                            showing=false;
                            // A shown Unity ad is used up, so isAdReady is false until the next
                            // load.
                            unityLoaded=false;
                        }
                        @Override
                        public void onUnityAdsShowClick(String s) {
                            showing=false;
                            SharedPreferences prefs = lastActivity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date date = new Date(System.currentTimeMillis());
                            String dateString = date.toString();
                            if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String req0 = "every" + dateString.replace("-","")+placementKey;
                            editor.putLong(req0,prefs.getLong(req0,0)+1);
                            req0 = "every" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                            editor.putLong(req0, prefs.getLong(req0,0)+1);
                            editor.apply();
                        }
                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            showing=false;
                        }
                    };
                    IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            unityLoaded = true;
                            adLoading=false;
                            if(showOnLoad){
                                if(!isBlocked(lastActivity,adKey,currentInfo.offset,currentInfo.interval,currentInfo.drawLimit)){
                                    showAd(lastActivity, currentInfo.network,adKey);
                                }
                            }
                        }
                        // A failed Unity load only clears adLoading. Unlike the other two
                        // networks, it does not mark the placement or try the next one.
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            adLoading=false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };
                    IUnityAdsInitializationListener unityAdListener;
                    unityAdListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacementId, adLoadListener);
                        }
                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            adLoading=false;
                        }
                    };
                    // The SDK is initialized on every Unity load with test mode off, and the ad is
                    // loaded only from the completion callback.
                    UnityAds.initialize(showActivity, unityGameId, false, unityAdListener);
                } else {
                    adLoading=false;
                }
            } else {
                // A type that matches none of the three networks loads nothing, and in debug mode
                // the "yorker" setting is shown as the message.
                adLoading=false;
                if (debugMode) {
                    SharedPreferences prefs = toastContext.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
                    String message = prefs.getString("yorker", emptyValue);
                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("jabber", e.getMessage() + logSuffix);
            if (debugMode) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Uses the same selection as loadPlacement but aims to show. If the picked ad is not ready, it
     * starts a load that shows itself when it arrives; otherwise it checks isBlocked and shows.
     * Returns true when a load or show was started. Load failures retry through loadPlacement with
     * the keys of the last loadPlacement call, not with these.
     */
    public static boolean showPlacement(Activity activity, String firstPlacement, String firstSlotLine, String secondPlacement, String secondSlotLine, String thirdPlacement, String thirdSlotLine) {
        lastActivity=activity;
        if(firstSlotLine==null) firstSlotLine="";
        AdSlot firstInfo=new AdSlot(firstSlotLine);
        if(secondSlotLine==null) secondSlotLine="";
        AdSlot secondInfo=new AdSlot(secondSlotLine);
        if(thirdSlotLine==null) thirdSlotLine="";
        AdSlot thirdInfo=new AdSlot(thirdSlotLine);
        if(adsEnabled){
            long firstShows=getShowCount(activity,firstPlacement);
            long firstClicks = getClickCount(activity, firstPlacement);
            selectedInfo =null;
            // Unlike loadPlacement, this does not store the placement keys or lines, and chosenKey
            // is kept apart from loadPlacement's selectedKey.
            chosenKey =" ";
            if(!firstInfo.unitId.equals("")&&firstShows<firstInfo.showCap &&firstClicks<firstInfo.clickCap){
                selectedInfo =firstInfo;
                chosenKey =firstPlacement;
            }else{
                long secondShows=getShowCount(activity,secondPlacement);
                long secondClicks = getClickCount(activity, secondPlacement);
                if(!secondInfo.unitId.equals("")&&secondShows<secondInfo.showCap &&secondClicks<secondInfo.clickCap){
                    selectedInfo =secondInfo;
                    chosenKey =secondPlacement;
                }else{
                    long thirdShows=getShowCount(activity,thirdPlacement);
                    long thirdClicks = getClickCount(activity, thirdPlacement);
                    if(!thirdInfo.unitId.equals("")&&thirdShows<thirdInfo.showCap &&thirdClicks<thirdInfo.clickCap){
                        selectedInfo =thirdInfo;
                        chosenKey =thirdPlacement;
                    }
                }
            }
            if(selectedInfo !=null){
                if(!isAdReady(activity, selectedInfo.network, selectedInfo.unitId)) {
                    // The load is asked to show itself when it arrives. True is returned even when
                    // loadAd came back at once because another load was still running.
                    loadAd(selectedInfo, activity, chosenKey, true);
                    return true;
                } else if (!isBlocked(activity, chosenKey, selectedInfo.offset, selectedInfo.interval, selectedInfo.drawLimit)) {
                    try {
                        pendingActivity = activity;
                        appContext = activity.getApplicationContext();
                        showAd(activity, selectedInfo.network, chosenKey);
                        return true;
                    } catch (Exception e) {
                        Log.e("jabber", e.getMessage() + logSuffix);
                        if (debugMode) {
                            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * True only when the current ad has this type and unit id, at least one load has run since
     * init, and the network reports the ad loaded.
     */
    private static boolean isAdReady(Activity activity, String type, String unitId) {
        // This also updates lastActivity, the activity that the load callbacks use.
        lastActivity=activity;
        if(adType ==null) {
            return false;
        }else if(!adType.equals(type)) {
            return false;
        }else if(!adUnitId.equals(unitId)){
            return false;
        }else if(showActivity ==null){
            return false;
        }else if(activity == null) {
            return false;
        }
        try {
            if(initCount==0) return false;
            else if(type.equals(typeAdmob)){
                if(adMobInterstitial ==null) return false;
                return adMobLoaded;
            } else if(type.equals(typeFacebook)) {
                if(fbInterstitial==null) return false;
                return fbInterstitial.isAdLoaded();
            } else if(type.equals(typeUnity)) {
                // For Unity, the listener exists only once a unit id with two '#' parts has been
                // seen, and unityLoaded turns false again when a show starts.
                if(unityShowListener==null) return false;
                return unityLoaded;
            }
            return false;
        } catch (Exception e) {
            Log.e("jabber", e.getMessage()+logSuffix);
            if(debugMode){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    // Counts one more request for the placement; it may show only past the offset, every
    // interval-th time, below the limit.
    private static Boolean isBlocked(Activity activity, String key, Long offset, Long interval, Long limit) {
        // The request counter "swimsuit"+key has no date in it and init does not reset it, so it
        // keeps growing across days and restarts.
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String req0 ="swimsuit"+key;
        Long currentCount=prefs.getLong(req0,0);
        currentCount+=1;
        editor.putLong(req0,currentCount);
        editor.apply();
        Long draw = prefs.getLong("stable"+key,0);
        Long origin = currentCount-offset-1;
        // With offset 2, interval 3 and a draw of 1 under limit 4, requests 1 and 2 are blocked, 3
        // shows, 4 and 5 are blocked, and 6 shows. interval must be nonzero, and a missing draw
        // counts as 0, which passes any positive limit.
        if(currentCount>offset && origin%interval==0 && draw<limit) return false;
        return true;
    }
    private static void showAd(Activity activity, String type, String q) {
        SharedPreferences prefs = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
        // placementKey is set before any check, so click callbacks credit q even when the show
        // below is skipped.
        placementKey=q;
        try{
            // The "agneya" setting is copied to "mitsubishi" before the showing check, so this
            // write happens even when a show is already under way.
            String origin = prefs.getString("agneya",emptyValue);
            if(type.equals(typeAdmob)) {
                if (adMobInterstitial != null) {
                    prefs.edit().putString("mitsubishi",origin).apply();
                    if(showing) return;
                    showing=true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String req10 ;
                    Date date = new Date(System.currentTimeMillis());
                    String dateString = date.toString();
                    if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    req10 = "subaru" + dateString.replace("-","")+adKey;
                    // The show count is stored under adKey, the placement of the last load, and
                    // under the aggregate "jalindra" key; loadPlacement and showPlacement compare
                    // these with showCap.
                    editor.putLong(req10,prefs.getLong(req10,0)+1);
                    req10 = "subaru" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                    editor.putLong(req10, prefs.getLong(req10,0)+1);
                    editor.apply();
                    adMobInterstitial.show(activity);
                }
            } else if(type.equals(typeFacebook)) {
                if (fbInterstitial != null) {
                    prefs.edit().putString("mitsubishi",origin).apply();
                    if(showing) return;
                    showing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String req10 ;
                    Date date = new Date(System.currentTimeMillis());
                    String dateString = date.toString();
                    if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    req10 = "subaru" + dateString.replace("-","")+adKey;
                    editor.putLong(req10,prefs.getLong(req10,0)+1);
                    req10 = "subaru" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                    editor.putLong(req10, prefs.getLong(req10,0)+1);
                    editor.apply();
                    fbInterstitial.show();
                }
            } else if(type.equals(typeUnity)) {
                prefs.edit().putString("mitsubishi",origin).apply();
                if(showing) return;
                showing=true;
                SharedPreferences.Editor editor = prefs.edit();
                String req10 ;
                Date date = new Date(System.currentTimeMillis());
                String dateString = date.toString();
                if(dateString ==null) dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                req10 = "subaru" + dateString.replace("-","")+adKey;
                editor.putLong(req10,prefs.getLong(req10,0)+1);
                req10 = "subaru" + dateString.replace("-","")+prefs.getString("jalindra",emptyValue);
                editor.putLong(req10, prefs.getLong(req10,0)+1);
                editor.apply();
                // The Unity show uses the placement id and listener saved by the last Unity load.
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            } else {
                if (debugMode) {
                    Toast.makeText(appContext, prefs.getString("yorker",emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("jabber", e.getMessage());
            if(debugMode){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
