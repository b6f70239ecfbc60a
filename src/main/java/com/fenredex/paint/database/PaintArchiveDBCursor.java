/*
 * Writes PaintArchiveDB objects into ObjectBox's store. put reads each field together with its
 * property id and pushes the values in three collect calls: the first is flagged 1 to start the
 * record and the last is flagged 2 to finish it and return the id. Property ids are read once into
 * static fields from PaintArchiveDB_ when the class loads. The nested factory builds a cursor for
 * each transaction and native cursor handle.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PaintArchiveDBCursor extends Cursor<PaintArchiveDB> {

    public PaintArchiveDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PaintArchiveDB_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PaintArchiveDB entity) {
        // Delegates to the id getter taken from PaintArchiveDB_, shared by all instances.
        return idGetter.getId(entity);
    }

    @Override
    public long put(PaintArchiveDB entity) {
        String name = entity.getName();
        // The property id stays 0 when name is null, and a 0 id makes the collect call skip that
        // slot instead of storing a value.
        int nameProperty = 0;
        if (name != null) {
            nameProperty = PaintArchiveDBCursor.nameProperty;
        }

        String groupId = entity.getGroupId();
        int groupIdProperty = 0;
        if (groupId != null) {
            groupIdProperty = PaintArchiveDBCursor.groupIdProperty;
        }

        String cover = entity.getCover();
        int coverProperty = 0;
        if (cover != null) {
            coverProperty = PaintArchiveDBCursor.coverProperty;
        }

        String uuid = entity.getArchiveUUID();
        int archiveUUIDProperty = 0;
        if (uuid != null) {
            archiveUUIDProperty = PaintArchiveDBCursor.archiveUUIDProperty;
        }
        // Opening call with four string slots: name, groupId, cover and archiveUUID. The id
        // argument is 0L here; only the final call carries the entity's id.
        Cursor.collect400000(this.cursor, 0L, 1, nameProperty, name, groupIdProperty, groupId, coverProperty, cover, archiveUUIDProperty, uuid);

        String remoteFlag = entity.getRemoteFlag();
        int remoteFlagProperty = 0;
        if (remoteFlag != null) {
            remoteFlagProperty = PaintArchiveDBCursor.remoteFlagProperty;
        }
        // The slot layout follows the method name. There are three string slots (only remoteFlag
        // is used) and one unused byte-array slot. Three long slots hold tagId, createTime and
        // lastModifyTime, and three int slots hold width, height and star. The float and double
        // slots are unused. Flag 0 marks a middle call.
        Cursor.collect313311(this.cursor, 0L, 0, remoteFlagProperty, remoteFlag, 0, null, 0, null, 0, null,
                tagIdProperty, entity.getTagId(), createTimeProperty, entity.getCreateTime(),
                lastModifyTimeProperty, entity.getLastModifyTime(), archiveWidthProperty, entity.getArchiveWidth(),
                archiveHeightProperty, entity.getArchiveHeight(), starProperty, entity.getStar(), 0, 0.0F, 0, 0.0D);

        Long userId = entity.getUserId();
        int userIdProperty = 0;
        if (userId != null) {
            userIdProperty = PaintArchiveDBCursor.userIdProperty;
        }

        Long remoteId = entity.getRemoteId();
        int remoteIdProperty = 0;
        if (remoteId != null) {
            remoteIdProperty = PaintArchiveDBCursor.remoteIdProperty;
        }

        // Four long slots: lastOpenTime, userId, remoteId and one unused. The property-id test
        // guards the unboxing, so a null userId or remoteId never reaches longValue(). An entity
        // id of 0 asks the store for a new id; a non-zero id writes to that record.
        long id = Cursor.collect004000(this.cursor, entity.getId(), 2, lastOpenTimeProperty, entity.getLastOpenTime(),
                userIdProperty, userIdProperty != 0 ? userId.longValue() : 0L,
                remoteIdProperty, remoteIdProperty != 0 ? remoteId.longValue() : 0L, 0, 0L);
        // Writing the id back means a later put of the same object updates this record instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    /**
     * Gives ObjectBox a way to build a typed cursor for each transaction; it holds no state.
     */
    static final class ArchiveCursorFactory implements io.objectbox.internal.CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PaintArchiveDBCursor(tx, cursor, boxStore);
        }
    }

    private static final PaintArchiveDB_.PaintArchiveDBIdGetter idGetter = PaintArchiveDB_.__ID_GETTER;
    private static final int nameProperty;
    private static final int archiveWidthProperty;
    private static final int archiveHeightProperty;
    private static final int tagIdProperty;
    private static final int groupIdProperty;
    private static final int coverProperty;
    private static final int archiveUUIDProperty;
    private static final int createTimeProperty;
    private static final int lastModifyTimeProperty;
    private static final int lastOpenTimeProperty;
    private static final int starProperty;
    private static final int userIdProperty;
    private static final int remoteIdProperty;
    private static final int remoteFlagProperty;

    static {
        // These are read once at class load and shared by every cursor instance and every put.
        nameProperty = PaintArchiveDB_.name.id;
        archiveWidthProperty = PaintArchiveDB_.archiveWidth.id;
        archiveHeightProperty = PaintArchiveDB_.archiveHeight.id;
        tagIdProperty = PaintArchiveDB_.tagId.id;
        groupIdProperty = PaintArchiveDB_.groupId.id;
        coverProperty = PaintArchiveDB_.cover.id;
        archiveUUIDProperty = PaintArchiveDB_.archiveUUID.id;
        createTimeProperty = PaintArchiveDB_.createTime.id;
        lastModifyTimeProperty = PaintArchiveDB_.lastModifyTime.id;
        lastOpenTimeProperty = PaintArchiveDB_.lastOpenTime.id;
        starProperty = PaintArchiveDB_.star.id;
        userIdProperty = PaintArchiveDB_.userId.id;
        remoteIdProperty = PaintArchiveDB_.remoteId.id;
        remoteFlagProperty = PaintArchiveDB_.remoteFlag.id;
    }
}
