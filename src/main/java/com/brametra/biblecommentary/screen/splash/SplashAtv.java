package com.brametra.biblecommentary.screen.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.screen.home.presenter.atv.HomeAtv;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAtv extends Activity {
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_splash);
        // Crashlytics starts before ads, so a crash during ad setup is still reported.
        Fabric.with(this, new Crashlytics());

        MobileAds.initialize(getApplicationContext(),
                CustomApplication.getContext().getResources()
                        .getString(R.string.app_id));
        // Opens the home screen after a fixed 2000 ms delay, in place of the splash. The TimerTask
        // runs on the Timer's own thread, not the UI thread; leaving the splash cancels it.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(SplashAtv.this, HomeAtv.class));
                finish();
                overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);

            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }
}
