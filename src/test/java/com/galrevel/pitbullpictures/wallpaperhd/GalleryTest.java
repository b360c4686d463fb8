/*
 * Robolectric tests of the guiding gallery screen. On open it stores settings in the
 * "bradcrossing" preferences, fills the reel gallery with four thumbnails and decodes a preview;
 * building enough gallery views shows an ad through liverpool. The traces dialog sets the system,
 * lock or both wallpapers; save and share ask for storage permissions through Dexter, then write a
 * JPEG to Downloads or insert a MediaStore image. Each successful set or save records a message in
 * "canvas" and starts ReviewActivity.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private Application app;
    private guiding activity;
    private SharedPreferences prefs;

    @Before
    public void start() {
        Support.clearDatabase();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(guiding.class).setup().get();
        // Read after guiding is set up, so the values it stores on open are already there.
        prefs = Support.prefs("bradcrossing");
    }

    @Test
    public void opensTheGalleryWithSettingsThumbnailsPreviewAndBannerAds() throws Exception {
        assertEquals("drawable", prefs.getString("mating", null));
        // 90 is the same version LiverpoolTest expects to be pushed when no remote node exists.
        assertEquals(90L, (long) prefs.getLong("lock", 0));
        Gallery gallery = activity.findViewById(R.id.reel);
        assertEquals(4, gallery.getAdapter().getCount());
        ImageView preview = activity.findViewById(R.id.kids);
        // The preview appears only after a background decode posts it, so the test polls for it
        // before asserting.
        Support.waitFor(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());

        // Scrolling builds views; the 33rd asks liverpool.showPlacement, which shows the loaded ad.
        for (int i = 0; i < 33; i++) gallery.getAdapter().getView(i % 4, null, gallery);
        Support.idle();
        // One show is counted for "slot11" under today's "subaru" key, and "mitsubishi" is set to
        // "advert".
        assertEquals(1, prefs.getLong("subaru" + Support.today() + "slot11", 0));
        assertEquals("advert", prefs.getString("mitsubishi", null));
    }

    @Test
    public void eachWallpaperButtonSetsThatWallpaperAndOpensTheReview() {
        // buttons[i] pairs with flags[i]: more sets the system wallpaper, purchaser the lock one,
        // amendment both.
        int[] buttons = {R.id.more, R.id.purchaser, R.id.amendment};
        int[][] flags = {{WallpaperManager.FLAG_SYSTEM}, {WallpaperManager.FLAG_LOCK},
                {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}};
        for (int i = 0; i < buttons.length; i++) {
            // Each round reopens the dialog because the previous button closed it.
            activity.findViewById(R.id.traces).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            for (int flag : flags[i])
                assertNotNull(WallpaperManagerShadow.wallpaper(flag));
            // "galaxies" and "wajeeh" go up by one per set, so after round i they both hold i + 1.
            assertEquals(i + 1, prefs.getLong("galaxies", 0));
            assertEquals(i + 1, prefs.getLong("wajeeh", 0));
            assertEquals("Wallpaper set", prefs.getString("canvas", null));
            // Taking the started ReviewActivity here empties the queue for the next round.
            assertEquals(ReviewActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cancelClosesTheWallpaperDialog() {
        activity.findViewById(R.id.traces).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.composer).performClick();
        assertFalse(dialog.isShowing());
        // Cancel sets no wallpaper, leaves the counter at 0 and starts no screen.
        assertEquals(0, prefs.getLong("galaxies", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Clicks the button and lets Dexter's own screen answer with the permissions as they stand. */
    private void clickThroughDexter(int button, boolean grant) {
        // With permissions granted up front, Dexter answers at once and its own screen is never
        // started.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(button).performClick();
        Support.idle();
        if (!grant) {
            // Without the grant Dexter starts its own activity, which the test builds so it can
            // send the system permission request.
            Intent dexter = shadowOf(app).getNextStartedActivity();
            assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
            DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
            Support.idle();
            Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
            // -1 is PackageManager.PERMISSION_DENIED for both permissions, so Dexter reports a
            // refusal back to guiding.
            screen.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1, -1});
            Support.idle();
        }
    }

    @Test
    public void saveWritesTheJpegIntoDownloadsOnceGranted() throws Exception {
        clickThroughDexter(R.id.agharna, true);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "pitbull_wallpaper1.jpg");
        assertTrue(saved.exists());
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the start-of-image marker every JPEG file opens with.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The file name ends in 1 because this is the first save after the database was cleared.
        assertEquals("Saved to Downloads: pitbull_wallpaper1.jpg", prefs.getString("canvas", null));
        assertEquals(ReviewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteOpensNoReview() {
        File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pitbull_wallpaper1.jpg");
        // A directory standing where the file should go makes the write fail, so no message is
        // stored and no review opens.
        assertTrue(new File(taken, "folder").mkdirs());
        clickThroughDexter(R.id.agharna, true);
        assertNull(prefs.getString("canvas", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void saveRefusedWritesNothing() {
        clickThroughDexter(R.id.agharna, false);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "pitbull_wallpaper1.jpg").exists());
        // Drains every started intent; any one left may only be implicit, so no explicit screen
        // such as ReviewActivity was opened.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            assertNull(next.getComponent());
    }

    @Test
    public void shareInsertsAMediaStoreImageAndSendsIt() {
        // Sharing inserts into the external images table first, then wraps an ACTION_SEND of type
        // image/jpeg carrying that stream in a chooser.
        clickThroughDexter(R.id.playa, true);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertNotNull(stream);
    }
}
