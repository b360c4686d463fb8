/*
 * Tests of the static fairbanks ad helper against a rake host: when a placement is due, how a
 * rewarded ad with a waiting time first starts pipe for a result and shows only if pipe returns
 * RESULT_OK, and how plain ads load, report ready, show and count shows and clicks per placement
 * key. Each test clears the database and resets UnityAds before building rake, and follows the
 * ad's progress through the string stored in "leap".
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FairbanksTest {
    private SharedPreferences prefs;
    private rake host;

    @Before
    public void open() {
        Support.clearDatabase();
        UnityAds.reset();
        host = Robolectric.buildActivity(rake.class).setup().get();
        prefs = Support.prefs("injunction");
    }

    @Test
    public void gradShowsPastTheAllowanceOnEveryShowCountthRequestWhileBelowTheRewardCap() {
        List<Boolean> due = new ArrayList<>();
        // With these arguments requests 3 and 6 come out due and the others not, so the count for
        // key "g" carries over from one call to the next.
        for (int request = 1; request <= 6; request++) due.add(fairbanks.isDue(host, "g", 2L, 3L, 101L));
        assertEquals(List.of(false, false, true, false, false, true), due);
        // With arguments 0, 1 and 0 the very first request on a new key is already not due.
        assertFalse(fairbanks.isDue(host, "capped", 0L, 1L, 0L));
    }

    /** Loads a rewarded ad that needs the given seconds of waiting; returns the waiting screen's intent. */
    private Intent rewarded(long seconds) {
        fairbanks.setNetwork("AdMob");
        // A wait of more than zero seconds makes the loaded ad start pipe for result, code 4321,
        // instead of showing at once; Support.idle lets the load finish first.
        fairbanks.loadRewardedAd("unit-reward", host, seconds, "place21");
        Support.idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(pipe.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4321, started.requestCode);
        return started.intent;
    }

    @Test
    public void aRewardedAdWaitsInPipeAndShowsOnlyWhenItReturnsOk() {
        Intent waiting = rewarded(5);
        assertEquals(5, waiting.getLongExtra("russians", 0));
        assertEquals(prefs.getString("apartments", null), waiting.getStringExtra("rasesh"));
        // The show is counted for place21 as soon as pipe is started, before the ad itself shows,
        // while "leap" holds "lineage".
        assertEquals(1, fairbanks.getShowCount(host, "place21"));
        assertEquals(prefs.getString("lineage", null), prefs.getString("leap", null));

        ActivityController<pipe> screen = Robolectric.buildActivity(pipe.class, waiting).setup();
        // Idling five seconds runs pipe's delayed task, posted for 5 * 1000 ms, which sets
        // RESULT_OK and finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // Handing RESULT_OK back to the host under the same intent is what shows the ad, moving
        // "leap" to "glossy".
        shadowOf(host).receiveResult(waiting, Activity.RESULT_OK, null);
        assertEquals(prefs.getString("glossy", null), prefs.getString("leap", null));
    }

    @Test
    public void leavingPipeEarlyShowsNoAd() {
        Intent waiting = rewarded(5);
        pipe screen = Robolectric.buildActivity(pipe.class, waiting).setup().get();
        // Back arrives before the delay, so the RESULT_CANCELED set in onCreate stands and "leap"
        // stays at "lineage": no ad is shown.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(host).receiveResult(waiting, Activity.RESULT_CANCELED, null);
        assertEquals(prefs.getString("lineage", null), prefs.getString("leap", null));
    }

    @Test
    public void aPlainSlotLoadsReportsReadyAndShows() {
        fairbanks.setNetwork("facebook");
        fairbanks.loadPlainAd("unit-plain", host, "place22");
        // The ready check is false until idling lets the load complete, and false again once the
        // ad has been shown.
        assertFalse(fairbanks.isPlainAdReady(host));
        Support.idle();
        assertTrue(fairbanks.isPlainAdReady(host));
        fairbanks.showPlainAd(host, 0, "place22");
        assertEquals(1, fairbanks.getShowCount(host, "place22"));
        assertEquals(prefs.getString("glossy", null), prefs.getString("leap", null));
        assertFalse(fairbanks.isPlainAdReady(host));
    }

    @Test
    public void aWatchedPlainUnityAdCountsUnderThePlainPlacement() {
        fairbanks.setNetwork(prefs.getString("preface", ""));
        // A rewarded load with an empty unit id and no wait comes first; the watched plain Unity
        // ad must still count its click under place22, not place21.
        fairbanks.loadRewardedAd("", host, 0L, "place21");
        fairbanks.loadPlainAd("1000001#plain", host, "place22");
        Support.idle();
        assertTrue(fairbanks.isPlainAdReady(host));
        fairbanks.showPlainAd(host, 0, "place22");
        assertEquals(1, fairbanks.getClickCount(host, "place22"));
        assertEquals(0, fairbanks.getClickCount(host, "place21"));
    }

    @Test
    public void aWaitingRewardedUnityAdStillShowsAfterTheSlotIsChecked() {
        fairbanks.setNetwork(prefs.getString("preface", ""));
        fairbanks.loadRewardedAd("1000001#rewarded", host, 0L, "place21");
        // Checking the plain slot between loading and idling must not drop the waiting rewarded
        // Unity ad, whose click still counts under place21.
        fairbanks.isPlainAdReady(host);
        Support.idle();
        assertEquals(1, fairbanks.getClickCount(host, "place21"));
    }
}
