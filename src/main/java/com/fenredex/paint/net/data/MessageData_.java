package com.fenredex.paint.net.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "MessageData".
 */
public final class MessageData_ implements EntityInfo<MessageData> {
    public static final String __ENTITY_NAME = "MessageData";

    public static final String __DB_NAME = "MessageData";

    public static final int __ENTITY_ID = 7;

    public static final Class<MessageData> __ENTITY_CLASS = MessageData.class;

    /**
     * Static fields initialise in declaration order. __INSTANCE must come before every Property
     * because each one receives it, and moving a Property above it would pass null.
     */
    public static final CursorFactory<MessageData> __CURSOR_FACTORY = new MessageDataCursor.Factory();

    static final MessageDataIdGetter __ID_GETTER = new MessageDataIdGetter();

    public final static MessageData_ __INSTANCE = new MessageData_();

    /**
     * The second argument is the property's index in __ALL_PROPERTIES, and the third is that index
     * plus one. Only this property passes true and a database name.
     */
    public final static Property localDatabaseId 
 = new Property(__INSTANCE, 0, 1, long.class, "localDatabaseId",
            true, "localDatabaseId");

    public final static Property isRead 
 = new Property(__INSTANCE, 1, 2, boolean.class, "isRead");

    public final static Property banner 
 = new Property(__INSTANCE, 2, 3, String.class, "banner");

    public final static Property body 
 = new Property(__INSTANCE, 3, 4, String.class, "body");

    public final static Property channel 
 = new Property(__INSTANCE, 4, 5, String.class, "channel");

    public final static Property desc
 = new Property(__INSTANCE, 5, 6, String.class, "desc");

    public final static Property digest 
 = new Property(__INSTANCE, 6, 7, String.class, "digest");

    public final static Property id 
 = new Property(__INSTANCE, 7, 8, int.class, "id");

    public final static Property img 
 = new Property(__INSTANCE, 8, 9, String.class, "img");

    public final static Property osType 
 = new Property(__INSTANCE, 9, 10, int.class, "osType");

    public final static Property time 
 = new Property(__INSTANCE, 10, 11, long.class, "time");

    public final static Property title 
 = new Property(__INSTANCE, 11, 12, String.class, "title");

    public final static Property tuid 
 = new Property(__INSTANCE, 12, 13, String.class, "tuid");

    public final static Property type 
 = new Property(__INSTANCE, 13, 14, Integer.class, "type");

    public final static Property uid 
 = new Property(__INSTANCE, 14, 15, String.class, "uid");

    public final static Property version 
 = new Property(__INSTANCE, 15, 16, Integer.class, "version");

    public final static Property video 
 = new Property(__INSTANCE, 16, 17, String.class, "video");

    public final static Property icon
 = new Property(__INSTANCE, 17, 18, String.class, "icon");

    /**
     * Order must follow the second Property argument, 0 to 17. The array is declared after every
     * Property, so none of its slots is null.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            localDatabaseId,
            isRead,
            banner,
            body,
            channel,
            desc,
            digest,
            id,
            img,
            osType,
            time,
            title,
            tuid,
            type, uid, version,
            video,
            icon
    };

    public final static Property __ID_PROPERTY = localDatabaseId;

    /**
     * Returns the full property list. V, X, Z and a0 likewise return the id getter, entity class,
     * entity name and cursor factory held above.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<MessageData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<MessageData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key straight from localDatabaseId, so an instance built with mask bit 0 gives 0
     * until its first put.
     */
    static final class MessageDataIdGetter implements IdGetter<MessageData> {
        @Override
        public long getId(MessageData object) {
            return object.getLocalDatabaseId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<MessageData> getIdProperty() {
        return __ID_PROPERTY;
    }
}
