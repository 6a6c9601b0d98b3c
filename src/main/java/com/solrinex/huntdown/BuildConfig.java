package com.solrinex.huntdown;

/**
 * Build configuration constants for the application.
 */
public final class BuildConfig {
    /** Set to {@code true} for debug builds, {@code false} for release builds. */
    public static final boolean DEBUG = false;

    /** Application ID/package name. */
    public static final String APPLICATION_ID = "com.solrinex.huntdown";

    /** Current build type name (e.g. "debug" or "release"). */
    public static final String BUILD_TYPE = "release";

    /** Integer version code. */
    public static final int VERSION_CODE = 100021;

    /** Human-readable version string. */
    public static final String VERSION_NAME = "0.1";
}
