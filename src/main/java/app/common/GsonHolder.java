/*
 * Supplies one lazily built Gson that writes null fields, reachable through Companion.getGson, the
 * static getGson and the gson field.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GsonHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * Must stay above gson: static initializers run top to bottom, so this Lazy exists by the time
     * gson's initializer reads it through getGsonLazy; swapping the two would make that read
     * return null.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(() -> createGson());
    /**
     * The same Gson, for callers that read it as a field.
     */
    public static final Gson gson = Companion.getGson();

    private static Gson createGson() {
        // serializeNulls makes fields that hold null appear as JSON null instead of being left
        // out.
        Gson base = new GsonBuilder()
                .serializeNulls()
                .create();
        return base;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Gson getGson() {
            Object value = GsonHolder.getGsonLazy().getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (Gson) value;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Gson getGson() {
        return Companion.getGson();
    }

    public static final Lazy getGsonLazy() {
        return gsonLazy;
    }
}
