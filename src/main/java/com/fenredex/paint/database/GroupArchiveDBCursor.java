/*
 * ObjectBox cursor for GroupArchiveDB rows. put sends the entity's fields to the native store in
 * two collect calls. The first call carries the name and the three long fields with flag 1, and
 * the second carries the nullable remoteGroupId with the entity's current id and flag 2. The
 * second call returns the stored id, which put writes back into the entity. The nested Factory is
 * how the box obtains a cursor for a given transaction.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Column ids are read once from GroupArchiveDB_ at class load and passed to every native
 * collect call.
 */
public final class GroupArchiveDBCursor extends io.objectbox.Cursor<GroupArchiveDB> {
    private static final GroupArchiveDB_.GroupArchiveDBIdGetter idProperty = GroupArchiveDB_.__ID_GETTER;
    private static final int nameColumnId;
    private static final int tagIdColumnId;
    private static final int createTimeColumnId;
    private static final int userIdColumnId;
    private static final int remoteGroupIdColumnId;

    static {
        nameColumnId = GroupArchiveDB_.name.id;
        tagIdColumnId = GroupArchiveDB_.tagId.id;
        createTimeColumnId = GroupArchiveDB_.createTime.id;
        userIdColumnId = GroupArchiveDB_.userId.id;
        remoteGroupIdColumnId = GroupArchiveDB_.remoteGroupId.id;
    }

    public GroupArchiveDBCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, GroupArchiveDB_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GroupArchiveDB groupArchiveDB) {
        // Reads the key through the generated getter in GroupArchiveDB_ rather than calling the
        // entity's getter directly.
        return idProperty.getId(groupArchiveDB);
    }

    @Override
    public long put(GroupArchiveDB groupArchiveDB) {
        String name = groupArchiveDB.getName();
        // A null name is sent with column id 0, the same value every unused slot in these calls
        // gets, so no name is written.
        int nameColumn = name != null ? nameColumnId : 0;
        long tagId = groupArchiveDB.getTagId();
        long createTime = groupArchiveDB.getCreateTime();
        long userId = groupArchiveDB.getUserId();
        // Carries no entity id (0L) and flag 1. The string slots after the name and every int,
        // float and double slot are unused and passed as 0 or null.
        collect313311(this.cursor, 0L, 1, nameColumn, name, 0, null, 0, null, 0, null, tagIdColumnId, tagId, createTimeColumnId, createTime, userIdColumnId, userId, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        Long remoteGroupId = groupArchiveDB.getRemoteGroupId();
        int remoteGroupIdColumn = remoteGroupId != null ? remoteGroupIdColumnId : 0;
        // When remoteGroupId is null, both its column id and value are 0, so the slot is skipped
        // instead of storing 0.
        long remoteGroupIdValue = remoteGroupIdColumn != 0 ? remoteGroupId.longValue() : 0L;
        // Only this second call passes the entity's real id and returns the id the store used. An
        // id of 0 gets a newly assigned id, and an existing id writes to that row.
        long id = collect004000(this.cursor, groupArchiveDB.getId(), 2, remoteGroupIdColumn, remoteGroupIdValue, 0, 0L, 0, 0L, 0, 0L);
        // Writing the returned id back lets the next put of the same instance update its row
        // instead of adding another.
        groupArchiveDB.setId(id);
        return id;
    }

    /**
     * Gives ObjectBox a way to build this cursor type for a transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new GroupArchiveDBCursor(transaction, cursorHandle, boxStore);
        }
    }
}
