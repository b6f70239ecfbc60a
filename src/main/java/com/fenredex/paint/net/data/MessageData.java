/*
 * Describes one message record that Gson fills from JSON and that is also stored as an ObjectBox
 * entity. Gson fills the annotated fields from their JSON keys. localDatabaseId is the store's
 * key, and MessageDataCursor.put writes it back after each write. Only localDatabaseId and isRead
 * can change after construction; the other sixteen fields are final. equals, hashCode and toString
 * cover all eighteen fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class MessageData {
    /**
     * Key in the local store and not part of the JSON. The default-arguments constructor can set
     * it to 0, and put copies the store's returned id into it.
     */
    private long localDatabaseId;
    /**
     * Mutable so a message can be marked read locally; the cursor stores it in an int slot as 1 or
     * 0.
     */
    @SerializedName("isRead")
    private boolean isRead;
    @SerializedName("banner")
    private final String banner;
    @SerializedName("body")
    private final String body;
    @SerializedName("channel")
    private final String channel;
    @SerializedName("desc")
    private final String desc;
    @SerializedName("digest")
    private final String digest;
    @SerializedName("icon")
    private final String icon;
    /**
     * Number taken from the JSON "id" key, separate from localDatabaseId; the cursor stores it in
     * a long slot.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("img")
    private final String img;
    @SerializedName("osType")
    private final int osType;
    @SerializedName("time")
    private final long time;
    @SerializedName("title")
    private final String title;
    @SerializedName("tuid")
    private final String tuid;
    /**
     * type and version are boxed, so a missing JSON key leaves null and the cursor then leaves
     * their columns out.
     */
    @SerializedName("type")
    private final Integer type;
    @SerializedName("uid")
    private final String uid;
    @SerializedName("version")
    private final Integer version;
    @SerializedName("video")
    private final String video;

    /**
     * Arguments follow the property order of MessageData_, so icon comes last even though its
     * field is declared earlier.
     */
    public MessageData(long localDatabaseId, boolean isRead, String banner, String body, String channel, String desc, String digest, int id, String img, int osType, long time, String title, String tuid, Integer type, String uid, Integer version, String video, String icon) {
        this.localDatabaseId = localDatabaseId;
        this.isRead = isRead;
        this.banner = banner;
        this.body = body;
        this.channel = channel;
        this.desc = desc;
        this.digest = digest;
        this.id = id;
        this.img = img;
        this.osType = osType;
        this.time = time;
        this.title = title;
        this.tuid = tuid;
        this.type = type;
        this.uid = uid;
        this.version = version;
        this.video = video;
        this.icon = icon;
    }

    // Default-arguments constructor: mask bit 0 defaults localDatabaseId to 0, bit 1 defaults isRead to false.
    public MessageData(long localDatabaseId, boolean isRead, String banner, String body, String channel, String desc, String digest, int id, String img, int osType, long time, String title, String tuid, Integer type, String uid, Integer version, String video, String icon, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 turns any passed id and read flag into 0 and false; mask 2 keeps the
        // passed id but resets isRead. Every other argument passes through unchanged.
        this((mask & 1) != 0 ? 0L : localDatabaseId, (mask & 2) != 0 ? false : isRead, banner, body, channel, desc,
                digest, id, img, osType, time, title, tuid, type, uid, version, video, icon);
    }

    public long getLocalDatabaseId() {
        return localDatabaseId;
    }

    /**
     * MessageDataCursor.put calls this with the id the store returns. The field takes part in
     * equals and hashCode, so both results change afterwards.
     */
    public void setLocalDatabaseId(long localDatabaseId) {
        this.localDatabaseId = localDatabaseId;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * isRead also feeds equals and hashCode, so an instance hashes differently after this call.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public String getBanner() {
        return banner;
    }

    public String getBody() {
        return body;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public String getDigest() {
        return digest;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getOsType() {
        return osType;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTuid() {
        return tuid;
    }

    public Integer getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public Integer getVersion() {
        return version;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageData)) {
            return false;
        }
        MessageData data = (MessageData) other;
        // The local key and read flag are compared too, so the same message stored under two keys,
        // or read versus unread, counts as unequal.
        if (localDatabaseId != data.localDatabaseId) {
            return false;
        }
        if (isRead != data.isRead) {
            return false;
        }
        if (!Intrinsics.areEqual(banner, data.banner)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, data.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(channel, data.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, data.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(digest, data.digest)) {
            return false;
        }
        if (id != data.id) {
            return false;
        }
        if (!Intrinsics.areEqual(img, data.img)) {
            return false;
        }
        if (osType != data.osType) {
            return false;
        }
        if (time != data.time) {
            return false;
        }
        if (!Intrinsics.areEqual(title, data.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(tuid, data.tuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, data.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(uid, data.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(version, data.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(video, data.video)) {
            return false;
        }
        return Intrinsics.areEqual(icon, data.icon);
    }

    @Override
    public int hashCode() {
        // Folds each field in with the factor 31, in the same order equals checks them, and a null
        // reference adds 0. icon is added last without a further multiply, so two objects that
        // differ only in icon have hashes that differ by the difference of the icon hashes, modulo
        // int overflow.
        int result = Long.hashCode(localDatabaseId);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a record with key 0 and
        // isRead false holds 1237 after this line.
        result = result * 31 + Boolean.hashCode(isRead);
        result = result * 31 + (banner == null ? 0 : banner.hashCode());
        result = result * 31 + (body == null ? 0 : body.hashCode());
        result = result * 31 + (channel == null ? 0 : channel.hashCode());
        result = result * 31 + (desc == null ? 0 : desc.hashCode());
        result = result * 31 + (digest == null ? 0 : digest.hashCode());
        result = result * 31 + Integer.hashCode(id);
        result = result * 31 + (img == null ? 0 : img.hashCode());
        result = result * 31 + Integer.hashCode(osType);
        result = result * 31 + Long.hashCode(time);
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (tuid == null ? 0 : tuid.hashCode());
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (uid == null ? 0 : uid.hashCode());
        result = result * 31 + (version == null ? 0 : version.hashCode());
        result = result * 31 + (video == null ? 0 : video.hashCode());
        result = result * 31 + (icon == null ? 0 : icon.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with null values shown as "null" and icon at the end.
        return "MessageData(localDatabaseId=" + localDatabaseId + ", isRead=" + isRead + ", banner=" + banner
                + ", body=" + body + ", channel=" + channel + ", desc=" + desc + ", digest=" + digest + ", id=" + id
                + ", img=" + img + ", osType=" + osType + ", time=" + time + ", title=" + title + ", tuid=" + tuid
                + ", type=" + type + ", uid=" + uid + ", version=" + version + ", video=" + video + ", icon=" + icon
                + ")";
    }
}
