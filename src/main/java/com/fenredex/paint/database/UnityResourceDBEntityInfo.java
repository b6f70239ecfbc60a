package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UnityResourceDBEntityInfo implements EntityInfo {

    public final static Class entityClass = UnityResourceDB.class;

    public final static CursorFactory cursorFactory = new UnityResourceDBCursor.UnityResourceDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return cursorFactory;
    }

    /**
     * Must precede the Property fields, which pass instance to their constructors during static
     * initialization.
     */
    public static final UnityResourceDBEntityInfo instance = new UnityResourceDBEntityInfo();

    static final UnityResourceDBIdGetter idGetter = new UnityResourceDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }

    static final class UnityResourceDBIdGetter implements IdGetter<UnityResourceDB> {
        @Override
        public long getId(UnityResourceDB object) {
            return object.getId();
        }
    }

    public final static Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");
    public final static Property prnsIdProperty = new Property(instance, 1, 2, String.class, "prnsId");
    /**
     * Property ids skip 3: resourceType has id 4 and path id 5, while indexes stay 0 to 3.
     */
    public final static Property resourceTypeProperty = new Property(instance, 2, 4, int.class, "resourceType");
    public final static Property pathProperty = new Property(instance, 3, 5, String.class, "path");

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Order must match each Property's second argument. It is declared last so every entry is
     * already set.
     */
    public final static Property[] allProperties = {
            idProperty,
            prnsIdProperty,
            resourceTypeProperty,
            pathProperty
    };

    public final static Property primaryKey = idProperty;

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "UnityResourceDB";
    }

}
