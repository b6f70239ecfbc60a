package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UnityResourceDB_ implements EntityInfo {

    public final static Class __ENTITY_CLASS = UnityResourceDB.class;

    public final static CursorFactory __CURSOR_FACTORY = new UnityResourceDBCursor.UnityResourceDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    /**
     * Must precede the Property fields, which pass __INSTANCE to their constructors during static
     * initialization.
     */
    public static final UnityResourceDB_ __INSTANCE = new UnityResourceDB_();

    static final UnityResourceDBIdGetter __ID_GETTER = new UnityResourceDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    static final class UnityResourceDBIdGetter implements IdGetter<UnityResourceDB> {
        @Override
        public long getId(UnityResourceDB object) {
            return object.getId();
        }
    }

    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property prnsId = new Property(__INSTANCE, 1, 2, String.class, "prnsId");
    /**
     * Property ids skip 3: resourceType has id 4 and path id 5, while indexes stay 0 to 3.
     */
    public final static Property resourceType = new Property(__INSTANCE, 2, 4, int.class, "resourceType");
    public final static Property path = new Property(__INSTANCE, 3, 5, String.class, "path");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Order must match each Property's second argument. It is declared last so every entry is
     * already set.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            prnsId,
            resourceType,
            path
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UnityResourceDB";
    }

    public static final int __ENTITY_ID = 8;

    @Override
    public String getDbName() {
        return "UnityResourceDB";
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
