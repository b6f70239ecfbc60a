package objectbox.memory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow): ObjectBox's native library is not loaded; MemoryObjectBox serves its natives. */
@Implements(className = "io.objectbox.internal.NativeLibraryLoader", isInAndroidSdk = false)
public class ShadowNativeLibraryLoader {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void ensureLoaded() {
    }
}
