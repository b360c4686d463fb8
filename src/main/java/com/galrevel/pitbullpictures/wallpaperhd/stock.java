/*
 * Shows a screen of text and link buttons whose labels and targets all come from the private
 * "bradcrossing" preferences, read in onCreate. Each button passes a topic string from those
 * preferences to openLink. openLink adds the stored URL prefix and tries to open the result in the
 * activity of the stored target package, falling back to a second stored prefix. onCreate and
 * onDestroy both copy the "twist" value into the "mitsubishi" key.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class stock extends AppCompatActivity {
    /**
     * Read from "twist" in onCreate and written back under "mitsubishi" in onCreate and again in
     * onDestroy; nothing shown here changes it in between.
     */
    String saved;
    SharedPreferences prefs;
    /**
     * The three URL and package values are read once in onCreate, so openLink keeps using them
     * even if the preferences change while the screen is open. empty is the default for every
     * lookup, so a missing key gives an empty string.
     */
    String urlprefix,fallback,targetPackage,empty;

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * The View argument is ignored; this closes the screen just like the irons button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linens);


        findViewById(R.id.irons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All reads below come from this preferences file, and they run before any click handler
        // can fire, so openLink never sees unset fields.
        prefs = getSharedPreferences("bradcrossing", MODE_PRIVATE);
        empty = "";
        fallback = prefs.getString("exhibitor", empty);
        saved = prefs.getString("twist", empty);
        urlprefix = prefs.getString("acalapati", empty);
        targetPackage = prefs.getString("aims", empty);

        // Same file as prefs; apply writes in the background and does not wait for the save to
        // finish.
        SharedPreferences sp = getSharedPreferences("bradcrossing", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("mitsubishi", saved);
        ed.apply();


        ((TextView)findViewById(R.id.debuginfo)).setText(prefs.getString("deploying",empty));
        ((TextView)findViewById(R.id.event)).setText(prefs.getString("adler",empty));
        ((TextView)findViewById(R.id.affiliate)).setText(prefs.getString("nrip",empty));
        // This is the first of eight buttons that follow one pattern: a group of text views, then
        // a button whose topic key is read at click time, not at creation. The "nrip" value is
        // repeated as the second view of each later group.
        findViewById(R.id.spray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("custodian",empty));
            }
        });
        ((TextView)findViewById(R.id.bonding)).setText(prefs.getString("newsweek",empty));
        ((TextView)findViewById(R.id.reunion)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.baths).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("cabinet",empty));
            }
        });

        ((TextView)findViewById(R.id.backs)).setText(prefs.getString("choose",empty));
        ((TextView)findViewById(R.id.panmoli)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.enfield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("apache",empty));
            }
        });

        ((TextView)findViewById(R.id.execute)).setText(prefs.getString("residue",empty));
        ((TextView)findViewById(R.id.dion)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.defect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("volt",empty));
            }
        });

        ((TextView)findViewById(R.id.martinez)).setText(prefs.getString("answering",empty));
        ((TextView)findViewById(R.id.carry)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.installs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("taarank",empty));
            }
        });

        ((TextView)findViewById(R.id.sanobar)).setText(prefs.getString("ordination",empty));
        ((TextView)findViewById(R.id.samson)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.grew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("serif",empty));
            }
        });

        ((TextView)findViewById(R.id.reports)).setText(prefs.getString("concerns",empty));
        ((TextView)findViewById(R.id.pitcairn)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.falak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("rage",empty));
            }
        });

        ((TextView)findViewById(R.id.priyabrata)).setText(prefs.getString("koch",empty));
        ((TextView)findViewById(R.id.dolphins)).setText(prefs.getString("nrip",empty));
        findViewById(R.id.desks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(stock.this,prefs.getString("flower",empty));
            }
        });

        // Set last, after all text and listeners are in place.
        findViewById(R.id.transistor).setBackgroundColor(Color.BLACK);



    }



    @Override
    protected void onDestroy() {

        // Repeats the copy made in onCreate before the activity is torn down; apply means the
        // write may finish after super.onDestroy.
        SharedPreferences sp = getSharedPreferences("bradcrossing", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("mitsubishi", saved);
        ed.apply();


        super.onDestroy();
    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    // Opens the link in the configured app when it is installed, otherwise via the fallback URL.
    public void openLink(Context context, String topic) {
        // Plain concatenation with no separator: a prefix "a:" and topic "b" give the URI "a:b".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlprefix+topic));
        PackageManager packageManager = context.getPackageManager();

        // Flags 0 asks for every activity that can handle this view intent.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,0);
        boolean opened = false;

        for( int i=0;i<list.size();i++) {
            ResolveInfo resolveInfo = list.get(i);
            String pack = resolveInfo.activityInfo.applicationInfo.packageName;
            // The first matching activity from the target package wins, and the break stops the
            // loop. An empty targetPackage never matches an installed package name.
            if (pack.equals(targetPackage)) {
                opened = true;
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName,
                        activityInfo.name);


                // These flags start the target in its own task and bring that task to the front
                // with any activities above the target cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component makes the intent explicit, so no app chooser appears.
                intent.setComponent(name);
                context.startActivity(intent);
                break;
            }
        }
        // Also taken when targetPackage is empty or the app is not installed. The system resolves
        // this intent itself, and when nothing handles it nothing is opened.
        if(!opened)
            try {
                // Uses the fallback prefix instead of urlprefix, with no component and no extra
                // flags.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback+topic)));
            } catch (ActivityNotFoundException e) {
                // Nothing on the device opens the link, so the screen stays as it is.
            }
    }
}
