/*
 * Tests ReviewActivity, which on each launch shows one prompt in the montenegro text and acts on
 * the kamod, slaughter and lipitor buttons. A launch count kept across activities rotates the
 * prompt: launch 1 shows rate, 2 shows link, 3 shows stock, and the fifth launch is link again.
 * Each test empties the database and runs guiding first, then compares the screens with strings
 * read from the bradcrossing preferences. Results are read from the activities started, toasts,
 * counters in those preferences and whether the screen is finishing.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private SharedPreferences prefs;

    @Before
    public void startGallery() {
        Support.clearDatabase();
        // Runs guiding once before each test; the tests then read their expected texts and links
        // from bradcrossing.
        Robolectric.buildActivity(guiding.class).setup();
        prefs = Support.prefs("bradcrossing");
    }

    private ReviewActivity launch() {
        return Robolectric.buildActivity(ReviewActivity.class).setup().get();
    }

    private static String message(ReviewActivity review) {
        return ((TextView) review.findViewById(R.id.montenegro)).getText().toString();
    }

    @Test
    public void launchesRotateRateLinkAndStockAndRateIsForcedWhileAdsAreOff() {
        ReviewActivity first = launch();
        assertEquals(prefs.getString("steiner", null), message(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.archer).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.slaughter).getVisibility());
        assertEquals(prefs.getString("reviewers", null), message(launch()));
        assertEquals(prefs.getString("groom", null), message(launch()));

        // With ads switched off, the next launch shows the rate text and hides slaughter, the OK
        // button that otherwise shows an ad.
        liverpool.adsEnabled = false;
        ReviewActivity forced = launch();
        assertEquals(prefs.getString("steiner", null), message(forced));
        assertEquals(View.GONE, forced.findViewById(R.id.slaughter).getVisibility());
    }

    @Test
    public void rateFallsBackToTheStoreListingWhenTheInAppReviewFails() {
        ReviewActivity review = launch();
        // The first launch is the rate prompt. Under Robolectric the in-app review does not
        // succeed, so the click counts under decker, opens the web listing at exhibitor plus the
        // package name, and shows one toast.
        review.findViewById(R.id.kamod).performClick();
        Support.idle();
        assertEquals(1, prefs.getLong("decker", 0));
        Intent store = shadowOf(review).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("exhibitor", "") + review.getPackageName()), store.getData());
        // Exactly one activity is started, so the fallback does not also open a store app.
        assertNull(shadowOf(review).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, review.findViewById(R.id.kamod).getVisibility());
        review.findViewById(R.id.slaughter).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void storeListingOpensInTheStoreAppWhereItResolves() {
        ReviewActivity review = launch();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("acalapati", "") + review.getPackageName()));
        // Registers a store app for the acalapati plus package URI, so the activity targets that
        // app instead of the web page.
        shadowOf(review.getPackageManager()).addResolveInfoForIntent(market, storeApp(prefs.getString("aims", "")));
        review.openStoreListing(review, review.getPackageName());
        Intent opened = shadowOf(review).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        assertEquals(new ComponentName(prefs.getString("aims", ""), "Store"), opened.getComponent());
    }

    /**
     * A minimal ResolveInfo for an activity named Store in the given package; StockTest reuses it
     * to register a store app.
     */
    static ResolveInfo storeApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    @Test
    public void linkOpensTheWebLinkOrCallsANumberAndReturningCloses() {
        launch();
        // The second launch is the link prompt, and its kamod opens the web link.
        ActivityController<ReviewActivity> second = Robolectric.buildActivity(ReviewActivity.class).setup();
        second.get().findViewById(R.id.kamod).performClick();
        assertEquals(Uri.parse("https://www.example.com/pitbull"), shadowOf(second.get()).getNextStartedActivity().getData());
        // Pause then resume stands for returning from the opened link, which finishes the screen.
        second.pause().resume();
        assertTrue(second.get().isFinishing());

        // A coaching number makes the link prompt place a call instead. The fifth launch is the
        // next link prompt, giving tel:5551234.
        prefs.edit().putString("coaching", "5551234").apply();
        launch();
        launch();
        ReviewActivity fifth = launch();
        fifth.findViewById(R.id.kamod).performClick();
        assertEquals(Uri.parse("tel:5551234"), shadowOf(fifth).getNextStartedActivity().getData());
    }

    @Test
    public void stockPromptOpensTheStockScreen() {
        launch();
        launch();
        ReviewActivity third = launch();
        // The third launch is the stock prompt, whose kamod opens the stock activity.
        third.findViewById(R.id.kamod).performClick();
        assertEquals(stock.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void okShowsAnAdAndStaysOrClosesWhenNoneIsDue() {
        ReviewActivity review = launch();
        // Idles first so that the ad load the stub posts to the main looper completes before OK is
        // pressed.
        Support.idle();
        review.findViewById(R.id.slaughter).performClick();
        assertFalse(review.isFinishing());
        // OK shows an ad, counts it under subaru plus today's yyyymmdd plus slot21, and keeps the
        // screen open.
        assertEquals(1, prefs.getLong("subaru" + Support.today() + "slot21", 0));

        SharedPreferences.Editor capped = prefs.edit();
        // Sets each of the three per-day slot counters to 10, after which OK finds no ad to show
        // and closes the screen.
        for (String key : new String[]{"slot21", "slot22", "slot23"}) capped.putLong("subaru" + Support.today() + key, 10);
        capped.apply();
        ReviewActivity next = launch();
        next.findViewById(R.id.slaughter).performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void restartCloses() {
        ReviewActivity review = launch();
        review.findViewById(R.id.lipitor).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void returningStaysUnlessAMarkedScreenWasShown() {
        ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class).setup();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        // Copies the twist value into mitsubishi, the mark the stock screen leaves when it opens;
        // once that mark is set, returning closes the screen.
        prefs.edit().putString("mitsubishi", prefs.getString("twist", null)).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
