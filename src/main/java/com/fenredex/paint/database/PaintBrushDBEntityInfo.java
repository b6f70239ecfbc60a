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

public final class PaintBrushDBEntityInfo implements EntityInfo {

    public final static Class entityClass = PaintBrushDB.class;

    public final static CursorFactory cursorFactory = new PaintBrushDBCursor.BrushCursorFactory();

    @Override
    public CursorFactory getCursorFactory(){
        return cursorFactory;
    }

    /**
     * Must stay above the Property fields: each one passes instance to its constructor, and static
     * fields initialize in text order. A Property declared earlier would receive null.
     */
    public static final PaintBrushDBEntityInfo instance = new PaintBrushDBEntityInfo();

    static final PaintBrushDBIdGetter idGetter = new PaintBrushDBIdGetter();

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }

    static final class PaintBrushDBIdGetter implements IdGetter<PaintBrushDB> {
        @Override
        public long getId(PaintBrushDB object) {
            // A null object throws NullPointerException here.
            return object.getId();
        }
    }

    /**
     * The second argument is the position in allProperties and the third is the property id. The
     * two need not match: icon sits at index 1 with id 14, and brushRandom at index 13 with id 11.
     */
    public final static Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");
    public final static Property iconProperty = new Property(instance, 1, 14, String.class, "icon");
    public final static Property brushNameProperty = new Property(instance, 2, 2, String.class, "brushName");
    public final static Property brushKeyProperty = new Property(instance, 3, 3, String.class, "brushKey");
    public final static Property weightsProperty = new Property(instance, 4, 4, int.class, "weights");
    public final static Property colorTagProperty = new Property(instance, 5, 5, int.class, "colorTag");
    public final static Property groupIdProperty = new Property(instance, 6, 6, long.class, "groupId");
    /**
     * Stored as a String and mapped to BrushBasicProperties through BrushBasicPropertiesConvert.
     * The other converter-backed fields below follow the same pattern.
     */
    public final static Property basicPropertiesProperty = new Property(instance, 7, 7, String.class, "basicProperties", false, "basicProperties", BrushBasicPropertiesConvert.class, BrushBasicProperties.class);
    public final static Property brushNibProperty = new Property(instance, 8, 8, String.class, "brushNib", false, "brushNib", BrushNibConvert.class, BrushNib.class);
    public final static Property brushTextureProperty = new Property(instance, 9, 9, String.class, "brushTexture", false, "brushTexture", BrushTextureConvert.class, BrushTexture.class);
    public final static Property brushPressureProperty = new Property(instance, 10, 10, String.class, "brushPressure", false, "brushPressure", BrushPressureConvert.class, BrushPressure.class);
    /**
     * eraserPressure and smudgePressure reuse BrushPressureConvert, so all three pressure fields
     * share one converter and one string form.
     */
    public final static Property eraserPressureProperty = new Property(instance, 11, 15, String.class, "eraserPressure", false, "eraserPressure", BrushPressureConvert.class, BrushPressure.class);
    public final static Property smudgePressureProperty = new Property(instance, 12, 16, String.class, "smudgePressure", false, "smudgePressure", BrushPressureConvert.class, BrushPressure.class);
    public final static Property brushRandomProperty = new Property(instance, 13, 11, String.class, "brushRandom", false, "brushRandom", BrushRandomConvert.class, BrushRandom.class);
    public final static Property isOfficialBrushProperty = new Property(instance, 14, 12, boolean.class, "isOfficialBrush");
    public final static Property isHiddenProperty = new Property(instance, 15, 13, boolean.class, "isHidden");
    public final static Property toolTypeProperty = new Property(instance, 16, 17, int.class, "toolType");
    /**
     * Boxed Integer and Long let productType and createTime hold null, unlike the primitive
     * fields.
     */
    public final static Property productTypeProperty = new Property(instance, 17, 18, Integer.class, "productType");
    public final static Property authorProperty = new Property(instance, 18, 19, String.class, "author");
    public final static Property createTimeProperty = new Property(instance, 19, 20, Long.class, "createTime");

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Declared after every Property so no entry is null. Entries must follow each Property's
     * second argument, 0 to 19.
     */
    public final static Property[] allProperties = {
            idProperty,
            iconProperty,
            brushNameProperty,
            brushKeyProperty,
            weightsProperty,
            colorTagProperty,
            groupIdProperty,
            basicPropertiesProperty,
            brushNibProperty,
            brushTextureProperty,
            brushPressureProperty,
            eraserPressureProperty,
            smudgePressureProperty,
            brushRandomProperty,
            isOfficialBrushProperty,
            isHiddenProperty,
            toolTypeProperty,
            productTypeProperty,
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
        return "PaintBrushDB";
    }
}
