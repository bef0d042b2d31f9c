package com.prirara.karassn;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
