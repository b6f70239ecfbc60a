/*
 * Describes eight entity types to ObjectBox and returns a store builder that knows all of them.
 * builder() first calls getModel(), which runs one buildEntity method per entity on a shared
 * ModelBuilder and turns the result into bytes. It then registers each entity's EntityInfo
 * singleton so the store can map stored rows to Java objects. The model here and the info classes
 * must agree on entity ids and on each property's name, id and type. For example, PaintArchiveDB
 * has entity id 1 here and __ENTITY_ID 1 in PaintArchiveDB_. Callers configure and build the
 * returned BoxStoreBuilder themselves.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for working with the ObjectBox database: the model of the entities, and the
 * builder of the BoxStore that holds them.
 */
public class MyObjectBox {

    /**
     * Returns a new builder on every call and caches nothing, so each call rebuilds the model
     * bytes as well.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // These eight registrations pair with the eight buildEntity calls in getModel. An entity
        // added to one list but not the other leaves the model and the registered metadata out of
        // step.
        builder.entity(PaintArchiveDB_.__INSTANCE);
        builder.entity(GroupArchiveDB_.__INSTANCE);
        builder.entity(TagArchiveDB_.__INSTANCE);
        builder.entity(PaintBrushDB_.__INSTANCE);
        builder.entity(PaintBrushGroupDB_.__INSTANCE);
        builder.entity(ToolsColorPlaneDB_.__INSTANCE);
        // MessageData's info class sits in the net.data package, so it is named in full rather
        // than imported.
        builder.entity(com.fenredex.paint.net.data.MessageData_.__INSTANCE);
        builder.entity(UnityResourceDB_.__INSTANCE);
        return builder;
    }

    /**
     * Each buildEntity call adds one entity to the same ModelBuilder, and build() is called only
     * after all eight have been added.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats UnityResourceDB's entity id and long value. Id 8 is the highest of the
        // eight entity ids, which run 1 to 8 with no gaps.
        modelBuilder.lastEntityId(8, 3777164268994459580L);
        // Both are zero because none of the entities below declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityPaintArchiveDB(modelBuilder);
        buildEntityGroupArchiveDB(modelBuilder);
        buildEntityTagArchiveDB(modelBuilder);
        buildEntityPaintBrushDB(modelBuilder);
        buildEntityPaintBrushGroupDB(modelBuilder);
        buildEntityToolsColorPlaneDB(modelBuilder);
        buildEntityMessageData(modelBuilder);
        buildEntityUnityResourceDB(modelBuilder);

        // build() turns the collected entities into the byte array that the BoxStoreBuilder
        // constructor takes.
        return modelBuilder.build();
    }

    private static void buildEntityPaintArchiveDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("PaintArchiveDB");
        // lastPropertyId repeats the pair given to remoteFlag, id 16, which is the highest
        // property id. The entity has 15 properties because no property uses id 8.
        entityBuilder.id(1, 9040912030950689095L).lastPropertyId(16, 4057309777984302041L);

        // Every entity in this model has exactly one property flagged ID, and every one of them is
        // a Long.
        entityBuilder.property("id", PropertyType.Long).id(1, 8429308864884201250L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 1292249290617544402L);
        // NOT_NULL marks the properties that PaintArchiveDB_ declares with a primitive type, here
        // int. userId and remoteId below carry no flag and are Long.class there.
        entityBuilder.property("archiveWidth", PropertyType.Int).id(3, 6390137497549026155L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("archiveHeight", PropertyType.Int).id(4, 6709292658850218018L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("tagId", PropertyType.Long).id(5, 4319161366337154798L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupId", PropertyType.String).id(6, 8267106986562436691L);
        entityBuilder.property("cover", PropertyType.String).id(7, 4319161366321887312L);
        // The ids jump from 7 to 9 here, so ordinals and ids differ by two from this point on in
        // PaintArchiveDB_.
        entityBuilder.property("archiveUUID", PropertyType.String).id(9, 8165010951077800278L);
        entityBuilder.property("createTime", PropertyType.Long).id(10, 4056924038709828848L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastModifyTime", PropertyType.Long).id(11, 3590758925661271396L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastOpenTime", PropertyType.Long).id(12, 6656129610545456692L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("star", PropertyType.Int).id(13, 1292249290617711257L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.Long).id(14, 5919715345137016013L);
        entityBuilder.property("remoteId", PropertyType.Long).id(15, 8402193384001990856L);
        entityBuilder.property("remoteFlag", PropertyType.String).id(16, 4057309777984302041L);

        entityBuilder.entityDone();
    }

    private static void buildEntityGroupArchiveDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("GroupArchiveDB");
        // Entity id 2. The lastPropertyId pair matches remoteGroupId, id 6, the last of six
        // properties.
        entityBuilder.id(2, 4592608485447524422L).lastPropertyId(6, 8452740523742128428L);

        entityBuilder.property("id", PropertyType.Long).id(1, 8121967300310543299L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 2237832419291926323L);
        entityBuilder.property("tagId", PropertyType.Long).id(3, 5962122244678666925L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("createTime", PropertyType.Long).id(4, 1179754929097572497L)
                .flags(PropertyFlags.NOT_NULL);
        // Unlike PaintArchiveDB, userId is NOT_NULL in this entity. Only remoteGroupId may be
        // empty here.
        entityBuilder.property("userId", PropertyType.Long).id(5, 1511270352595237102L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remoteGroupId", PropertyType.Long).id(6, 8452740523742128428L);

        entityBuilder.entityDone();
    }

    private static void buildEntityTagArchiveDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("TagArchiveDB");
        // Entity id 3, the same value as TagArchiveDB_.__ENTITY_ID.
        entityBuilder.id(3, 1271070205825692363L).lastPropertyId(6, 4368598294749172902L);

        entityBuilder.property("id", PropertyType.Long).id(1, 4510290464346541854L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 8627650952137017294L);
        entityBuilder.property("weight", PropertyType.Int).id(3, 8584475908346186491L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.Long).id(4, 8584475908301747913L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remoteCategoryId", PropertyType.Long).id(5, 9123319886254371938L);
        entityBuilder.property("isDefaultTag", PropertyType.Bool).id(6, 4368598294749172902L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityPaintBrushDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("PaintBrushDB");
        // The lastPropertyId pair is createTime's pair, id 20. This entity has exactly 20
        // properties, ids 1 to 20.
        entityBuilder.id(4, 1169527583615973247L).lastPropertyId(20, 1492198317371808696L);

        entityBuilder.property("id", PropertyType.Long).id(1, 5872981807577669098L)
                .flags(PropertyFlags.ID);
        // icon is declared second even though its id is 14. The call order follows
        // PaintBrushDB_.__ALL_PROPERTIES, not the id order.
        entityBuilder.property("icon", PropertyType.String).id(14, 8455202563871987080L);
        entityBuilder.property("brushName", PropertyType.String).id(2, 3581281137781051702L);
        entityBuilder.property("brushKey", PropertyType.String).id(3, 4243728004810999380L);
        entityBuilder.property("weights", PropertyType.Int).id(4, 9025547360378070412L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("colorTag", PropertyType.Int).id(5, 4243728029400052422L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupId", PropertyType.Long).id(6, 9025547346556155019L)
                .flags(PropertyFlags.NOT_NULL);
        // The model records a String. PaintBrushDB_ attaches a converter that turns it into
        // BrushBasicProperties, and it does the same for the nib, texture, pressure and random
        // properties below.
        entityBuilder.property("basicProperties", PropertyType.String).id(7, 1543196753534243730L);
        entityBuilder.property("brushNib", PropertyType.String).id(8, 4243728004811002364L);
        entityBuilder.property("brushTexture", PropertyType.String).id(9, 4354946846176590480L);
        entityBuilder.property("brushPressure", PropertyType.String).id(10, 8181986625663295344L);
        // eraserPressure and smudgePressure take ids 15 and 16 but sit next to brushPressure,
        // matching their positions 11 and 12 in PaintBrushDB_.
        entityBuilder.property("eraserPressure", PropertyType.String).id(15, 5873825224402322240L);
        entityBuilder.property("smudgePressure", PropertyType.String).id(16, 1859389506740837051L);
        entityBuilder.property("brushRandom", PropertyType.String).id(11, 1293403660873858222L);
        entityBuilder.property("isOfficialBrush", PropertyType.Bool).id(12, 1970307096753206678L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isHidden", PropertyType.Bool).id(13, 4243728196989159683L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("toolType", PropertyType.Int).id(17, 4243728497196751489L)
                .flags(PropertyFlags.NOT_NULL);
        // productType and createTime have no NOT_NULL flag, and PaintBrushDB_ declares them as
        // Integer and Long.
        entityBuilder.property("productType", PropertyType.Int).id(18, 1304872938897189082L);
        entityBuilder.property("author", PropertyType.String).id(19, 8882271448564609754L);
        entityBuilder.property("createTime", PropertyType.Long).id(20, 1492198317371808696L);

        entityBuilder.entityDone();
    }

    private static void buildEntityPaintBrushGroupDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("PaintBrushGroupDB");
        // Eight properties use ids 1 to 8 but are listed as 1, 2, 3, 5, 6, 4, 7, 8. This is the
        // same order as PaintBrushGroupDB_.__ALL_PROPERTIES. lastPropertyId matches createTime, id
        // 8.
        entityBuilder.id(5, 8455202567969094844L).lastPropertyId(8, 6402882292051074651L);

        entityBuilder.property("id", PropertyType.Long).id(1, 9025669404838851469L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("brushGroupName", PropertyType.String).id(2, 3884206056569922306L);
        entityBuilder.property("brushGroupKey", PropertyType.String).id(3, 8158556485537057544L);
        entityBuilder.property("isOfficialBrushGroup", PropertyType.Bool).id(5, 2247910523999318380L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("productId", PropertyType.String).id(6, 3479365119043808184L);
        entityBuilder.property("weights", PropertyType.Int).id(4, 2095915166244232649L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("author", PropertyType.String).id(7, 4493341103077490429L);
        // createTime is not NOT_NULL, which matches Long.class in PaintBrushGroupDB_.
        entityBuilder.property("createTime", PropertyType.Long).id(8, 6402882292051074651L);

        entityBuilder.entityDone();
    }

    private static void buildEntityToolsColorPlaneDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ToolsColorPlaneDB");
        // Entity id 6 with eight properties, ids 1 to 8 in order. The last pair matches productId.
        entityBuilder.id(6, 8873156406577410829L).lastPropertyId(8, 5835024615314895049L);

        entityBuilder.property("id", PropertyType.Long).id(1, 8736225631233019804L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("colorPieceName", PropertyType.String).id(2, 9042984264588438391L);
        entityBuilder.property("colorPieceKey", PropertyType.String).id(3, 1184293560488796147L);
        entityBuilder.property("colors", PropertyType.String).id(4, 8858468996976351089L);
        entityBuilder.property("weights", PropertyType.Int).id(5, 8287671359545996058L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isOfficial", PropertyType.Bool).id(6, 6794430775610749878L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.Long).id(7, 8858468997495162951L)
                .flags(PropertyFlags.NOT_NULL);
        // productId is an Int here, while PaintBrushGroupDB stores a property of the same name as
        // a String.
        entityBuilder.property("productId", PropertyType.Int).id(8, 5835024615314895049L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityMessageData(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("MessageData");
        // Entity id 7. This entity has 18 properties, ids 1 to 18, and lastPropertyId matches
        // icon.
        entityBuilder.id(7, 2080888115800260396L).lastPropertyId(18, 6100322469072261627L);

        // localDatabaseId is the object's ID property. The property named id below is an ordinary
        // Int, so a query on id does not look objects up by their store id.
        entityBuilder.property("localDatabaseId", PropertyType.Long).id(1, 1293056433332657919L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("isRead", PropertyType.Bool).id(2, 6721570880281539298L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("banner", PropertyType.String).id(3, 6721570880065354798L);
        entityBuilder.property("body", PropertyType.String).id(4, 6100322469072064292L);
        entityBuilder.property("channel", PropertyType.String).id(5, 6607433976903688257L);
        entityBuilder.property("desc", PropertyType.String).id(6, 6100322469072114707L);
        entityBuilder.property("digest", PropertyType.String).id(7, 6721570880129784518L);
        entityBuilder.property("id", PropertyType.Int).id(8, 3760241113822993181L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("img", PropertyType.String).id(9, 8192853095469173249L);
        entityBuilder.property("osType", PropertyType.Int).id(10, 6721570880453393472L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("time", PropertyType.Long).id(11, 6100322469072595023L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("title", PropertyType.String).id(12, 5795477308761783574L);
        entityBuilder.property("tuid", PropertyType.String).id(13, 6100322469072606430L);
        // type and version have no NOT_NULL flag, unlike osType and time.
        entityBuilder.property("type", PropertyType.Int).id(14, 6100322469072610492L);
        entityBuilder.property("uid", PropertyType.String).id(15, 8192853095469184654L);
        entityBuilder.property("version", PropertyType.Int).id(16, 6607433993696215062L);
        entityBuilder.property("video", PropertyType.String).id(17, 5795477308763615033L);
        entityBuilder.property("icon", PropertyType.String).id(18, 6100322469072261627L);

        entityBuilder.entityDone();
    }

    private static void buildEntityUnityResourceDB(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("UnityResourceDB");
        // Four properties use ids 1, 2, 4 and 5, so id 3 is not used. The lastPropertyId pair is
        // path's, id 5.
        entityBuilder.id(8, 3777164268994459580L).lastPropertyId(5, 8815431884583967511L);

        entityBuilder.property("id", PropertyType.Long).id(1, 1514809490287384717L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("prnsId", PropertyType.String).id(2, 4574511252524120372L);
        // resourceType is NOT_NULL. prnsId and path are Strings without a flag.
        entityBuilder.property("resourceType", PropertyType.Int).id(4, 1565185569209005402L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("path", PropertyType.String).id(5, 8815431884583967511L);

        entityBuilder.entityDone();
    }
}
