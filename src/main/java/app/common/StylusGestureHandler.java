/*
 * Routes gesture events from VivoGestureManager to a single StylusActionListener held in static
 * state, treating every gesture as a stylus-button action. The companion registers and unregisters
 * one lazily created instance with the manager. A static blocked flag can silence forwarding
 * without unregistering. register stores the listener, registers the instance and then clears the
 * block. unregister sets the block before removing the instance, so gestures that arrive in
 * between are ignored, and the stored listener is kept.
 */
package app.common;

import app.gesture.VivoGestureManager;

import android.content.Context;

import app.paint.stylus.StylusReceiverRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class StylusGestureHandler implements VivoGestureManager.GestureListener {
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
    private static final Lazy lazyInstance;
    /**
     * Static, so a single flag and a single listener are shared by every caller.
     */
    private static boolean blocked;
    private static StylusReceiverRegistry.StylusActionListener listener;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final void access$setBlocked(boolean value) {
        blocked = value;
    }

    public static final void access$setListener(StylusReceiverRegistry.StylusActionListener actionListener) {
        listener = actionListener;
    }

    private static final StylusGestureHandler createInstance() {
        return new StylusGestureHandler();
    }

    @Override
    public boolean onGesture(int gesture) {
        // Returns false while blocked or when no listener is set; otherwise it returns the
        // listener's result. The gesture code is only logged and never examined.
        if (blocked) {
            return false;
        } else {
            LogKt.log("vivo gesture p0=" + gesture);
            // Copied to a local first, so the value that passed the null check is the same one
            // invoked.
            StylusReceiverRegistry.StylusActionListener current = listener;
            if (current != null) {
                return current.onStylusButton();
            } else {
                return false;
            }
        }
    }

    static {
        lazyInstance = LazyKt.lazy(() -> createInstance());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private final StylusGestureHandler getInstance() {
            return (StylusGestureHandler)StylusGestureHandler.getLazyInstance().getValue();
        }

        public final void block() {
            StylusGestureHandler.access$setBlocked(true);
        }

        public final void register(Context context, StylusReceiverRegistry.StylusActionListener stylusActionListener) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(stylusActionListener, "stylusActionListener");
            StylusGestureHandler.access$setListener(stylusActionListener);
            // The same lazily created instance is registered every time, which lets unregister
            // remove it.
            VivoGestureManager.getInstance(context).registerListener(this.getInstance());
            this.unblock();
        }

        public final void unblock() {
            StylusGestureHandler.access$setBlocked(false);
        }

        public final void unregister(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.block();
            VivoGestureManager.getInstance(context).unregisterListener(this.getInstance());
        }
    }
}
