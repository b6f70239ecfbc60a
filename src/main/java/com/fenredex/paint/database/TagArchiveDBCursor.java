package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TagArchiveDBCursor extends Cursor<TagArchiveDB> {
    private static final int isDefaultTagOffset = TagArchiveDBEntityInfo.isDefaultTagProperty.id;
    private static final int nameOffset = TagArchiveDBEntityInfo.nameProperty.id;
    private static final TagArchiveDBEntityInfo.TagArchiveDBIdGetter idGetter = TagArchiveDBEntityInfo.idGetter;
    private static final int weightOffset = TagArchiveDBEntityInfo.weightProperty.id;
    private static final int userIdOffset = TagArchiveDBEntityInfo.userIdProperty.id;
    private static final int remoteCategoryIdOffset = TagArchiveDBEntityInfo.remoteCategoryIdProperty.id;

    static final class TagArchiveDBCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TagArchiveDBCursor(transaction, cursorHandle, boxStore);
        }
    }

    public TagArchiveDBCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, TagArchiveDBEntityInfo.instance, boxStore);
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
        // A null remoteCategoryId passes property id 0 and a placeholder 0L, so no value is
        // stored.
        int remoteCategoryIdOff = remoteCategoryId != null ? remoteCategoryIdOffset : 0;
        // Flag 3 marks first and last call at once, so the whole object goes in one collect call.
        // Of the four string slots only name is used; unused slots get property id 0.
        long collect313311 = Cursor.collect313311(this.cursor, tagArchiveDB.getId(), 3, nameOff, name, 0, null, 0, null, 0, null, userIdOffset, tagArchiveDB.getUserId(), remoteCategoryIdOff, remoteCategoryIdOff != 0 ? remoteCategoryId.longValue() : 0L, weightOffset, tagArchiveDB.getWeight(), isDefaultTagOffset, tagArchiveDB.isDefaultTag() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The returned id is written back so later puts update this object.
        tagArchiveDB.setId(collect313311);
        return collect313311;
    }
}
