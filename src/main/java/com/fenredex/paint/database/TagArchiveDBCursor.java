/*
 * Writes TagArchiveDB entities into ObjectBox in a single native collect call, then copies the
 * returned id into the entity. The factory creates one cursor per transaction handle. The static
 * offsets are property ids from the TagArchiveDB_ model that name each column.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TagArchiveDBCursor extends Cursor<TagArchiveDB> {
    private static final int isDefaultTagOffset = TagArchiveDB_.isDefaultTag.id;
    private static final int nameOffset = TagArchiveDB_.name.id;
    private static final TagArchiveDB_.TagArchiveDBIdGetter idGetter = TagArchiveDB_.__ID_GETTER;
    private static final int weightOffset = TagArchiveDB_.weight.id;
    private static final int userIdOffset = TagArchiveDB_.userId.id;
    private static final int remoteCategoryIdOffset = TagArchiveDB_.remoteCategoryId.id;

    /**
     * ObjectBox uses this factory to bind a new cursor to a transaction and a native handle.
     */
    static final class TagArchiveDBCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TagArchiveDBCursor(transaction, cursorHandle, boxStore);
        }
    }

    public TagArchiveDBCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, TagArchiveDB_.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public long getId(TagArchiveDB tagArchiveDB) {
        return idGetter.getId(tagArchiveDB);
    }

    @Override // io.objectbox.Cursor
    public long put(TagArchiveDB tagArchiveDB) {
        String name = tagArchiveDB.getName();
        int nameOff = name != null ? nameOffset : 0;
        Long remoteCategoryId = tagArchiveDB.getRemoteCategoryId();
        // A zero property id makes the store skip the slot, so a null remote category id is left
        // out of the row.
        int remoteCategoryIdOff = remoteCategoryId != null ? remoteCategoryIdOffset : 0;
        // Flag 3 opens and completes the put in one call. The unused string, byte-array and
        // trailing slots pass id 0, weight and both ids go into long slots, and the boolean goes
        // in as 1 or 0.
        long collect313311 = Cursor.collect313311(this.cursor, tagArchiveDB.getId(), 3, nameOff, name, 0, null, 0, null, 0, null, userIdOffset, tagArchiveDB.getUserId(), remoteCategoryIdOff, remoteCategoryIdOff != 0 ? remoteCategoryId.longValue() : 0L, weightOffset, tagArchiveDB.getWeight(), isDefaultTagOffset, tagArchiveDB.isDefaultTag() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // After this the entity's id matches the stored row, so a later put updates rather than
        // inserts.
        tagArchiveDB.setId(collect313311);
        return collect313311;
    }
}
