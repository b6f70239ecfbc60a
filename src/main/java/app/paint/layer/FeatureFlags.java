/*
 * A singleton whose enabled flag is the constant true and whose version is the constant 1.
 */
package app.paint.layer;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    private static final boolean enabled = true;

    private FeatureFlags() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public static int getVersion() {
        return 1;
    }
}
