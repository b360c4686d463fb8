/*
 * Tests of the dwellings screen, reached through rake: each tap on meats sets a wallpaper and
 * starts the next screen, and that intent is used to build dwellings. Stored counters pick its
 * branch: a rating layout while "airline" is 0, a single centred button when "stocks" is preset to
 * 15 and two wallpapers are set, and past the rating a start button that opens ancestor or a promo
 * link depending on the "jaipal" config. Expected texts are read from the "injunction"
 * preferences.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DwellingsTest {
    private SharedPreferences prefs;
    private rake gallery;

    @Before
    public void openGallery() {
        Support.clearDatabase();
        gallery = Robolectric.buildActivity(rake.class).setup().get();
        prefs = Support.prefs("injunction");
    }

    /** Sets the wallpaper in rake the given number of times and opens the screen it starts. */
    private ActivityController<dwellings> afterSetting(int times) {
        // Only the intent from the last tap is kept; with times 0 it stays null and dwellings is
        // built with a null intent.
        Intent next = null;
        for (int i = 0; i < times; i++) {
            gallery.findViewById(R.id.meats).performClick();
            // Taking each started intent here empties the queue, so the next tap's intent is the
            // one read next.
            next = shadowOf(gallery).getNextStartedActivity();
        }
        return Robolectric.buildActivity(dwellings.class, next).setup();
    }

    private static String text(dwellings screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingBranchShowsItsTextsAndStartOpensThisAppsStoreLink() {
        dwellings screen = afterSetting(1).get();
        assertEquals(prefs.getString("lalitkumar", null), text(screen, R.id.cocktails));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.daewoo).getVisibility());
        assertEquals(prefs.getString("spectator", null), text(screen, R.id.journeys));
        assertEquals(prefs.getString("self", null), text(screen, R.id.reflex));
        assertEquals(prefs.getString("ernie", null), text(screen, R.id.dino));
        assertEquals(prefs.getString("hunting", null), text(screen, R.id.detective));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reflex).getVisibility());

        // In the rating branch, start opens "lauderdale" plus the package name and sets "airline"
        // to 1, the value the third test presets to get past the rating.
        screen.findViewById(R.id.journeys).performClick();
        assertEquals(Uri.parse(prefs.getString("lauderdale", "") + screen.getPackageName()),
                shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("airline", 0));
    }

    @Test
    public void manyWallpapersTurnTheRatingIntoTheSingleButtonLayout() {
        // Preset before two wallpapers are set; with it the continue button disappears and start
        // becomes the only, centred button.
        prefs.edit().putLong("stocks", 15).apply();
        dwellings screen = afterSetting(2).get();
        assertEquals(View.GONE, screen.findViewById(R.id.reflex).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(R.id.journeys).getLayoutParams();
        // getRules holds RelativeLayout.TRUE for a rule that is on and 0 for one that is off, so
        // start is centred and no longer pinned to the right.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("backgammon", 0));
    }

    @Test
    public void pastTheRatingStartOpensTheAppsScreenOrThePromoLink() {
        // Presetting "airline" to 1 skips the rating branch, so cocktails shows "approving"
        // instead of "lalitkumar".
        prefs.edit().putLong("airline", 1).apply();
        ActivityController<dwellings> controller = afterSetting(1);
        dwellings screen = controller.get();
        assertEquals(prefs.getString("approving", null), text(screen, R.id.cocktails));
        screen.findViewById(R.id.journeys).performClick();
        assertEquals(ancestor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // In the ancestor branch, pausing and resuming leaves the screen open, unlike the promo
        // branch below.
        controller.pause().resume();
        assertFalse(screen.isFinishing());

        // Rewrites "jaipal" with textbook set to the upper-cased "induhasan" value; the test
        // expects the promo branch with that value even though its case differs.
        MediationConfig config = new Gson().fromJson(prefs.getString("jaipal", ""), MediationConfig.class);
        config.textbook = prefs.getString("induhasan", "").toUpperCase();
        prefs.edit().putString("jaipal", new Gson().toJson(config)).apply();
        ActivityController<dwellings> promo = afterSetting(1);
        promo.get().findViewById(R.id.journeys).performClick();
        Intent link = shadowOf(promo.get()).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("believe", "") + prefs.getString("udar", "")), link.getData());
        // Masking with the flag checks only that NEW_TASK is set, whatever other flags the link
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(prefs.getString("approvals", null), prefs.getString("leap", null));
        // After the promo link has been opened, coming back to the screen finishes it.
        promo.pause().resume();
        assertTrue(promo.get().isFinishing());
    }

    @Test
    public void continueAndExitClose() {
        dwellings screen = afterSetting(1).get();
        // A fresh dwellings is built for exit because the first one is already finishing after
        // continue.
        screen.findViewById(R.id.reflex).performClick();
        assertTrue(screen.isFinishing());
        dwellings other = afterSetting(1).get();
        other.findViewById(R.id.penguin).performClick();
        assertTrue(other.isFinishing());
    }
}
