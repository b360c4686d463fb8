/*
 * Shows a one-off prompt screen that, on each launch, picks exactly one of three modes: a rating
 * request, an outside link, or the stock screen. Its texts, keys and URL prefixes all come from
 * the "bradcrossing" preferences. onCreate bumps a stored launch counter and chooses the mode from
 * that counter, the liverpool show count and a stored rate-click count, then preloads three
 * liverpool placements. The buttons either show a placement, run the chosen mode's action, or
 * close the screen. The shared "mitsubishi" string is written here and on destroy, and onResume
 * compares it against three stored values to decide whether to stay open.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class ReviewActivity extends AppCompatActivity
{
    /**
     * Alias for this activity, used inside listeners and helpers.
     */
    Activity activity;
    SharedPreferences preferences;
    /**
     * Placement keys read from preferences. They are passed to liverpool in pairs with the
     * machining21 to machining23 config values, and totalPlacement is used only for the show-count
     * check.
     */
    String firstPlacement, secondPlacement, thirdPlacement, totalPlacement;
    /**
     * Stored marker strings. savedState is written to "mitsubishi" on create and destroy,
     * returnState is written before leaving for a link or review, and onResume compares
     * "mitsubishi" against initialState, secondaryState and returnState.
     */
    String initialState,  secondaryState, returnState, savedState;
    /**
     * Mode flags. Every path in onCreate leaves exactly one of them true.
     */
    boolean showLink,showStock,showRate;
    /**
     * launchCount already includes this launch. rateClicks is the stored "decker" count.
     * resumeCount counts onResume calls for this instance only.
     */
    long launchCount, rateClicks, resumeCount;
    /**
     * Set after the rate action runs, so the next OK press just closes the screen.
     */
    boolean finished = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Reset per instance so onResume can skip the resume that directly follows creation.
        resumeCount = 0;
        activity = this;
        preferences= activity.getSharedPreferences("bradcrossing",Context.MODE_PRIVATE);

        initialState = preferences.getString("twist", "");
        secondaryState = preferences.getString("agneya", "");
        firstPlacement = preferences.getString("mariah", "");
        returnState = preferences.getString("inverse", "");
        totalPlacement = preferences.getString("jalindra", "");
        secondPlacement= preferences.getString("ilavalagan", "");
        savedState = preferences.getString("nabhi", "");
        thirdPlacement = preferences.getString("luncheon", "");
        rateClicks = preferences.getLong("decker", 0);
        // Adds one so the first ever launch has count 1, which selects the rating mode in the
        // rotation below.
        launchCount = preferences.getLong("set_or_save_count", 0) + 1;

        preferences.edit().putLong("set_or_save_count", launchCount).apply();

        activity.getSharedPreferences("bradcrossing",Context.MODE_PRIVATE).edit().putString("mitsubishi", savedState).apply();

        setContentView(R.layout.excluding);

        Button okButton = findViewById(R.id.slaughter);
        RatingBar bar = findViewById(R.id.archer);
        
        bar.setVisibility(View.GONE);
        
        TextView headingTextView = findViewById(R.id.influence);
        headingTextView.setText(preferences.getString("lafayette", ""));
        TextView headingTextView1 = findViewById(R.id.shrihari);
        headingTextView1.setText(preferences.getString("canvas", ""));

        showLink = false;
        showStock = false;
        showRate = false;

        // Rotates through the three modes while the placement has been shown fewer than 4 times
        // and rating was never clicked. For example, launchCount 5 gives 5 % 3 = 2, which is link
        // mode. Otherwise link and stock alternate: odd counts get link, even counts get stock.
        if(liverpool.getShowCount(this,totalPlacement) < 4 && rateClicks == 0)
        {
            if(launchCount % 3 == 1) {showRate = true;}
            if(launchCount % 3 == 2) {showLink = true;}
            if(launchCount % 3 == 0) {showStock = true;}
        }
        else
        {
            if(launchCount % 2 == 1) {showLink = true;} else {showStock = true;}
        }

        // With ads disabled and no earlier rate click, the rating mode replaces whatever was
        // chosen, and the OK button is hidden because it would only show a placement.
        if(!liverpool.adsEnabled && rateClicks == 0)
        {
            showRate = true;
            showLink = false;
            showStock = false;
            okButton.setVisibility(View.GONE);
        }

        if(showRate)
        {
            bar.setVisibility(View.VISIBLE);
            // From the fourth launch onward, the rating prompt offers only the rating action and
            // the close button.
            if(launchCount > 3)
            {
              okButton.setVisibility(View.GONE);
            }
        }

        TextView message = findViewById(R.id.montenegro);

        // Only one flag can be true, so at most one of these three texts is set.
        if (showLink)
        {
            message.setText(preferences.getString("reviewers", ""));
        }

        if (showStock)
        {
            message.setText(preferences.getString("groom", ""));
        }

        if (showRate)
        {
            message.setText(preferences.getString("steiner", ""));
        }

        // Expects "ares" to hold the JSON of RemoteConfig. Its machining21 to machining23 values
        // are sent to liverpool alongside the placement keys.
        String jsonString = preferences.getString("ares","");
        Gson gson = new Gson();
        RemoteConfig remoteConfig = gson.fromJson(jsonString, RemoteConfig.class);

        liverpool.loadPlacement(activity,firstPlacement,remoteConfig.machining21,secondPlacement,remoteConfig.machining22,thirdPlacement,remoteConfig.machining23,false);

        Button restart = findViewById(R.id.lipitor);
        restart.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            {
                activity.finish();
            }
        });

        okButton.setText(preferences.getString("zoloft",""));

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) 
            {
                // After the rate action this button reads BACK and only closes the screen.
                if(finished == true)
                {
                    activity.finish();
                }
                else
                {
                    // Re-reads the config at click time instead of reusing the one parsed in
                    // onCreate.
                    SharedPreferences preferences = activity.getSharedPreferences("bradcrossing",Context.MODE_PRIVATE);
                    String jsonString = preferences.getString("ares","");
                    Gson gson = new Gson();
                    RemoteConfig remoteConfig = gson.fromJson(jsonString, RemoteConfig.class);

                    boolean started = liverpool.showPlacement(activity, firstPlacement, remoteConfig.machining21,secondPlacement, remoteConfig.machining22,thirdPlacement, remoteConfig.machining23);

                    // The screen stays open only when liverpool.showPlacement returns true.
                    if (!started)
                    {
                        activity.finish();
                    }
                }
            }
        });

        Button noButton = findViewById(R.id.kamod);
        noButton.setText(preferences.getString("bookshelf", ""));

        noButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            {
                if(showLink)
                {
                    // Stores returnState before leaving, so onResume sees a known value and
                    // finishes this screen when the user comes back.
                    activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE).edit().putString("mitsubishi", returnState).apply();
                    String link = preferences.getString("coaching", "");
                    openLink(link);
                }
                if(showStock)
                {
                    // Stock mode leaves "mitsubishi" as it is, so what happens on return depends
                    // on the value already stored.
                    activity.startActivity(new Intent(activity,stock.class));
                }
                if(showRate) {

                    activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE).edit().putString("mitsubishi", returnState).apply();
                    // Incrementing "decker" makes rateClicks non-zero on later launches, which
                    // turns off the three-way rotation and the ads-disabled override.
                    activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE).edit().putLong("decker", (rateClicks + 1)).apply();

                    String packageName = getPackageName();
                    // The in-app review flow is used only on Lollipop and later. Older versions go
                    // straight to the store listing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
                    {
                      requestReview(packageName);
                    }
                    else {openStoreListing(activity,packageName);}

                    // Turns the screen into a single BACK button. finished makes that button close
                    // the activity.
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setText("BACK");
                    okButton.setBackgroundResource(R.drawable.dishen);
                    bar.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    noButton.setVisibility(View.GONE);
                    finished = true;
                }
            }
        });
    }

    private void openLink(String extra)
    {
        SharedPreferences preferences = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);

        String url;

        // A digits-only value gets the "call" prefix, and anything else gets the "burial" prefix.
        // The combined string is opened with ACTION_VIEW.
        boolean isDigitsOnly = TextUtils.isDigitsOnly(extra);

        if(isDigitsOnly)
        {
            String telto = preferences.getString("call", "");
            url = telto+extra;
        }
        else
        {
            String weblink = preferences.getString("burial", "");
            url = weblink+extra;
        }

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onDestroy()
    {
        // Writes savedState back, the same value onCreate stored, so later readers of "mitsubishi"
        // see it again.
        activity.getSharedPreferences("bradcrossing",Context.MODE_PRIVATE).edit().putString("mitsubishi", savedState).apply();
        super.onDestroy();
    }

    private void requestReview(String packageName)
    {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // When the request succeeds, the review flow is launched and its outcome is ignored. When
        // it fails, the exception message is shown and the store listing is opened instead.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful())
            {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {});
            }
            else
            {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStoreListing(activity, packageName);

            }
        });
    }

    public void openStoreListing(Context context, String packageName)
    {
        SharedPreferences preferences = activity.getSharedPreferences("bradcrossing",Context.MODE_PRIVATE);
        String storePackage = preferences.getString("aims", "");
        String webPrefix = preferences.getString("exhibitor", "");
        String marketPrefix = preferences.getString("acalapati", "");

        boolean foundStore=false;
        // Builds the market-prefix URI first. The web-prefix URI is used only when no handler
        // belongs to the stored store package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix+packageName));

        List<ResolveInfo> activitiesList = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (final ResolveInfo app : activitiesList)
        {
            // Only a handler whose package equals the "aims" value is targeted explicitly. The
            // loop stops at the first match.
            if ((app.activityInfo.applicationInfo.packageName).equals(storePackage))
            {
                // This local shadows the activity field inside the loop.
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);

                foundStore=true;
                break;
            }
        }

        if(!foundStore){context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix+packageName)));}
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumeCount++;

        boolean changed = false;
        // The first resume follows onCreate directly and is skipped. Only later returns to the
        // screen are checked.
        if (resumeCount > 1)
        {
            SharedPreferences sharedpref = activity.getSharedPreferences("bradcrossing", Context.MODE_PRIVATE);
            String currentState = sharedpref.getString("mitsubishi","");

            // If the state still matches one of the three known values, this screen finishes. Any
            // other value re-runs liverpool.loadPlacement and keeps the screen open.
            if(!currentState.equals(initialState) && !currentState.equals(secondaryState) && !currentState.equals(returnState)) {changed = true;}

            if(changed)
            {
                String jsonString = preferences.getString("ares","");
                Gson gson = new Gson();
                RemoteConfig remoteConfig = gson.fromJson(jsonString, RemoteConfig.class);
                liverpool.loadPlacement(activity,firstPlacement,remoteConfig.machining21,secondPlacement,remoteConfig.machining22,thirdPlacement,remoteConfig.machining23,false);
            }

            // A known state value means the user came back from an action this screen started, so
            // the screen closes.
            if(!changed){finish();}
        }
    }
}
