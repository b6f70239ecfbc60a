package com.fenredex.paint.database;

import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PaintBrushDB_ implements EntityInfo {

    public final static Class __ENTITY_CLASS = PaintBrushDB.class;

    public final static CursorFactory __CURSOR_FACTORY = new PaintBrushDBCursor.BrushCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    /**
     * Must stay above the Property fields: each one passes __INSTANCE to its constructor, and static
     * fields initialize in text order. A Property declared earlier would receive null.
     */
    public static final PaintBrushDB_ __INSTANCE = new PaintBrushDB_();

    static final PaintBrushDBIdGetter __ID_GETTER = new PaintBrushDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    static final class PaintBrushDBIdGetter implements IdGetter<PaintBrushDB> {
        @Override
        public long getId(PaintBrushDB object) {
            // A null object throws NullPointerException here.
            return object.getId();
        }
    }

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id. The
     * two need not match: icon sits at index 1 with id 14, and brushRandom at index 13 with id 11.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property icon = new Property(__INSTANCE, 1, 14, String.class, "icon");
    public final static Property brushName = new Property(__INSTANCE, 2, 2, String.class, "brushName");
    public final static Property brushKey = new Property(__INSTANCE, 3, 3, String.class, "brushKey");
    public final static Property weights = new Property(__INSTANCE, 4, 4, int.class, "weights");
    public final static Property colorTag = new Property(__INSTANCE, 5, 5, int.class, "colorTag");
    public final static Property groupId = new Property(__INSTANCE, 6, 6, long.class, "groupId");
    /**
     * Stored as a String and mapped to BrushBasicProperties through BrushBasicPropertiesConvert.
     * The other converter-backed fields below follow the same pattern.
     */
    public final static Property basicProperties = new Property(__INSTANCE, 7, 7, String.class, "basicProperties", false, "basicProperties", BrushBasicPropertiesConvert.class, BrushBasicProperties.class);
    public final static Property brushNib = new Property(__INSTANCE, 8, 8, String.class, "brushNib", false, "brushNib", BrushNibConvert.class, BrushNib.class);
    public final static Property brushTexture = new Property(__INSTANCE, 9, 9, String.class, "brushTexture", false, "brushTexture", BrushTextureConvert.class, BrushTexture.class);
    public final static Property brushPressure = new Property(__INSTANCE, 10, 10, String.class, "brushPressure", false, "brushPressure", BrushPressureConvert.class, BrushPressure.class);
    /**
     * eraserPressure and smudgePressure reuse BrushPressureConvert, so all three pressure fields
     * share one converter and one string form.
     */
    public final static Property eraserPressure = new Property(__INSTANCE, 11, 15, String.class, "eraserPressure", false, "eraserPressure", BrushPressureConvert.class, BrushPressure.class);
    public final static Property smudgePressure = new Property(__INSTANCE, 12, 16, String.class, "smudgePressure", false, "smudgePressure", BrushPressureConvert.class, BrushPressure.class);
    public final static Property brushRandom = new Property(__INSTANCE, 13, 11, String.class, "brushRandom", false, "brushRandom", BrushRandomConvert.class, BrushRandom.class);
    public final static Property isOfficialBrush = new Property(__INSTANCE, 14, 12, boolean.class, "isOfficialBrush");
    public final static Property isHidden = new Property(__INSTANCE, 15, 13, boolean.class, "isHidden");
    public final static Property toolType = new Property(__INSTANCE, 16, 17, int.class, "toolType");
    /**
     * Boxed Integer and Long let productType and createTime hold null, unlike the primitive
     * fields.
     */
    public final static Property productType = new Property(__INSTANCE, 17, 18, Integer.class, "productType");
    public final static Property author = new Property(__INSTANCE, 18, 19, String.class, "author");
    public final static Property createTime = new Property(__INSTANCE, 19, 20, Long.class, "createTime");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Declared after every Property so no entry is null. Entries must follow each Property's
     * second argument, 0 to 19.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            icon,
            brushName,
            brushKey,
            weights,
            colorTag,
            groupId,
            basicProperties,
            brushNib,
            brushTexture,
            brushPressure,
            eraserPressure,
            smudgePressure,
            brushRandom,
            isOfficialBrush,
            isHidden,
            toolType,
            productType,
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
        return "PaintBrushDB";
    }

    public static final int __ENTITY_ID = 4;

    @Override
    public String getDbName() {
        return "PaintBrushDB";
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
