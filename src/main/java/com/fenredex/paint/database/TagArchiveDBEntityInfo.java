package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TagArchiveDBEntityInfo implements EntityInfo {

    public final static Class entityClass = TagArchiveDB.class;

    public final static CursorFactory cursorFactory = new TagArchiveDBCursor.TagArchiveDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return cursorFactory;
    }

    /**
     * Must precede the Property fields, since each passes instance to its constructor during
     * static initialization.
     */
    public static final TagArchiveDBEntityInfo instance = new TagArchiveDBEntityInfo();

    static final TagArchiveDBIdGetter idGetter = new TagArchiveDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }

    static final class TagArchiveDBIdGetter implements IdGetter<TagArchiveDB> {
        @Override
        public long getId(TagArchiveDB object) {
            return object.getId();
        }
    }

    /**
     * The only property flagged true, matching primaryKey below.
     */
    public final static Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");
    public final static Property nameProperty = new Property(instance, 1, 2, String.class, "name");
    public final static Property weightProperty = new Property(instance, 2, 3, int.class, "weight");
    public final static Property userIdProperty = new Property(instance, 3, 4, long.class, "userId");
    /**
     * Boxed Long lets remoteCategoryId be null, while userId, a primitive long, cannot be.
     */
    public final static Property remoteCategoryIdProperty = new Property(instance, 4, 5, Long.class, "remoteCategoryId");
    public final static Property isDefaultTagProperty = new Property(instance, 5, 6, boolean.class, "isDefaultTag");

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Order must follow each Property's second argument, 0 to 5. It is declared last so no entry
     * is null.
     */
    public final static Property[] allProperties = {
            idProperty,
            nameProperty,
            weightProperty,
            userIdProperty,
            remoteCategoryIdProperty,
            isDefaultTagProperty
    };

    public final static Property primaryKey = idProperty;

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "TagArchiveDB";
    }

}
