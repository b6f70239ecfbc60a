package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PaintBrushGroupDBEntityInfo implements EntityInfo {

    public final static Class entityClass = PaintBrushGroupDB.class;

    public final static CursorFactory cursorFactory = new PaintBrushGroupDBCursor.PaintBrushGroupDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return cursorFactory;
    }

    /**
     * Must precede the Property fields, which pass instance to their constructors. Under static
     * initialization in text order, an earlier Property would get null.
     */
    public static final PaintBrushGroupDBEntityInfo instance = new PaintBrushGroupDBEntityInfo();

    static final PaintBrushGroupDBIdGetter idGetter = new PaintBrushGroupDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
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
    public final static Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");
    public final static Property brushGroupNameProperty = new Property(instance, 1, 2, String.class, "brushGroupName");
    public final static Property brushGroupKeyProperty = new Property(instance, 2, 3, String.class, "brushGroupKey");
    public final static Property isOfficialBrushGroupProperty = new Property(instance, 3, 5, boolean.class, "isOfficialBrushGroup");
    public final static Property productIdProperty = new Property(instance, 4, 6, String.class, "productId");
    public final static Property weightsProperty = new Property(instance, 5, 4, int.class, "weights");
    public final static Property authorProperty = new Property(instance, 6, 7, String.class, "author");
    /**
     * Long rather than long, so createTime may be null.
     */
    public final static Property createTimeProperty = new Property(instance, 7, 8, Long.class, "createTime");

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Must come after the Property declarations. Referencing a field not yet initialized would put
     * null in the array.
     */
    public final static Property[] allProperties = {
            idProperty,
            brushGroupNameProperty,
            brushGroupKeyProperty,
            isOfficialBrushGroupProperty,
            productIdProperty,
            weightsProperty,
            authorProperty,
            createTimeProperty
    };

    public final static Property primaryKey = idProperty;

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PaintBrushGroupDB";
    }

}
