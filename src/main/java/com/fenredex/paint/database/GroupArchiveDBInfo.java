package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata the store uses for GroupArchiveDB: entity name, class, properties, cursor factory and
 * id getter.
 */
public final class GroupArchiveDBInfo implements EntityInfo {
    /**
     * Static fields initialize in source order, so INSTANCE exists before the static block passes
     * it to each Property.
     */
    public static final GroupArchiveDBInfo INSTANCE = new GroupArchiveDBInfo();
    public static final Property createTimeProperty;
    public static final Property idProperty;
    public static final Property nameProperty;
    public static final Property primaryKeyProperty;
    public static final Property remoteGroupIdProperty;
    public static final Property tagIdProperty;
    public static final Property userIdProperty;

    static final class GroupArchiveDBIdGetter implements IdGetter<GroupArchiveDB> {
        GroupArchiveDBIdGetter() {
        }

        public long getId(GroupArchiveDB groupArchiveDB) {
            return groupArchiveDB.getId();
        }
    }
    public static final Class<GroupArchiveDB> entityClass = GroupArchiveDB.class;
    public static final CursorFactory<GroupArchiveDB> cursorFactory = new GroupArchiveDBCursor.GroupArchiveDBCursorFactory();
    static final GroupArchiveDBIdGetter idGetter = new GroupArchiveDBIdGetter();
    public static final Property[] allProperties;
    static {
        Class longType = long.class;
        // Arguments are ordinal, property id, type and name, and the id property is flagged as
        // primary key. Cursors pass property ids to collect, where 0 means skip, so none may be 0.
        idProperty = new Property(INSTANCE, 0, 1, longType, "id", true, "id");
        nameProperty = new Property(INSTANCE, 1, 2, String.class, "name");
        tagIdProperty = new Property(INSTANCE, 2, 3, longType, "tagId");
        createTimeProperty = new Property(INSTANCE, 3, 4, longType, "createTime");
        userIdProperty = new Property(INSTANCE, 4, 5, longType, "userId");
        // Boxed Long so the value may be null, unlike the primitive long fields above.
        remoteGroupIdProperty = new Property(INSTANCE, 5, 6, Long.class, "remoteGroupId");
        // Order must match the ordinals 0 to 5.
        allProperties = new Property[]{idProperty, nameProperty, tagIdProperty, createTimeProperty, userIdProperty, remoteGroupIdProperty};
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
        return "GroupArchiveDB";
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
