package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata the store uses for PaintArchiveDB, built the same way as GroupArchiveDBInfo.
 */
public final class PaintArchiveDB_ implements EntityInfo {
    public static final PaintArchiveDB_ __INSTANCE;
    public static final Property archiveHeight;
    public static final Property archiveUUID;
    public static final Property archiveWidth;
    public static final Property cover;
    public static final Property createTime;
    public static final Property groupId;
    public static final Property id;
    public static final Property lastModifyTime;
    public static final Property lastOpenTime;
    public static final Property name;
    public static final Property __ID_PROPERTY;
    public static final Property remoteFlag;
    public static final Property remoteId;
    public static final Property star;
    public static final Property tagId;
    public static final Property userId;
    static final class PaintArchiveDBIdGetter implements IdGetter<PaintArchiveDB> {
        PaintArchiveDBIdGetter() {
        }

        public long getId(PaintArchiveDB paintArchiveDB) {
            return paintArchiveDB.getId();
        }
    }

    public static final Class<PaintArchiveDB> __ENTITY_CLASS = PaintArchiveDB.class;
    public static final CursorFactory<PaintArchiveDB> __CURSOR_FACTORY = new PaintArchiveDBCursor.ArchiveCursorFactory();
    static final PaintArchiveDBIdGetter __ID_GETTER = new PaintArchiveDBIdGetter();
    public static final Property[] __ALL_PROPERTIES;

    static {
        // __INSTANCE is assigned first so every Property below gets a non-null entity reference.
        PaintArchiveDB_ paintArchiveDBInfo = new PaintArchiveDB_();
        __INSTANCE = paintArchiveDBInfo;
        // Long.TYPE is the primitive long; nullable fields use Long.class instead.
        Class longType = Long.TYPE;
        id = new Property(paintArchiveDBInfo, 0, 1, longType, "id", true, "id");
        name = new Property(paintArchiveDBInfo, 1, 2, String.class, "name");
        Class intType = Integer.TYPE;
        archiveWidth = new Property(paintArchiveDBInfo, 2, 3, intType, "archiveWidth");
        archiveHeight = new Property(paintArchiveDBInfo, 3, 4, intType, "archiveHeight");
        tagId = new Property(paintArchiveDBInfo, 4, 5, longType, "tagId");
        groupId = new Property(paintArchiveDBInfo, 5, 6, String.class, "groupId");
        cover = new Property(paintArchiveDBInfo, 6, 7, String.class, "cover");
        // From here the gap between ordinal and property id grows from one to two: ordinal 7 has
        // id 9, and ordinal 14 has id 16. Ordinals follow array position, while ids identify
        // stored data and are kept as they are.
        archiveUUID = new Property(paintArchiveDBInfo, 7, 9, String.class, "archiveUUID");
        createTime = new Property(paintArchiveDBInfo, 8, 10, longType, "createTime");
        lastModifyTime = new Property(paintArchiveDBInfo, 9, 11, longType, "lastModifyTime");
        lastOpenTime = new Property(paintArchiveDBInfo, 10, 12, longType, "lastOpenTime");
        star = new Property(paintArchiveDBInfo, 11, 13, intType, "star");
        // userId and remoteId are boxed and may be null. In GroupArchiveDB, userId is a primitive
        // long.
        userId = new Property(paintArchiveDBInfo, 12, 14, Long.class, "userId");
        remoteId = new Property(paintArchiveDBInfo, 13, 15, Long.class, "remoteId");
        remoteFlag = new Property(paintArchiveDBInfo, 14, 16, String.class, "remoteFlag");
        // Array order must match the ordinals 0 to 14.
        __ALL_PROPERTIES = new Property[]{id, name, archiveWidth, archiveHeight, tagId, groupId, cover, archiveUUID, createTime, lastModifyTime, lastOpenTime, star, userId, remoteId, remoteFlag};
        __ID_PROPERTY = id;

    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "PaintArchiveDB";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public static final int __ENTITY_ID = 1;

    @Override
    public String getDbName() {
        return "PaintArchiveDB";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
