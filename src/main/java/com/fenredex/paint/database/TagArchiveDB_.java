package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TagArchiveDB_ implements EntityInfo {

    public final static Class __ENTITY_CLASS = TagArchiveDB.class;

    public final static CursorFactory __CURSOR_FACTORY = new TagArchiveDBCursor.TagArchiveDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    /**
     * Must precede the Property fields, since each passes __INSTANCE to its constructor during
     * static initialization.
     */
    public static final TagArchiveDB_ __INSTANCE = new TagArchiveDB_();

    static final TagArchiveDBIdGetter __ID_GETTER = new TagArchiveDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    static final class TagArchiveDBIdGetter implements IdGetter<TagArchiveDB> {
        @Override
        public long getId(TagArchiveDB object) {
            return object.getId();
        }
    }

    /**
     * The only property flagged true, matching __ID_PROPERTY below.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property name = new Property(__INSTANCE, 1, 2, String.class, "name");
    public final static Property weight = new Property(__INSTANCE, 2, 3, int.class, "weight");
    public final static Property userId = new Property(__INSTANCE, 3, 4, long.class, "userId");
    /**
     * Boxed Long lets remoteCategoryId be null, while userId, a primitive long, cannot be.
     */
    public final static Property remoteCategoryId = new Property(__INSTANCE, 4, 5, Long.class, "remoteCategoryId");
    public final static Property isDefaultTag = new Property(__INSTANCE, 5, 6, boolean.class, "isDefaultTag");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Order must follow each Property's second argument, 0 to 5. It is declared last so no entry
     * is null.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            name,
            weight,
            userId,
            remoteCategoryId,
            isDefaultTag
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "TagArchiveDB";
    }

    public static final int __ENTITY_ID = 3;

    @Override
    public String getDbName() {
        return "TagArchiveDB";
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
