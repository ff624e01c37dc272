/*
 * Subscribes the device to the "debug" and "main" Firebase Cloud Messaging topics, then moves
 * straight on to AppShowcaseActivity without a transition animation. It finishes itself, so back
 * never returns to it.
 */
package com.garvotia.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        FirebaseMessaging.getInstance().subscribeToTopic("debug");
        FirebaseMessaging.getInstance().subscribeToTopic("main");

        Intent intent = new Intent(SplashScreenActivity.this, AppShowcaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0,0);
        startActivity(intent);
        finish();
    }
}
