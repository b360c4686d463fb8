/*
 * Robolectric tests of the ancestor screen: its eight entry titles and one text come from strings
 * in the "injunction" preferences, an entry opens a link either in a named app or through a web
 * link, the close button finishes the screen, and the share item sends this app's store link. Each
 * test starts rake first, reads the preferences, then builds ancestor, so every assertion compares
 * the screen with whatever values are stored there.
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
public class AncestorTest {
    private SharedPreferences prefs;
    private ancestor screen;

    @Before
    public void open() {
        Support.clearDatabase();
        // rake is set up before the preferences are read; every expected value below is taken from
        // them as they stand afterwards.
        Robolectric.buildActivity(rake.class).setup();
        prefs = Support.prefs("injunction");
        screen = Robolectric.buildActivity(ancestor.class).setup().get();
    }

    @Test
    public void showsItsEightEntries() {
        // titles[i] is checked against the preference named by keys[i], so both arrays must keep
        // the same order and length.
        int[] titles = {R.id.requiring, R.id.suede, R.id.began, R.id.mahtab, R.id.lasts, R.id.reds, R.id.vice, R.id.commanders};
        String[] keys = {"ilavenil", "facials", "temple", "political", "weaker", "mcmahon", "boys", "vikram"};
        for (int i = 0; i < titles.length; i++)
            assertEquals(prefs.getString(keys[i], null), ((TextView) screen.findViewById(titles[i])).getText().toString());
        assertEquals(prefs.getString("cycles", null), ((TextView) screen.findViewById(R.id.barbie)).getText().toString());
        // Opening the screen leaves "leap" holding the same string as "finishes".
        assertEquals(prefs.getString("finishes", null), prefs.getString("leap", null));
        screen.findViewById(R.id.cindy).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void entryOpensItsLinkInTheNamedAppOrThroughTheStorePage() {
        String suffix = prefs.getString("phishing", "");
        screen.findViewById(R.id.reviewing).performClick();
        // No app resolves the app link yet, so the click falls back to the "lauderdale" base plus
        // the suffix as an implicit intent with no component.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("lauderdale", "") + suffix), web.getData());
        assertNull(web.getComponent());

        // Registers the "chrome" package as able to handle the "borrowers" link, which makes the
        // second click open it in that package.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("borrowers", "") + suffix));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(app, ReviewTest.storeApp(prefs.getString("chrome", "")));
        screen.findViewById(R.id.reviewing).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(app.getData(), opened.getData());
        assertEquals(prefs.getString("chrome", ""), opened.getComponent().getPackageName());
    }

    @Test
    public void withNoStoredSettingsItOpensAndAnEntryWithNoLinkOpensNothing() {
        prefs.edit().clear().commit();
        // With activity checking on, starting an activity that nothing resolves would throw, so
        // the null check proves the click neither crashed nor started anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ancestor bare = Robolectric.buildActivity(ancestor.class).setup().get();
        bare.findViewById(R.id.reviewing).performClick();
        assertNull(shadowOf(bare).getNextStartedActivity());
    }

    @Test
    public void shareItemSendsThisAppsStoreLink() {
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share type comes from "policing", and the text is the "lauderdale" base followed by
        // this app's package name.
        assertEquals(prefs.getString("policing", null), share.getType());
        assertEquals(prefs.getString("lauderdale", "") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
