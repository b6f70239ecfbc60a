/*
 * Writes a MessageData into ObjectBox by passing its field values to the native cursor in three
 * batched collect calls. Column ids come from the Property objects in MessageData_. A slot whose
 * id is 0 carries no value, which is how null strings and null boxed numbers are left out. The
 * first call opens the put and the middle call only adds values. The last call finishes the put
 * and returns the key, which is copied back into the entity.
 */
package com.fenredex.paint.net.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MessageDataCursor extends Cursor<MessageData> {
    /**
     * MessageData_ holds this as the entity's cursor factory; each call wraps a native cursor
     * handle in a new MessageDataCursor.
     */
    static final class Factory implements CursorFactory<MessageData> {
        @Override
        public Cursor<MessageData> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MessageDataCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final MessageData_.MessageDataIdGetter ID_GETTER = MessageData_.__ID_GETTER;

    /**
     * Column ids are read once from MessageData_ when this class initialises. They are the third
     * argument of each Property there, so changing one changes which column the cursor writes.
     */
    private final static int __ID_isRead = MessageData_.isRead.id;
    private final static int __ID_banner = MessageData_.banner.id;
    private final static int __ID_body = MessageData_.body.id;
    private final static int __ID_channel = MessageData_.channel.id;
    private final static int __ID_desc = MessageData_.desc.id;
    private final static int __ID_digest = MessageData_.digest.id;
    private final static int __ID_id = MessageData_.id.id;
    private final static int __ID_img = MessageData_.img.id;
    private final static int __ID_osType = MessageData_.osType.id;
    private final static int __ID_time = MessageData_.time.id;
    private final static int __ID_title = MessageData_.title.id;
    private final static int __ID_tuid = MessageData_.tuid.id;
    private final static int __ID_type = MessageData_.type.id;
    private final static int __ID_uid = MessageData_.uid.id;
    private final static int __ID_version = MessageData_.version.id;
    private final static int __ID_video = MessageData_.video.id;
    private final static int __ID_icon = MessageData_.icon.id;


    public MessageDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MessageData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MessageData entity) {
        // Each string is paired with its column id or with 0. For example, a null banner gives
        // __id11 = 0, so the native side skips that column instead of storing a value.
        String banner = entity.getBanner();
        int __id11 = banner != null ? __ID_banner : 0;
        String body = entity.getBody();
        int __id12 = body != null ? __ID_body : 0;
        String channel = entity.getChannel();
        int __id13 = channel != null ? __ID_channel : 0;
        String desc = entity.getDesc();
        int __id14 = desc != null ? __ID_desc : 0;

        // flag 1: first part of the put
        collect400000(this.cursor, 0, 1, __id11, banner, __id12, body, __id13, channel, __id14, desc);

        String digest = entity.getDigest();
        int __id15 = digest != null ? __ID_digest : 0;
        String img = entity.getImg();
        int __id16 = img != null ? __ID_img : 0;
        String title = entity.getTitle();
        int __id17 = title != null ? __ID_title : 0;
        String tuid = entity.getTuid();
        int __id18 = tuid != null ? __ID_tuid : 0;

        // Flag 0 marks neither the first nor the last call; this one only adds four more strings.
        collect400000(this.cursor, 0, 0, __id15, digest, __id16, img, __id17, title, __id18, tuid);

        // The final call has three string slots, one byte-array slot, three long slots (time, id,
        // osType), three int slots (type, version, isRead as 1 or 0), and float and double slots,
        // all passed with id 0 when unused.
        String uid = entity.getUid();
        int __id19 = uid != null ? __ID_uid : 0;
        String video = entity.getVideo();
        int __id20 = video != null ? __ID_video : 0;
        String icon = entity.getIcon();
        int __id21 = icon != null ? __ID_icon : 0;
        // type and version are unboxed only when their id is non-zero. A null type gives __id22 =
        // 0 and passes the literal 0, so unboxing null never throws a NullPointerException.
        Integer type = entity.getType();
        int __id22 = type != null ? __ID_type : 0;
        Integer version = entity.getVersion();
        int __id23 = version != null ? __ID_version : 0;

        // flag 2: last part of the put, returns the stored id
        long id = collect313311(this.cursor, entity.getLocalDatabaseId(), 2,
                __id19, uid, __id20, video, __id21, icon, 0, null, __ID_time, entity.getTime(),
                __ID_id, entity.getId(), __ID_osType, entity.getOsType(), __id22, __id22 != 0 ? type : 0, __id23, __id23 != 0 ? version : 0,
                __ID_isRead, entity.isRead() ? 1 : 0, 0, 0.0F, 0, 0.0);
        // Storing the returned key on the entity means a later put of the same object passes that
        // non-zero key, so ObjectBox updates the row rather than inserting a new one.
        entity.setLocalDatabaseId(id);
        return id;
    }
}
