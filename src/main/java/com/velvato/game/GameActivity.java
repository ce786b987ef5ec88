/*
 * Forwards each Android callback of the launch activity to the channel adapter held by
 * GameSDKManager, after the framework's own handling in every case except back. onCreate first
 * publishes the instance in the static This and only then has GameSDKManager build the adapter and
 * initialise it. Every later callback fetches the adapter through getInstance again rather than
 * keeping a reference, so whichever adapter the manager holds at that moment gets the call.
 */
package com.velvato.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;

/**
 * The game's activity, the class Android launches. It creates the channel adapter and hands each
 * of its callbacks to the adapter's hook of that meaning.
 */
public class GameActivity extends Activity {
    /**
     * The most recently created instance, null until the first onCreate; HaoyueUtils.showTip uses
     * it as the toast's context.
     */
    public static GameActivity This;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first: the channel adapter reads it when it is built.
        This = this;
        // create replaces any adapter already held, so each onCreate, including one after the
        // activity is recreated, gets a fresh adapter; init2 receives the saved state, which
        // Android passes as null on a first launch.
        GameSDKManager.create().init2(savedInstanceState);
    }

    private static GameSDKInterface sdk() {
        return GameSDKManager.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk().start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk().restart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk().destroy();
    }

    /**
     * With no super call, Activity's default of finishing on back does not run, so whether back
     * leaves the game is up to the adapter.
     */
    @Override
    public void onBackPressed() {
        sdk().backPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdk().onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk().configurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk().saveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        sdk().finish();
    }
}
