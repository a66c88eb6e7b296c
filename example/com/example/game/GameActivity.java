// The game's main activity in the example: forwards its lifecycle to QuickSDK's activity adapter, as a game does.
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.apiadapter.IActivityAdapter;

public class GameActivity extends Activity {

    /**
     * Static and set by the host before the activity is built. Every lifecycle method below calls
     * it, so null throws at onCreate.
     */
    static IActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create, start and resume forward after super, so the adapter sees a fully set-up
        // activity.
        adapter.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy forward before super, reversing the order used on the way up, so
        // the adapter runs while the activity is still intact.
        adapter.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        adapter.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adapter.onDestroy(this);
        super.onDestroy();
    }
}
