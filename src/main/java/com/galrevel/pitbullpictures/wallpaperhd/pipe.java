package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Waiting screen before a rewarded ad: shows the "rasesh" text and, after "russians" seconds,
 * finishes with RESULT_OK. Left earlier with back, it finishes with RESULT_CANCELED.
 */
public class pipe extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable done = () -> {
        setResult(RESULT_OK);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("rasesh"));
        setContentView(message);
        setResult(RESULT_CANCELED);
        handler.postDelayed(done, getIntent().getLongExtra("russians", 0) * 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(done);
        super.onDestroy();
    }
}
