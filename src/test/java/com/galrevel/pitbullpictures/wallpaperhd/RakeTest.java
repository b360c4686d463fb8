/*
 * Drives the rake activity through Robolectric and checks what it leaves behind: values in the
 * injunction preferences, the mediation record in the Firebase database under NODE, the bitmap
 * that WallpaperManagerShadow records, files on storage and the activities it starts. Each test
 * begins with an emptied database. open builds a fresh activity and idles the main looper so that
 * posted work, such as database callbacks, has run before any assertion. stored reads the config
 * the app keeps as JSON under jaipal, and remote reads the database node once. seedRemote writes a
 * node that the next open then weighs against what it already has.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RakeTest {
    /**
     * Database path of the record the app publishes and reads: a stamp in address and a config in
     * marion.
     */
    static final String NODE = "apps/pitbull-legacy";
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void clear() {
        // Empties the whole database so that a record seeded by one test cannot decide the config
        // another test sees.
        Support.clearDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = Support.prefs("injunction");
    }

    private rake open() {
        rake screen = Robolectric.buildActivity(rake.class).setup().get();
        // setup only runs the lifecycle up to resumed; work the activity posts, including database
        // listeners, waits until this idle.
        Support.idle();
        return screen;
    }

    private static MediationConfig stored() {
        // A missing jaipal key leaves an empty string, which Gson parses to null, so a caller
        // reading a field of the result would then throw.
        return new Gson().fromJson(Support.prefs("injunction").getString("jaipal", ""), MediationConfig.class);
    }

    private static MediationRecord remote() {
        // A one-slot array, because the lambda can only write into an effectively final holder; it
        // stays null if no data arrives during the idle.
        MediationRecord[] node = new MediationRecord[1];
        FirebaseDatabase.getInstance().getReference(NODE).addListenerForSingleValueEvent(new ValueListener(s -> node[0] = s.getValue(MediationRecord.class)));
        Support.idle();
        return node[0];
    }

    /**
     * setValue replaces the whole node, so both the stamp and the config are overwritten.
     */
    static void seedRemote(long stamp, MediationConfig config) {
        MediationRecord node = new MediationRecord();
        node.address = stamp;
        node.marion = config;
        FirebaseDatabase.getInstance().getReference(NODE).setValue(node);
    }

    /**
     * With present false, as it is unless a test sets it, a first open stores stamp 100 under gods
     * and a config whose buffalo equals the reits string, and the benson gallery holds four items.
     */
    @Test
    public void opensWithItsSettingsGalleryAndAStoredDefault() {
        rake screen = open();
        assertEquals("drawable", prefs.getString("farmer", null));
        assertEquals(4, ((Gallery) screen.findViewById(R.id.benson)).getAdapter().getCount());
        assertEquals(100, prefs.getLong("gods", 0));
        assertEquals(prefs.getString("reits", null), stored().buffalo);
        assertTrue(prefs.getBoolean("innings", false));
        assertFalse(prefs.getBoolean("subsequent", true));
    }

    @Test
    public void withPlayServicesTheRemoteStampDecidesWhichConfigApplies() {
        PlayServicesShadow.present = true;
        open();
        // Step one: when the node is empty, the app publishes its own stamp 100 and config.
        assertEquals(100, remote().address);
        assertEquals(prefs.getString("helen", null), remote().marion.exhaustive);

        MediationConfig other = stored();
        other.exhaustive = "same stamp";
        // Step two: the same stamp 100 with changed text. The reopened app keeps its stored
        // config, so the edit is ignored.
        seedRemote(100, other);
        open();
        assertEquals(prefs.getString("helen", null), stored().exhaustive);

        other.exhaustive = "new stamp";
        other.premendra22 = "5,3,0,0,1,100,admob,rake-plain";
        // Step three: stamp 7 is lower than 100, yet it still replaces the config and the stored
        // stamp, so the stamp is applied when it differs, not only when it grows. The new
        // premendra22 entry then lets fairbanks report a plain ad ready.
        seedRemote(7, other);
        rake screen = open();
        assertEquals("new stamp", stored().exhaustive);
        assertEquals(7, prefs.getLong("gods", 0));
        assertTrue(fairbanks.isPlainAdReady(screen));
    }

    @Test
    public void setSetsTheWallpaperCountsAndOpensTheMenuScreen() {
        rake screen = open();
        screen.findViewById(R.id.meats).performClick();
        // The shadow records the bitmap under FLAG_SYSTEM, and the running and stocks counters
        // each count the one set.
        assertNotNull(WallpaperManagerShadow.wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, prefs.getLong("running", 0));
        assertEquals(1, prefs.getLong("stocks", 0));
        assertEquals(prefs.getString("hunting", null), prefs.getString("finest", null));
        assertEquals(dwellings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheWallpaperIntoDownloadsAndRegistersIt() throws Exception {
        rake screen = open();
        screen.findViewById(R.id.income).performClick();
        // Without the permission the click saves nothing, so velocity is still 0.
        assertEquals(0, prefs.getLong("velocity", 0));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the grant by hand with request code 0, as the permission dialog would; this
        // call, not the click, performs the save.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pitbull_wallpaper1_hd.png");
        // The first insert the shadowed content resolver recorded; the app puts the file's
        // absolute path in DISPLAY_NAME.
        ContentValues registered = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), registered.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/png", registered.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // DATE_TAKEN must be the current time in milliseconds, within one minute of when the test
        // reads it.
        assertTrue(Math.abs(System.currentTimeMillis() - registered.getAsLong(MediaStore.Images.Media.DATE_TAKEN)) < 60_000);
        assertEquals(1, prefs.getLong("velocity", 0));
        assertEquals(1, prefs.getLong("hridayanand", 0));
        assertEquals("Saved to Downloads: pitbull_wallpaper1_hd.png", prefs.getString("finest", null));
        assertEquals(dwellings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A second save of the same wallpaper replaces the file.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Equal bytes show that the file is a plain copy of the wallpaper1 resource and that the
        // second save replaced it rather than failing on the existing file.
        try (InputStream original = screen.getResources().openRawResource(R.drawable.wallpaper1)) {
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aSaveThatCannotWriteRecordsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rake screen = open();
        File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pitbull_wallpaper1_hd.png");
        // Creating a child folder turns the target name into a directory, so opening it as a file
        // fails. The save then counts nothing and starts no screen.
        assertTrue(new File(taken, "folder").mkdirs());
        screen.findViewById(R.id.income).performClick();
        assertEquals(0, prefs.getLong("velocity", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareWritesAPngIntoTheCacheAndSendsItThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rake screen = open();
        screen.findViewById(R.id.referendum).performClick();
        File written = new File(new File(screen.getCacheDir(), "shared"), "image_hd.png");
        assertTrue(written.length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(prefs.getString("slice", null), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT and its title in EXTRA_TITLE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from a FileProvider whose authority is the package name,
        // because the file lies in the app's private cache.
        assertEquals("com.galrevel.pitbullpictures.wallpaperhd", stream.getAuthority());
        assertEquals("image/png", send.getType());
    }
}
