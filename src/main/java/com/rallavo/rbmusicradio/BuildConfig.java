package com.rallavo.rbmusicradio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
