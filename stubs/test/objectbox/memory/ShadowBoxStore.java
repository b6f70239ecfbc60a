package objectbox.memory;

import io.objectbox.BoxStore;
import io.objectbox.exception.DbExceptionListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow) for BoxStore's natives, kept in memory by MemoryObjectBox. */
@Implements(value = BoxStore.class, isInAndroidSdk = false)
public class ShadowBoxStore {
    @Implementation
    protected static String nativeGetVersion() {
        return "4.0.3-memory";
    }

    @Implementation
    protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
        return MemoryObjectBox.register(new MemoryObjectBox.Store());
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long store) {
        return false;
    }

    @Implementation
    protected static void nativeDelete(long store) {
        MemoryObjectBox.release(store);
    }

    @Implementation
    protected static void nativeDropAllData(long store) {
        MemoryObjectBox.Store s = MemoryObjectBox.get(store);
        for (MemoryObjectBox.Table table : s.tables.values()) table.rows.clear();
    }

    @Implementation
    protected static long nativeBeginTx(long store) {
        return MemoryObjectBox.register(new MemoryObjectBox.Tx(MemoryObjectBox.get(store), false));
    }

    @Implementation
    protected static long nativeBeginReadTx(long store) {
        return MemoryObjectBox.register(new MemoryObjectBox.Tx(MemoryObjectBox.get(store), true));
    }

    @Implementation
    protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
        return MemoryObjectBox.registerEntity(store, entityName, entityClass);
    }

    @Implementation
    protected static void nativeRegisterCustomType(long store, int entityId, int propertyId, String propertyName,
            Class<?> converterClass, Class<?> customType) {
    }

    @Implementation
    protected static String nativeDiagnose(long store) {
        return "";
    }

    @Implementation
    protected static int nativeCleanStaleReadTransactions(long store) {
        return 0;
    }

    @Implementation
    protected static void nativeSetDbExceptionListener(long store, DbExceptionListener listener) {
    }

    @Implementation
    protected static void nativeSetDebugFlags(long store, int flags) {
    }
}
