package objectbox.memory;

import io.objectbox.Transaction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow) for Transaction's natives: writes go straight to MemoryObjectBox. */
@Implements(value = Transaction.class, isInAndroidSdk = false)
public class ShadowTransaction {
    @Implementation
    protected void nativeDestroy(long tx) {
        MemoryObjectBox.release(tx);
    }

    @Implementation
    protected int[] nativeCommit(long tx) {
        return new int[0];
    }

    @Implementation
    protected void nativeAbort(long tx) {
    }

    @Implementation
    protected void nativeReset(long tx) {
    }

    @Implementation
    protected void nativeRecycle(long tx) {
    }

    @Implementation
    protected void nativeRenew(long tx) {
    }

    @Implementation
    protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
        return MemoryObjectBox.createCursor(tx, entityName);
    }

    @Implementation
    protected boolean nativeIsActive(long tx) {
        return true;
    }

    @Implementation
    protected boolean nativeIsOwnerThread(long tx) {
        return true;
    }

    @Implementation
    protected boolean nativeIsRecycled(long tx) {
        return false;
    }

    @Implementation
    protected boolean nativeIsReadOnly(long tx) {
        MemoryObjectBox.Tx t = MemoryObjectBox.get(tx);
        return t.readOnly;
    }
}
