/*
 * Writes PaintBrushDB objects into ObjectBox. put reads every field, converts the seven nested
 * settings objects with per-cursor converter instances, and sends the values in four collect
 * calls. The first call is flagged 1, and the last is flagged 2 and returns the stored id. A field
 * whose value is null gets property id 0, so the write skips it. Property ids are loaded once into
 * statics from PaintBrushDB_, and the nested factory creates a cursor for each transaction and
 * native handle.
 */
package com.fenredex.paint.database;

import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PaintBrushDBCursor extends Cursor<PaintBrushDB> {

    public PaintBrushDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PaintBrushDB_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PaintBrushDB entity) {
        // Delegates to the id getter from PaintBrushDB_, shared by all instances.
        return idGetter.getId(entity);
    }

    @Override
    public long put(PaintBrushDB entity) {
        String icon = entity.getIcon();
        // The property id stays 0 for a null icon, and that 0 makes the collect call skip the
        // slot.
        int iconProperty = 0;
        if (icon != null) {
            iconProperty = PaintBrushDBCursor.iconProperty;
        }

        String brushName = entity.getBrushName();
        int brushNameProperty = 0;
        if (brushName != null) {
            brushNameProperty = PaintBrushDBCursor.brushNameProperty;
        }

        String brushKey = entity.getBrushKey();
        int brushKeyProperty = 0;
        if (brushKey != null) {
            brushKeyProperty = PaintBrushDBCursor.brushKeyProperty;
        }

        BrushBasicProperties brushBasicProperties = entity.getBasicProperties();
        int basicPropertiesProperty = 0;
        if (brushBasicProperties != null) {
            basicPropertiesProperty = PaintBrushDBCursor.basicPropertiesProperty;
        }

        // The opening call (flag 1) fills four string slots: icon, brushName, brushKey and the
        // converted basicProperties. The converter runs only when the object is non-null, so it
        // never receives null.
        Cursor.collect400000(this.cursor, 0L, 1, iconProperty, icon, brushNameProperty, brushName, brushKeyProperty, brushKey,
                basicPropertiesProperty,
                basicPropertiesProperty != 0 ? this.basicPropertiesConverter.convertToDatabaseValue(brushBasicProperties) : null);

        BrushNib brushNib = entity.getBrushNib();
        int brushNibProperty = 0;
        if (brushNib != null) {
            brushNibProperty = PaintBrushDBCursor.brushNibProperty;
        }

        BrushTexture brushTexture = entity.getBrushTexture();
        int brushTextureProperty = 0;
        if (brushTexture != null) {
            brushTextureProperty = PaintBrushDBCursor.brushTextureProperty;
        }

        BrushPressure brushPressure = entity.getBrushPressure();
        int brushPressureProperty = 0;
        if (brushPressure != null) {
            brushPressureProperty = PaintBrushDBCursor.brushPressureProperty;
        }

        BrushPressure eraserPressure = entity.getEraserPressure();
        int eraserPressureProperty = 0;
        if (eraserPressure != null) {
            eraserPressureProperty = PaintBrushDBCursor.eraserPressureProperty;
        }

        // Middle call (flag 0), again with four string slots, for nib, texture, brush pressure and
        // eraser pressure. eraserPressure may be null on the entity, and then its slot is skipped
        // and its converter is not called.
        Cursor.collect400000(this.cursor, 0L, 0,
                brushNibProperty, brushNibProperty != 0 ? this.brushNibConverter.convertToDatabaseValue(brushNib) : null,
                brushTextureProperty, brushTextureProperty != 0 ? this.brushTextureConverter.convertToDatabaseValue(brushTexture) : null,
                brushPressureProperty, brushPressureProperty != 0 ? this.brushPressureConverter.convertToDatabaseValue(brushPressure) : null,
                eraserPressureProperty, eraserPressureProperty != 0 ? this.eraserPressureConverter.convertToDatabaseValue(eraserPressure) : null);

        BrushPressure smudgePressure = entity.getSmudgePressure();
        int smudgePressureProperty = 0;
        if (smudgePressure != null) {
            smudgePressureProperty = PaintBrushDBCursor.smudgePressureProperty;
        }

        BrushRandom brushRandom = entity.getBrushRandom();
        int randomProperty = 0;
        if (brushRandom != null) {
            randomProperty = brushRandomProperty;
        }

        String author = entity.getAuthor();
        int authorProperty = 0;
        if (author != null) {
            authorProperty = PaintBrushDBCursor.authorProperty;
        }

        // createTime and productType are boxed and may be null. Their property ids gate the
        // unboxing below, so a null never reaches longValue() or intValue().
        Long createTime = entity.getCreateTime();
        int createTimeProperty = 0;
        if (createTime != null) {
            createTimeProperty = PaintBrushDBCursor.createTimeProperty;
        }

        Integer productType = entity.getProductType();
        int productTypeProperty = 0;
        if (productType != null) {
            productTypeProperty = PaintBrushDBCursor.productTypeProperty;
        }

        // Slots: three strings (smudge pressure and brush random after conversion, then author)
        // and one unused byte array. Three longs hold groupId, createTime and weights widened from
        // int. Three ints hold colorTag, toolType and productType, and the float and double slots
        // are unused. A field that changes type has to move to the matching slot group.
        Cursor.collect313311(this.cursor, 0L, 0,
                smudgePressureProperty, smudgePressureProperty != 0 ? this.smudgePressureConverter.convertToDatabaseValue(smudgePressure) : null,
                randomProperty, randomProperty != 0 ? this.brushRandomConverter.convertToDatabaseValue(brushRandom) : null,
                authorProperty, author, 0, null,
                groupIdProperty, entity.getGroupId(),
                createTimeProperty, createTimeProperty != 0 ? createTime.longValue() : 0L,
                weightsProperty, entity.getWeights(),
                colorTagProperty, entity.getColorTag(),
                toolTypeProperty, entity.getToolType(),
                productTypeProperty, productTypeProperty != 0 ? productType.intValue() : 0,
                0, 0.0F, 0, 0.0D);

        // Final call (flag 2), carrying the two booleans as 1L or 0L. An id of 0 asks for a new
        // record, and the returned id is written back so later puts update the same record.
        long brushId = Cursor.collect004000(this.cursor, entity.getId(), 2,
                isOfficialBrushProperty, entity.isOfficialBrush() ? 1L : 0L,
                isHiddenProperty, entity.isHidden() ? 1L : 0L, 0, 0L, 0, 0L);
        entity.setId(brushId);
        return brushId;
    }

    /**
     * Gives ObjectBox a way to build a typed cursor for each transaction; it holds no state.
     */
    static final class BrushCursorFactory implements io.objectbox.internal.CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PaintBrushDBCursor(tx, cursor, boxStore);
        }
    }

    private static final PaintBrushDB_.PaintBrushDBIdGetter idGetter = PaintBrushDB_.__ID_GETTER;
    /**
     * Converters are per instance, not static, so each cursor has its own. Eraser and smudge
     * pressure each get their own BrushPressureConvert rather than sharing brushPressureConverter.
     */
    private final BrushBasicPropertiesConvert basicPropertiesConverter = new BrushBasicPropertiesConvert();
    private final BrushNibConvert brushNibConverter = new BrushNibConvert();
    private final BrushTextureConvert brushTextureConverter = new BrushTextureConvert();
    private final BrushPressureConvert brushPressureConverter = new BrushPressureConvert();
    private final BrushPressureConvert eraserPressureConverter = new BrushPressureConvert();
    private final BrushPressureConvert smudgePressureConverter = new BrushPressureConvert();
    private final BrushRandomConvert brushRandomConverter = new BrushRandomConvert();
    private static final int iconProperty;
    private static final int brushNameProperty;
    private static final int brushKeyProperty;
    private static final int weightsProperty;
    private static final int colorTagProperty;
    private static final int groupIdProperty;
    private static final int basicPropertiesProperty;
    private static final int brushNibProperty;
    private static final int brushTextureProperty;
    private static final int brushPressureProperty;
    private static final int eraserPressureProperty;
    private static final int smudgePressureProperty;
    private static final int brushRandomProperty;
    private static final int isOfficialBrushProperty;
    private static final int isHiddenProperty;
    private static final int toolTypeProperty;
    private static final int productTypeProperty;
    private static final int authorProperty;
    private static final int createTimeProperty;

    static {
        // Read once at class load and shared by every cursor instance. The static
        // brushRandomProperty is copied into the local randomProperty inside put.
        iconProperty = PaintBrushDB_.icon.id;
        brushNameProperty = PaintBrushDB_.brushName.id;
        brushKeyProperty = PaintBrushDB_.brushKey.id;
        weightsProperty = PaintBrushDB_.weights.id;
        colorTagProperty = PaintBrushDB_.colorTag.id;
        groupIdProperty = PaintBrushDB_.groupId.id;
        basicPropertiesProperty = PaintBrushDB_.basicProperties.id;
        brushNibProperty = PaintBrushDB_.brushNib.id;
        brushTextureProperty = PaintBrushDB_.brushTexture.id;
        brushPressureProperty = PaintBrushDB_.brushPressure.id;
        eraserPressureProperty = PaintBrushDB_.eraserPressure.id;
        smudgePressureProperty = PaintBrushDB_.smudgePressure.id;
        brushRandomProperty = PaintBrushDB_.brushRandom.id;
        isOfficialBrushProperty = PaintBrushDB_.isOfficialBrush.id;
        isHiddenProperty = PaintBrushDB_.isHidden.id;
        toolTypeProperty = PaintBrushDB_.toolType.id;
        productTypeProperty = PaintBrushDB_.productType.id;
        authorProperty = PaintBrushDB_.author.id;
        createTimeProperty = PaintBrushDB_.createTime.id;
    }
}
