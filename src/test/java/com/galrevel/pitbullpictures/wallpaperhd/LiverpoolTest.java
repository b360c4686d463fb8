/*
 * Tests of liverpool, which syncs a RemoteConfig with the Firebase node "apps/pitbullpictures"
 * when guiding opens and picks which of three ad placements to load and show. The local version is
 * 90, kept in "lock": with no node the local state is pushed, a newer remote version replaces the
 * state stored as JSON in "ares", and an equal one keeps it. Placement tests pass slot lines in
 * AdSlot format; shows per day are counted under "subaru" plus today plus the key, clicks under
 * "every".
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiverpoolTest {
    private static final String NODE = "apps/pitbullpictures";
    private SharedPreferences prefs;

    @Before
    public void clear() {
        Support.clearDatabase();
        prefs = Support.prefs("bradcrossing");
    }

    private guiding open() {
        return Robolectric.buildActivity(guiding.class).setup().get();
    }

    private static RemoteConfigRecord remote() {
        // A one-element array lets the listener lambda hand the value out, and idling runs the
        // listener before the value is returned.
        RemoteConfigRecord[] node = new RemoteConfigRecord[1];
        FirebaseDatabase.getInstance().getReference(NODE).addListenerForSingleValueEvent(new ValueListener(s -> node[0] = s.getValue(RemoteConfigRecord.class)));
        Support.idle();
        return node[0];
    }

    private static void seedRemote(long version, long promised) {
        RemoteConfigRecord node = new RemoteConfigRecord();
        node.argues = version;
        node.past = new RemoteConfig();
        node.past.promised = promised;
        // The "remote" marker shows whether the stored config came from the node rather than the
        // local "release" one.
        node.past.hobart = "remote";
        FirebaseDatabase.getInstance().getReference(NODE).setValue(node);
    }

    @Test
    public void withNoRemoteNodeTheLocalStateIsPushedAsVersionSeaside() {
        open();
        RemoteConfigRecord pushed = remote();
        assertEquals(90, pushed.argues);
        assertEquals(100, pushed.past.promised);
        // The pushed config carries the "shared11" preference as machining11 and promised 100.
        assertEquals(prefs.getString("shared11", null), pushed.past.machining11);
    }

    @Test
    public void aNewerRemoteVersionReplacesTheStateAndChoosesAgain() {
        seedRemote(91, 0);
        open();
        // Version 91 beats the local 90, so "lock" and "ares" take the remote values; after
        // adopting a config whose promised is 0, adsEnabled comes out false.
        assertEquals(91, prefs.getLong("lock", 0));
        assertEquals("remote", new Gson().fromJson(prefs.getString("ares", ""), RemoteConfig.class).hobart);
        assertFalse(liverpool.adsEnabled);
    }

    @Test
    public void anEqualRemoteVersionKeepsTheLocalState() {
        seedRemote(90, 0);
        open();
        assertEquals(90, prefs.getLong("lock", 0));
        // An equal version keeps the local config, whose hobart is "release", and ads stay
        // enabled.
        assertEquals("release", new Gson().fromJson(prefs.getString("ares", ""), RemoteConfig.class).hobart);
        assertTrue(liverpool.adsEnabled);
    }

    private long shows(String key) {
        return prefs.getLong("subaru" + Support.today() + key, 0);
    }

    /**
     * Each line allows 10 shows and 3 clicks a day with no wait, offset 0, interval 1 and draw
     * limit 100; only the Unity unit id takes the "#" form.
     */
    private static final String ADMOB = "10,3,0,0,1,100,admob,unit-a";
    private static final String FACEBOOK = "10,3,0,0,1,100,facebook,unit-f";
    private static final String UNITY = "10,3,0,0,1,100,unity,1000001#unit-u";

    @Test
    public void theFirstPlacementUnderItsDailyShowAndClickCapsIsTheOneShown() {
        guiding activity = open();
        // k1 already has 10 shows and k2 3 clicks, both at their caps, so k3 is the one loaded and
        // shown.
        prefs.edit().putLong("subaru" + Support.today() + "k1", 10).putLong("every" + Support.today() + "k2", 3).apply();
        assertTrue(liverpool.showPlacement(activity, "k1", ADMOB, "k2", FACEBOOK, "k3", UNITY));
        Support.idle();
        assertEquals(10, shows("k1"));
        assertEquals(0, shows("k2"));
        assertEquals(1, shows("k3"));
        // The show is also counted under the key held in "jalindra".
        assertEquals(1, shows(prefs.getString("jalindra", null)));
        assertEquals("k3", liverpool.lastPlacementKey());
        // The shown Unity ad is used up, so the next request loads a fresh one and shows it then.
        assertTrue(liverpool.showPlacement(activity, "k1", ADMOB, "k2", FACEBOOK, "k3", UNITY));
        assertEquals(1, shows("k3"));
        Support.idle();
        assertEquals(2, shows("k3"));

        // Once k3 reaches 10 shows too, every placement is capped and nothing is shown.
        prefs.edit().putLong("subaru" + Support.today() + "k3", 10).apply();
        assertFalse(liverpool.showPlacement(activity, "k1", ADMOB, "k2", FACEBOOK, "k3", UNITY));
    }

    @Test
    public void anAdShowsPastTheOffsetOnEveryIntervalthRequest() {
        guiding activity = open();
        String line = "10,3,0,1,2,100,admob,unit-n";
        liverpool.loadPlacement(activity, "kn", line, "kn2", "", "kn3", "", false);
        Support.idle();
        List<Long> counts = new ArrayList<>();
        for (int request = 1; request <= 4; request++) {
            liverpool.showPlacement(activity, "kn", line, "kn2", "", "kn3", "");
            Support.idle();
            counts.add(shows("kn"));
        }
        // Requests 1 and 3 are held back (offset 1, interval 2); 2 and 4 show.
        assertEquals(List.of(0L, 1L, 1L, 2L), counts);
        // "swimsuit" plus the key counts every request, shown or held back: 4 here.
        assertEquals(4, prefs.getLong("swimsuitkn", 0));
    }

    @Test
    public void aUnitThatLoadsNothingLeavesTheNextLoadFree() {
        guiding activity = open();
        Support.idle();
        // A Unity unit id without "#" and the unknown network "other" load nothing; the following
        // load and show under another key must still go through.
        String[] none = {"10,3,0,0,1,100,unity,unit-u", "10,3,0,0,1,100,other,unit-o"};
        for (int i = 0; i < none.length; i++) {
            liverpool.loadPlacement(activity, "n" + i, none[i], "", "", "", "", false);
            assertTrue(liverpool.showPlacement(activity, "a" + i, ADMOB, "", "", "", ""));
            Support.idle();
            assertEquals(1, shows("a" + i));
        }
    }

    @Test
    public void loadErrorsOneAndThreeCapThePlacementForTheDayAndMoveOn() {
        guiding activity = open();
        // After this failure e1's show count is set to 9999, far past its cap of 10, so the show
        // passes to e2.
        MobileAds.failNextLoad(3);
        liverpool.loadPlacement(activity, "e1", ADMOB, "e2", FACEBOOK, "e3", UNITY, false);
        Support.idle();
        assertEquals(9999, shows("e1"));
        assertTrue(liverpool.showPlacement(activity, "e1", ADMOB, "e2", FACEBOOK, "e3", UNITY));
        assertEquals(1, shows("e2"));

        // This failure leaves f1's count at 0, so the placement stays open for the day.
        MobileAds.failNextLoad(2);
        liverpool.loadPlacement(activity, "f1", ADMOB, "f2", FACEBOOK, "f3", UNITY, false);
        Support.idle();
        assertEquals(0, shows("f1"));
    }

    @Test
    public void aSlotLineParsesOnlyWhenItsFirstSixFieldsAreNumbers() {
        // Spaces are stripped, so " 1" gives 1 and "X y" gives "Xy"; the network is also
        // lower-cased to "abc", and interval 0 is raised to 1.
        AdSlot slot = new AdSlot(" 1,2,3,4,0,6,Ab C,X y");
        assertEquals(List.of(1L, 2L, 3L, 4L, 1L, 6L), List.of(slot.showCap, slot.clickCap, slot.waitSeconds, slot.offset, slot.interval, slot.drawLimit));
        assertEquals("abc", slot.network);
        assertEquals("Xy", slot.unitId);
        // Each bad line has too few fields or an empty or non-numeric field among the first six,
        // so every field keeps its zero or empty default.
        for (String bad : new String[]{"", "1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,u", "1,2,3,,5,6,admob,u",
                "1,2,3,x,5,6,admob,u", "1,2,3,4,x,6,admob,u", "1,2,3,4,5,,admob,u"}) {
            AdSlot none = new AdSlot(bad);
            assertEquals(0, none.showCap);
            assertEquals("", none.unitId);
        }
    }
}
