/*
 * Writes UnityResourceDB entities into ObjectBox in one native collect call and copies the
 * returned id back into the entity. The factory creates a cursor per transaction handle, and the
 * static offsets are property ids from the UnityResourceDB_ model.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UnityResourceDBCursor extends Cursor<UnityResourceDB> {
    private static final UnityResourceDB_.UnityResourceDBIdGetter idGetter = UnityResourceDB_.__ID_GETTER;
    private static final int prnsIdOffset = UnityResourceDB_.prnsId.id;
    private static final int resourceTypeOffset = UnityResourceDB_.resourceType.id;
    private static final int pathOffset = UnityResourceDB_.path.id;


    public UnityResourceDBCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, UnityResourceDB_.__INSTANCE, boxStore);
    }

    /**
     * ObjectBox uses this factory to bind a new cursor to a transaction and a native handle.
     */
    static final class UnityResourceDBCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new UnityResourceDBCursor(transaction, cursorHandle, boxStore);
        }
    }

    @Override // io.objectbox.Cursor
    public long getId(UnityResourceDB unityResourceDB) {
        return idGetter.getId(unityResourceDB);
    }

    @Override // io.objectbox.Cursor
    public long put(UnityResourceDB unityResourceDB) {
        String prnsId = unityResourceDB.getPrnsId();
        int prnsIdOff = prnsId != null ? prnsIdOffset : 0;
        String path = unityResourceDB.getPath();
        // Flag 3 opens and completes the put in one call. prnsId and path fill the first two
        // string slots, each skipped with id 0 when null; resourceType fills the first long slot;
        // every other slot passes id 0.
        long collect313311 = Cursor.collect313311(this.cursor, unityResourceDB.getId(), 3, prnsIdOff, prnsId, path != null ? pathOffset : 0, path, 0, null, 0, null, resourceTypeOffset, unityResourceDB.getResourceType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The returned id goes back into the entity so the next put updates the same row.
        unityResourceDB.setId(collect313311);
        return collect313311;
    }
}
