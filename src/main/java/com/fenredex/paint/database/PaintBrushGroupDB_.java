package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PaintBrushGroupDB_ implements EntityInfo {

    public final static Class __ENTITY_CLASS = PaintBrushGroupDB.class;

    public final static CursorFactory __CURSOR_FACTORY = new PaintBrushGroupDBCursor.PaintBrushGroupDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    /**
     * Must precede the Property fields, which pass __INSTANCE to their constructors. Under static
     * initialization in text order, an earlier Property would get null.
     */
    public static final PaintBrushGroupDB_ __INSTANCE = new PaintBrushGroupDB_();

    static final PaintBrushGroupDBIdGetter __ID_GETTER = new PaintBrushGroupDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    static final class PaintBrushGroupDBIdGetter implements IdGetter<PaintBrushGroupDB> {
        @Override
        public long getId(PaintBrushGroupDB object) {
            return object.getId();
        }
    }

    /**
     * Ids are not in index order: isOfficialBrushGroup has index 3 and id 5, and weights has index
     * 5 and id 4.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property brushGroupName = new Property(__INSTANCE, 1, 2, String.class, "brushGroupName");
    public final static Property brushGroupKey = new Property(__INSTANCE, 2, 3, String.class, "brushGroupKey");
    public final static Property isOfficialBrushGroup = new Property(__INSTANCE, 3, 5, boolean.class, "isOfficialBrushGroup");
    public final static Property productId = new Property(__INSTANCE, 4, 6, String.class, "productId");
    public final static Property weights = new Property(__INSTANCE, 5, 4, int.class, "weights");
    public final static Property author = new Property(__INSTANCE, 6, 7, String.class, "author");
    /**
     * Long rather than long, so createTime may be null.
     */
    public final static Property createTime = new Property(__INSTANCE, 7, 8, Long.class, "createTime");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Must come after the Property declarations. Referencing a field not yet initialized would put
     * null in the array.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            brushGroupName,
            brushGroupKey,
            isOfficialBrushGroup,
            productId,
            weights,
            author,
            createTime
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "PaintBrushGroupDB";
    }

    public static final int __ENTITY_ID = 5;

    @Override
    public String getDbName() {
        return "PaintBrushGroupDB";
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
