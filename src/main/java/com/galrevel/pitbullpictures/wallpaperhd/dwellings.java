/*
 * Entry screen with start, continue and exit buttons and an optional rating bar; its texts and
 * keys come from the "injunction" preferences. While being created, it resets "leap" to the
 * "supervisor" marker and decides whether rewarded slot 3A is due. When nothing else blocks it, it
 * shows a rating prompt, which may switch to a single-button layout and count that switch in
 * "backgammon". It then loads slot 3A and the plain slot 3B through fairbanks. The start button
 * opens this app's store page (counted in "airline"), an app link, or the ancestor screen, and the
 * continue button shows a ready plain ad or finishes. From the second onResume on, the "leap"
 * marker decides whether the screen stays, in which case slot 3B is reloaded, or finishes; both
 * paths reset "leap" to the default marker.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class dwellings extends Activity {

	private InterstitialAd interstitialAd;

	Button startButton;
	Button continueButton;

	String intentUriBaseValue;
	String storeUrlPrefix;
	/**
	 * These counters are snapshots taken in onCreate; airlineCount and backgammonCount are also
	 * increased locally next to their stored values, so later checks in this same instance see the
	 * change.
	 */
	long entryCount;
	String camperValue;
	String memoirsValue;
	long reaganCount;
	String monetaryValue;
	String sergioValue;
	String defaultMarker;
	String rewardWaitMarker;
	String adShownMarker;
	String appLinkMarker;
	String yamahaMarker;
	String rewardedPlacement;
	MediationConfig blankConfig;
	String plainPlacement;
	String totalPlacement;
	/**
	 * Counts onResume calls; the first call comes straight after onCreate, so only the later ones
	 * mean the user has returned.
	 */
	long resumeCount;
	int intentFlags;
	long stocksCount;
	String malagaValue;
	String targetPackage;
	String baseUrl;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	long runningCount;
	long velocityCount;
	long airlineCount;
	String fileExtension;
	String smokyValue;
	long backgammonCount;
	String cosmos;
	String coloradoValue;
	String strictValue;
	String induhasanMarker;
	String payoutsValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* == Initialize Variables == */
		resumeCount = 0;
		// Its fields are null or zero, and nothing else in this screen reads it.
		blankConfig = new MediationConfig();
		
		/* == Initialize Shared Preference File == */
		prefs = getSharedPreferences("injunction", MODE_PRIVATE);
		
		
		/* == Initialize String Variables == */
		defaultMarker = prefs.getString("supervisor","");
		// The three placement keys are "sketch" for rewarded slot 3A, "pururava" for plain slot
		// 3B, and "readings" for the rating check.
		rewardedPlacement = prefs.getString("sketch", "");
		plainPlacement = prefs.getString("pururava", "");
		// The "leap" marker values are compared in onResume: "lineage", "glossy" and "supervisor"
		// can keep the screen, while "approvals" is written before an app link is opened.
		rewardWaitMarker = prefs.getString("lineage", "");
		adShownMarker = prefs.getString("glossy", "");
		appLinkMarker = prefs.getString("approvals", "");
		totalPlacement = prefs.getString("readings", "");
		yamahaMarker = prefs.getString("yamaha", "");
		induhasanMarker = prefs.getString("induhasan", "");
		targetPackage = prefs.getString("chrome", "");
		cosmos = "";
		coloradoValue = prefs.getString("colorado", "");
		strictValue = prefs.getString("strict", "");
		
		malagaValue = prefs.getString("malaga", "");
		payoutsValue = prefs.getString("payouts", "");
		
		monetaryValue = prefs.getString("monetary", "");
		sergioValue = prefs.getString("sergio", "");
		fileExtension = prefs.getString("stringent", "");
		intentUriBaseValue = prefs.getString("borrowers", "");
		storeUrlPrefix = prefs.getString("lauderdale", "");
		baseUrl = prefs.getString("believe", "");
		smokyValue = prefs.getString("smoky", "");
		camperValue = prefs.getString("camper", "");
		memoirsValue = prefs.getString("memoirs", "");
		
		/* == Initialize Integer Variables == */
		intentFlags = Integer.parseInt(prefs.getString("musik",camperValue));
		
		/* == Update Preference File == */
		getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", defaultMarker).apply();
		
		Gson gson = new Gson();
		MediationConfig config = gson.fromJson(prefs.getString("jaipal", ""), MediationConfig.class);
		
		runningCount = prefs.getLong("running", 0);
		velocityCount = prefs.getLong("velocity", 0);
		stocksCount = prefs.getLong("stocks", 0);
		entryCount = prefs.getLong("hridayanand", 0);
		reaganCount = prefs.getLong("reagan", 0);
		airlineCount = prefs.getLong("airline", 0);
		backgammonCount = prefs.getLong("backgammon",0);
		
		setContentView(R.layout.tobago);

		startButton = findViewById(R.id.journeys);
		startButton.setText(prefs.getString("spectator", ""));
		
		continueButton = findViewById(R.id.reflex);
		continueButton.setText(prefs.getString("self", ""));

		// Building StartClickListener here parses "jaipal" once, so prefs must already be set;
		// changes to "jaipal" made after this point are not seen by that listener.
		startButton.setOnClickListener(new StartClickListener(this));
		continueButton.setOnClickListener(new ContinueClickListener(this));
		

		Button exitButton = findViewById(R.id.penguin);
		RatingBar ratingBar = findViewById(R.id.daewoo);
	    ratingBar.setVisibility(View.GONE);

		exitButton.setOnClickListener(new ExitClickListener(this));

		if ( config.premendra31 == null ) {
			config.premendra31 = "";
		}
		fairbanks.init(this);
		AdSlot slotThreeA = new AdSlot(config.premendra31);
		
		// Worked out before the rating check because a due rewarded slot hides the rating prompt;
		// the load itself waits until the texts below are set.
		boolean rewardedSlotDue = false;
		if (
				fairbanks.getShowCount(this, rewardedPlacement) < slotThreeA.showCap
				&& fairbanks.getClickCount(this, rewardedPlacement) < slotThreeA.clickCap
				&& prefs.getLong("airline", 0) < 1
				&& prefs.getBoolean("innings", false)
				&& fairbanks.isDue(this, rewardedPlacement, slotThreeA.offset, slotThreeA.interval, slotThreeA.drawLimit)
				) {
			rewardedSlotDue = true;
		}
	
		
		/* == Rating prompt, optionally with the single-button promotional layout == */
		if (
				fairbanks.getShowCount(this, totalPlacement) == 0 && !rewardedSlotDue
				 && airlineCount < 1 && backgammonCount < 5
				) {					
			TextView rateHolder = findViewById(R.id.cocktails);
			rateHolder.setText(prefs.getString("lalitkumar", ""));
			ratingBar.setVisibility(View.VISIBLE);
			
			gson = new Gson();
			// Parsed again so that premendra32 and the clan and exhaustive values reflect the
			// current "jaipal" JSON.
			config = gson.fromJson(prefs.getString("jaipal", ""), MediationConfig.class);
			
			if ( config.premendra32 == null ) {
				config.premendra32 = "";
			}
			new AdSlot(config.premendra32);

			boolean displayPromotionalBanner = false;
			// Needs "innings" off or no show of "readings" yet, plus running + velocity above
			// config.clan, plus exhaustive equal to the "memoirs" value.
			if ((!prefs.getBoolean("innings", false) || fairbanks.getShowCount(this, totalPlacement) == 0)
					&& (runningCount + velocityCount) > config.clan 
					&& config.exhaustive.equals(memoirsValue)) {
				displayPromotionalBanner = true;
			}
			
			// For example, stocks + hridayanand = 16 and running + velocity = 2 turn on the
			// single-button layout whatever the check above decided.
			if ( (stocksCount + entryCount) > 15 && (runningCount + velocityCount) > 1) {
				displayPromotionalBanner = true;
			}
			
			if (displayPromotionalBanner) {
				continueButton = findViewById(R.id.reflex);
				// Hiding continue and centring start leaves only the rating path open in this
				// layout.
				continueButton.setVisibility(View.GONE);
				
				Button startButton = findViewById(R.id.journeys);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
				// A value of 0 removes the right-alignment rule, so CENTER_IN_PARENT decides the
				// position instead.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				startButton.setLayoutParams(params);
				
				editor = prefs.edit();
				// Each switch to this layout raises "backgammon" by one; once it reaches 5, the
				// prompt is no longer shown.
				editor.putLong("backgammon", prefs.getLong("backgammon", 0) + 1);
				editor.apply();
				prefs = getSharedPreferences("injunction", MODE_PRIVATE);
				
				backgammonCount = backgammonCount + 1;
			}
		} else {
			TextView rateHolder = findViewById(R.id.cocktails);
			// The rating bar stays hidden on this path, and only the "approving" text appears.
			rateHolder.setText(prefs.getString("approving", ""));
		}
		
		TextView dino = findViewById(R.id.dino);
		dino.setText(prefs.getString("ernie", ""));
		
		TextView detective = findViewById(R.id.detective);
		detective.setText(prefs.getString("finest", ""));
		
		// The decision was made before the rating block, so the "innings" and count values used
		// are the ones read then.
		if ( rewardedSlotDue ) {
			fairbanks.setNetwork(slotThreeA.network);
			fairbanks.loadRewardedAd(slotThreeA.unitId,dwellings.this,slotThreeA.waitSeconds,rewardedPlacement);
		}
		
		// config is the copy parsed again if the rating block ran, and otherwise the first one.
		if ( config.premendra32 == null ) {
			config.premendra32 = "";
		}
		AdSlot slotThreeB = new AdSlot(config.premendra32);
		
		// Unlike slot 3A, slot 3B has no isDue check here.
		if (
				fairbanks.getShowCount(this, plainPlacement) < slotThreeB.showCap
				&& fairbanks.getClickCount(this, plainPlacement) < slotThreeB.clickCap
				&& prefs.getLong("airline", 0) < 1
				&& prefs.getBoolean("innings", false)
				) {
			fairbanks.setNetwork(slotThreeB.network);
			fairbanks.loadPlainAd(slotThreeB.unitId,dwellings.this,plainPlacement);
			
		}
	}

	/**
	 * Keeps a reference to the activity so that the click can finish it.
	 */
	class ExitClickListener implements View.OnClickListener {

		final dwellings activity;

		ExitClickListener(dwellings activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			/* == Close Activity == */
			activity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		
		// Resets "leap" so the next screen to read it does not see a marker left by a click on
		// this one.
		getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", defaultMarker).apply();
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		// The first call only counts, because it follows onCreate directly.
		resumeCount++;
		
		if ( resumeCount > 1 ) {
			
			boolean shouldRelaunch = false;
			
			/* == Decide from the stored "leap" marker whether to stay == */
			if ( resumeCount > 1) {
				
				// "leap" equal to "lineage" keeps the screen. "glossy" keeps it only when
				// fairbanks.shownPlacement equals "sketch". The "supervisor" value keeps it.
				// Anything else, such as "approvals" written by StartClickListener, finishes it.
				if ( getSharedPreferences("injunction", MODE_PRIVATE).getString("leap", "").equals(rewardWaitMarker) ) {
					shouldRelaunch = true;
				} else if ( getSharedPreferences("injunction", MODE_PRIVATE).getString("leap", "").equals(adShownMarker)) {
					// The "glossy" marker keeps the screen only when the placement fairbanks last
					// showed is this screen's rewarded one.
					if ( fairbanks.shownPlacement.equals(rewardedPlacement) ) {
						shouldRelaunch = true;
					}
				} else if ( getSharedPreferences("injunction", MODE_PRIVATE).getString("leap", "").equals(defaultMarker)  ) {
					shouldRelaunch = true;
				}
			}
		
			if (shouldRelaunch) {
				// Parsed on each return, so the current "jaipal" slot settings apply.
				Gson gson = new Gson();
				MediationConfig config = gson.fromJson(prefs.getString("jaipal", ""), MediationConfig.class);
				
				if ( config.premendra32 == null ) {
					config.premendra32 = "";
				}
				AdSlot slotThreeB = new AdSlot(config.premendra32);
	
				// Uses the same caps as in onCreate with no isDue check, so a return can reload
				// slot 3B whenever it is under its caps.
				if (
						fairbanks.getShowCount(this, plainPlacement) < slotThreeB.showCap
						&& fairbanks.getClickCount(this, plainPlacement) < slotThreeB.clickCap
						&& prefs.getLong("airline", 0) < 1
						&& prefs.getBoolean("innings", false)
						) {
	
					// When isPlainAdReady is true, slot 3B runs only if the loaded plain ad is for
					// another placement, and releaseAds is called first.
					if ( fairbanks.isPlainAdReady(dwellings.this) ) {
						// If the ready ad already belongs to this placement it is kept, and no new
						// load happens.
						if ( !fairbanks.plainPlacement.equals(plainPlacement) ) {
							fairbanks.releaseAds(dwellings.this);
							fairbanks.setNetwork(slotThreeB.network);
							fairbanks.loadPlainAd(slotThreeB.unitId,this,plainPlacement);
						}
					} else {
						fairbanks.setNetwork(slotThreeB.network);
						fairbanks.loadPlainAd(slotThreeB.unitId,this,plainPlacement);
						
					}
				}
			}
			
			/* == Finish current activity unless it should stay == */
			if (!shouldRelaunch) {
				// Both branches write the default marker, so each return is judged only by the
				// click made since the last one.
				getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", defaultMarker).apply();
				finish();
			} else {
				getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", defaultMarker).apply();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results go only to fairbanks; super is not called.
		fairbanks.onActivityResult(requestCode, resultCode, data);
	}

	class StartClickListener implements View.OnClickListener {
		/**
		 * Parsed once when the listener is built in onCreate, not on each click.
		 */
		MediationConfig config = new Gson().fromJson(prefs.getString("jaipal", ""), MediationConfig.class);

		final dwellings activity;

		StartClickListener(dwellings activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// The same conditions as the rating prompt, so when the prompt showed, start leads to
			// rating this app.
			if ( fairbanks.getShowCount(activity, totalPlacement) == 0 && activity.airlineCount < 1 
					&& activity.backgammonCount < 5 ) {
				try {
					// Opens the link built from this app's package name; if the fallback start
					// throws, the catch finishes the screen and "airline" is not increased.
					openLink(activity,activity.getPackageName());
					
					activity.editor = activity.prefs.edit();
					// Once "airline" is 1, later starts skip this branch, and every ad check that
					// needs "airline" < 1 fails.
					activity.editor.putLong("airline", activity.prefs.getLong("airline", 0) + 1);
					activity.editor.apply();
					prefs = getSharedPreferences("injunction", MODE_PRIVATE);
					activity.airlineCount = activity.airlineCount +1;
				} catch (ActivityNotFoundException e) {
					activity.finish();
				}
			} else {
				// && binds tighter than ||, so this means (running + velocity is even and textbook
				// matches "yamaha") or textbook matches "induhasan"; for example, a sum of 3 with
				// an "induhasan" match still opens the app link.
				if ( (activity.runningCount + activity.velocityCount) % 2 == 0 && config.textbook.toLowerCase().equals(yamahaMarker) || config.textbook.toLowerCase().equals(induhasanMarker) ) {
					// The URI is the "believe" prefix plus the stored "udar" value, and the flags
					// come from "musik".
					Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(baseUrl + activity.prefs.getString("udar", "")));
					appIntent.addFlags(intentFlags);
					try {
						// "approvals" is written before the start, so on return onResume finishes
						// this screen unless that value matches one of the markers that keep it.
						getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", appLinkMarker).apply();
						activity.startActivity(appIntent);
					} catch (ActivityNotFoundException e) {
						activity.finish();
					}
				} else {		
					// This path leaves "leap" as it is, and ancestor then writes its "finishes"
					// value into it.
					Intent startAppIntent = new Intent(activity,ancestor.class);
					activity.startActivity(startAppIntent);
				}
			}
		}
	}

	class ContinueClickListener implements View.OnClickListener {

		final dwellings activity;

		ContinueClickListener(dwellings activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// Parsed on each click, so the current "jaipal" slot settings apply.
			MediationConfig config = new Gson().fromJson(prefs.getString("jaipal", ""), MediationConfig.class);
			if ( config.premendra32 == null ) {
				config.premendra32 = "";
			}
			AdSlot slotThreeB = new AdSlot(config.premendra32);
			
			// Unlike the onResume reload, this check also needs isDue for the plain placement.
			if (
					fairbanks.getShowCount(activity, plainPlacement) < slotThreeB.showCap
					&& fairbanks.getClickCount(activity, plainPlacement) < slotThreeB.clickCap
					&& prefs.getLong("airline", 0) < 1
					&& prefs.getBoolean("innings", false)
					&& fairbanks.isDue(activity, plainPlacement, slotThreeB.offset, slotThreeB.interval, slotThreeB.drawLimit)
					) {
				// Continue finishes the screen in every case except when slot 3B passes and
				// isPlainAdReady is true.
				if ( fairbanks.isPlainAdReady(activity) ) {
					// This screen stays open while the ad is shown.
					fairbanks.showPlainAd(activity,slotThreeB.waitSeconds,plainPlacement);
				} else {
					activity.finish();
				}
				
			} else {
				activity.finish();
			}
			
		}
	}
	
	
	/**
	 * Same as ancestor.openLink, but with this screen's "borrowers" and "lauderdale" values.
	 * StartClickListener catches ActivityNotFoundException from here and finishes.
	 */
	public void openLink(Context context,String subUrl) {
		
		boolean foundTarget = false;
		// The first attempt joins the "borrowers" prefix to subUrl.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriBaseValue + subUrl));
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		for(ResolveInfo info : activities) {									
			if ( info.activityInfo.applicationInfo.packageName.equals(targetPackage) ) { 	
				ActivityInfo activity = info.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				// The flags and the component are set as in ancestor.openLink, so only the
				// activity found in targetPackage receives the intent.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				context.startActivity(intent);
				foundTarget = true;
				break;
			}
		}
		
		if (!foundTarget){
			// There is no catch here, so ActivityNotFoundException from this start reaches the
			// caller.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + subUrl)));	
		}
		
	}

	
	
}
