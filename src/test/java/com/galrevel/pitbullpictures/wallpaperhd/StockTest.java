/*
 * Tests the stock screen, which shows eight titled entries from the bradcrossing preferences,
 * closes on irons, and opens the topic behind spray in a store app or on the web. The setup
 * empties the database and runs guiding before building the screen. Every expected text and link
 * is read from those preferences.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private SharedPreferences prefs;
    private stock screen;

    @Before
    public void open() {
        Support.clearDatabase();
        Robolectric.buildActivity(guiding.class).setup();
        prefs = Support.prefs("bradcrossing");
        screen = Robolectric.buildActivity(stock.class).setup().get();
    }

    @Test
    public void showsItsEightEntries() {
        int[] titles = {R.id.event, R.id.bonding, R.id.backs, R.id.execute, R.id.martinez, R.id.sanobar, R.id.reports, R.id.priyabrata};
        String[] keys = {"adler", "newsweek", "choose", "residue", "answering", "ordination", "concerns", "koch"};
        for (int i = 0; i < titles.length; i++)
            assertEquals(prefs.getString(keys[i], null), ((TextView) screen.findViewById(titles[i])).getText().toString());
        assertEquals(prefs.getString("nrip", null), ((TextView) screen.findViewById(R.id.dolphins)).getText().toString());
        // Opening the screen copies twist into mitsubishi, the mark on which ReviewActivity closes
        // when the user returns to it.
        assertEquals(prefs.getString("twist", null), prefs.getString("mitsubishi", null));
        screen.findViewById(R.id.irons).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void entryOpensTheTopicInTheStoreAppOrItsWebPage() {
        String topic = prefs.getString("custodian", "");
        screen.findViewById(R.id.spray).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("exhibitor", "") + topic), web.getData());
        // No app resolves the market URI yet, so the screen falls back to a web intent with no
        // component.
        assertNull(web.getComponent());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("acalapati", "") + topic));
        // Once a store app resolves the acalapati plus topic URI, the same click targets that
        // app's package.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(market, ReviewTest.storeApp(prefs.getString("aims", "")));
        screen.findViewById(R.id.spray).performClick();
        Intent app = shadowOf(screen).getNextStartedActivity();
        assertEquals(market.getData(), app.getData());
        assertEquals(prefs.getString("aims", ""), app.getComponent().getPackageName());
    }

    @Test
    public void anEntryWithNoLinkOpensNothing() {
        // commit writes synchronously, so the screen built next already sees neither the web
        // prefix nor the topic.
        prefs.edit().remove("exhibitor").remove("custodian").commit();
        // Makes Robolectric refuse intents that no activity resolves, as a device would, instead
        // of recording them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        stock bare = Robolectric.buildActivity(stock.class).setup().get();
        bare.findViewById(R.id.spray).performClick();
        // Without a link, the click starts nothing.
        assertNull(shadowOf(bare).getNextStartedActivity());
    }
}
