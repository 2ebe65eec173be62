/*
 * Stores the activity's context and default preferences in public fields. It then runs
 * SplashInitTask on a one-thread executor, with a main-looper Handler for posting back.
 */
package com.elrevio.islamandmuslim.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.actions.SplashInitTask;

/**
 * Launcher: installs the bundled database off the main thread, then hands over to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both fields are set before the task is submitted, so the task finds them. Calling
        // shutdown right after execute lets that one task finish and then ends the thread.
        ExecutorService installer = Executors.newSingleThreadExecutor();
        installer.execute(new SplashInitTask(this, new Handler(Looper.getMainLooper())));
        installer.shutdown();
    }
}
