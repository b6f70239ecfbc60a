package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata the store uses for PaintArchiveDB, built the same way as GroupArchiveDBInfo.
 */
public final class PaintArchiveDBInfo implements EntityInfo {
    public static final PaintArchiveDBInfo INSTANCE;
    public static final Property archiveHeightProperty;
    public static final Property archiveUUIDProperty;
    public static final Property archiveWidthProperty;
    public static final Property coverProperty;
    public static final Property createTimeProperty;
    public static final Property groupIdProperty;
    public static final Property idProperty;
    public static final Property lastModifyTimeProperty;
    public static final Property lastOpenTimeProperty;
    public static final Property nameProperty;
    public static final Property primaryKeyProperty;
    public static final Property remoteFlagProperty;
    public static final Property remoteIdProperty;
    public static final Property starProperty;
    public static final Property tagIdProperty;
    public static final Property userIdProperty;
    static final class PaintArchiveDBIdGetter implements IdGetter<PaintArchiveDB> {
        PaintArchiveDBIdGetter() {
        }

        public long getId(PaintArchiveDB paintArchiveDB) {
            return paintArchiveDB.getId();
        }
    }

    public static final Class<PaintArchiveDB> entityClass = PaintArchiveDB.class;
    public static final CursorFactory<PaintArchiveDB> cursorFactory = new PaintArchiveDBCursor.ArchiveCursorFactory();
    static final PaintArchiveDBIdGetter idGetter = new PaintArchiveDBIdGetter();
    public static final Property[] allProperties;

    static {
        // INSTANCE is assigned first so every Property below gets a non-null entity reference.
        PaintArchiveDBInfo paintArchiveDBInfo = new PaintArchiveDBInfo();
        INSTANCE = paintArchiveDBInfo;
        // Long.TYPE is the primitive long; nullable fields use Long.class instead.
        Class longType = Long.TYPE;
        idProperty = new Property(paintArchiveDBInfo, 0, 1, longType, "id", true, "id");
        nameProperty = new Property(paintArchiveDBInfo, 1, 2, String.class, "name");
        Class intType = Integer.TYPE;
        archiveWidthProperty = new Property(paintArchiveDBInfo, 2, 3, intType, "archiveWidth");
        archiveHeightProperty = new Property(paintArchiveDBInfo, 3, 4, intType, "archiveHeight");
        tagIdProperty = new Property(paintArchiveDBInfo, 4, 5, longType, "tagId");
        groupIdProperty = new Property(paintArchiveDBInfo, 5, 6, String.class, "groupId");
        coverProperty = new Property(paintArchiveDBInfo, 6, 7, String.class, "cover");
        // From here the gap between ordinal and property id grows from one to two: ordinal 7 has
        // id 9, and ordinal 14 has id 16. Ordinals follow array position, while ids identify
        // stored data and are kept as they are.
        archiveUUIDProperty = new Property(paintArchiveDBInfo, 7, 9, String.class, "archiveUUID");
        createTimeProperty = new Property(paintArchiveDBInfo, 8, 10, longType, "createTime");
        lastModifyTimeProperty = new Property(paintArchiveDBInfo, 9, 11, longType, "lastModifyTime");
        lastOpenTimeProperty = new Property(paintArchiveDBInfo, 10, 12, longType, "lastOpenTime");
        starProperty = new Property(paintArchiveDBInfo, 11, 13, intType, "star");
        // userId and remoteId are boxed and may be null. In GroupArchiveDB, userId is a primitive
        // long.
        userIdProperty = new Property(paintArchiveDBInfo, 12, 14, Long.class, "userId");
        remoteIdProperty = new Property(paintArchiveDBInfo, 13, 15, Long.class, "remoteId");
        remoteFlagProperty = new Property(paintArchiveDBInfo, 14, 16, String.class, "remoteFlag");
        // Array order must match the ordinals 0 to 14.
        allProperties = new Property[]{idProperty, nameProperty, archiveWidthProperty, archiveHeightProperty, tagIdProperty, groupIdProperty, coverProperty, archiveUUIDProperty, createTimeProperty, lastModifyTimeProperty, lastOpenTimeProperty, starProperty, userIdProperty, remoteIdProperty, remoteFlagProperty};
        primaryKeyProperty = idProperty;

    }

    @Override
    public CursorFactory getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PaintArchiveDB";
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }
}
