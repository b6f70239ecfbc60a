package objectbox.memory;

import io.objectbox.Cursor;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow) for Cursor's natives: puts, gets, counts and removes rows in MemoryObjectBox. */
@Implements(value = Cursor.class, isInAndroidSdk = false)
public class ShadowCursor {
    @Implementation
    protected void nativeDestroy(long cursor) {
        MemoryObjectBox.release(cursor);
    }

    @Implementation
    protected static boolean nativeDeleteEntity(long cursor, long key) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        return c.table.rows.remove(key) != null;
    }

    @Implementation
    protected void nativeDeleteAll(long cursor) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        c.table.rows.clear();
    }

    @Implementation
    protected static boolean nativeSeek(long cursor, long key) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        return c.table.rows.containsKey(key);
    }

    @Implementation
    protected List<Object> nativeGetAllEntities(long cursor) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        return MemoryObjectBox.all(c.table);
    }

    @Implementation
    protected static Object nativeGetEntity(long cursor, long key) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        return MemoryObjectBox.entity(c.table, key);
    }

    @Implementation
    protected static Object nativeFirstEntity(long cursor) {
        return MemoryObjectBox.next(MemoryObjectBox.get(cursor), true);
    }

    @Implementation
    protected static Object nativeNextEntity(long cursor) {
        return MemoryObjectBox.next(MemoryObjectBox.get(cursor), false);
    }

    @Implementation
    protected long nativeCount(long cursor, long maxCount) {
        MemoryObjectBox.CursorState c = MemoryObjectBox.get(cursor);
        long count = c.table.rows.size();
        return maxCount > 0 ? Math.min(count, maxCount) : count;
    }

    @Implementation
    protected static long nativeLookupKeyUsingIndex(long cursor, int propertyId, String value) {
        return MemoryObjectBox.lookupKey(MemoryObjectBox.get(cursor), propertyId, value);
    }

    @Implementation
    protected long nativeRenew(long cursor) {
        return cursor;
    }

    @Implementation
    protected int nativePropertyId(long cursor, String propertyName) {
        return MemoryObjectBox.propertyId(cursor, propertyName);
    }

    @Implementation
    protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
    }

    @Implementation
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return MemoryObjectBox.collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    @Implementation
    protected static long collect400000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return MemoryObjectBox.collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    @Implementation
    protected static long collect004000(long cursor, long keyIfComplete, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return MemoryObjectBox.collect(cursor, keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }
}
