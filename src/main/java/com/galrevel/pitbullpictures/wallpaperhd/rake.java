/*
 * Shows a gallery of wallpaper thumbnails with a full-size preview, and buttons that set the
 * selected wallpaper, save it to Downloads or share it. onCreate first loads settings from a raw
 * resource into the "injunction" preferences and reads many of them into fields. It then compares
 * the stored config's stamp ("gods") with a Firebase value under databasePrefix plus the "butler"
 * setting. When the two differ it fetches the whole record and stores its config as JSON under
 * "jaipal", and applyConfigRules then decides whether fairbanks preloads ads. Gallery getView,
 * checkAdTrigger and onResume reparse or reuse that config, and share the prefs/editor fields and
 * the viewCount/shownCount counters.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.ArrayRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class rake extends Activity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener {

  /**
   * Latest parsed config, reassigned by applyConfigRules, checkAdTrigger and ImageAdapter.getView;
   * onResume reads it without reparsing, so it depends on one of those having run first.
   */
  MediationConfig config;
  MediationConfig localConfig;
  MediationRecord localHolder;
  MediationConfig newConfig;

  String sergioName;
  int feelingsInt;
  String mrityunjayName;
  String shatrughnaName;
  String chooserTitle;

  String malagaName;
  String dhanvantName;
  long resumeCount;

  String glossyName;
  String clarenceName;
  String plainPlacement;
  String payoutsName;
  String monetaryName;
  String reitsName;

  String periodicName;
  /**
   * Appended to saved file names; registerMediaFile drops its first character with substring(1),
   * so it must hold at least one character.
   */
  String fileExtension;
  String sketchName;
  String wesleyanName;

  String resourceType;
  String cacheFolder;

  /**
   * Drawn once in onCreate in the range 1..feelingsInt; applyConfigRules clears "innings" when it
   * exceeds config.malone, e.g. feelingsInt 100 and malone 30 disable ads for picks 31 to 100.
   */
  long randomPick;
  String databasePrefix;

  String debugMarker;
  String lineageName;


  /**
   * Filled in parallel with wallpaperResIds, and one gallery position indexes both, so the two
   * string arrays must resolve to the same count in the same order.
   */
  private ArrayList<Integer> thumbnailResIds;

  private ArrayList<Integer> wallpaperResIds;

  boolean valueReceived;
  MediationRecord spareHolder;

  MediationRecord remoteConfig;


  Long localValue;
  Long remoteValue;
  SharedPreferences prefs;
  SharedPreferences.Editor editor;
  /**
   * Remembers which button asked for storage permission (1 = save, 2 = share) so
   * onRequestPermissionsResult can finish that action.
   */
  int pendingAction;
  String apostleName;
  String rewardedPlacement;

  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    // Reset so the resume that follows this create counts as 1, which onResume treats as the first
    // showing.
    resumeCount = 0;
    shownCount = 0;
    prefs = getSharedPreferences("injunction", MODE_PRIVATE);
    editor = prefs.edit();

    // Must run before any prefs read below, because it writes the settings those reads expect.
    loadDefaults();
    emptyString = "";

    // The "keith" setting is the fallback for "feelings" and "materials"; if both are absent the
    // parse below gets "" and throws NumberFormatException.
    countDefault = prefs.getString("keith", emptyString);

    camperName = prefs.getString("camper", emptyString);
    coilName = prefs.getString("coil", emptyString);
    iravanName = prefs.getString("iravan", emptyString);
    grindingName = prefs.getString("grinding", emptyString);
    apostleName = prefs.getString("apostle", emptyString);
    rewardedPlacement = prefs.getString("exclude", emptyString);
    plainPlacement = prefs.getString("shami", emptyString);
    supervisorName = prefs.getString("supervisor", emptyString);
    sketchName = prefs.getString("sketch", emptyString);
    pururavaName = prefs.getString("pururava", emptyString);
    finishesName = prefs.getString("finishes", emptyString);
    mrityunjayName = prefs.getString("mrityunjay", emptyString);
    shatrughnaName = prefs.getString("shatrughnashatrughan", emptyString);
    databasePrefix = prefs.getString("fatty", emptyString);
    glossyName = prefs.getString("glossy", emptyString);
    lineageName = prefs.getString("lineage", emptyString);
    debugMarker = prefs.getString("ladders", emptyString);
    reitsName = prefs.getString("reits", emptyString);
    coloradoName = prefs.getString("colorado", emptyString);
    strictName = prefs.getString("strict", emptyString);
    cacheFolder = prefs.getString("drawers", emptyString);
    malagaName = prefs.getString("malaga", emptyString);
    clarenceName = prefs.getString("clarence", emptyString);
    payoutsName = prefs.getString("payouts", emptyString);
    monetaryName = prefs.getString("monetary", emptyString);
    sergioName = prefs.getString("sergio", emptyString);
    fileExtension = prefs.getString("stringent", emptyString);
    periodicName = prefs.getString("periodic", emptyString);
    dhanvantName = prefs.getString("dhanvant", emptyString);
    wesleyanName = prefs.getString("wesleyan", emptyString);

    memoirsName = prefs.getString("memoirs", emptyString);
    resourceType = prefs.getString("farmer", emptyString);
    chooserTitle = prefs.getString("slice", emptyString);


    // Default config stamp, also the minimum a stored stamp must reach before the stored config is
    // used offline.
    feelingValue = Long.parseLong(prefs.getString("feelings", countDefault));
    materialsValue = Long.parseLong(prefs.getString("materials", countDefault));

    // Same string as an int; it must be positive, since Random.nextInt throws
    // IllegalArgumentException for a zero or negative bound.
    feelingsInt = Integer.parseInt(prefs.getString("feelings", countDefault));

    long versionCode = 0;


    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    viewCount = 0;

    fairbanks.init(this);
    randomPick = new Random().nextInt(feelingsInt) + 1;
    editor = prefs.edit();
    // "reagan" counts creates across launches, while the three counters below are zeroed on every
    // create, so they count only within one launch.
    editor.putString("leap", apostleName);
    editor.putLong("reagan", prefs.getLong("reagan", 0) + 1);
    editor.putLong("running", 0);
    editor.putLong("velocity", 0);
    editor.putLong("backgammon", 0);

    // Each placement key "jessica" plus its name gets its own draw in 1..feelingsInt; if two names
    // are equal, the later draw overwrites the earlier.
    long draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + iravanName, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + grindingName, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + rewardedPlacement, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + plainPlacement, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + sketchName, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + pururavaName, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + mrityunjayName, draw);

    draw  = new Random().nextInt(feelingsInt) + 1;
    editor.putLong("jessica" + shatrughnaName, draw);

    // Every ad path checks "innings"; it starts true here and applyConfigRules may clear it.
    editor.putBoolean("innings", true);
    // "subsequent" is true only after a config whose buffalo equals debugMarker has been applied.
    // Until then, error toasts stay hidden.
    editor.putBoolean("subsequent", false);
    editor.putString("rasesh", prefs.getString("apartments", emptyString));
    editor.apply();
    // getSharedPreferences returns the same named store, and apply updates its in-memory values at
    // once, so later reads already see these writes.
    prefs = getSharedPreferences("injunction", MODE_PRIVATE);

    // The views are built before any database callback can call applyConfigRules or the adapter
    // can run.
    setupViews();

    Gson gson = new Gson();
    // "jaipal" holds the config as JSON and "gods" holds its stamp; the two are always written
    // together.
    String json = prefs.getString("jaipal", emptyString);

    Long savedDate = 0L;
    localHolder = new MediationRecord();
    localValue = 0L;

    if (!json.equals(emptyString)) {
      localHolder.marion = gson.fromJson(json, MediationConfig.class);

      savedDate = prefs.getLong("gods", 0L);
      localValue = savedDate;
      localHolder.address = savedDate;
    }

    // A missing or zero stamp means no usable stored config, so defaults are written locally with
    // stamp feelingValue.
    if (localValue == 0) {
      createLocalEntry();
      localValue = feelingValue;
    }

    // without a connection, fall back to the stored config
    if (!isNetworkAvailable()) {
      //      If local value more, then default, use local.
      if (localValue >= feelingValue) {
        applyConfigRules();
      }
    } else {
      try {
        if (isPlayServicesAvailable(rake.this)) {

          // create/fetch the records
          remoteValue = null;
          database = FirebaseDatabase.getInstance();
          // The record lives at databasePrefix plus the "butler" setting, and its "address" child
          // holds the remote stamp.
          addressRef = database.getReference(databasePrefix + prefs.getString("butler", emptyString)).child("address");
          valueReceived = false;

          database.getReference(databasePrefix + prefs.getString("butler", emptyString)).child("address").addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

              valueReceived = true;

              remoteValue = dataSnapshot.getValue(Long.class);

              // A missing remote stamp writes a default record and is taken as feelingValue, so a
              // fresh install with local defaults finds the two equal.
              if (remoteValue == null) {
                createDatabaseEntry();
                remoteValue = feelingValue;
              }


              // With local 5 and remote 5 the stored config applies; with remote 999 and local at
              // least feelingValue it also applies; with local 5 and remote 7 the full record is
              // fetched and replaces the stored one.
              if (remoteValue.equals(localValue)) {
                applyConfigRules();
              } else if (remoteValue == 999 && localValue >= feelingValue) {
                applyConfigRules();
              } else {
                fetchRemoteConfig();
              }
            }

            @Override
            public void onCancelled(DatabaseError error) {
              // On a failed read the error is shown only once "subsequent" is set, and the stored
              // config applies when its stamp is high enough.
              valueReceived = true;
              SharedPreferences prefs = getSharedPreferences("injunction", MODE_PRIVATE);
              if (prefs.getBoolean("subsequent", false) == true) {
                Toast.makeText(rake.this, error.getMessage(), Toast.LENGTH_LONG).show();
              }
              if (localValue >= feelingValue) {
                applyConfigRules();
              }
            }
          });
        } else {
          // Without Play services the database is not touched, and the same fallback as a failed
          // read applies.
          SharedPreferences prefs = getSharedPreferences("injunction", MODE_PRIVATE);
          if (prefs.getBoolean("subsequent", false) == true) {
            Toast.makeText(rake.this, "crafts", Toast.LENGTH_LONG).show();
          }
          if (localValue >= feelingValue) {
            applyConfigRules();
          }
        }
      } catch (Exception e) {
        // Any exception from the database setup takes the same fallback, with its message shown
        // only when "subsequent" is set.
        SharedPreferences prefs = getSharedPreferences("injunction", MODE_PRIVATE);
        if (prefs.getBoolean("subsequent", false) == true) {
          Toast.makeText(rake.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        if (localValue >= feelingValue) {
          applyConfigRules();
        }
      }
    }
  }

  private void requestStoragePermission() {
    // permissionRequestCode is never assigned in this class and stays 0;
    // onRequestPermissionsResult ignores the code and relies on pendingAction.
    ActivityCompat.requestPermissions(this,
        new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        },
        permissionRequestCode);
  }

  /**
   * Builds the default config from settings with all eight premendra slots empty, and writes it
   * with stamp feelingValue at the record root; setValue replaces the whole node, and any missing
   * numeric setting throws NumberFormatException.
   */
  private void createDatabaseEntry() {
    newConfig = new MediationConfig();

    newConfig.malone = Long.parseLong(prefs.getString("developer", emptyString));
    newConfig.legends = 0L;
    newConfig.nicholson = Long.parseLong(prefs.getString("deco", emptyString));
    newConfig.evidenced = Long.parseLong(prefs.getString("matches", emptyString));
    newConfig.clan = Long.parseLong(prefs.getString("foul", emptyString));
    newConfig.exhaustive = prefs.getString("helen", emptyString);

    newConfig.textbook = prefs.getString("departed", emptyString);

    newConfig.holidays = prefs.getString("udar", emptyString);

    newConfig.buffalo = reitsName;

    newConfig.premendra11 =  emptyString;
    newConfig.premendra12 =  emptyString;
    newConfig.premendra21 =  emptyString;
    newConfig.premendra22 =  emptyString;
    newConfig.premendra31 =  emptyString;
    newConfig.premendra32 =  emptyString;
    newConfig.premendra41 =  emptyString;
    newConfig.premendra42 =  emptyString;

    MediationRecord newHolder = new MediationRecord();

    newHolder.address = feelingValue;
    newHolder.marion = newConfig;

    database.getReference(databasePrefix + prefs.getString("butler", emptyString)).setValue(newHolder);

  }

  /**
   * Builds the same defaults as createDatabaseEntry but stores them locally under "jaipal" and
   * "gods"; the two must stay identical so that matching stamps mean matching configs.
   */
  private void createLocalEntry() {
    newConfig = new MediationConfig();

    newConfig.malone = Long.parseLong(prefs.getString("developer", emptyString));
    newConfig.legends = 0L;
    newConfig.nicholson = Long.parseLong(prefs.getString("deco", emptyString));
    newConfig.evidenced = Long.parseLong(prefs.getString("matches", emptyString));
    newConfig.clan = Long.parseLong(prefs.getString("foul", emptyString));
    newConfig.exhaustive = prefs.getString("helen", emptyString);

    newConfig.textbook = prefs.getString("departed", emptyString);

    newConfig.holidays = prefs.getString("udar", emptyString);

    newConfig.buffalo = reitsName;

    newConfig.premendra11 =  emptyString;
    newConfig.premendra12 =  emptyString;
    newConfig.premendra21 =  emptyString;
    newConfig.premendra22 =  emptyString;
    newConfig.premendra31 =  emptyString;
    newConfig.premendra32 =  emptyString;
    newConfig.premendra41 =  emptyString;
    newConfig.premendra42 =  emptyString;


    Gson gson1 = new Gson();
    String json1 = gson1.toJson(newConfig);

    editor.putLong("gods", feelingValue);

    editor.putString("jaipal", json1);

    editor.apply();

    prefs = getSharedPreferences("injunction", MODE_PRIVATE);

  }

  /**
   * Reads the whole record, saves its config JSON and stamp locally, then applies it; a null
   * record changes nothing and loads no ads.
   */
  private void fetchRemoteConfig() {
    database.getReference(databasePrefix + prefs.getString("butler", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        remoteConfig = null;

        remoteConfig = dataSnapshot.getValue(MediationRecord.class);

        if (remoteConfig != null) {
          editor = prefs.edit();

          Gson gson1 = new Gson();

          String json11 = gson1.toJson(remoteConfig.marion);

          editor.putString("jaipal", json11);
          editor.putLong("gods", remoteConfig.address);

          editor.apply();

          prefs = getSharedPreferences("injunction", MODE_PRIVATE);


          applyConfigRules();
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        // Unlike the other failure paths, this toast does not wait for "subsequent".
        Toast.makeText(rake.this, "ilango", Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Always reparses from "jaipal" rather than using a holder, so it sees whatever the last local
   * or remote write stored.
   */
  private void applyConfigRules() {


    Gson gson1 = new Gson();
    config = gson1.fromJson(prefs.getString("jaipal", emptyString), MediationConfig.class);

    // config.malone acts as a cut-off for randomPick, and once "innings" is cleared no ad loads
    // for the rest of this launch.
    if (randomPick > config.malone) {
      editor.putBoolean("innings", false);
      editor.apply();
      prefs = getSharedPreferences("injunction", MODE_PRIVATE);
    }

    // A config whose buffalo equals debugMarker only enables error toasts and loads no ads.
    if (config.buffalo.equals(debugMarker)) {
      editor.putBoolean("subsequent", true);
      editor.apply();
      prefs = getSharedPreferences("injunction", MODE_PRIVATE);

    } else {
      // A null string is swapped for "" before it reaches the AdSlot constructor.
      if (config.premendra21 == null) {
        config.premendra21 = "";
      }
      AdSlot slot = new AdSlot(config.premendra21);
      // The premendra21 slot drives the rewarded placement, and loading needs both its show and
      // click counts below the slot's caps.
      if (fairbanks.getShowCount(this, rewardedPlacement) < slot.showCap && fairbanks.getClickCount(this, rewardedPlacement) < slot.clickCap) {
        // A stored "airline" of 1 or more stops every ad path in this class.
        if (prefs.getLong("airline", 0) < 1) {

          if (prefs.getBoolean("innings", false) == true) {
            // The rewarded ad loads only when due; the plain ad below loads without this check,
            // and checkAdTrigger applies the due check before showing it.
            if (fairbanks.isDue(this, rewardedPlacement, slot.offset, slot.interval, slot.drawLimit)) {
              fairbanks.setNetwork(slot.network);
              fairbanks.loadRewardedAd(slot.unitId, this, slot.waitSeconds, rewardedPlacement);
            }
          }
        }
      }
      if (config.premendra22 == null) {
        config.premendra22 = "";
      }
      slot = new AdSlot(config.premendra22);
      if (fairbanks.getShowCount(this, plainPlacement) < slot.showCap && fairbanks.getClickCount(this, plainPlacement) < slot.clickCap) {
        if (prefs.getLong("airline", 0) < 1) {

          if (prefs.getBoolean("innings", false) == true) {

            fairbanks.setNetwork(slot.network);
            fairbanks.loadPlainAd(slot.unitId, this, plainPlacement);

          }
        }
      }
    }
  }

  /**
   * Kept so ImageLoadTask can recycle the previous preview bitmap when it installs a new one.
   */
  private Bitmap currentBitmap;

  private Gallery gallery;

  private ImageView previewView;

  private ImageLoadTask loadTask;
  /**
   * Never set in this class, so it stays false and each selection starts a decode.
   */
  boolean ignoreSelection;

  String strictName;
  String camperName;
  String memoirsName;

  int permissionRequestCode;
  String supervisorName;
  public boolean hasStoragePermission() {
    return ContextCompat.checkSelfPermission(rake.this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Static setters used by ImageLoadTask to update the owning activity's fields.
   */
  static void setCurrentBitmap(rake activity, Bitmap bitmap) {
    activity.currentBitmap = bitmap;
  }

  static void setLoadTask(rake activity, ImageLoadTask task) {
    activity.loadTask = task;
  }

  /**
   * Streams the raw resource straight to setWallpaper; on success it records the set and opens
   * dwellings, and on IOException it only logs.
   */
  private void applyWallpaper(int position) {
    try {
      InputStream input = getResources().openRawResource(wallpaperResIds.get(position));

      setWallpaper(input);
      setResult(RESULT_OK);
      recordSetAndOpen();
    } catch (IOException e) {
      Log.e("lange",e.getMessage());
    }
  }

  /**
   * Shows an already loaded plain ad when the placement is under its caps, ads are enabled and
   * fairbanks reports it due; it never loads one.
   */
  private void checkAdTrigger() {
    config = new Gson().fromJson(prefs.getString("jaipal", emptyString), MediationConfig.class);
    if (config.premendra22 == null) {
      config.premendra22 = "";
    }
    AdSlot slot = new AdSlot(config.premendra22);
    if (fairbanks.getShowCount(this, plainPlacement) < slot.showCap && fairbanks.getClickCount(this, plainPlacement) < slot.clickCap) {
      if (prefs.getLong("airline",0) < 1) {
        if (prefs.getBoolean("innings", false) == true) {
          if (fairbanks.isDue(this, plainPlacement, slot.offset, slot.interval, slot.drawLimit)) {
            if (fairbanks.isPlainAdReady(this)) {
              fairbanks.showPlainAd(this, slot.waitSeconds, plainPlacement);
            }
          }
        }
      }
    }
  }

  private void collectResourceIds(
      Resources res, String pkg, @ArrayRes int arrayId, @ArrayRes int thumbArrayId) {
    String[] wallpapers = res.getStringArray(arrayId);

    for (String wallpaper : wallpapers) {
      // getIdentifier returns 0 for a name with no resource, and such names are skipped.
      int wallpaperResId = res.getIdentifier(wallpaper, resourceType, pkg);

      if (wallpaperResId != 0) {
        wallpaperResIds.add(wallpaperResId);
      }
    }
    String[] thumbs = res.getStringArray(thumbArrayId);

    for (String thumb : thumbs) {
      int thumbResId = res.getIdentifier(thumb, resourceType, pkg);

      if (thumbResId != 0) {
        thumbnailResIds.add(thumbResId);
      }
    }
  }

  private void initResourceLists() {
    // 24 is only the initial capacity; the lists grow to the number of names that resolve.
    thumbnailResIds = new ArrayList<Integer>(24);
    wallpaperResIds = new ArrayList<Integer>(24);

    Resources res = getResources();
    String pkg = getApplication().getPackageName();

    collectResourceIds(res, pkg, R.array.fujifilm, R.array.vids);
  }

  /**
   * "running" is zeroed on each create and so counts sets in this launch, while "stocks" keeps a
   * lifetime count.
   */
  public void recordSetAndOpen() {
    editor = prefs.edit();

    editor.putString("finest", prefs.getString("hunting", emptyString));

    editor.putLong("running", prefs.getLong("running", 0) +1);

    editor.putLong("stocks", prefs.getLong("stocks", 0) +1);

    editor.apply();
    prefs = getSharedPreferences("injunction", MODE_PRIVATE);

    startActivity(new Intent(this, dwellings.class));
  }

  /**
   * Reads selectedName, so it must run after saveWallpaperToDownloads has set it; "velocity"
   * counts saves in this launch and "hridayanand" over all launches.
   */
  public void recordSharedAndOpen() {
    editor = prefs.edit();

    editor.putString("finest",
        prefs.getString("yarn", emptyString) + prefs.getString("salvation", emptyString) + clarenceName + selectedName + malagaName + fileExtension);

    editor.putLong("velocity", prefs.getLong("velocity", 0) +1);

    editor.putLong("hridayanand", prefs.getLong("hridayanand", 0) +1);

    editor.apply();
    prefs = getSharedPreferences("injunction", MODE_PRIVATE);

    startActivity(new Intent(this, dwellings.class));
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.meats:
        applyWallpaper(gallery.getSelectedItemPosition());
        break;

      case R.id.income:

        // Each storage action first checks the runtime permission and otherwise stores its action
        // in pendingAction and asks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (hasStoragePermission()) {
            if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
              recordSharedAndOpen();
            }
          } else {
            pendingAction = 1;
            requestStoragePermission();
          }
        } else {
          // runtime permissions are not needed before Marshmallow
          if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
            recordSharedAndOpen();
          }
        }

        break;

      case R.id.referendum:

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (hasStoragePermission()) {
            shareWallpaper(gallery.getSelectedItemPosition());
          } else {
            pendingAction = 2;
            requestStoragePermission();
          }
        } else {
          // runtime permissions are not needed before Marshmallow
          shareWallpaper(gallery.getSelectedItemPosition());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Decodes the selected wallpaper, writes it as a PNG in a cache folder and offers it through a
   * FileProvider Uri in a share chooser.
   */
  private void shareWallpaper(int position) {
    Resources resources = getResources();
    InputStream inputStream = resources.openRawResource(wallpaperResIds.get(position));
    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

    FileOutputStream fos = null;
    try {

      File cachePath = new File(this.getCacheDir(), cacheFolder);
      cachePath.mkdirs(); // don't forget to make the directory
      // The file path is the folder path followed by monetaryName and the name, while the Uri
      // below uses the folder plus the name alone; these match only when monetaryName is the path
      // separator.
      fos = new FileOutputStream(cachePath + monetaryName + strictName + malagaName + sergioName);
      // PNG is lossless, so Bitmap.compress ignores the quality value here.
      bitmap.compress(Bitmap.CompressFormat.PNG, feelingsInt, fos);
      fos.close();
    } catch (IOException e) {

      e.printStackTrace();
      return;
    }

    File imagePath1 = new File(this.getCacheDir(), cacheFolder);
    File newFile = new File(imagePath1, strictName + malagaName + sergioName);

    // The authority must match the provider declared for the app, and getUriForFile throws
    // IllegalArgumentException for a file outside the provider's configured paths.
    Uri contentUri = FileProvider.getUriForFile(rake.this, "com.galrevel.pitbullpictures.wallpaperhd", newFile);


    if (contentUri != null) {

      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);

      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
      shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
      shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
      startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }

  }

  @Override
  protected void onDestroy() {
    // Releases ads, then cancels any preview decode still running so it cannot touch the destroyed
    // views.
    fairbanks.releaseAds(this);
    super.onDestroy();
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancel(true);
      loadTask = null;
    }
  }

  @Override
  public void onItemSelected(AdapterView parent, View v, int position, long id) {
    // Stops any decode still in flight before the next one starts, so an older selection cannot
    // overwrite a draw preview.
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancelDecode();
    }

    if (!ignoreSelection) {
      // The selected position indexes wallpaperResIds inside the task.
      loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
    }
  }

  /**
   * Parsed from the "feelings" setting; it is the stamp given to defaults and the floor for using
   * a stored config.
   */
  long feelingValue;
  long materialsValue;
  String countDefault;
  /**
   * Zero until the first gallery ad check; getView uses config.nicholson for that check and
   * config.evidenced for later ones.
   */
  long shownCount;
  DatabaseReference addressRef;
  /**
   * Counts adapter getView calls since the last ad check.
   */
  int viewCount = 0;

  FirebaseDatabase database;

  /**
   * The first resume, which follows onCreate, does nothing; from the second on, it reloads a plain
   * ad for this placement unless one for it is already loaded.
   */
  @Override
  protected void onResume() {

    super.onResume();
    boolean showAds = false;
    prefs = getSharedPreferences("injunction", MODE_PRIVATE);
    resumeCount++;

    if (resumeCount > 1) {
      if (resumeCount == 2) {
        showAds = true;
      }
      if (resumeCount > 2 ) {
        showAds = true;
      }

      if (showAds) {

        //Advertisement
        if (config.premendra22 == null) {
          config.premendra22 = "";
        }
        AdSlot slot = new AdSlot(config.premendra22);
        if (fairbanks.getShowCount(this, plainPlacement) < slot.showCap && fairbanks.getClickCount(this, plainPlacement) < slot.clickCap) {
          if (prefs.getLong("airline", 0) < 1) {
            if (prefs.getBoolean("innings", false) == true) {
              if (fairbanks.isPlainAdReady(this)) {
                // When the loaded plain ad is already this screen's, this branch does nothing.
                if(fairbanks.plainPlacement.equals(plainPlacement)){

                }
                else {
                  // The loaded ad belongs to another placement, so it is released before loading
                  // for this one.
                  fairbanks.releaseAds(this);
                  fairbanks.setNetwork(slot.network);
                  fairbanks.loadPlainAd(slot.unitId, this, plainPlacement);
                }

              } else {
                // Nothing is loaded yet, so a plain ad is loaded for this placement.
                fairbanks.setNetwork(slot.network);
                fairbanks.loadPlainAd(slot.unitId, this, plainPlacement);
              }
            }
          }
        }
      }

      if (!showAds) {
        finish();
      }
    }


  }

  public boolean isPlayServicesAvailable(Context context) {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(context);

    if (result == ConnectionResult.SUCCESS) {
      // Play services is available
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }


  String emptyString;

  /**
   * Reads the raw settings resource in one read sized by is.available(), decodes it, and stores
   * each key/value line in the preferences.
   */
  private String loadDefaults() {

    BufferedReader reader = null;
    try {
      InputStream is;
      is = this.getResources().openRawResource(R.raw.mediation);
      reader = new BufferedReader(
          new InputStreamReader(is));

      int available = is.available();

      char[] content = new char[available];

      reader.read(content);

      reader.close();

      String contents = new String(content);

      // the settings file is hex encoded and XOR-ed with a key
      contents = decodeHexXor(contents,encodeHexXor("com.galrevel.pitbullpictures.wallpaperhdgoogle","dhrepapllaw.serutcipllubtip.repapllawgodllubtip.moc"));

      editor = prefs.edit();

      String[] fixStrings = contents.split("\n");

      for (int i = 0; i < fixStrings.length; i++)
      {
        String resKey = fixStrings[i];
        // A line such as "a" : "1" splits on quotes into "", a, " : ", 1, giving key a and value
        // 1; lines with fewer than four pieces are skipped.
        String[] strings = resKey.split("\"");

        if (strings.length > 3) {
          String settingKey = strings[1];
          String settingValue = strings[3];

          editor.putString(settingKey, settingValue);
        }
      }

      editor.apply();

      prefs = getSharedPreferences("injunction", MODE_PRIVATE);

      // The return value is always "" and onCreate ignores it.
      return "";

    } catch (IOException e) {
      Log.e("ContentValues",e.getMessage());
    }
    finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          Log.e("ContentValues",e.getMessage());
        }
      }
    }
    return "";
  }

  private void setupViews() {

    viewCount = 0;

    setContentView(R.layout.wash);
    // The image lists must be filled before the adapter is set, because getCount reads
    // thumbnailResIds.
    initResourceLists();
    setContentView(R.layout.wash);

    final Gallery g = findViewById(R.id.benson);
    gallery = g;
    g.setAdapter(new ImageAdapter(this));
    g.setOnItemSelectedListener(this);
    // With fling callbacks off, selection events, and so decodes, come only once a fling settles.
    g.setCallbackDuringFling(false);

    findViewById(R.id.meats).setOnClickListener(this);
    findViewById(R.id.income).setOnClickListener(this);
    findViewById(R.id.referendum).setOnClickListener(this);
    previewView = findViewById(R.id.engraved);
  }

  /**
   * Doubles the key until it is at least half the input's length, then XORs each two-digit hex
   * pair with the key character at i/2; for example, pair 4a with key 'A' (0x41) gives 0x0b.
   */
  private static String decodeHexXor(String encodedString, String key) {

    StringBuilder sb = new StringBuilder();
    for (; key.length() < encodedString.length() / 2; key += key);
    for (int i = 0; i < encodedString.length(); i+=2)
    {
      // An odd-length input makes substring run past the end on the last pair and throw
      // StringIndexOutOfBoundsException.
      int charToDecrypt = Integer.parseInt(encodedString.substring(i,i+2), 16);

      int keyChar = key.charAt(i/2);

      int decryptedChar = charToDecrypt ^ keyChar;

      sb.append(Character.toString((char) decryptedChar));
    }

    return sb.toString();
  }

  /**
   * XORs each character with the key character at the same index and appends it as two lowercase
   * hex digits; for example, 'a' (0x61) with 'b' (0x62) gives 03.
   */
  private static String encodeHexXor(String encodeString, String key) {
    String encodeResult = "";

    // Extend key so that it is at least as long as string.
    while (key.length() < encodeString.length()) {
      key += key;
    }

    for (int i = 0; i < encodeString.length(); i++) {
      // Cipher is alpha value XOR'ed with alpha key.
      int charToEncrypt = ((int) encodeString.charAt(i));
      int keyChar = ((int) key.charAt(i));
      String encrypted = Integer.toHexString((charToEncrypt ^ keyChar));
      // Values below 0x10 are padded to two digits; values above 0xff give more than two digits,
      // which decodeHexXor cannot read back.
      if (encrypted.length() < 2) {
        encrypted = "0" + encrypted;
      }

      if (i == 0) {
        encodeResult = encrypted;
      } else {
        encodeResult = encodeResult + encrypted;
      }
    }
    return encodeResult;
  }

  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network means no connection, and that counts as offline.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Supplies one thumbnail per resolved thumbnail resource, and also drives gallery ad checks from
   * its getView calls.
   */
  private class ImageAdapter extends BaseAdapter {
    rake activity;
    private LayoutInflater inflater;
    ImageAdapter(rake activity){
      this.activity = activity;
      inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
      return activity.thumbnailResIds.size();
    }

    @Override
    public Object getItem(int position) {
      // Items are identified by position only, which is also how the rest of the class indexes the
      // resource lists.
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // Each getView call, including those made while scrolling, counts toward the next ad check.
      viewCount++;

      config = new Gson().fromJson(prefs.getString("jaipal", emptyString), MediationConfig.class);

      if (config != null) {
        if (shownCount == 0) {
          // With nicholson 10 the first check fires when viewCount reaches 16; later, with
          // evidenced 3, each fourth view fires a check.
          if (viewCount - 5 > config.nicholson) {
            checkAdTrigger();
            viewCount = 0;
            shownCount++;
          }
        } else {
          if (viewCount > config.evidenced) {
            checkAdTrigger();
            viewCount = 0;
            shownCount++;
          }
        }
      }

      ImageView imageView;
      // Reuses the recycled view when the gallery hands one back, and inflates one otherwise.
      if (convertView == null) {
        imageView = (ImageView) inflater.inflate(R.layout.derby, parent, false);
      } else {
        imageView = (ImageView) convertView;
      }

      int resId = thumbnailResIds.get(position);

      imageView.setImageResource(resId);

      Drawable d = imageView.getDrawable();

      if (d != null) {
        d.setDither(true);
      } else {
        Log.e("flooding", String.format("jeremiah", resId, position));
      }
      return imageView;
    }
  }

  /**
   * Decodes a full wallpaper off the main thread into ARGB_8888 and installs it in the preview
   * unless it was cancelled.
   */
  class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
    rake activity;
    BitmapFactory.Options options;
    ImageLoadTask(rake activity){
      this.activity = activity;
      options = new BitmapFactory.Options();
      options.inDither = false;
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }
    /**
     * requestCancelDecode asks a decode in progress to stop and sets options.mCancel, which
     * onPostExecute checks besides isCancelled.
     */
    void cancelDecode() {
      options.requestCancelDecode();
      super.cancel(true);
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
      if (isCancelled()) {
        return null;
      }
      try {
        return BitmapFactory.decodeResource(activity.getResources(),
            activity.wallpaperResIds.get(params[0]),
            options);
      } catch (OutOfMemoryError e) {
        return null;
      }
    }

    @Override
    protected void onPostExecute(Bitmap b) {
      if (b == null) {
        return;
      }
      // A result from a cancelled task is recycled rather than shown, so a stale selection never
      // replaces a newer one.
      if (!isCancelled() && !options.mCancel) {
        if (activity.currentBitmap != null) {
          // The old bitmap is recycled before the new one is shown, so only one full-size preview
          // is held at a time.
          activity.currentBitmap.recycle();
        }
        final ImageView view = activity.previewView;
        view.setImageBitmap(b);
        setCurrentBitmap(activity, b);

        final Drawable drawable = view.getDrawable();
        drawable.setFilterBitmap(true);
        drawable.setDither(true);
        view.postInvalidate();

        // Clearing the task tells onItemSelected and onDestroy that nothing is in flight.
        setLoadTask(activity, null);
      } else {
        b.recycle();
      }
    }
  }

  /**
   * Set by saveWallpaperToDownloads and read by recordSharedAndOpen when it builds "finest".
   */
  String selectedName;

  /**
   * Returns false when the copy to Downloads fails, so the caller records no save.
   */
  private boolean saveWallpaperToDownloads(int position) {

    Resources resources = getResources();

    InputStream inputStream = resources.openRawResource(wallpaperResIds.get(position));
    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

    // Get the list of wallpaper images
    String[] wallpaperNames = resources.getStringArray(R.array.fujifilm);

    // Get the selected wallpaper name
    selectedName = wallpaperNames[position];

    // We need a reference to the Downloads directory
    File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    int id = getResources().getIdentifier(selectedName, resourceType, getPackageName());

    // The target path joins the Downloads path with setting fragments, the wallpaper name and
    // fileExtension.
    String spath = downloadsDirectory.getAbsolutePath() + monetaryName + prefs.getString("salvation", emptyString) + clarenceName + selectedName + malagaName + fileExtension;
    File f1 = new File(spath);
    resources = getResources();

    InputStream is = resources.openRawResource(id);

    try {
      copyStream(is, f1);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Copies the stream into the file and registers the file in the media store.
   * @param input
   * @param file
   * @throws IOException
   */
  public void copyStream(InputStream input, File file) throws IOException {
    // Creates the parent folders and the file first, then copies in 1024-byte chunks until read
    // returns zero or less.
    file.getParentFile().mkdirs();
    file.createNewFile();
    FileOutputStream result = null;

    result = new FileOutputStream(file);
    byte[] buffer = new byte[1024];
    int length;
    while ((length = input.read(buffer)) > 0) {
      result.write(buffer, 0, length);
    }
    input.close();
    result.close();

    registerMediaFile(file);
  }

  /**
   * Register the given file in the media store so that it appears in the Media app.
   */
  private void registerMediaFile(File file) {
    ContentValues values = new ContentValues();
    // Column names and values come from settings; the type value is strictName, "/" and
    // fileExtension without its first character, e.g. ".x" gives "x".
    values.put(clarenceName + periodicName, file.getAbsolutePath());
    values.put(wesleyanName, strictName + "/" + fileExtension.substring(1));
    values.put(dhanvantName, System.currentTimeMillis());
    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
  }

  /**
   * Creates the directory at the given path if it does not exist yet.
   */
  public static boolean ensureDirectory(String path) {

    File realDir;
    realDir = new File(path);

    if (!realDir.exists()) {

      if (!realDir.mkdirs()) {
        Log.e("signup :: ", "tanya");

        return false;

      }
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are passed to fairbanks only; super is not called.
    fairbanks.onActivityResult(requestCode, resultCode, data);

  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {

    // Only the first result, the write permission, is checked; pendingAction is not cleared, so it
    // keeps its last value until the next request.
    if (grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

      if (pendingAction == 1 && saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
        recordSharedAndOpen();
      }

      if (pendingAction == 2) {
        shareWallpaper(gallery.getSelectedItemPosition());
      }
    }
  }

  String coloradoName;
  String coilName;
  String pururavaName;
  String finishesName;
  String iravanName;
  String grindingName;

}
