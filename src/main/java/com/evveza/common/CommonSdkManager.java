/*
 * Subclasses supply the role name and exit, and fill the shared static slot; the resume and pause
 * hooks do nothing unless overridden.
 */
package com.evveza.common;

/** Base of the game's SDK managers: holds the one shared manager and the lifecycle calls. */
public abstract class CommonSdkManager {
    protected static CommonSdkManager mSharedManager;

    public abstract String getRoleName();

    public abstract void exit();

    public void onResume() {
    }

    public void onPause() {
    }
}
