/*
 * Shows the splash layout for a fixed delay, then sends the user to the home screen if a user id
 * is stored, or to login if not. It then finishes itself, so Back cannot return to the splash.
 * Leaving the splash cancels the delay; coming back to it starts the delay again.
 */
package com.app.bopufit_vendor;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.bopufit_vendor.utils.AllIntent;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the routing Runnable runs.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
    private MyApplication app;
    private String currentVersion = "";
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (MyApplication) getApplication();

        startSplash();


    }


    private void startSplash() {
        // The Handler is created on the main thread, so the Runnable also runs there and may start
        // activities.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                // logged-in users go straight to home, others to login
                if (app.ssp.getUserId() != null) {
                    AllIntent.gotoHomeActivity(SplashActivity.this);
                } else {
                    AllIntent.gotToLoginActivity(SplashActivity.this);
                    // The fade transition is applied only on the login path.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                finish();
            }
        }, AUTO_HIDE_DELAY_MILLIS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startSplash();
    }
}
