/*
 * Activity that shows eight tiles, each with a title, a shared caption and an image, all read from
 * the "injunction" preferences. Tapping an image calls openLink with the value stored under that
 * tile's own key. openLink tries to open the link in the package stored under "chrome" and
 * otherwise falls back to the "lauderdale" prefix. While being created, the activity writes the
 * "finishes" value into "leap" and parses the "jaipal" JSON into a MediationConfig. If the
 * rewarded placement named by "mrityunjay" is under its caps and due, it asks fairbanks to load a
 * rewarded ad. The share menu sends the store prefix plus the package name, and activity results
 * go to fairbanks.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.google.gson.Gson;

public class ancestor extends Activity {


	/**
	 * Opened in onCreate and read again by the click handlers, so each tap uses the value stored
	 * at the moment of the tap.
	 */
	SharedPreferences prefs;
	/**
	 * Placement key passed to every fairbanks count, isDue and load call on this screen.
	 */
	String rewardedPlacement;
	String clarenceValue;
	String emptyString;
	/**
	 * Package name that openLink looks for among the activities able to handle a link.
	 */
	String targetPackage;
	String finishesValue;
	String baseUrl;
	String smokyValue;
	/**
	 * Used both as openLink's fallback prefix and as the start of the shared text.
	 */
	String storeUrlPrefix;
	/**
	 * Prefix that openLink joins to the link suffix for the first, package-targeted attempt.
	 */
	String intentUriBase;
	/**
	 * Becomes the type of the share intent.
	 */
	String mimeType;
	SharedPreferences.Editor editor;

	/**
	 * Finishes the activity, which is the same result the "cindy" button gives.
	 */
	public void exits(View v) {
		/* == Close Activity == */
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dixon);
		Button button = findViewById(R.id.cindy);
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		/* == Read From Preference File == */
		prefs = getSharedPreferences("injunction", MODE_PRIVATE);
		// Passed as the default to every lookup, so an absent key gives "" and never null.
		emptyString = "";
		finishesValue = prefs.getString("finishes", emptyString);
		rewardedPlacement = prefs.getString("mrityunjay", emptyString);
		intentUriBase = prefs.getString("borrowers", emptyString);
		storeUrlPrefix = prefs.getString("lauderdale", emptyString);
		baseUrl = prefs.getString("believe", emptyString);
		smokyValue = prefs.getString("smoky", emptyString);
		targetPackage = prefs.getString("chrome", emptyString);
		mimeType = prefs.getString("policing", emptyString);
		clarenceValue = prefs.getString("clarence", emptyString);

		/* == Update Preference File == */

		getSharedPreferences("injunction", MODE_PRIVATE).edit().putString("leap", finishesValue).apply();

		// Each tile follows the same pattern: a title from its own key, a caption from "cycles",
		// and an image whose click reads its link key only when the click happens.
		TextView mTextView = findViewById(R.id.dreamcast);
		mTextView.setText(prefs.getString("outcome", emptyString));
		
		mTextView = findViewById(R.id.requiring);
		mTextView.setText(prefs.getString("ilavenil", emptyString));
		// The image is fetched before mTextView is reused for the caption, so the variable only
		// ever holds the most recent text view.
		ImageView mImageView = findViewById(R.id.reviewing);
		mTextView = findViewById(R.id.texture);
		mTextView.setText(prefs.getString("cycles", emptyString));
		
		mImageView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("phishing", emptyString));
			}
		});
		
		mTextView = findViewById(R.id.suede);
		mTextView.setText(prefs.getString("facials", emptyString));
		// The second tile works like the first, but its title is read from "facials" and its link
		// from "molded".
		ImageView mImageView1 = findViewById(R.id.sculpture);
		mTextView = findViewById(R.id.inverter);
		mTextView.setText(prefs.getString("cycles", emptyString));
		
		mImageView1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("molded", emptyString));
			}
		});
		
		mTextView = findViewById(R.id.began);
		mTextView.setText(prefs.getString("temple", emptyString));
		ImageView mImageView2 = findViewById(R.id.hiranmay);
		mTextView = findViewById(R.id.habib);
		mTextView.setText(prefs.getString("cycles", emptyString));
		
		mImageView2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("prism", emptyString));
			}
		});
		
		mTextView = findViewById(R.id.mahtab);
		mTextView.setText(prefs.getString("political", emptyString));
		ImageView mImageView3 = findViewById(R.id.lekh);
		mTextView = findViewById(R.id.setting);
		mTextView.setText(prefs.getString("cycles", emptyString));
		
		mImageView3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("nityagopal", emptyString));
			}
		});
		
		mTextView = findViewById(R.id.lasts);
		mTextView.setText(prefs.getString("weaker", emptyString));
		ImageView mImageView4 = findViewById(R.id.brick);
		mTextView = findViewById(R.id.rene);
		mTextView.setText(prefs.getString("cycles", emptyString));
		
		mImageView4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("locks", emptyString));
				
			}
		});
		
		mTextView = findViewById(R.id.reds);
		mTextView.setText(prefs.getString("mcmahon", emptyString));
		ImageView mImageView5 = findViewById(R.id.across);
		mTextView = findViewById(R.id.practical);
		mTextView.setText(prefs.getString("cycles", emptyString));
		// Unlike the earlier tiles, this tile's listener is attached right after its caption is
		// set, with no blank line between them; the order has no effect.
		mImageView5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("inaugural", emptyString));
				
			}
		});
		
		mTextView = findViewById(R.id.vice);
		mTextView.setText(prefs.getString("boys", emptyString));
		ImageView mImageView6 = findViewById(R.id.choosing);
		mTextView = findViewById(R.id.cars);
		mTextView.setText(prefs.getString("cycles", emptyString));
		mImageView6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("obstetrics", emptyString));
				
			}
		});
		
		mTextView = findViewById(R.id.commanders);
		mTextView.setText(prefs.getString("vikram", emptyString));
		ImageView mImageView7 = findViewById(R.id.senmal);
		mTextView = findViewById(R.id.barbie);
		mTextView.setText(prefs.getString("cycles", emptyString));
		mImageView7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openLink(ancestor.this,prefs.getString("macy", emptyString));
				
			}
		});
		
		// The black background is set in code, so it replaces whatever background the layout gives
		// mainLL.
		RelativeLayout rl = findViewById(R.id.mainLL);
		rl.setBackgroundColor(Color.BLACK);
		/* == Apply the stored slot rule == */
		Gson gson = new Gson();
		// Gson gives null for an absent "jaipal", and then every field starts empty. Only
		// premendra41 gets a default when it is absent.
		MediationConfig config = gson.fromJson(prefs.getString("jaipal", emptyString), MediationConfig.class);
		// Without this, a missing or empty "jaipal" value would leave config null and the field
		// access below would fail.
		if ( config == null ) {
			config = new MediationConfig();
		}
		
		// AdSlot receives an empty string, never null, for a missing slot entry.
		if ( config.premendra41 == null ) {
			config.premendra41 = emptyString;
		}
		// Run before the count, due-check and load calls that follow.
		fairbanks.init(ancestor.this);
		// AdSlot turns the slot string into the showCap, clickCap, offset, interval, drawLimit,
		// network, unitId and waitSeconds fields used below.
		AdSlot slotFourA = new AdSlot(config.premendra41);
		// && short-circuits, so isDue runs only when the four earlier conditions hold. "airline"
		// must still be below 1 and "innings" must be true.
		if (
				fairbanks.getShowCount(ancestor.this, rewardedPlacement) < slotFourA.showCap
				&& fairbanks.getClickCount(ancestor.this, rewardedPlacement) < slotFourA.clickCap
				&& prefs.getLong("airline", 0) < 1
				&& prefs.getBoolean("innings", false)
				&& fairbanks.isDue(ancestor.this, rewardedPlacement, slotFourA.offset, slotFourA.interval, slotFourA.drawLimit)
				) {
			// The network is set before the load, so the load request goes to the network this
			// slot names.
			fairbanks.setNetwork(slotFourA.network);
			fairbanks.loadRewardedAd(slotFourA.unitId,ancestor.this,slotFourA.waitSeconds,rewardedPlacement);
		}
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.apoptosis, menu);
		// The return value from super decides whether the inflated menu is shown.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
	    case R.id.action_share:
	    	// The shared text is the store prefix joined to this app's package name; for example,
	    	// prefix "p/" gives "p/com.galrevel.pitbullpictures.wallpaperhd".
	    	Intent shareIntent = new Intent();
	    	shareIntent.setAction(Intent.ACTION_SEND);
	    	shareIntent.putExtra(Intent.EXTRA_TEXT, storeUrlPrefix + getPackageName() );
	    	shareIntent.setType(mimeType);
	    	startActivity(shareIntent);
	        return true;
	    // Any item other than share falls through to the default handling.
	    default:
	        return super.onOptionsItemSelected(item);
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Opens intentUriBase + subUrl in an activity of targetPackage when that package can handle
	 * it. Otherwise opens storeUrlPrefix + subUrl with any handler. For example, subUrl "x" with
	 * base "b/" gives "b/x". When nothing can open the link, nothing is opened.
	 */
	public void openLink(Context context,String subUrl) {
		
		boolean foundTarget = false;
		// The first attempt uses the "borrowers" prefix; the fallback uses the "lauderdale" prefix
		// with the same suffix.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriBase + subUrl));
		PackageManager packageManager = context.getPackageManager();
		// Lists every activity that can view the URI, so the loop can pick the one that belongs to
		// targetPackage.
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		for(ResolveInfo info : activities) {									
			// Only the owning package name is compared, so the first activity found in that
			// package is the one chosen.
			if ( info.activityInfo.applicationInfo.packageName.equals(targetPackage) ) { 	
				ActivityInfo activity = info.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				// NEW_TASK is needed because the context may not be an Activity; together with
				// RESET_TASK_IF_NEEDED and CLEAR_TOP, it brings the target app's task forward
				// instead of stacking a copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Naming the exact component sends the intent straight to that activity, with no
				// chooser.
				intent.setComponent(name);
				context.startActivity(intent);
				foundTarget = true;
				// After the first match has started, the loop stops, so at most one activity is
				// launched.
				break;
			}
		}
		// The fallback intent has no component, so the system picks any handler for the store URI.
		if (!foundTarget){
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + subUrl)));	
			} catch (ActivityNotFoundException e) {
				// Nothing on the device opens the link, so the screen stays as it is.
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results go only to fairbanks.onActivityResult; super is not called.
		fairbanks.onActivityResult(requestCode, resultCode, data);
	}


}
