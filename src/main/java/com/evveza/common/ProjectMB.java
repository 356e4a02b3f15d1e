/*
 * Activity that loads the native game library once at class load, records itself as the static
 * context, and forwards creation, resume and pause to DLSDKManager.instance().
 */
package com.evveza.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** The launcher activity: loads the game's native library and sets up the SDK glue at start. */
public class ProjectMB extends Activity {
    private static ProjectMB context;

    static {
        System.loadLibrary("game");
    }

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before DLSDKManager.instance() runs; until then getContext() returns null.
        context = this;
        DLSDKManager.instance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DLSDKManager.instance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DLSDKManager.instance().onPause();
    }
}
