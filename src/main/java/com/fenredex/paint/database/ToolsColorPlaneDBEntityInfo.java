package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class ToolsColorPlaneDBEntityInfo implements EntityInfo {

    public final static Class entityClass = ToolsColorPlaneDB.class;

    public final static CursorFactory cursorFactory = new ToolsColorPlaneDBCursor.ToolsColorPlaneDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return cursorFactory;
    }

    /**
     * Must precede the Property fields: they receive instance at construction, and an earlier
     * field would see null.
     */
    public static final ToolsColorPlaneDBEntityInfo instance = new ToolsColorPlaneDBEntityInfo();

    static final ToolsColorPlaneDBIdGetter idGetter = new ToolsColorPlaneDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }

    static final class ToolsColorPlaneDBIdGetter implements IdGetter<ToolsColorPlaneDB> {
        @Override
        public long getId(ToolsColorPlaneDB object) {
            return object.getId();
        }
    }

    public final static Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");
    public final static Property colorPieceNameProperty = new Property(instance, 1, 2, String.class, "colorPieceName");
    public final static Property colorPieceKeyProperty = new Property(instance, 2, 3, String.class, "colorPieceKey");
    /**
     * Stored as a String through ToolsColorPlaneDB.ColorArrayConvert. The custom type is the raw
     * ArrayList, so no element type is fixed here.
     */
    public final static Property colorsProperty = new Property(instance, 3, 4, String.class, "colors", false, "colors", ToolsColorPlaneDB.ColorArrayConvert.class, ArrayList.class);
    public final static Property weightsProperty = new Property(instance, 4, 5, int.class, "weights");
    public final static Property isOfficialProperty = new Property(instance, 5, 6, boolean.class, "isOfficial");
    public final static Property userIdProperty = new Property(instance, 6, 7, long.class, "userId");
    /**
     * An int here, whereas PaintBrushGroupDB stores its productId as a String.
     */
    public final static Property productIdProperty = new Property(instance, 7, 8, int.class, "productId");

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Declared after all Property fields so no entry is null. Order follows the second constructor
     * argument, 0 to 7.
     */
    public final static Property[] allProperties = {
            idProperty,
            colorPieceNameProperty,
            colorPieceKeyProperty,
            colorsProperty,
            weightsProperty,
            isOfficialProperty,
            userIdProperty,
            productIdProperty
    };

    public final static Property primaryKey = idProperty;

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ToolsColorPlaneDB";
    }

}
