package com.fenredex.paint;

/**
 * Facts about this build that the feedback form sends along. No build step stamps the time, so it
 * stays empty.
 */
public final class BuildInfo {
    public static final String BUILD_TIME = "";

    private BuildInfo() {
    }
}
