package com.fenredex.paint.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class ToolsColorPlaneDB_ implements EntityInfo {

    public final static Class __ENTITY_CLASS = ToolsColorPlaneDB.class;

    public final static CursorFactory __CURSOR_FACTORY = new ToolsColorPlaneDBCursor.ToolsColorPlaneDBCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    /**
     * Must precede the Property fields: they receive __INSTANCE at construction, and an earlier
     * field would see null.
     */
    public static final ToolsColorPlaneDB_ __INSTANCE = new ToolsColorPlaneDB_();

    static final ToolsColorPlaneDBIdGetter __ID_GETTER = new ToolsColorPlaneDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    static final class ToolsColorPlaneDBIdGetter implements IdGetter<ToolsColorPlaneDB> {
        @Override
        public long getId(ToolsColorPlaneDB object) {
            return object.getId();
        }
    }

    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property colorPieceName = new Property(__INSTANCE, 1, 2, String.class, "colorPieceName");
    public final static Property colorPieceKey = new Property(__INSTANCE, 2, 3, String.class, "colorPieceKey");
    /**
     * Stored as a String through ToolsColorPlaneDB.ColorArrayConvert. The custom type is the raw
     * ArrayList, so no element type is fixed here.
     */
    public final static Property colors = new Property(__INSTANCE, 3, 4, String.class, "colors", false, "colors", ToolsColorPlaneDB.ColorArrayConvert.class, ArrayList.class);
    public final static Property weights = new Property(__INSTANCE, 4, 5, int.class, "weights");
    public final static Property isOfficial = new Property(__INSTANCE, 5, 6, boolean.class, "isOfficial");
    public final static Property userId = new Property(__INSTANCE, 6, 7, long.class, "userId");
    /**
     * An int here, whereas PaintBrushGroupDB stores its productId as a String.
     */
    public final static Property productId = new Property(__INSTANCE, 7, 8, int.class, "productId");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Declared after all Property fields so no entry is null. Order follows the second constructor
     * argument, 0 to 7.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            colorPieceName,
            colorPieceKey,
            colors,
            weights,
            isOfficial,
            userId,
            productId
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ToolsColorPlaneDB";
    }

    public static final int __ENTITY_ID = 6;

    @Override
    public String getDbName() {
        return "ToolsColorPlaneDB";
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
