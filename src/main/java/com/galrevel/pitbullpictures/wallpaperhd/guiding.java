/*
 * An Android screen that shows a horizontal gallery of thumbnails and, when the selection settles,
 * decodes the matching full image on a background task into a large preview. Three buttons act on
 * the selected image: save it as a JPEG in Downloads and open ReviewActivity, set it as wallpaper
 * (with a home/lock dialog on API 24 and later), or share it through a MediaStore entry and a
 * chooser. Settings come from the "bradcrossing" preferences in onCreate, and the same store
 * receives usage counters. Gallery positions index thumbIds for display and imageIds for full
 * images, so both lists must keep matching order and length. Placements are passed to liverpool
 * after enough thumbnails are bound and on each resume after the first.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class guiding extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Counts the placements shown from scrolling in this instance; while it is 0 the first
     * threshold (more than 32 bound views) applies, and after that the threshold is more than 25.
     */
    long adCounter;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * These are read once in onCreate from "bradcrossing"; empty is set to "" there and serves as
     * the default for most lookups.
     */
    String thirdPlacement,firstPlacement,secondPlacement,nabhi,agneyaValue, qualityDefault, busValue, sharePrefix,rawClassy,empty, resourceType;
    /**
     * Read only in onItemSelected; when true, selection changes cancel any running decode but
     * start no new preview.
     */
    boolean skipPreview;
    Activity active_activity;
    /**
     * Counts onResume calls since onCreate reset it to 0.
     */
    long resumeCount;
    private Gallery gallery;
    private ImageView preview;
    /**
     * Resource ids of the full-size images, filled in the same order as the resolved names in
     * R.array.aniteja.
     */
    private ArrayList<Integer> imageIds;
    private ArrayList<Integer> thumbIds;

    /**
     * The bitmap now in the preview; it is recycled only when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    private PreviewTask previewTask;
    AppCompatActivity host;
    /**
     * scrollCount counts getView calls since the last placement or resume. jpegQuality, parsed
     * from preferences, is the 0–100 JPEG quality used by both saving and sharing.
     */
    int scrollCount,jpegQuality;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agharna: {
                String shade = prefs.getString("shade",empty);
                String founding = prefs.getString("founding", empty);
                // Gallery returns -1 when nothing is selected, and imageIds.get(-1) would then
                // throw before any permission is asked.
                int position = gallery.getSelectedItemPosition();
                int imageId = imageIds.get(position);

                // The full image is decoded on the UI thread before the permission check, so the
                // listener already has the bitmap to write.
                Bitmap bitmap = BitmapFactory.decodeStream(host.getResources().openRawResource(imageId));

                // ids[position] matches imageIds only if every name in aniteja resolved, because
                // loadImageIds drops unresolved names and shifts later positions.
                String[] ids = getResources().getStringArray(R.array.aniteja);
                // Pieces are concatenated with no separator, e.g. sharePrefix "A", founding "B",
                // ids[position] "c" and shade "D" give "ABcD".
                String fileName = sharePrefix+founding+ids[position]+shade;

                // The listener runs only after Dexter has the user's answer to both storage
                // permissions.
                Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // If either permission is refused, or the file cannot be
                                // written, nothing is recorded and no feedback is given.
                                if (report.areAllPermissionsGranted() && saveBitmap(bitmap, fileName,"")) {
                                    // This local prefs shadows the field, so the outer field is
                                    // reached as guiding.this.prefs on the next line.
                                    SharedPreferences prefs = host.getSharedPreferences("bradcrossing", MODE_PRIVATE);
                                    // "canvas" receives the "forcing" value followed by the file
                                    // name that was just written.
                                    prefs.edit().putString("canvas", guiding.this.prefs.getString("forcing",empty) + fileName).apply();
                                    host.startActivity(new Intent(host,ReviewActivity.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing makes the system request appear again without a
                                // custom rationale screen.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            }
            case R.id.traces: {
                // The setBitmap overload with FLAG_SYSTEM and FLAG_LOCK exists from API 24, so
                // only those devices get the home/lock choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperDialog();
                } else {
                    int position = gallery.getSelectedItemPosition();
                    try {
                        // Context.setWallpaper streams the raw resource straight to the home
                        // wallpaper without decoding a Bitmap here.
                        setWallpaper(getResources().openRawResource(imageIds.get(position)));
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("minnie", e.getMessage());
                    }
                    // Sits after the catch, so the counters, "canvas" and the move to
                    // ReviewActivity happen whether or not setWallpaper threw.
                    editor = prefs.edit();
                    // galaxies and wajeeh each rise by one per wallpaper set, and "canvas" takes
                    // the "cement" value, just as in setWallpaperTo.
                    editor.putLong("galaxies", prefs.getLong("galaxies", 0) + 1);
                    editor.putLong("wajeeh", prefs.getLong("wajeeh", 0) + 1);
                    editor.putString("canvas", prefs.getString("cement",empty));
                    editor.apply();
                    prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                    Intent intent = new Intent(guiding.this, ReviewActivity.class);
                    startActivity(intent);

                    break;
                }
                break;
            }
            case R.id.playa: {
                int position = gallery.getSelectedItemPosition();
                int imageId = imageIds.get(position);
                // Sharing decodes the full image, not the thumbnail, on the UI thread before the
                // permission check.
                Bitmap bitmap = BitmapFactory.decodeStream(host.getResources().openRawResource(imageId));
                Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    shareBitmap(bitmap);
                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            }
        }
    }

    /**
     * arrayId2 lists thumbnail names and arrayId full-image names. Each name is resolved with
     * getIdentifier under resourceType in this package, and a result of 0 (not found) is skipped,
     * so a list can end up shorter than its array.
     */
    private void loadImageIds(Resources resources, String packageName, int arrayId, int arrayId2) {
        String[] imageNames = resources.getStringArray(arrayId2),
                fullImageNames = resources.getStringArray(arrayId);
        for (String name : imageNames) {
            int resId = resources.getIdentifier(name, resourceType, packageName);
            if (resId != 0)
                thumbIds.add(resId);
        }
        for (String name : fullImageNames) {
            int resId = resources.getIdentifier(name, resourceType, packageName);
            if (resId != 0)
                imageIds.add(resId);
        }
    }

    /**
     * position must be "home", "home_and_lock" or "lock"; any other string matches no case and
     * changes nothing.
     */
    private void setWallpaperTo(String position) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int index = gallery.getSelectedItemPosition();
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(index)));
        try {
            switch (position) {
                case "home":
                    // Arguments are no crop hint, no backup, and FLAG_SYSTEM for the home screen
                    // only.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putString("canvas", prefs.getString("cement", empty));
                    editor.putLong("wajeeh", prefs.getLong("wajeeh", 0) + 1);
                    editor.putLong("galaxies", prefs.getLong("galaxies", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                    Intent intent = new Intent(guiding.this, ReviewActivity.class);
                    startActivity(intent);
                    break;
                case "home_and_lock":
                    // Two separate calls: if the lock call throws after the home call succeeded,
                    // the home wallpaper has changed but the counters are not updated.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("canvas", prefs.getString("cement", empty));
                    editor.putLong("galaxies", prefs.getLong("galaxies", 0) + 1);
                    editor.putLong("wajeeh", prefs.getLong("wajeeh", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                     intent = new Intent(guiding.this, ReviewActivity.class);
                    startActivity(intent);
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("canvas", prefs.getString("cement", empty));
                    editor.putLong("galaxies", prefs.getLong("galaxies", 0) + 1);
                    editor.putLong("wajeeh", prefs.getLong("wajeeh", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                    intent = new Intent(guiding.this, ReviewActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (IOException e) {
            // On failure only a toast is shown; no counters change and ReviewActivity is not
            // started.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a titleless, cancelable dialog from R.layout.andersen with three target buttons and a
     * close image.
     */
    private void showWallpaperDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.andersen);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background means only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button home = dialog.findViewById(R.id.more),
                homeLock = dialog.findViewById(R.id.amendment),
                lock = dialog.findViewById(R.id.purchaser);
        ImageView cancel = dialog.findViewById(R.id.composer);
        // setWallpaperTo runs synchronously on the UI thread, so the dialog closes only after the
        // wallpaper call returns or fails.
        homeLock.setOnClickListener(view -> {
            setWallpaperTo("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(view -> {
            setWallpaperTo("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(view -> {
            setWallpaperTo("lock");
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Writes bm as a JPEG at jpegQuality into the public Downloads folder, or a sub-folder of it,
     * replacing any file of the same name. Errors are printed, and false is returned when the
     * file could not be written.
     */
    private boolean saveBitmap(Bitmap bm, String fileName,String selectedPath)
    {
        // Public Downloads directory on shared external storage, resolved as an absolute path
        // string.
        String path= Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A blank sub-folder means saving straight into Downloads
        if(selectedPath==null||selectedPath.equals("")||selectedPath.trim().equals(""))
        {
        }
        else
            path+="/"+selectedPath;
        File dir = new File(path);
        try {
            if (!dir.exists()) {
                // The result of mkdirs is ignored; if the folder still doesn't exist, opening the
                // stream below throws and the method returns false.
                dir.mkdirs(); // Create Directory
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            File f = new File(dir, fileName);
            if (f.exists()) {
                // An existing file is removed first so the new JPEG fully replaces it.
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            // The quality comes from the "seaside" preference parsed in onCreate.
            bm.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling an unfinished decode stops a slower, older result from overwriting the
        // preview of the newer selection.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED)
            previewTask.cancelDecode();
        if (!skipPreview)
            previewTask = (PreviewTask) new PreviewTask(this).execute(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;
        host=this;adCounter=0;
        // Runs liverpool's loadSettings, init and start with this activity before any preference
        // is read below.
        liverpool.loadSettings(this);
        liverpool.init(this);
        liverpool.start(this, false);
        prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
        editor = prefs.edit();
        empty="";
        // qualityDefault is the fallback for "seaside" when jpegQuality is parsed.
        qualityDefault=prefs.getString("starring", "");
        thirdPlacement=prefs.getString("notices",empty);
        firstPlacement=prefs.getString("quasim",empty);
        resourceType=prefs.getString("mating", empty);
        agneyaValue=prefs.getString("agneya",empty);
        secondPlacement=prefs.getString("pertaining", empty);
        nabhi=prefs.getString("nabhi",empty);
        rawClassy = prefs.getString("classy", empty);
        // Spaces are stripped, e.g. "a b c" becomes "abc".
        sharePrefix=rawClassy.replace(" ","");
        busValue = prefs.getString("buses", empty);
        // parseInt throws NumberFormatException when the stored value (or the fallback) is not an
        // integer, e.g. both empty; "85" gives 85.
        jpegQuality = Integer.parseInt(prefs.getString("seaside", qualityDefault));
        scrollCount=0;
        editor = prefs.edit();
        // Copies "buses" into "mitsubishi" and adds one to "vipin" on each creation of this
        // activity.
        editor.putString("mitsubishi", busValue);
        editor.putLong("vipin", prefs.getLong("vipin", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
        // 24 is only an initial capacity; the lists grow to however many names resolve.
        imageIds = new ArrayList<>(24);
        thumbIds = new ArrayList<>(24);
        Resources resources = getResources();
        setContentView(R.layout.highlands);
        String packageName = getApplication().getPackageName();
        AdView adView=findViewById(R.id.suhrit);
        AdRequest adRequest = new AdRequest.Builder().
                build();
        adView.loadAd(adRequest);
        // The ids must be loaded before the adapter is attached, because getCount reads thumbIds.
        loadImageIds(resources, packageName, R.array.aniteja, R.array.relevant);
        (gallery = findViewById(R.id.reel)).setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires once when the gallery settles,
        // not for every item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.agharna).setOnClickListener(this);
        findViewById(R.id.traces).setOnClickListener(this);
        findViewById(R.id.playa).setOnClickListener(this);
        preview = findViewById(R.id.kids);
    }

    /**
     * Supplies one ImageView per thumbnail and uses binding as a scroll measure for placements.
     */
    private class ImageAdapter extends BaseAdapter {
        guiding owner;
        ImageAdapter(guiding owner) {
            this.owner = owner;inflater = owner.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return owner.thumbIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
       public long getItemId(int position) {
            return position;
        }
        private LayoutInflater inflater;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Increments the outer activity's scrollCount, the same field as owner.scrollCount,
            // once for every view bound, re-binds included.
            scrollCount++;
            // The first placement comes on the 33rd bound view since the counter was reset; every
            // later one comes on the 26th.
            if(adCounter==0) {
                if (owner.scrollCount > 32) {
                    SharedPreferences pref = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = pref.getString("ares", "");
                    // RemoteConfig is parsed from the JSON under "ares"; with no stored value Gson
                    // returns null and reading machining11 throws.
                    RemoteConfig config = gson.fromJson(json, RemoteConfig.class);
                    owner.scrollCount = 0;
                    adCounter+=1;
                    liverpool.showPlacement(host, firstPlacement, config.machining11, secondPlacement, config.machining12, thirdPlacement, config.machining13);
                }
            }

            else
                if(owner.scrollCount > 25) {
                    SharedPreferences pref = getSharedPreferences("bradcrossing", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = pref.getString("ares", "");
                    RemoteConfig config = gson.fromJson(json, RemoteConfig.class);
                    owner.scrollCount = 0;
                    adCounter+=1;
                    liverpool.showPlacement(host, firstPlacement, config.machining11, secondPlacement, config.machining12, thirdPlacement, config.machining13);

                }
            int imageResId = owner.thumbIds.get(position);
            // Recycles convertView when the gallery offers one, otherwise inflates
            // R.layout.vibhas.
            ImageView imageView = convertView == null ?
                    (ImageView) inflater.inflate(
                            R.layout.vibhas, parent, false) : (ImageView) convertView;
            imageView.setImageResource(imageResId);
            Drawable imageDrawable = imageView.getDrawable();
            if (imageDrawable != null)
                (imageDrawable).setDither(true);
            else
                Log.e("makeover", String.format("jahan", imageResId, position));
            return imageView;
        }
    }


    /**
     * Inserts a new MediaStore image row on every call, writes the JPEG into it, then opens a
     * chooser for the returned Uri. Any failure while writing is printed and the method returns
     * without sharing.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        // insert may return null; opening a stream on it then throws, which the catch below
        // handles.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream);
            outputStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no result reaches
        // the preview after destruction.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount > 1 skips the first resume, which directly follows onCreate, so loadPlacement
        // runs only when the user comes back.
        scrollCount=0;
        resumeCount=resumeCount+1;
        // The first resume directly follows onCreate, so only later resumes load placements.
        if(resumeCount>1) {
            SharedPreferences pref = getSharedPreferences("bradcrossing", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = pref.getString("ares", "");
            RemoteConfig config = gson.fromJson(json, RemoteConfig.class);
            // Uses the same placement strings and RemoteConfig values as showPlacement, plus a
            // final false.
            liverpool.loadPlacement(host, firstPlacement, config.machining11, secondPlacement, config.machining12, thirdPlacement, config.machining13, false);
        }
    }

    /**
     * Decodes one full image off the UI thread and swaps it into the preview only if neither the
     * task nor the decode was cancelled.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        guiding owner;
        BitmapFactory.Options decodeOptions;

        PreviewTask(guiding owner) {
            this.owner = owner;
            decodeOptions=new BitmapFactory.Options();
            decodeOptions.inDither = false;
            // Decoding uses full 32-bit colour without dithering; dithering and filtering are
            // turned on later on the drawable instead.
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelDecode() {
            // requestCancelDecode makes an in-progress decode stop early and sets mCancel, which
            // onPostExecute checks in addition to the task's own cancel flag.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... arg0) {
            // A task cancelled before it began skips decoding entirely.
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(
                        owner.getResources(), owner.imageIds.get(arg0[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            if(result==null)
                return;
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Recycling just before setImageBitmap is safe here because both run on the UI
                // thread with no draw in between.
                if (currentBitmap != null)
                    currentBitmap.recycle();
                ImageView view = owner.preview;
                view.setImageBitmap(result);
                currentBitmap = result;
                Drawable drawable =view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the field means the next selection finds no task to cancel.
                previewTask = null;
            } else {
                // A result that arrives after cancellation is freed at once instead of being
                // shown.
                result.recycle();
            }
        }
    }
}
