package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata the store uses for GroupArchiveDB: entity name, class, properties, cursor factory and
 * id getter.
 */
public final class GroupArchiveDB_ implements EntityInfo {
    /**
     * Static fields initialize in source order, so __INSTANCE exists before the static block passes
     * it to each Property.
     */
    public static final GroupArchiveDB_ __INSTANCE = new GroupArchiveDB_();
    public static final Property createTime;
    public static final Property id;
    public static final Property name;
    public static final Property __ID_PROPERTY;
    public static final Property remoteGroupId;
    public static final Property tagId;
    public static final Property userId;

    static final class GroupArchiveDBIdGetter implements IdGetter<GroupArchiveDB> {
        GroupArchiveDBIdGetter() {
        }

        public long getId(GroupArchiveDB groupArchiveDB) {
            return groupArchiveDB.getId();
        }
    }
    public static final Class<GroupArchiveDB> __ENTITY_CLASS = GroupArchiveDB.class;
    public static final CursorFactory<GroupArchiveDB> __CURSOR_FACTORY = new GroupArchiveDBCursor.Factory();
    static final GroupArchiveDBIdGetter __ID_GETTER = new GroupArchiveDBIdGetter();
    public static final Property[] __ALL_PROPERTIES;
    static {
        Class longType = long.class;
        // Arguments are ordinal, property id, type and name, and the id property is flagged as
        // primary key. Cursors pass property ids to collect, where 0 means skip, so none may be 0.
        id = new Property(__INSTANCE, 0, 1, longType, "id", true, "id");
        name = new Property(__INSTANCE, 1, 2, String.class, "name");
        tagId = new Property(__INSTANCE, 2, 3, longType, "tagId");
        createTime = new Property(__INSTANCE, 3, 4, longType, "createTime");
        userId = new Property(__INSTANCE, 4, 5, longType, "userId");
        // Boxed Long so the value may be null, unlike the primitive long fields above.
        remoteGroupId = new Property(__INSTANCE, 5, 6, Long.class, "remoteGroupId");
        // Order must match the ordinals 0 to 5.
        __ALL_PROPERTIES = new Property[]{id, name, tagId, createTime, userId, remoteGroupId};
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
        return "GroupArchiveDB";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public static final int __ENTITY_ID = 2;

    @Override
    public String getDbName() {
        return "GroupArchiveDB";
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
