package com.lanritro.pkq.dl;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
