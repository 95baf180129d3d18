package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.io.IOException;

/**
 * Splash screen that shows a progress bar and a blinking logo, then
 * redirects to the main menu or to registration.
 */
public class SplashActivity extends BootstrapActivity {

    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    MediaPlayer mp;
    protected LocalData localData;
    protected String FCM_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get their own layout; both layouts must define progressBar_splash and logo,
        // because they are looked up by id below.
        if (isTablet()) {
            setContentView(R.layout.splash_tablet);
        } else {
            setContentView(R.layout.splash);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar_splash);

        // load backsound
        String mp3File= "raw/backsound.mp3";
        AssetManager assetMan = getAssets();
        mp = new MediaPlayer();
        try {
            assetMan.openFd(mp3File).createInputStream().close();
            mp.release();
            mp = MediaPlayer.create(this,R.raw.backsound);
            // null when the sound cannot be prepared
            if (mp != null) {
                mp.start();
            }
            Log.d("Backsound", "playingggggggggggggggg!");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // run progress bar
        new Thread(new Runnable() {

            public void run() {

                // The bar stops at 10: ten steps of 300 ms take about 3 s, matching the shorter of
                // the two redirect delays.
                while (progressStatus < 10) {
                    progressStatus += 1;

                    // update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });

                    // thread sleep
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // blink icon di logo
        ImageView logo = (ImageView) findViewById(R.id.logo);
        Animation blink = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.blink);
        logo.clearAnimation();
        logo.startAnimation(blink);

        // redirect
        localData = new LocalData(this);
        // A stored FCM_ID of "1" goes straight to the main menu after 3 s. Any other value fetches
        // a token and opens registration after 5 s, passing the token as the "FCM_ID" extra.
        if (localData.getStringData("FCM_ID").equalsIgnoreCase("1")){
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // stop() is called only while the backsound is playing.
                    if (mp != null && mp.isPlaying()) {
                        mp.stop();
                    }
                    // This method will be executed once the timer is over
                    startActivity(new Intent(SplashActivity.this, MainMenuActivity.class));
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                }
            }, 3000); // time splash 3 detik
        }else{
            MyFirebaseInstanceIDService fcm = new MyFirebaseInstanceIDService();
            FCM_ID = fcm.getToken();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mp != null && mp.isPlaying()) {
                        mp.stop();
                    }
                    // This method will be executed once the timer is over
                    startActivity(new Intent(SplashActivity.this, RegisterActivity.class).putExtra("FCM_ID", FCM_ID));
                    finish();
                }
            }, 5000); // time splash 5 detik
        }


        getSupportActionBar().hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay opens nothing, and the backsound is let go.
        handler.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
    }

    private boolean isTablet() {
        return UIUtils.isTablet(this);
    }
}
