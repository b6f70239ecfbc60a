/*
 * Defines two protocol buffer message types, an archive record and the page record nested inside
 * it, plus an enum of archive kinds, and connects them to the protobuf runtime through descriptors
 * built once when the outer class loads. Values are assembled in each type's Builder, which copies
 * lists on first write and hands them to the message by reference when it builds. Values are read
 * back through the OrBuilder interfaces that both the message and its builder implement. Bytes
 * come in through the static parseFrom methods, which run the builder's tag-switch loop, and go
 * out through writeTo, which emits fields in field-number order and skips default values.
 * Reflection and enum lookups depend on the static descriptors, so they work only after the outer
 * class has been initialized.
 */
package dalledor;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file descriptor and the per-message descriptors and accessor tables, each assigned
 * once in the static block. The private constructor prevents instances, and the nested types reach
 * these statics through the package-private getters.
 */
public final class PofiCreateArchiveOuterClass {

    // Static variables
    private static final Descriptors.Descriptor
            internal_static_dalledor_PofiCreateArchive_descriptor;
    /**
     * Maps the archive's fourteen field names, in declaration order, to reflective accessors. The
     * table is created unbound and is tied to the concrete classes only on first use through
     * ensureFieldAccessorsInitialized.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_dalledor_PofiCreateArchive_fieldAccessorTable;
    /**
     * Descriptor of the page message, found as nested type 0 of the archive descriptor. It can
     * only be assigned after the archive descriptor exists.
     */
    private static final Descriptors.Descriptor
            internal_static_dalledor_PofiCreateArchive_PageArchive_descriptor;
    /**
     * Reflection table for the eight page fields. The name order must follow the field order in
     * the page descriptor.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_dalledor_PofiCreateArchive_PageArchive_fieldAccessorTable;

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized schema, split across concatenated literals and parsed exactly as written. It
        // must not be edited by hand, because the field numbers, wire types and type names it
        // holds must agree with the tag switches and field-number constants in the classes below.
        String[] descriptorData = {
                "\n\027PofiCreateArchive.proto\022\005pofi3\032\014Common." +
                        "proto\"\367\005\n\021PofiCreateArchive\0229\n\013archiveType" +
                        "\030\001 \001(\0162$.pofi3.PofiCreateArchive.ArchiveT" +
                        "ype\022\025\n\runityArchives\030\002 \003(\t\022 \n\013archiveSize" +
                        "\030\003 \001(\0132\013.pofi3.Size\022\023\n\013archiveName\030\004 \001(\t" +
                        "\022\023\n\013archiveUUID\030\005 \001(\t\022\025\n\rcreateUserUID\030\006" +
                        " \001(\022\022\022\n\ncreateTime\030\007 \001(\022\022 \n\030lastLoadUnit" +
                        "yArchiveUUID\030\010 \001(\t\022\022\n\nupdateTime\030\t \001(\022\022\025" +
                        "\n\rpaintArchives\030\n \003(\t\022 \n\030lastLoadPaintArc" +
                        "hiveUUID\030\013 \001(\t\022:\n\014pageArchives\030\014 \003(\0132$.po" +
                        "fi3.PofiCreateArchive.PageArchive\022\024\n\014crea" +
                        "tionTime\030\r \001(\021\022\013\n\003ext\030\016 \001(\t\032\323\001\n\013PageArch" +
                        "ive\022\020\n\010pageUUID\030\001 \001(\t\022\023\n\013archiveUUID\030\002 " +
                        "\003(\t\022\020\n\010pageName\030\003 \001(\t\022\"\n\tmarkColor\030\004 \001(\013" +
                        "2\017.pofi3.Color256\022\024\n\014paperTexture\030\005 \001(\t\022" +
                        "\031\n\021paperTextureDepth\030\006 \001(\021\022\033\n\023paperTextu" +
                        "reOpacity\030\007 \001(\021\022\031\n\021paperTextureScale\030\010 \001" +
                        "(\021\"u\n\013ArchiveType\022\013\n\007Unity3D\020\000\022\013\n\007Paint2" +
                        "D\020\001\022\017\n\013NormalComic\020\002\022\024\n\020InteractiveComic" +
                        "\020\003\022\017\n\013NormalAnime\020\004\022\024\n\020InteractiveAnime\020" +
                        "\005B\003\272\002\000b\006proto3"
        };
        // Builds the file descriptor from the serialized schema and links it to Common's
        // descriptor, which supplies the Size and Color256 types used by the archive-size and
        // mark-color fields. Calling Common.getDescriptor also initializes Common's class if that
        // has not happened yet.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
                Common.getDescriptor(),
        });
        // Index 0 selects the first top-level message in the file. Reordering messages in the
        // schema would make this lookup return a different type.
        internal_static_dalledor_PofiCreateArchive_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is resolved to the matching get, set, has and clear methods on the message and
        // builder classes, so every entry must match a real method name there. Renaming a Java
        // accessor without updating this list breaks reflective access.
        internal_static_dalledor_PofiCreateArchive_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_dalledor_PofiCreateArchive_descriptor,
                new String[] { "ArchiveType", "UnityArchives", "ArchiveSize", "ArchiveName", "ArchiveUUID", "CreateUserUID", "CreateTime", "LastLoadUnityArchiveUUID", "UpdateTime", "PaintArchives", "LastLoadPaintArchiveUUID", "PageArchives", "CreationTime", "Ext", });
        // Nested type 0 of the archive is the page message. This lookup depends on the archive
        // descriptor assigned just above.
        internal_static_dalledor_PofiCreateArchive_PageArchive_descriptor =
                getPofiCreateArchiveDescriptor().getNestedTypes().get(0);
        internal_static_dalledor_PofiCreateArchive_PageArchive_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_dalledor_PofiCreateArchive_PageArchive_descriptor,
                new String[] { "PageUUID", "ArchiveUUID", "PageName", "MarkColor", "PaperTexture", "PaperTextureDepth", "PaperTextureOpacity", "PaperTextureScale", });
        Common.getDescriptor();
    }

    /**
     * Package-private getters let the nested classes reach these descriptors without exposing the
     * fields. Calling any of them triggers class initialization, so the static block has always
     * run before a value is returned.
     */
    static Descriptors.Descriptor
    getPageArchiveDescriptor() {
        return internal_static_dalledor_PofiCreateArchive_PageArchive_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable
    getPageArchiveFieldAccessorTable() {
        return internal_static_dalledor_PofiCreateArchive_PageArchive_fieldAccessorTable;
    }

    static Descriptors.Descriptor
    getPofiCreateArchiveDescriptor() {
        return internal_static_dalledor_PofiCreateArchive_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable
    getPofiCreateArchiveFieldAccessorTable() {
        return internal_static_dalledor_PofiCreateArchive_fieldAccessorTable;
    }

    /**
     * Root descriptor from which every message and enum descriptor in this class is derived.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * The body is empty, so calling this leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Casts the registry to the lite type and delegates, so both overloads behave the same way.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    // Constructor
    private PofiCreateArchiveOuterClass() {}

    /**
     * Protobuf type {@code dalledor.PofiCreateArchive}
     */
    public static final class PofiCreateArchive extends
            GeneratedMessageV3
            implements
            PofiCreateArchiveOrBuilder {

        /**
         * Read-only view shared by the page message and its builder, so code that only reads page
         * values can accept either one. Each Bytes variant returns the UTF-8 encoding of the
         * matching String getter.
         */
        public interface PageArchiveOrBuilder extends MessageOrBuilder {

            /**
             * Returns the empty string when the page UUID was never set, because proto3 strings
             * have no presence.
             */
            String getPageUUID();

            ByteString getPageUUIDBytes();

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            java.util.List<String> getArchiveUUIDList();

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            int getArchiveUUIDCount();

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            String getArchiveUUID(int index);

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            ByteString
            getArchiveUUIDBytes(int index);

            String getPageName();

            ByteString getPageNameBytes();

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            boolean hasMarkColor();

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            Common.Color256
            getMarkColor();

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            Common.Color256OrBuilder
            getMarkColorOrBuilder();

            /**
             *
             * <pre>
             * 纸张类型
             * </pre>
             *
             * <code>string paperTexture = 5;</code>
             */
            String getPaperTexture();

            /**
             *
             * <pre>
             * 纸张类型
             * </pre>
             *
             * <code>string paperTexture = 5;</code>
             */
            ByteString
            getPaperTextureBytes();

            /**
             *
             * <pre>
             * 纹理深度
             * </pre>
             *
             * <code>sint32 paperTextureDepth = 6;</code>
             */
            int getPaperTextureDepth();

            /**
             *
             * <pre>
             * 纹理透明度
             * </pre>
             *
             * <code>sint32 paperTextureOpacity = 7;</code>
             */
            int getPaperTextureOpacity();

            /**
             *
             * <pre>
             * 纹理大小
             * </pre>
             *
             * <code>sint32 paperTextureScale = 8;</code>
             */
            int getPaperTextureScale();
        }

        /**
         * Protobuf type {@code dalledor.PofiCreateArchive.PageArchive}
         */
        public static final class PageArchive extends
                GeneratedMessageV3 implements
                PageArchiveOrBuilder {
            private static final long serialVersionUID = 0L;
            /**
             * Field-number constants matching the schema. Each tag in the parsing switch is the
             * field number shifted left by three, OR'd with the wire type. For example, field 1
             * (length-delimited, wire type 2) gives tag 1<<3|2 = 10.
             */
            public static final int PAGEUUID_FIELD_NUMBER = 1;
            /**
             * Holds either a String or a ByteString. Getters convert on demand and cache the
             * converted form back into the field, and volatile makes that cached write visible to
             * other threads reading the same message.
             */
            private volatile Object pageUUID_;
            public static final int ARCHIVEUUID_FIELD_NUMBER = 2;
            /**
             * The list handed over by the builder's buildPartial, or the shared empty list.
             * Entries keep their wire order, and duplicates are kept.
             */
            private LazyStringList archiveUUID_;
            public static final int PAGENAME_FIELD_NUMBER = 3;
            private volatile Object pageName_;
            public static final int MARKCOLOR_FIELD_NUMBER = 4;
            /**
             * Null means the mark color was never set. Getters substitute the Color256 default
             * instance, and hasMarkColor reports the null.
             */
            private Common.Color256 markColor_;
            public static final int PAPERTEXTURE_FIELD_NUMBER = 5;
            private volatile Object paperTexture_;
            public static final int PAPERTEXTUREDEPTH_FIELD_NUMBER = 6;
            /**
             * Stored as plain ints. The zigzag encoding of sint32 applies only on the wire.
             */
            private int paperTextureDepth_;
            public static final int PAPERTEXTUREOPACITY_FIELD_NUMBER = 7;
            private int paperTextureOpacity_;
            public static final int PAPERTEXTURESCALE_FIELD_NUMBER = 8;
            private int paperTextureScale_;
            /**
             * Cache for isInitialized: -1 means not yet computed, 1 means known true, and 0 means
             * known false.
             */
            private byte memoizedIsInitialized = -1;
            /**
             * Shared empty page returned by getDefaultInstance and used as the starting point of
             * newBuilder. The builder's mergeFrom recognizes it by identity and skips it.
             */
            private static final PageArchive DEFAULT_INSTANCE = new PofiCreateArchive.PageArchive();
            /**
             * Parses by feeding the input into a fresh builder. On any failure, the thrown
             * exception carries the fields read so far as an unfinished message, so callers can
             * inspect partial data.
             */
            private static final Parser<PageArchive>
                    PARSER = new AbstractParser<PageArchive>() {
                public PofiCreateArchive.PageArchive parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    PofiCreateArchive.PageArchive.Builder builder = PofiCreateArchive.PageArchive.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled page so the caller can see the fields parsed
                        // before the bad input.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        // Converted to the protobuf parse exception type, so every parse path
                        // reports one kind of checked exception.
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (java.io.IOException e) {
                        // Plain I/O errors are wrapped the same way and keep the partial message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // buildPartial skips the initialization check. With no required page fields,
                    // the result equals what build would return.
                    return builder.buildPartial();
                }
            };

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PofiCreateArchiveOuterClass.getPageArchiveDescriptor();
            }

            /**
             * Binds the shared reflection table to this class and its Builder on the first call.
             * Later calls get back the already-bound table.
             */
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PofiCreateArchiveOuterClass.getPageArchiveFieldAccessorTable().ensureFieldAccessorsInitialized(
                        PofiCreateArchive.PageArchive.class,
                        Builder.class);
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            /**
             * Strings parsed from the wire are stored as String. A ByteString here comes from the
             * builder's bytes setter. The first call decodes it as UTF-8 and stores the String, so
             * later calls skip decoding.
             */
            public String getPageUUID() {
                Object ref = this.pageUUID_;
                if (ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.pageUUID_ = s;
                    return s;
                }
            }

            /**
             * Inverse of getPageUUID: encodes the String once and caches the ByteString. Each
             * switch between the two getters re-converts and replaces the cached form.
             */
            public ByteString getPageUUIDBytes() {
                Object ref = this.pageUUID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.pageUUID_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            public ProtocolStringList getArchiveUUIDList() {
                // Returns the stored list directly, without copying. It is the same list the
                // builder handed over at build time.
                return this.archiveUUID_;
            }

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            public int getArchiveUUIDCount() {
                return this.archiveUUID_.size();
            }

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            public String getArchiveUUID(int index) {
                // Indexes from zero. An index outside zero to count minus one throws from the
                // list.
                return this.archiveUUID_.get(index);
            }

            /**
             * <code>repeated string archiveUUID = 2;</code>
             */
            public ByteString getArchiveUUIDBytes(int index) {
                // Returns the UTF-8 bytes of one element. The lazy list converts that element on
                // demand.
                return this.archiveUUID_.getByteString(index);
            }

            public String getPageName() {
                Object ref = this.pageName_;
                if (ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.pageName_ = s;
                    return s;
                }
            }

            public ByteString getPageNameBytes() {
                Object ref = this.pageName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.pageName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            public boolean hasMarkColor() {
                // Presence is tracked only by null. A color that was explicitly set but equals the
                // Color256 default still counts as present and is still written.
                return this.markColor_ != null;
            }

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            public Common.Color256 getMarkColor() {
                // Never returns null. An unset color reads as the default instance, so use
                // hasMarkColor to tell unset apart from default.
                return this.markColor_ == null ? Common.Color256.getDefaultInstance() : this.markColor_;
            }

            /**
             *
             * <pre>
             * 标记颜色
             * </pre>
             *
             * <code>.dalledor.Color256 markColor = 4;</code>
             */
            public Common.Color256OrBuilder getMarkColorOrBuilder() {
                // The message itself serves as its OrBuilder view, so this simply returns
                // getMarkColor.
                return this.getMarkColor();
            }

            /**
             *
             * <pre>
             * 纸张类型
             * </pre>
             *
             * <code>string paperTexture = 5;</code>
             */
            public String getPaperTexture() {
                // Same lazy String and ByteString caching as the page UUID getter.
                Object ref = this.paperTexture_;
                if (ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.paperTexture_ = s;
                    return s;
                }
            }

            /**
             *
             * <pre>
             * 纸张类型
             * </pre>
             *
             * <code>string paperTexture = 5;</code>
             */
            public ByteString
            getPaperTextureBytes() {
                Object ref = this.paperTexture_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.paperTexture_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             *
             * <pre>
             * 纹理深度
             * </pre>
             *
             * <code>sint32 paperTextureDepth = 6;</code>
             */
            public int getPaperTextureDepth() {
                // Raw value as stored. Zero means either unset or explicitly zero: proto3 scalars
                // have no presence, and zero is never written.
                return this.paperTextureDepth_;
            }

            /**
             *
             * <pre>
             * 纹理透明度
             * </pre>
             *
             * <code>sint32 paperTextureOpacity = 7;</code>
             */
            public int getPaperTextureOpacity() {
                return this.paperTextureOpacity_;
            }

            /**
             *
             * <pre>
             * 纹理大小
             * </pre>
             *
             * <code>sint32 paperTextureScale = 8;</code>
             */
            public int getPaperTextureScale() {
                return this.paperTextureScale_;
            }

            /**
             * No page field is required. The first call stores 1 in the cache and returns true,
             * and later calls return the cached answer.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                }

                this.memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes fields in ascending field-number order. It skips empty strings, zero integers
             * and an absent mark color, but writes every archive UUID as its own field-2 record,
             * including empty ones. Unknown fields kept from parsing are appended last.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!GeneratedMessageV3.isStringEmpty(this.pageUUID_)) {
                    GeneratedMessageV3.writeString(output, 1, this.pageUUID_);
                }

                for (int i = 0; i < this.archiveUUID_.size(); ++i) {
                    // getRaw passes the stored String or ByteString through without converting,
                    // and writeString accepts either form.
                    GeneratedMessageV3.writeString(output, 2, this.archiveUUID_.getRaw(i));
                }

                if (!GeneratedMessageV3.isStringEmpty(this.pageName_)) {
                    GeneratedMessageV3.writeString(output, 3, this.pageName_);
                }

                if (this.markColor_ != null) {
                    // Written as a tag plus a length prefix plus the color's bytes. A set color
                    // whose values are all defaults still costs a tag byte and a zero length byte.
                    output.writeMessage(4, this.getMarkColor());
                }

                if (!GeneratedMessageV3.isStringEmpty(this.paperTexture_)) {
                    GeneratedMessageV3.writeString(output, 5, this.paperTexture_);
                }

                if (this.paperTextureDepth_ != 0) {
                    // writeSInt32 zigzag-encodes the value, so -1 becomes 1 and 1 becomes 2, and
                    // small negative values stay one byte long.
                    output.writeSInt32(6, this.paperTextureDepth_);
                }

                if (this.paperTextureOpacity_ != 0) {
                    output.writeSInt32(7, this.paperTextureOpacity_);
                }

                if (this.paperTextureScale_ != 0) {
                    output.writeSInt32(8, this.paperTextureScale_);
                }

                // Re-emits fields this schema does not know, so data from a newer writer survives
                // a parse followed by a write.
                this.getUnknownFields().writeTo(output);
            }

            /**
             * Applies exactly the same skip rules as writeTo, so the computed size matches the
             * bytes written. The result is cached in memoizedSize, where -1 means not yet
             * computed.
             */
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (!GeneratedMessageV3.isStringEmpty(this.pageUUID_)) {
                        size += GeneratedMessageV3.computeStringSize(1, this.pageUUID_);
                    }

                    // Sums the archive UUID payloads without tags first, then adds one tag byte
                    // per element, because tag 18 fits in a single varint byte. For entries "ab"
                    // and "xyz" that is (1+2)+(1+3)=7, plus 2 tag bytes, giving 9.
                    int dataSize = 0;

                    for (int i = 0; i < this.archiveUUID_.size(); ++i) {
                        dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.archiveUUID_.getRaw(i));
                    }

                    size += dataSize;
                    size += 1 * this.getArchiveUUIDList().size();
                    if (!GeneratedMessageV3.isStringEmpty(this.pageName_)) {
                        size += GeneratedMessageV3.computeStringSize(3, this.pageName_);
                    }

                    if (this.markColor_ != null) {
                        size += CodedOutputStream.computeMessageSize(4, this.getMarkColor());
                    }

                    if (!GeneratedMessageV3.isStringEmpty(this.paperTexture_)) {
                        size += GeneratedMessageV3.computeStringSize(5, this.paperTexture_);
                    }

                    if (this.paperTextureDepth_ != 0) {
                        // Counts the tag byte plus the zigzag varint. A depth of -3 encodes as 5,
                        // so the field costs 2 bytes in total.
                        size += CodedOutputStream.computeSInt32Size(6, this.paperTextureDepth_);
                    }

                    if (this.paperTextureOpacity_ != 0) {
                        size += CodedOutputStream.computeSInt32Size(7, this.paperTextureOpacity_);
                    }

                    if (this.paperTextureScale_ != 0) {
                        size += CodedOutputStream.computeSInt32Size(8, this.paperTextureScale_);
                    }

                    size += this.getUnknownFields().getSerializedSize();
                    // Caching is valid because a built page's field values do not change after
                    // buildPartial. The lazy string conversions change only the representation,
                    // not the encoded bytes.
                    this.memoizedSize = size;
                    return size;
                }
            }

            /**
             * Compares field by field through the string getters, so a String and a ByteString
             * holding the same UTF-8 text count as equal. Mark colors are compared only when both
             * sides have one, and unknown fields must also match. Objects of any other type fall
             * back to the superclass comparison.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof PofiCreateArchive.PageArchive)) {
                    return super.equals(obj);
                } else {
                    PofiCreateArchive.PageArchive other = (PofiCreateArchive.PageArchive)obj;
                    if (!this.getPageUUID().equals(other.getPageUUID())) {
                        return false;
                    } else if (!this.getArchiveUUIDList().equals(other.getArchiveUUIDList())) {
                        return false;
                    } else if (!this.getPageName().equals(other.getPageName())) {
                        return false;
                    } else if (this.hasMarkColor() != other.hasMarkColor()) {
                        return false;
                    } else if (this.hasMarkColor() && !this.getMarkColor().equals(other.getMarkColor())) {
                        return false;
                    } else if (!this.getPaperTexture().equals(other.getPaperTexture())) {
                        return false;
                    } else if (this.getPaperTextureDepth() != other.getPaperTextureDepth()) {
                        return false;
                    } else if (this.getPaperTextureOpacity() != other.getPaperTextureOpacity()) {
                        return false;
                    } else if (this.getPaperTextureScale() != other.getPaperTextureScale()) {
                        return false;
                    } else {
                        return this.getUnknownFields().equals(other.getUnknownFields());
                    }
                }
            }

            /**
             * Mixes in the descriptor, then each field number times 37 and each value times 53,
             * and finally the unknown fields times 29. The archive UUID list and the mark color
             * are mixed in only when non-empty or present, which keeps the hash consistent with
             * equals. The result is cached, and 0 doubles as the not-computed marker, so a hash
             * that works out to 0 is recomputed on every call.
             */
            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    int hash = 41;
                    hash = 19 * hash + getDescriptor().hashCode();
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getPageUUID().hashCode();
                    if (this.getArchiveUUIDCount() > 0) {
                        hash = 37 * hash + 2;
                        hash = 53 * hash + this.getArchiveUUIDList().hashCode();
                    }

                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getPageName().hashCode();
                    if (this.hasMarkColor()) {
                        hash = 37 * hash + 4;
                        hash = 53 * hash + this.getMarkColor().hashCode();
                    }

                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getPaperTexture().hashCode();
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getPaperTextureDepth();
                    hash = 37 * hash + 7;
                    hash = 53 * hash + this.getPaperTextureOpacity();
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.getPaperTextureScale();
                    hash = 29 * hash + this.getUnknownFields().hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            /**
             * Every parseFrom overload delegates to PARSER. The in-memory overloads report
             * failures only as InvalidProtocolBufferException.
             */
            public static PofiCreateArchive.PageArchive parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static PofiCreateArchive.PageArchive parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static PofiCreateArchive.PageArchive parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static PofiCreateArchive.PageArchive parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static PofiCreateArchive.PageArchive parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static PofiCreateArchive.PageArchive parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * The stream overloads turn a parse error caused by an I/O failure back into that
             * underlying IOException.
             */
            public static PofiCreateArchive.PageArchive parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static PofiCreateArchive.PageArchive parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes, so several pages can
             * be written back to back on one stream. Returns null when the stream is already at
             * its end.
             */
            public static PofiCreateArchive.PageArchive parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static PofiCreateArchive.PageArchive parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static PofiCreateArchive.PageArchive parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static PofiCreateArchive.PageArchive parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Starts from the default instance, whose toBuilder returns a fresh empty builder
             * without any merging.
             */
            public static PofiCreateArchive.PageArchive.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static PofiCreateArchive.PageArchive.Builder newBuilder(PofiCreateArchive.PageArchive prototype) {
                // Copies the prototype's non-default fields into a fresh builder. The prototype
                // itself is left unchanged.
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            protected Builder
            newBuilderForType(BuilderParent parent) {
                // Creates a builder whose changes are reported to the given parent builder.
                return new PofiCreateArchive.PageArchive.Builder(parent);
            }

            protected Object newInstance(UnusedPrivateParameter unused) {
                // Creates an empty page for the runtime. The parameter is not read.
                return new PofiCreateArchive.PageArchive();
            }

            public Builder toBuilder() {
                // The default instance yields an empty builder directly. Any other page is merged
                // into a new builder, which copies its fields under the merge rules.
                return this == DEFAULT_INSTANCE ? new PofiCreateArchive.PageArchive.Builder() : (new PofiCreateArchive.PageArchive.Builder()).mergeFrom(this);
            }

            public static PofiCreateArchive.PageArchive getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<PofiCreateArchive.PageArchive> parser() {
                return PARSER;
            }

            public Parser<PofiCreateArchive.PageArchive> getParserForType() {
                return PARSER;
            }

            public PofiCreateArchive.PageArchive getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Used by buildPartial. The superclass constructor takes the builder's unknown fields,
             * and buildPartial then assigns the remaining fields directly.
             */
            private PageArchive(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            /**
             * Defaults for the shared empty instance: empty strings and the shared empty list. The
             * numbers start at 0 and the mark color at null by Java's field defaults.
             */
            private PageArchive() {
                this.pageUUID_ = "";
                this.archiveUUID_ = LazyStringArrayList.EMPTY;
                this.pageName_ = "";
                this.paperTexture_ = "";
            }

            /**
             * Protobuf type {@code dalledor.PofiCreateArchive.PageArchive}
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<PofiCreateArchive.PageArchive.Builder> implements
                    PofiCreateArchive.PageArchiveOrBuilder {
                /**
                 * Uses only the lowest bit. It is set while archiveUUID_ is a private copy this
                 * builder may change, and clear while the list is shared with a built page,
                 * another page or the empty constant.
                 */
                private int bitField0_;
                /**
                 * Holds a String or a ByteString, like the message field. It is passed to the
                 * message by reference at build time.
                 */
                private Object pageUUID_ = "";
                private LazyStringList archiveUUID_ = LazyStringArrayList.EMPTY;
                private Object pageName_ = "";
                /**
                 * The color lives in only one of these two fields at a time: markColor_ while no
                 * nested builder exists, and markColorBuilder_ once one is requested, at which
                 * point markColor_ is set to null.
                 */
                private Common.Color256 markColor_;
                private SingleFieldBuilderV3<Common.Color256, Common.Color256.Builder, Common.Color256OrBuilder> markColorBuilder_;
                private Object paperTexture_ = "";
                private int paperTextureDepth_;
                private int paperTextureOpacity_;
                private int paperTextureScale_;

                public static final Descriptors.Descriptor
                getDescriptor() {
                    return PofiCreateArchiveOuterClass.getPageArchiveDescriptor();
                }

                protected FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return PofiCreateArchiveOuterClass.getPageArchiveFieldAccessorTable().ensureFieldAccessorsInitialized(
                            PofiCreateArchive.PageArchive.class,
                            Builder.class);
                }

                private Builder() {
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                }

                /**
                 * Resets every field to its default. It drops the nested color builder rather than
                 * clearing it, so a color builder handed out earlier no longer affects this page
                 * builder.
                 */
                public Builder clear() {
                    super.clear();
                    this.pageUUID_ = "";
                    this.archiveUUID_ = LazyStringArrayList.EMPTY;
                    // -2 is every bit except the lowest, so this marks the archive list as shared
                    // again. The next add copies the list before writing to it.
                    this.bitField0_ &= -2;
                    this.pageName_ = "";
                    if (this.markColorBuilder_ == null) {
                        this.markColor_ = null;
                    } else {
                        this.markColor_ = null;
                        this.markColorBuilder_ = null;
                    }

                    this.paperTexture_ = "";
                    this.paperTextureDepth_ = 0;
                    this.paperTextureOpacity_ = 0;
                    this.paperTextureScale_ = 0;
                    return this;
                }

                public Descriptors.Descriptor
                getDescriptorForType() {
                    return PofiCreateArchiveOuterClass.getPageArchiveDescriptor();
                }

                public PofiCreateArchive.PageArchive getDefaultInstanceForType() {
                    return PofiCreateArchive.PageArchive.getDefaultInstance();
                }

                /**
                 * Same as buildPartial followed by the initialization check. The check always
                 * passes for a page, because the page's isInitialized always returns true.
                 */
                public PofiCreateArchive.PageArchive build() {
                    PofiCreateArchive.PageArchive result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                /**
                 * Passes the builder's values to a new page by reference. A privately owned
                 * archive list is first frozen into an unmodifiable view and the ownership bit is
                 * cleared, so the builder's next add copies the list instead of changing the built
                 * page.
                 */
                public PofiCreateArchive.PageArchive buildPartial() {
                    PofiCreateArchive.PageArchive result = new PofiCreateArchive.PageArchive(this);
                    result.pageUUID_ = this.pageUUID_;
                    if ((this.bitField0_ & 1) != 0) {
                        this.archiveUUID_ = this.archiveUUID_.getUnmodifiableView();
                        this.bitField0_ &= -2;
                    }

                    result.archiveUUID_ = this.archiveUUID_;
                    result.pageName_ = this.pageName_;
                    // When a nested color builder exists, its built value is used. Otherwise the
                    // plain field is copied as it is, including null, so an unset color stays
                    // unset.
                    if (this.markColorBuilder_ == null) {
                        result.markColor_ = this.markColor_;
                    } else {
                        result.markColor_ = (Common.Color256)this.markColorBuilder_.build();
                    }

                    result.paperTexture_ = this.paperTexture_;
                    result.paperTextureDepth_ = this.paperTextureDepth_;
                    result.paperTextureOpacity_ = this.paperTextureOpacity_;
                    result.paperTextureScale_ = this.paperTextureScale_;
                    // Records that this builder's state has been built. The runtime uses this to
                    // decide when to notify a parent builder about later changes.
                    this.onBuilt();
                    return result;
                }

                /**
                 * Each of these overrides delegates to the superclass and only narrows the return
                 * type to this Builder, so calls can be chained.
                 */
                public Builder clone() {
                    return super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Takes the typed merge path for another page. Any other message type goes through
                 * the superclass's reflective merge.
                 */
                public Builder mergeFrom(Message other) {
                    if (other instanceof PofiCreateArchive.PageArchive) {
                        return this.mergeFrom((PofiCreateArchive.PageArchive)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Applies proto3 merge rules: non-empty strings and non-zero numbers from other
                 * overwrite this builder's values, archive UUIDs are appended after the existing
                 * ones, and a present mark color is merged field by field. Default values in other
                 * never clear values here, and merging the default instance does nothing.
                 */
                public Builder mergeFrom(PofiCreateArchive.PageArchive other) {
                    if (other == PofiCreateArchive.PageArchive.getDefaultInstance()) {
                        return this;
                    } else {
                        if (!other.getPageUUID().isEmpty()) {
                            this.pageUUID_ = other.pageUUID_;
                            this.onChanged();
                        }

                        // If this builder's list is empty, it adopts the other page's list without
                        // copying and marks it as shared. Only a non-empty list is copied before
                        // appending. For example, [a] merged with [b, c] gives [a, b, c].
                        if (!other.archiveUUID_.isEmpty()) {
                            if (this.archiveUUID_.isEmpty()) {
                                this.archiveUUID_ = other.archiveUUID_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureArchiveUUIDIsMutable();
                                this.archiveUUID_.addAll(other.archiveUUID_);
                            }

                            this.onChanged();
                        }

                        if (!other.getPageName().isEmpty()) {
                            this.pageName_ = other.pageName_;
                            this.onChanged();
                        }

                        // Merges into any color already set instead of replacing it.
                        if (other.hasMarkColor()) {
                            this.mergeMarkColor(other.getMarkColor());
                        }

                        if (!other.getPaperTexture().isEmpty()) {
                            this.paperTexture_ = other.paperTexture_;
                            this.onChanged();
                        }

                        if (other.getPaperTextureDepth() != 0) {
                            this.setPaperTextureDepth(other.getPaperTextureDepth());
                        }

                        if (other.getPaperTextureOpacity() != 0) {
                            this.setPaperTextureOpacity(other.getPaperTextureOpacity());
                        }

                        if (other.getPaperTextureScale() != 0) {
                            this.setPaperTextureScale(other.getPaperTextureScale());
                        }

                        // Unknown fields from both sides are combined, so none are lost by the
                        // merge.
                        this.mergeUnknownFields(other.getUnknownFields());
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Reads tags until end of input (tag 0) or until an end-group tag that the
                 * superclass does not consume. A repeated singular field overwrites the earlier
                 * value, while each repeated-field occurrence appends. A null registry is rejected
                 * before any byte is read.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    } else {
                        try {
                            boolean done = false;

                            while(!done) {
                                int tag = input.readTag();
                                switch(tag) {
                                    // readTag returns 0 at the end of input, which ends the loop.
                                    case 0:
                                        done = true;
                                        break;
                                    // Tag 10 is field 1 with wire type 2. readStringRequireUtf8
                                    // fails on invalid UTF-8 instead of storing the raw bytes.
                                    case 10:
                                        this.pageUUID_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 18 is field 2, length-delimited. Each occurrence appends
                                    // one UUID, so two records produce a two-element list.
                                    case 18:
                                        String s = input.readStringRequireUtf8();
                                        this.ensureArchiveUUIDIsMutable();
                                        this.archiveUUID_.add(s);
                                        break;
                                    case 26:
                                        this.pageName_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 34 (field 4) is merged into the nested color builder, so
                                    // two color records on the wire combine field by field. This
                                    // also switches the builder to nested-builder mode.
                                    case 34:
                                        input.readMessage(this.getMarkColorFieldBuilder().getBuilder(), extensionRegistry);
                                        break;
                                    case 42:
                                        this.paperTexture_ = input.readStringRequireUtf8();
                                        break;
                                    // Tags 48, 56 and 64 are fields 6 to 8 with wire type 0.
                                    // readSInt32 reverses the zigzag encoding, so a wire varint of
                                    // 5 yields -3.
                                    case 48:
                                        this.paperTextureDepth_ = input.readSInt32();
                                        break;
                                    case 56:
                                        this.paperTextureOpacity_ = input.readSInt32();
                                        break;
                                    case 64:
                                        this.paperTextureScale_ = input.readSInt32();
                                        break;
                                    default:
                                        // Unrecognized tags are stored in the unknown-field set so
                                        // they survive a later write. A false return means an
                                        // end-group tag was reached, which stops the loop.
                                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                            done = true;
                                        }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // When the parse error was caused by an IOException, that original
                            // exception is rethrown instead.
                            throw e.unwrapIOException();
                        } finally {
                            // Runs even when parsing fails, so a parent builder learns about the
                            // fields merged before the error.
                            this.onChanged();
                        }

                        return this;
                    }
                }

                /**
                 * Copy-on-write: while the bit is clear, the list may be the shared empty constant
                 * or a list owned by a built page. So it is first copied into a new
                 * LazyStringArrayList and the bit is set, and later writes go straight to that
                 * copy.
                 */
                private void ensureArchiveUUIDIsMutable() {
                    if ((this.bitField0_ & 1) == 0) {
                        this.archiveUUID_ = new LazyStringArrayList(this.archiveUUID_);
                        this.bitField0_ |= 1;
                    }

                }

                /**
                 * Same lazy conversion and caching as the message's getter, applied to the
                 * builder's field.
                 */
                public String getPageUUID() {
                    Object ref = this.pageUUID_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        this.pageUUID_ = s;
                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                public ByteString getPageUUIDBytes() {
                    Object ref = this.pageUUID_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.pageUUID_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                /**
                 * Rejects null. The empty string is accepted and has the same effect as clearing,
                 * because empty strings are not written.
                 */
                public Builder setPageUUID(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.pageUUID_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public Builder clearPageUUID() {
                    // The default instance's value is the empty string.
                    this.pageUUID_ = PofiCreateArchive.PageArchive.getDefaultInstance().getPageUUID();
                    this.onChanged();
                    return this;
                }

                /**
                 * Checks that the bytes are valid UTF-8, then stores them unchanged. Decoding
                 * happens lazily on the next String read.
                 */
                public Builder setPageUUIDBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        AbstractMessageLite.checkByteStringIsUtf8(value);
                        this.pageUUID_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public ProtocolStringList getArchiveUUIDList() {
                    // Returns an unmodifiable view, so callers can only change the list through
                    // the builder methods, which manage the ownership bit.
                    return this.archiveUUID_.getUnmodifiableView();
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public int getArchiveUUIDCount() {
                    return this.archiveUUID_.size();
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public String getArchiveUUID(int index) {
                    return this.archiveUUID_.get(index);
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public ByteString getArchiveUUIDBytes(int index) {
                    return this.archiveUUID_.getByteString(index);
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public Builder setArchiveUUID(int index, String value) {
                    // Makes the list private before replacing the entry. An index outside the list
                    // throws from the list's set method.
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.ensureArchiveUUIDIsMutable();
                        this.archiveUUID_.set(index, value);
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public Builder addArchiveUUID(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.ensureArchiveUUIDIsMutable();
                        this.archiveUUID_.add(value);
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public Builder addAllArchiveUUID(Iterable<String> values) {
                    // Makes the list private first, then appends each value in iteration order
                    // through the library helper.
                    this.ensureArchiveUUIDIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.archiveUUID_);
                    this.onChanged();
                    return this;
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public Builder clearArchiveUUID() {
                    // Points back to the shared empty constant instead of emptying the current
                    // list, which may be shared with a built page.
                    this.archiveUUID_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -2;
                    this.onChanged();
                    return this;
                }

                /**
                 * <code>repeated string archiveUUID = 2;</code>
                 */
                public Builder addArchiveUUIDBytes(ByteString value) {
                    // Validates UTF-8, then appends the ByteString element without converting it.
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        AbstractMessageLite.checkByteStringIsUtf8(value);
                        this.ensureArchiveUUIDIsMutable();
                        this.archiveUUID_.add(value);
                        this.onChanged();
                        return this;
                    }
                }

                public String getPageName() {
                    Object ref = this.pageName_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        this.pageName_ = s;
                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                public ByteString getPageNameBytes() {
                    Object ref = this.pageName_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.pageName_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                /**
                 * Rejects null and stores the String by reference.
                 */
                public Builder setPageName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.pageName_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public Builder clearPageName() {
                    this.pageName_ = PofiCreateArchive.PageArchive.getDefaultInstance().getPageName();
                    this.onChanged();
                    return this;
                }

                public Builder setPageNameBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        AbstractMessageLite.checkByteStringIsUtf8(value);
                        this.pageName_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public boolean hasMarkColor() {
                    // Returns true as soon as a nested builder exists, even if nothing was set on
                    // it. Calling getMarkColorBuilder alone therefore makes the color present in
                    // the built page.
                    return this.markColorBuilder_ != null || this.markColor_ != null;
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Common.Color256
                getMarkColor() {
                    // In nested-builder mode, returns the builder's current message. Otherwise
                    // returns the plain field, or the default instance when that field is null.
                    if (this.markColorBuilder_ == null) {
                        return this.markColor_ == null ? Common.Color256.getDefaultInstance() : this.markColor_;
                    } else {
                        return (Common.Color256)this.markColorBuilder_.getMessage();
                    }
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Builder setMarkColor(Common.Color256 value) {
                    // Without a nested builder, null is rejected here and the value is stored by
                    // reference. With a nested builder, the value is passed to it, so a builder
                    // handed out earlier sees the replacement.
                    if (this.markColorBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        this.markColor_ = value;
                        this.onChanged();
                    } else {
                        this.markColorBuilder_.setMessage(value);
                    }

                    return this;
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Builder setMarkColor(
                        Common.Color256.Builder builderForValue) {
                    if (this.markColorBuilder_ == null) {
                        // Builds builderForValue immediately, so later edits to that builder do
                        // not reach this page.
                        this.markColor_ = builderForValue.build();
                        this.onChanged();
                    } else {
                        this.markColorBuilder_.setMessage(builderForValue.build());
                    }

                    return this;
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Builder mergeMarkColor(Common.Color256 value) {
                    // If a plain color is already set, value is merged into a copy of it through a
                    // temporary builder, and fields left at default in value keep the existing
                    // color's values. If no color is set yet, value is adopted as it is.
                    if (this.markColorBuilder_ == null) {
                        if (this.markColor_ != null) {
                            this.markColor_ = Common.Color256.newBuilder(this.markColor_).mergeFrom(value).buildPartial();
                        } else {
                            this.markColor_ = value;
                        }

                        this.onChanged();
                    } else {
                        this.markColorBuilder_.mergeFrom(value);
                    }

                    return this;
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Builder clearMarkColor() {
                    // Removes both representations. In nested-builder mode the nested builder is
                    // discarded rather than cleared, which detaches any builder handed out
                    // earlier.
                    if (this.markColorBuilder_ == null) {
                        this.markColor_ = null;
                        this.onChanged();
                    } else {
                        this.markColor_ = null;
                        this.markColorBuilder_ = null;
                    }

                    return this;
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Common.Color256.Builder getMarkColorBuilder() {
                    // Switches to nested-builder mode and returns the live builder. Edits made
                    // through it show up in this page's next build.
                    this.onChanged();
                    return (Common.Color256.Builder)this.getMarkColorFieldBuilder().getBuilder();
                }

                /**
                 *
                 * <pre>
                 * 标记颜色
                 * </pre>
                 *
                 * <code>.dalledor.Color256 markColor = 4;</code>
                 */
                public Common.Color256OrBuilder getMarkColorOrBuilder() {
                    if (this.markColorBuilder_ != null) {
                        return (Common.Color256OrBuilder)this.markColorBuilder_.getMessageOrBuilder();
                    } else {
                        return this.markColor_ == null ? Common.Color256.getDefaultInstance() : this.markColor_;
                    }
                }

                /**
                 * Creates the nested builder once, seeded with the current color (or the default
                 * instance) and with this builder as its parent. markColor_ is then set to null,
                 * so the nested builder holds the only copy.
                 */
                private SingleFieldBuilderV3<Common.Color256, Common.Color256.Builder, Common.Color256OrBuilder> getMarkColorFieldBuilder() {
                    if (this.markColorBuilder_ == null) {
                        this.markColorBuilder_ = new SingleFieldBuilderV3<>(this.getMarkColor(), this.getParentForChildren(), this.isClean());
                        this.markColor_ = null;
                    }

                    return this.markColorBuilder_;
                }

                /**
                 *
                 * <pre>
                 * 纸张类型
                 * </pre>
                 *
                 * <code>string paperTexture = 5;</code>
                 */
                public String getPaperTexture() {
                    Object ref = this.paperTexture_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        this.paperTexture_ = s;
                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                /**
                 *
                 * <pre>
                 * 纸张类型
                 * </pre>
                 *
                 * <code>string paperTexture = 5;</code>
                 */
                public ByteString
                getPaperTextureBytes() {
                    Object ref = this.paperTexture_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.paperTexture_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                /**
                 *
                 * <pre>
                 * 纸张类型
                 * </pre>
                 *
                 * <code>string paperTexture = 5;</code>
                 */
                public Builder setPaperTexture(String value) {
                    // Rejects null. Setting the empty string has the same effect as clearing,
                    // because empty strings are not written.
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.paperTexture_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 *
                 * <pre>
                 * 纸张类型
                 * </pre>
                 *
                 * <code>string paperTexture = 5;</code>
                 */
                public Builder clearPaperTexture() {
                    this.paperTexture_ = PofiCreateArchive.PageArchive.getDefaultInstance().getPaperTexture();
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纸张类型
                 * </pre>
                 *
                 * <code>string paperTexture = 5;</code>
                 */
                public Builder setPaperTextureBytes(ByteString value) {
                    // Validates UTF-8 and stores the bytes as they are, decoding them lazily on
                    // the next String read.
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        AbstractMessageLite.checkByteStringIsUtf8(value);
                        this.paperTexture_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 *
                 * <pre>
                 * 纹理深度
                 * </pre>
                 *
                 * <code>sint32 paperTextureDepth = 6;</code>
                 */
                public int getPaperTextureDepth() {
                    return this.paperTextureDepth_;
                }

                /**
                 *
                 * <pre>
                 * 纹理深度
                 * </pre>
                 *
                 * <code>sint32 paperTextureDepth = 6;</code>
                 */
                public Builder setPaperTextureDepth(int value) {
                    // Accepts any int, including negatives. Zero is not written, so setting 0
                    // cannot be told apart from clearing once the page has been serialized.
                    this.paperTextureDepth_ = value;
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纹理深度
                 * </pre>
                 *
                 * <code>sint32 paperTextureDepth = 6;</code>
                 */
                public Builder clearPaperTextureDepth() {
                    this.paperTextureDepth_ = 0;
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纹理透明度
                 * </pre>
                 *
                 * <code>sint32 paperTextureOpacity = 7;</code>
                 */
                public int getPaperTextureOpacity() {
                    return this.paperTextureOpacity_;
                }

                /**
                 *
                 * <pre>
                 * 纹理透明度
                 * </pre>
                 *
                 * <code>sint32 paperTextureOpacity = 7;</code>
                 */
                public Builder setPaperTextureOpacity(int value) {
                    // Same rules as the depth setter: any int is accepted, and zero is dropped on
                    // the wire.
                    this.paperTextureOpacity_ = value;
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纹理透明度
                 * </pre>
                 *
                 * <code>sint32 paperTextureOpacity = 7;</code>
                 */
                public Builder clearPaperTextureOpacity() {
                    this.paperTextureOpacity_ = 0;
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纹理大小
                 * </pre>
                 *
                 * <code>sint32 paperTextureScale = 8;</code>
                 */
                public int getPaperTextureScale() {
                    return this.paperTextureScale_;
                }

                /**
                 *
                 * <pre>
                 * 纹理大小
                 * </pre>
                 *
                 * <code>sint32 paperTextureScale = 8;</code>
                 */
                public Builder setPaperTextureScale(int value) {
                    // Same rules as the depth setter: any int is accepted, and zero is dropped on
                    // the wire.
                    this.paperTextureScale_ = value;
                    this.onChanged();
                    return this;
                }

                /**
                 *
                 * <pre>
                 * 纹理大小
                 * </pre>
                 *
                 * <code>sint32 paperTextureScale = 8;</code>
                 */
                public Builder clearPaperTextureScale() {
                    this.paperTextureScale_ = 0;
                    this.onChanged();
                    return this;
                }

                /**
                 * Final overrides that only narrow the return type to this Builder for chaining.
                 */
                public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        /**
         * Protobuf enum {@code dalledor.PofiCreateArchive.ArchiveType}
         */
        public enum ArchiveType implements ProtocolMessageEnum {
            /**
             * <code>Unity3D = 0;</code>
             */
            Unity3D(0),
            /**
             * <code>Paint2D = 1;</code>
             */
            Paint2D(1),
            /**
             * <code>NormalComic = 2;</code>
             */
            NormalComic(2),
            /**
             * <code>InteractiveComic = 3;</code>
             */
            InteractiveComic(3),
            /**
             * <code>NormalAnime = 4;</code>
             */
            NormalAnime(4),
            /**
             * <code>InteractiveAnime = 5;</code>
             */
            InteractiveAnime(5),
            /**
             * Stands for any wire number outside 0 to 5. It has no number of its own, so getNumber
             * and getValueDescriptor both reject it.
             */
            UNRECOGNIZED(-1);

            /**
             * <code>Unity3D = 0;</code>
             */
            public static final int Unity3D_VALUE = 0;
            /**
             * <code>Paint2D = 1;</code>
             */
            public static final int Paint2D_VALUE = 1;
            /**
             * <code>NormalComic = 2;</code>
             */
            public static final int NormalComic_VALUE = 2;
            /**
             * <code>InteractiveComic = 3;</code>
             */
            public static final int InteractiveComic_VALUE = 3;
            /**
             * <code>NormalAnime = 4;</code>
             */
            public static final int NormalAnime_VALUE = 4;
            /**
             * <code>InteractiveAnime = 5;</code>
             */
            public static final int InteractiveAnime_VALUE = 5;
            /**
             * Number-to-constant lookup used by the runtime. Like forNumber, it returns null for
             * numbers the enum does not name.
             */
            private static final Internal.EnumLiteMap<
                    PofiCreateArchive.ArchiveType> internalValueMap =
                    new Internal.EnumLiteMap<ArchiveType>() {
                        public PofiCreateArchive.ArchiveType findValueByNumber(int number) {
                            return ArchiveType.forNumber(number);
                        }
                    };
            /**
             * Cached copy of values(), indexed by descriptor value index in valueOf. This works
             * because the constants are declared in schema order, with UNRECOGNIZED last.
             */
            private static final PofiCreateArchive.ArchiveType[] VALUES = values();
            private final int value;

            public final int getNumber() {
                // Throws for UNRECOGNIZED, because the wire number it stood for is not stored in
                // the constant.
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ArchiveType valueOf(int value) {
                // Same as forNumber, including its null result for unknown numbers.
                return forNumber(value);
            }

            /**
             * Maps 0 through 5 to constants. Any other number, whether negative or 6 and above,
             * gives null rather than UNRECOGNIZED, so callers must substitute that themselves, as
             * getArchiveType does.
             */
            public static ArchiveType forNumber(int value) {
                switch (value) {
                    case 0:
                        return Unity3D;
                    case 1:
                        return Paint2D;
                    case 2:
                        return NormalComic;
                    case 3:
                        return InteractiveComic;
                    case 4:
                        return NormalAnime;
                    case 5:
                        return InteractiveAnime;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ArchiveType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                // Uses ordinal() as the index into the descriptor's values, which holds because
                // the declaration order matches the schema. For example, NormalComic has ordinal 2
                // and descriptor index 2.
                return getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // Enum type 0 of the archive message is this enum, so this lookup depends on the
                // archive descriptor having been built.
                return PofiCreateArchive.getDescriptor().getEnumTypes().get(0);
            }

            public static ArchiveType valueOf(Descriptors.EnumValueDescriptor desc) {
                // Rejects a descriptor from any other enum type. An index of -1 marks a value
                // unknown to the schema and maps to UNRECOGNIZED.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

            private ArchiveType(int value) {
                this.value = value;
            }
        }

        private static final long serialVersionUID = 0L;
        public static final int ARCHIVETYPE_FIELD_NUMBER = 1;
        /**
         * Raw enum number, kept as an int so that numbers unknown to this code survive a parse
         * followed by a write. getArchiveType maps it to a constant or to UNRECOGNIZED.
         */
        private int archiveType_;
        public static final int UNITYARCHIVES_FIELD_NUMBER = 2;
        /**
         * Unity archive strings in wire order, with duplicates kept.
         */
        private LazyStringList unityArchives_;
        public static final int ARCHIVESIZE_FIELD_NUMBER = 3;
        /**
         * Null when unset. getArchiveSize then substitutes Size's default instance.
         */
        private Common.Size archiveSize_;
        public static final int ARCHIVENAME_FIELD_NUMBER = 4;
        private volatile Object archiveName_;
        public static final int ARCHIVEUUID_FIELD_NUMBER = 5;
        private volatile Object archiveUUID_;
        public static final int CREATEUSERUID_FIELD_NUMBER = 6;
        /**
         * The three long fields use sint64 on the wire, so they are zigzag-encoded. The int
         * creationTime_ uses sint32.
         */
        private long createUserUID_;
        public static final int CREATETIME_FIELD_NUMBER = 7;
        private long createTime_;
        public static final int LASTLOADUNITYARCHIVEUUID_FIELD_NUMBER = 8;
        private volatile Object lastLoadUnityArchiveUUID_;
        public static final int UPDATETIME_FIELD_NUMBER = 9;
        private long updateTime_;
        public static final int PAINTARCHIVES_FIELD_NUMBER = 10;
        private LazyStringList paintArchives_;
        public static final int LASTLOADPAINTARCHIVEUUID_FIELD_NUMBER = 11;
        private volatile Object lastLoadPaintArchiveUUID_;
        public static final int PAGEARCHIVES_FIELD_NUMBER = 12;
        /**
         * Page list: Collections.emptyList() by default, otherwise the list handed over by the
         * builder.
         */
        private List<PageArchive> pageArchives_;
        public static final int CREATIONTIME_FIELD_NUMBER = 13;
        private int creationTime_;
        public static final int EXT_FIELD_NUMBER = 14;
        private volatile Object ext_;
        /**
         * Cache for isInitialized: -1 means not yet computed, and 1 or 0 hold the known answer.
         */
        private byte memoizedIsInitialized = -1;
        private PofiCreateArchive(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * archiveType_ 0 is Unity3D, the enum's first value and its proto3 default.
         */
        private PofiCreateArchive() {
            this.archiveType_ = 0;
            this.unityArchives_ = LazyStringArrayList.EMPTY;
            this.archiveName_ = "";
            this.archiveUUID_ = "";
            this.lastLoadUnityArchiveUUID_ = "";
            this.paintArchives_ = LazyStringArrayList.EMPTY;
            this.lastLoadPaintArchiveUUID_ = "";
            this.pageArchives_ = Collections.emptyList();
            this.ext_ = "";
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PofiCreateArchiveOuterClass.getPofiCreateArchiveDescriptor();
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PofiCreateArchiveOuterClass.getPofiCreateArchiveFieldAccessorTable().ensureFieldAccessorsInitialized(
                    PofiCreateArchive.class,
                    Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getArchiveTypeValue() {
            // Raw number, including numbers the enum does not name. For example, a 7 from a newer
            // writer reads back as 7 here but as UNRECOGNIZED from getArchiveType.
            return this.archiveType_;
        }

        public PofiCreateArchive.ArchiveType getArchiveType() {
            // Calls the int overload of valueOf, which is forNumber, and replaces its null for
            // unknown numbers with UNRECOGNIZED so callers never get null.
            PofiCreateArchive.ArchiveType result = PofiCreateArchive.ArchiveType.valueOf(this.archiveType_);
            return result == null ? PofiCreateArchive.ArchiveType.UNRECOGNIZED : result;
        }

        public ProtocolStringList getUnityArchivesList() {
            return this.unityArchives_;
        }

        public int getUnityArchivesCount() {
            return this.unityArchives_.size();
        }

        public String getUnityArchives(int index) {
            return this.unityArchives_.get(index);
        }

        public ByteString getUnityArchivesBytes(int index) {
            return this.unityArchives_.getByteString(index);
        }

        public boolean hasArchiveSize() {
            // Presence depends only on null. A size that was explicitly set to all defaults still
            // counts as present and is still written.
            return this.archiveSize_ != null;
        }

        public Common.Size getArchiveSize() {
            return this.archiveSize_ == null ? Common.Size.getDefaultInstance() : this.archiveSize_;
        }

        public Common.SizeOrBuilder getArchiveSizeOrBuilder() {
            return this.getArchiveSize();
        }

        /**
         * Same lazy String and ByteString caching as the page getters. The archive UUID, both
         * last-load UUIDs and ext use the same pattern below.
         */
        public String getArchiveName() {
            Object ref = this.archiveName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.archiveName_ = s;
                return s;
            }
        }

        public ByteString getArchiveNameBytes() {
            Object ref = this.archiveName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.archiveName_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getArchiveUUID() {
            Object ref = this.archiveUUID_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.archiveUUID_ = s;
                return s;
            }
        }

        public ByteString getArchiveUUIDBytes() {
            Object ref = this.archiveUUID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.archiveUUID_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public long getCreateUserUID() {
            return this.createUserUID_;
        }

        public long getCreateTime() {
            return this.createTime_;
        }

        public String getLastLoadUnityArchiveUUID() {
            Object ref = this.lastLoadUnityArchiveUUID_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.lastLoadUnityArchiveUUID_ = s;
                return s;
            }
        }

        public ByteString getLastLoadUnityArchiveUUIDBytes() {
            Object ref = this.lastLoadUnityArchiveUUID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.lastLoadUnityArchiveUUID_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public long getUpdateTime() {
            return this.updateTime_;
        }

        public ProtocolStringList getPaintArchivesList() {
            return this.paintArchives_;
        }

        public int getPaintArchivesCount() {
            return this.paintArchives_.size();
        }

        public String getPaintArchives(int index) {
            return this.paintArchives_.get(index);
        }

        public ByteString getPaintArchivesBytes(int index) {
            return this.paintArchives_.getByteString(index);
        }

        public String getLastLoadPaintArchiveUUID() {
            Object ref = this.lastLoadPaintArchiveUUID_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.lastLoadPaintArchiveUUID_ = s;
                return s;
            }
        }

        public ByteString getLastLoadPaintArchiveUUIDBytes() {
            Object ref = this.lastLoadPaintArchiveUUID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.lastLoadPaintArchiveUUID_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public List<PageArchive> getPageArchivesList() {
            // Returns the stored list without copying. The OrBuilder variant below returns the
            // same list, typed as read-only views.
            return this.pageArchives_;
        }

        public List<? extends PageArchiveOrBuilder> getPageArchivesOrBuilderList() {
            return this.pageArchives_;
        }

        public int getPageArchivesCount() {
            return this.pageArchives_.size();
        }

        public PageArchive getPageArchives(int index) {
            return this.pageArchives_.get(index);
        }

        public PageArchiveOrBuilder getPageArchivesOrBuilder(int index) {
            return this.pageArchives_.get(index);
        }

        /**
         * An int, unlike the long create and update times. It is written as sint32 under field 13.
         */
        public int getCreationTime() {
            return this.creationTime_;
        }

        public String getExt() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.ext_ = s;
                return s;
            }
        }

        public ByteString getExtBytes() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.ext_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * No archive field is required. The first call stores 1 and returns true, and later calls
         * return the cached answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields in ascending field-number order. It skips the archive type when it is
         * Unity3D's number, strings when empty, numbers when zero and the size when absent, but
         * writes every element of the three repeated fields. Unknown fields kept from parsing go
         * last.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Unity3D's number 0 is the proto3 default, so an archive of that type carries no
            // field-1 bytes. A reader treats the missing field as 0 and maps it back to Unity3D.
            if (this.archiveType_ != PofiCreateArchive.ArchiveType.Unity3D.getNumber()) {
                output.writeEnum(1, this.archiveType_);
            }

            for (int i = 0; i < this.unityArchives_.size(); ++i) {
                GeneratedMessageV3.writeString(output, 2, this.unityArchives_.getRaw(i));
            }

            if (this.archiveSize_ != null) {
                output.writeMessage(3, this.getArchiveSize());
            }

            if (!GeneratedMessageV3.isStringEmpty(this.archiveName_)) {
                GeneratedMessageV3.writeString(output, 4, this.archiveName_);
            }

            if (!GeneratedMessageV3.isStringEmpty(this.archiveUUID_)) {
                GeneratedMessageV3.writeString(output, 5, this.archiveUUID_);
            }

            if (this.createUserUID_ != 0L) {
                // writeSInt64 zigzag-encodes the value, so -1 becomes 1 and 1 becomes 2, and small
                // magnitudes of either sign stay short.
                output.writeSInt64(6, this.createUserUID_);
            }

            if (this.createTime_ != 0L) {
                output.writeSInt64(7, this.createTime_);
            }

            if (!GeneratedMessageV3.isStringEmpty(this.lastLoadUnityArchiveUUID_)) {
                GeneratedMessageV3.writeString(output, 8, this.lastLoadUnityArchiveUUID_);
            }

            if (this.updateTime_ != 0L) {
                output.writeSInt64(9, this.updateTime_);
            }

            for (int i = 0; i < this.paintArchives_.size(); ++i) {
                GeneratedMessageV3.writeString(output, 10, this.paintArchives_.getRaw(i));
            }

            if (!GeneratedMessageV3.isStringEmpty(this.lastLoadPaintArchiveUUID_)) {
                GeneratedMessageV3.writeString(output, 11, this.lastLoadPaintArchiveUUID_);
            }

            for (int i = 0; i < this.pageArchives_.size(); ++i) {
                // Each page is written as its own length-prefixed field-12 record, and each page's
                // size computation is cached inside that page.
                output.writeMessage(12, this.pageArchives_.get(i));
            }

            if (this.creationTime_ != 0) {
                output.writeSInt32(13, this.creationTime_);
            }

            if (!GeneratedMessageV3.isStringEmpty(this.ext_)) {
                GeneratedMessageV3.writeString(output, 14, this.ext_);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Applies exactly the same skip rules as writeTo, so the computed size matches the bytes
         * written. The result is cached, with -1 meaning not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.archiveType_ != PofiCreateArchive.ArchiveType.Unity3D.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(1, this.archiveType_);
                }

                int dataSize = 0;

                for (int i = 0; i < this.unityArchives_.size(); ++i) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.unityArchives_.getRaw(i));
                }

                size += dataSize;
                // Field 2's tag is 18, which fits in one byte, so one tag byte is added per unity
                // entry. Three entries of 36 characters each give 3×(1+36)+3 = 114 bytes.
                size += 1 * this.getUnityArchivesList().size();
                if (this.archiveSize_ != null) {
                    size += CodedOutputStream.computeMessageSize(3, this.getArchiveSize());
                }

                if (!GeneratedMessageV3.isStringEmpty(this.archiveName_)) {
                    size += GeneratedMessageV3.computeStringSize(4, this.archiveName_);
                }

                if (!GeneratedMessageV3.isStringEmpty(this.archiveUUID_)) {
                    size += GeneratedMessageV3.computeStringSize(5, this.archiveUUID_);
                }

                if (this.createUserUID_ != 0L) {
                    size += CodedOutputStream.computeSInt64Size(6, this.createUserUID_);
                }

                if (this.createTime_ != 0L) {
                    size += CodedOutputStream.computeSInt64Size(7, this.createTime_);
                }

                if (!GeneratedMessageV3.isStringEmpty(this.lastLoadUnityArchiveUUID_)) {
                    size += GeneratedMessageV3.computeStringSize(8, this.lastLoadUnityArchiveUUID_);
                }

                if (this.updateTime_ != 0L) {
                    size += CodedOutputStream.computeSInt64Size(9, this.updateTime_);
                }

                // dataSize is reused for the paint list, after the unity total has already been
                // added to size.
                dataSize = 0;

                for (int i = 0; i < this.paintArchives_.size(); ++i) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.paintArchives_.getRaw(i));
                }

                size += dataSize;
                // Field 10's tag is 82, which also fits in one byte, so one tag byte is added per
                // paint entry.
                size += 1 * this.getPaintArchivesList().size();
                if (!GeneratedMessageV3.isStringEmpty(this.lastLoadPaintArchiveUUID_)) {
                    size += GeneratedMessageV3.computeStringSize(11, this.lastLoadPaintArchiveUUID_);
                }

                for (int i = 0; i < this.pageArchives_.size(); ++i) {
                    // Each page costs its tag byte, its varint length and its own serialized size.
                    size += CodedOutputStream.computeMessageSize(12, this.pageArchives_.get(i));
                }

                if (this.creationTime_ != 0) {
                    size += CodedOutputStream.computeSInt32Size(13, this.creationTime_);
                }

                if (!GeneratedMessageV3.isStringEmpty(this.ext_)) {
                    size += GeneratedMessageV3.computeStringSize(14, this.ext_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Compares the archive type as a raw int, so two unknown numbers match only if they are
         * equal. Strings are compared through their getters, lists element by element in order,
         * and the size only when both sides have one. Unknown fields must also match.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PofiCreateArchive)) {
                return super.equals(obj);
            } else {
                PofiCreateArchive other = (PofiCreateArchive)obj;
                if (this.archiveType_ != other.archiveType_) {
                    return false;
                } else if (!this.getUnityArchivesList().equals(other.getUnityArchivesList())) {
                    return false;
                } else if (this.hasArchiveSize() != other.hasArchiveSize()) {
                    return false;
                } else if (this.hasArchiveSize() && !this.getArchiveSize().equals(other.getArchiveSize())) {
                    return false;
                } else if (!this.getArchiveName().equals(other.getArchiveName())) {
                    return false;
                } else if (!this.getArchiveUUID().equals(other.getArchiveUUID())) {
                    return false;
                } else if (this.getCreateUserUID() != other.getCreateUserUID()) {
                    return false;
                } else if (this.getCreateTime() != other.getCreateTime()) {
                    return false;
                } else if (!this.getLastLoadUnityArchiveUUID().equals(other.getLastLoadUnityArchiveUUID())) {
                    return false;
                } else if (this.getUpdateTime() != other.getUpdateTime()) {
                    return false;
                } else if (!this.getPaintArchivesList().equals(other.getPaintArchivesList())) {
                    return false;
                } else if (!this.getLastLoadPaintArchiveUUID().equals(other.getLastLoadPaintArchiveUUID())) {
                    return false;
                } else if (!this.getPageArchivesList().equals(other.getPageArchivesList())) {
                    return false;
                } else if (this.getCreationTime() != other.getCreationTime()) {
                    return false;
                } else if (!this.getExt().equals(other.getExt())) {
                    return false;
                } else {
                    return this.getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        /**
         * Same scheme as the page hash: the descriptor first, then each field number and value
         * with multipliers 37 and 53, and the unknown fields last with 29. Repeated fields and the
         * size are mixed in only when non-empty or present. A computed hash of 0 is recomputed on
         * every call, because 0 marks the cache as empty.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.archiveType_;
                if (this.getUnityArchivesCount() > 0) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getUnityArchivesList().hashCode();
                }

                if (this.hasArchiveSize()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getArchiveSize().hashCode();
                }

                hash = 37 * hash + 4;
                hash = 53 * hash + this.getArchiveName().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getArchiveUUID().hashCode();
                hash = 37 * hash + 6;
                // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high and low
                // halves.
                hash = 53 * hash + Internal.hashLong(this.getCreateUserUID());
                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashLong(this.getCreateTime());
                hash = 37 * hash + 8;
                hash = 53 * hash + this.getLastLoadUnityArchiveUUID().hashCode();
                hash = 37 * hash + 9;
                hash = 53 * hash + Internal.hashLong(this.getUpdateTime());
                if (this.getPaintArchivesCount() > 0) {
                    hash = 37 * hash + 10;
                    hash = 53 * hash + this.getPaintArchivesList().hashCode();
                }

                hash = 37 * hash + 11;
                hash = 53 * hash + this.getLastLoadPaintArchiveUUID().hashCode();
                if (this.getPageArchivesCount() > 0) {
                    hash = 37 * hash + 12;
                    hash = 53 * hash + this.getPageArchivesList().hashCode();
                }

                hash = 37 * hash + 13;
                hash = 53 * hash + this.getCreationTime();
                hash = 37 * hash + 14;
                hash = 53 * hash + this.getExt().hashCode();
                hash = 29 * hash + this.getUnknownFields().hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Every parseFrom overload delegates to PARSER. The in-memory overloads report failures
         * only as InvalidProtocolBufferException.
         */
        public static PofiCreateArchive parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PofiCreateArchive parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PofiCreateArchive parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PofiCreateArchive parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PofiCreateArchive parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PofiCreateArchive parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads turn a parse error caused by an I/O failure back into that
         * underlying IOException.
         */
        public static PofiCreateArchive parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PofiCreateArchive parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several archives can
         * be written back to back on one stream. Returns null when the stream is already at its
         * end.
         */
        public static PofiCreateArchive parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PofiCreateArchive parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PofiCreateArchive parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PofiCreateArchive parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static PofiCreateArchive.Builder newBuilder() {
            // Starts from the default instance, whose toBuilder returns a fresh empty builder
            // without any merging.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PofiCreateArchive.Builder newBuilder(PofiCreateArchive prototype) {
            // Copies the prototype's non-default fields into a fresh builder, appending its lists.
            // The prototype itself is left unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder
        newBuilderForType(BuilderParent parent) {
            return new PofiCreateArchive.Builder(parent);
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PofiCreateArchive();
        }

        public Builder toBuilder() {
            // The default instance yields an empty builder directly. Any other archive is merged
            // into a new builder, which copies its values under the merge rules.
            return this == DEFAULT_INSTANCE ? new PofiCreateArchive.Builder() : (new Builder()).mergeFrom(this);
        }

        public static PofiCreateArchive getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PofiCreateArchive> parser() {
            return PARSER;
        }

        public Parser<PofiCreateArchive> getParserForType() {
            return PARSER;
        }

        public PofiCreateArchive getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static fields initialize in textual order, so this instance is created before PARSER.
         * Its constructor reads no static field, so nothing it needs is still null at that point.
         */
        private static final PofiCreateArchive DEFAULT_INSTANCE = new PofiCreateArchive();
        /**
         * Parses by merging the input into a fresh builder. On failure, the thrown exception
         * carries the partial archive built from the fields read so far.
         */
        private static final Parser<PofiCreateArchive>
                PARSER = new AbstractParser<PofiCreateArchive>() {
            public PofiCreateArchive parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                PofiCreateArchive.Builder builder = PofiCreateArchive.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Protobuf type {@code dalledor.PofiCreateArchive}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<PofiCreateArchive.Builder> implements
                PofiCreateArchiveOrBuilder {
            /**
             * Three ownership bits: 1 for unityArchives_, 2 for paintArchives_ and 4 for
             * pageArchives_. A set bit means the builder owns a private mutable copy. A clear bit
             * means the list may be shared and must be copied before any write.
             */
            private int bitField0_;
            private int archiveType_ = 0;
            private LazyStringList unityArchives_ = LazyStringArrayList.EMPTY;
            /**
             * Like the page's mark color, the size lives in only one of these two fields at a
             * time: the plain field until a nested builder is requested, then only the nested
             * builder.
             */
            private Common.Size archiveSize_;
            private SingleFieldBuilderV3<Common.Size, Common.Size.Builder, Common.SizeOrBuilder> archiveSizeBuilder_;
            private Object archiveName_ = "";
            private Object archiveUUID_ = "";
            private long createUserUID_;
            private long createTime_;
            private Object lastLoadUnityArchiveUUID_ = "";
            private long updateTime_;
            private LazyStringList paintArchives_ = LazyStringArrayList.EMPTY;
            private Object lastLoadPaintArchiveUUID_ = "";
            /**
             * The page list lives in pageArchives_ until a per-element builder is requested. From
             * then on pageArchivesBuilder_ holds the pages and pageArchives_ is null.
             */
            private List<PageArchive> pageArchives_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PageArchive, PageArchive.Builder, PageArchiveOrBuilder> pageArchivesBuilder_;
            private int creationTime_;
            private Object ext_ = "";

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PofiCreateArchiveOuterClass.getPofiCreateArchiveDescriptor();
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PofiCreateArchiveOuterClass.getPofiCreateArchiveFieldAccessorTable().ensureFieldAccessorsInitialized(
                        PofiCreateArchive.class,
                        Builder.class);
            }

            /**
             * Repeats the defaults of the field initializers.
             */
            private Builder() {
                this.unityArchives_ = LazyStringArrayList.EMPTY;
                this.archiveName_ = "";
                this.archiveUUID_ = "";
                this.lastLoadUnityArchiveUUID_ = "";
                this.paintArchives_ = LazyStringArrayList.EMPTY;
                this.lastLoadPaintArchiveUUID_ = "";
                this.pageArchives_ = Collections.emptyList();
                this.ext_ = "";
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.unityArchives_ = LazyStringArrayList.EMPTY;
                this.archiveName_ = "";
                this.archiveUUID_ = "";
                this.lastLoadUnityArchiveUUID_ = "";
                this.paintArchives_ = LazyStringArrayList.EMPTY;
                this.lastLoadPaintArchiveUUID_ = "";
                this.pageArchives_ = Collections.emptyList();
                this.ext_ = "";
            }

            public Builder clear() {
                super.clear();
                this.archiveType_ = 0;
                this.unityArchives_ = LazyStringArrayList.EMPTY;
                // -2 clears bit 1, so the unity list counts as shared again and the next add
                // copies it.
                this.bitField0_ &= -2;
                // A size builder handed out earlier is discarded rather than cleared, which
                // detaches it from this archive builder.
                if (this.archiveSizeBuilder_ == null) {
                    this.archiveSize_ = null;
                } else {
                    this.archiveSize_ = null;
                    this.archiveSizeBuilder_ = null;
                }

                this.archiveName_ = "";
                this.archiveUUID_ = "";
                this.createUserUID_ = 0L;
                this.createTime_ = 0L;
                this.lastLoadUnityArchiveUUID_ = "";
                this.updateTime_ = 0L;
                this.paintArchives_ = LazyStringArrayList.EMPTY;
                // -3 clears bit 2, so the paint list is treated as shared again.
                this.bitField0_ &= -3;
                this.lastLoadPaintArchiveUUID_ = "";
                // A page builder, if present, is emptied and kept. The plain page list is swapped
                // for the shared empty list.
                if (this.pageArchivesBuilder_ == null) {
                    this.pageArchives_ = Collections.emptyList();
                } else {
                    this.pageArchives_ = null;
                    this.pageArchivesBuilder_.clear();
                }

                this.bitField0_ &= -5;
                this.creationTime_ = 0;
                this.ext_ = "";
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PofiCreateArchiveOuterClass.getPofiCreateArchiveDescriptor();
            }

            public PofiCreateArchive getDefaultInstanceForType() {
                return PofiCreateArchive.getDefaultInstance();
            }

            /**
             * Same as buildPartial followed by the initialization check, which always passes
             * because the archive's isInitialized always returns true.
             */
            public PofiCreateArchive build() {
                PofiCreateArchive result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Passes every field to the new archive by reference. Each privately owned list is
             * frozen first and its ownership bit cleared, so the builder's next write copies the
             * list instead of changing the built archive.
             */
            public PofiCreateArchive buildPartial() {
                PofiCreateArchive result = new PofiCreateArchive(this);
                result.archiveType_ = this.archiveType_;
                if ((this.bitField0_ & 1) != 0) {
                    this.unityArchives_ = this.unityArchives_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }

                result.unityArchives_ = this.unityArchives_;
                if (this.archiveSizeBuilder_ == null) {
                    result.archiveSize_ = this.archiveSize_;
                } else {
                    result.archiveSize_ = (Common.Size)this.archiveSizeBuilder_.build();
                }

                result.archiveName_ = this.archiveName_;
                result.archiveUUID_ = this.archiveUUID_;
                result.createUserUID_ = this.createUserUID_;
                result.createTime_ = this.createTime_;
                result.lastLoadUnityArchiveUUID_ = this.lastLoadUnityArchiveUUID_;
                result.updateTime_ = this.updateTime_;
                if ((this.bitField0_ & 2) != 0) {
                    this.paintArchives_ = this.paintArchives_.getUnmodifiableView();
                    this.bitField0_ &= -3;
                }

                result.paintArchives_ = this.paintArchives_;
                result.lastLoadPaintArchiveUUID_ = this.lastLoadPaintArchiveUUID_;
                // Without a repeated builder, a private page list is wrapped as unmodifiable and
                // released. With one, the repeated builder builds every page it holds into the
                // result.
                if (this.pageArchivesBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.pageArchives_ = Collections.unmodifiableList(this.pageArchives_);
                        this.bitField0_ &= -5;
                    }

                    result.pageArchives_ = this.pageArchives_;
                } else {
                    result.pageArchives_ = this.pageArchivesBuilder_.build();
                }

                result.creationTime_ = this.creationTime_;
                result.ext_ = this.ext_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PofiCreateArchive) {
                    return this.mergeFrom((PofiCreateArchive)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merge rules: a non-zero archive type, non-empty strings and non-zero numbers from
             * other overwrite this builder's values; the unity, paint and page lists are appended;
             * a present size is merged field by field. Defaults in other never clear values here.
             * For example, if this builder has the name "a" and 3 pages, and other has an empty
             * name and 2 pages, the name stays "a" and the result has 5 pages, this builder's
             * three first.
             */
            public Builder mergeFrom(PofiCreateArchive other) {
                if (other == PofiCreateArchive.getDefaultInstance()) {
                    return this;
                } else {
                    // Compares the raw number, so an unknown type number from other is copied too.
                    if (other.archiveType_ != 0) {
                        this.setArchiveTypeValue(other.getArchiveTypeValue());
                    }

                    if (!other.unityArchives_.isEmpty()) {
                        // If this builder's list is empty, it adopts other's list without copying
                        // and marks it shared. Only a non-empty list is copied before appending.
                        if (this.unityArchives_.isEmpty()) {
                            this.unityArchives_ = other.unityArchives_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureUnityArchivesIsMutable();
                            this.unityArchives_.addAll(other.unityArchives_);
                        }

                        this.onChanged();
                    }

                    if (other.hasArchiveSize()) {
                        // Merges into any size already set instead of replacing it.
                        this.mergeArchiveSize(other.getArchiveSize());
                    }

                    if (!other.getArchiveName().isEmpty()) {
                        this.archiveName_ = other.archiveName_;
                        this.onChanged();
                    }

                    if (!other.getArchiveUUID().isEmpty()) {
                        this.archiveUUID_ = other.archiveUUID_;
                        this.onChanged();
                    }

                    if (other.getCreateUserUID() != 0L) {
                        this.setCreateUserUID(other.getCreateUserUID());
                    }

                    if (other.getCreateTime() != 0L) {
                        this.setCreateTime(other.getCreateTime());
                    }

                    if (!other.getLastLoadUnityArchiveUUID().isEmpty()) {
                        this.lastLoadUnityArchiveUUID_ = other.lastLoadUnityArchiveUUID_;
                        this.onChanged();
                    }

                    if (other.getUpdateTime() != 0L) {
                        this.setUpdateTime(other.getUpdateTime());
                    }

                    if (!other.paintArchives_.isEmpty()) {
                        if (this.paintArchives_.isEmpty()) {
                            this.paintArchives_ = other.paintArchives_;
                            this.bitField0_ &= -3;
                        } else {
                            this.ensurePaintArchivesIsMutable();
                            this.paintArchives_.addAll(other.paintArchives_);
                        }

                        this.onChanged();
                    }

                    if (!other.getLastLoadPaintArchiveUUID().isEmpty()) {
                        this.lastLoadPaintArchiveUUID_ = other.lastLoadPaintArchiveUUID_;
                        this.onChanged();
                    }

                    // The page list is merged in whichever storage mode this builder is currently
                    // in.
                    if (this.pageArchivesBuilder_ == null) {
                        if (!other.pageArchives_.isEmpty()) {
                            if (this.pageArchives_.isEmpty()) {
                                this.pageArchives_ = other.pageArchives_;
                                this.bitField0_ &= -5;
                            } else {
                                this.ensurePageArchivesIsMutable();
                                this.pageArchives_.addAll(other.pageArchives_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.pageArchives_.isEmpty()) {
                        // An empty repeated builder is disposed of and replaced by other's list,
                        // which stays shared until written. A new field builder is recreated only
                        // when the runtime flag alwaysUseFieldBuilders is set.
                        if (this.pageArchivesBuilder_.isEmpty()) {
                            this.pageArchivesBuilder_.dispose();
                            this.pageArchivesBuilder_ = null;
                            this.pageArchives_ = other.pageArchives_;
                            this.bitField0_ &= -5;
                            this.pageArchivesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getPageArchivesFieldBuilder() : null;
                        } else {
                            // A non-empty repeated builder appends other's pages after its own.
                            this.pageArchivesBuilder_.addAllMessages(other.pageArchives_);
                        }
                    }

                    if (other.getCreationTime() != 0) {
                        this.setCreationTime(other.getCreationTime());
                    }

                    if (!other.getExt().isEmpty()) {
                        this.ext_ = other.ext_;
                        this.onChanged();
                    }

                    // Unknown fields from both sides are combined.
                    this.mergeUnknownFields(other.getUnknownFields());
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until end of input or an unconsumed end-group tag. Each tag is the field
             * number times 8 plus the wire type: 8 is field 1 as a varint, 26 is field 3
             * length-delimited, 98 is field 12, 104 is field 13 as a varint and 114 is field 14. A
             * null registry is rejected before any byte is read.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                } else {
                    try {
                        boolean done = false;

                        while(!done) {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // readEnum stores the raw number without checking it against
                                    // the enum, so unknown types are kept.
                                    this.archiveType_ = input.readEnum();
                                    break;
                                // Tag 18 is field 2. Each occurrence appends one unity string,
                                // after UTF-8 validation.
                                case 18: {
                                    String s = input.readStringRequireUtf8();
                                    this.ensureUnityArchivesIsMutable();
                                    this.unityArchives_.add(s);
                                    break;
                                }
                                case 26:
                                    // Tag 26 (field 3) is merged into the nested size builder, so
                                    // repeated size records combine field by field. This also
                                    // switches size storage to the nested builder.
                                    input.readMessage(this.getArchiveSizeFieldBuilder().getBuilder(), extensionRegistry);
                                    break;
                                case 34:
                                    this.archiveName_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.archiveUUID_ = input.readStringRequireUtf8();
                                    break;
                                case 48:
                                    // Tags 48, 56 and 72 carry the sint64 fields 6, 7 and 9.
                                    // readSInt64 reverses the zigzag encoding, so a wire varint of
                                    // 3 yields -2.
                                    this.createUserUID_ = input.readSInt64();
                                    break;
                                case 56:
                                    this.createTime_ = input.readSInt64();
                                    break;
                                case 66:
                                    this.lastLoadUnityArchiveUUID_ = input.readStringRequireUtf8();
                                    break;
                                case 72:
                                    this.updateTime_ = input.readSInt64();
                                    break;
                                // Tag 82 is field 10. Each occurrence appends one paint string.
                                case 82: {
                                    String s = input.readStringRequireUtf8();
                                    this.ensurePaintArchivesIsMutable();
                                    this.paintArchives_.add(s);
                                    break;
                                }
                                case 90:
                                    this.lastLoadPaintArchiveUUID_ = input.readStringRequireUtf8();
                                    break;
                                case 98: {
                                    // Each field-12 record is parsed fully by the page parser into
                                    // an independent page, then appended in whichever storage mode
                                    // is active.
                                    PageArchive m = input.readMessage(PageArchive.parser(), extensionRegistry);
                                    if (this.pageArchivesBuilder_ == null) {
                                        this.ensurePageArchivesIsMutable();
                                        this.pageArchives_.add(m);
                                    } else {
                                        this.pageArchivesBuilder_.addMessage(m);
                                    }
                                    break;
                                }
                                case 104:
                                    this.creationTime_ = input.readSInt32();
                                    break;
                                case 114:
                                    this.ext_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unrecognized tags are stored as unknown fields. A false
                                    // return means an end-group tag was reached, which stops the
                                    // loop.
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // When the parse error was caused by an IOException, that original
                        // exception is rethrown instead.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs even on failure, so a parent builder learns about the fields merged
                        // before the error.
                        this.onChanged();
                    }

                    return this;
                }
            }

            /**
             * Copy-on-write for the unity list: while bit 1 is clear, the list is copied into a
             * new LazyStringArrayList and the bit is set, and later writes go straight to that
             * copy.
             */
            private void ensureUnityArchivesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.unityArchives_ = new LazyStringArrayList(this.unityArchives_);
                    this.bitField0_ |= 1;
                }

            }

            public int getArchiveTypeValue() {
                return this.archiveType_;
            }

            public Builder setArchiveTypeValue(int value) {
                // Accepts any int, including numbers the enum does not name. Such numbers are
                // written as they are and read back as UNRECOGNIZED.
                this.archiveType_ = value;
                this.onChanged();
                return this;
            }

            public PofiCreateArchive.ArchiveType getArchiveType() {
                PofiCreateArchive.ArchiveType result = PofiCreateArchive.ArchiveType.valueOf(this.archiveType_);
                return result == null ? PofiCreateArchive.ArchiveType.UNRECOGNIZED : result;
            }

            public Builder setArchiveType(PofiCreateArchive.ArchiveType value) {
                // Stores the constant's number. Passing UNRECOGNIZED throws from getNumber before
                // anything changes.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.archiveType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearArchiveType() {
                this.archiveType_ = 0;
                this.onChanged();
                return this;
            }

            public ProtocolStringList getUnityArchivesList() {
                // Returns an unmodifiable view, so changes can only go through the builder
                // methods, which manage the ownership bit.
                return this.unityArchives_.getUnmodifiableView();
            }

            public int getUnityArchivesCount() {
                return this.unityArchives_.size();
            }

            public String getUnityArchives(int index) {
                return this.unityArchives_.get(index);
            }

            public ByteString getUnityArchivesBytes(int index) {
                return this.unityArchives_.getByteString(index);
            }

            public Builder addUnityArchives(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureUnityArchivesIsMutable();
                    this.unityArchives_.add(value);
                    this.onChanged();
                    return this;
                }
            }

            public Builder addAllUnityArchives(Iterable<String> values) {
                // Makes the list private first, then appends each value in iteration order through
                // the library helper.
                this.ensureUnityArchivesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.unityArchives_);
                this.onChanged();
                return this;
            }

            public Builder clearUnityArchives() {
                // Points back to the shared empty constant instead of emptying the current list,
                // which may be shared with a built archive.
                this.unityArchives_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                this.onChanged();
                return this;
            }

            public Builder setUnityArchives(int index, String value) {
                // Replaces the entry at index once the list is private. An index outside the list
                // throws from the list's set method.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureUnityArchivesIsMutable();
                    this.unityArchives_.set(index, value);
                    this.onChanged();
                    return this;
                }
            }

            public Builder addUnityArchivesBytes(ByteString value) {
                // Validates UTF-8, then appends the ByteString element without converting it.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.ensureUnityArchivesIsMutable();
                    this.unityArchives_.add(value);
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasArchiveSize() {
                // Returns true as soon as a nested size builder exists, even if nothing was set on
                // it, so getArchiveSizeBuilder alone makes the size present.
                return this.archiveSizeBuilder_ != null || this.archiveSize_ != null;
            }

            public Common.Size getArchiveSize() {
                if (this.archiveSizeBuilder_ == null) {
                    return this.archiveSize_ == null ? Common.Size.getDefaultInstance() : this.archiveSize_;
                } else {
                    return (Common.Size)this.archiveSizeBuilder_.getMessage();
                }
            }

            public Builder setArchiveSize(Common.Size value) {
                // Without a nested builder, null is rejected and the value stored by reference.
                // With one, the value is passed to it, so a builder handed out earlier sees the
                // replacement.
                if (this.archiveSizeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.archiveSize_ = value;
                    this.onChanged();
                } else {
                    this.archiveSizeBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setArchiveSize(Common.Size.Builder builderForValue) {
                // Builds builderForValue immediately, so later edits to that builder do not affect
                // this archive.
                if (this.archiveSizeBuilder_ == null) {
                    this.archiveSize_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.archiveSizeBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeArchiveSize(Common.Size value) {
                // If a plain size is already set, value is merged into a copy of it, and fields
                // left at default in value keep their existing values. Otherwise value is adopted
                // as it is.
                if (this.archiveSizeBuilder_ == null) {
                    if (this.archiveSize_ != null) {
                        this.archiveSize_ = Common.Size.newBuilder(this.archiveSize_).mergeFrom(value).buildPartial();
                    } else {
                        this.archiveSize_ = value;
                    }

                    this.onChanged();
                } else {
                    this.archiveSizeBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearArchiveSize() {
                // Removes both representations. In nested-builder mode the nested builder is
                // discarded, which detaches any builder handed out earlier.
                if (this.archiveSizeBuilder_ == null) {
                    this.archiveSize_ = null;
                    this.onChanged();
                } else {
                    this.archiveSize_ = null;
                    this.archiveSizeBuilder_ = null;
                }

                return this;
            }

            public Common.Size.Builder getArchiveSizeBuilder() {
                // Switches to nested-builder mode and returns the live size builder. Its edits
                // show up in this archive's next build.
                this.onChanged();
                return (Common.Size.Builder)this.getArchiveSizeFieldBuilder().getBuilder();
            }

            public Common.SizeOrBuilder getArchiveSizeOrBuilder() {
                if (this.archiveSizeBuilder_ != null) {
                    return (Common.SizeOrBuilder)this.archiveSizeBuilder_.getMessageOrBuilder();
                } else {
                    return this.archiveSize_ == null ? Common.Size.getDefaultInstance() : this.archiveSize_;
                }
            }

            private SingleFieldBuilderV3<Common.Size, Common.Size.Builder, Common.SizeOrBuilder> getArchiveSizeFieldBuilder() {
                // Creates the nested builder once, seeded with the current size or the default
                // instance and with this builder as its parent. The plain field is then set to
                // null, so the nested builder holds the only copy.
                if (this.archiveSizeBuilder_ == null) {
                    this.archiveSizeBuilder_ = new SingleFieldBuilderV3<>(this.getArchiveSize(), this.getParentForChildren(), this.isClean());
                    this.archiveSize_ = null;
                }

                return this.archiveSizeBuilder_;
            }

            /**
             * Same lazy String and ByteString caching as the message getter. The other string
             * getters in this builder work the same way.
             */
            public String getArchiveName() {
                Object ref = this.archiveName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.archiveName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getArchiveNameBytes() {
                Object ref = this.archiveName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.archiveName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setArchiveName(String value) {
                // Rejects null. The empty string has the same effect as clearing, because empty
                // strings are not written.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.archiveName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearArchiveName() {
                this.archiveName_ = PofiCreateArchive.getDefaultInstance().getArchiveName();
                this.onChanged();
                return this;
            }

            public Builder setArchiveNameBytes(ByteString value) {
                // Validates UTF-8 before storing the bytes, and decodes them lazily on the next
                // String read.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.archiveName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getArchiveUUID() {
                Object ref = this.archiveUUID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.archiveUUID_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getArchiveUUIDBytes() {
                Object ref = this.archiveUUID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.archiveUUID_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setArchiveUUID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.archiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearArchiveUUID() {
                this.archiveUUID_ = PofiCreateArchive.getDefaultInstance().getArchiveUUID();
                this.onChanged();
                return this;
            }

            public Builder setArchiveUUIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.archiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public long getCreateUserUID() {
                return this.createUserUID_;
            }

            public Builder setCreateUserUID(long value) {
                // Accepts any long. Zero is treated as unset on the wire.
                this.createUserUID_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCreateUserUID() {
                this.createUserUID_ = 0L;
                this.onChanged();
                return this;
            }

            public long getCreateTime() {
                return this.createTime_;
            }

            public Builder setCreateTime(long value) {
                this.createTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCreateTime() {
                this.createTime_ = 0L;
                this.onChanged();
                return this;
            }

            public String getLastLoadUnityArchiveUUID() {
                Object ref = this.lastLoadUnityArchiveUUID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.lastLoadUnityArchiveUUID_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getLastLoadUnityArchiveUUIDBytes() {
                Object ref = this.lastLoadUnityArchiveUUID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.lastLoadUnityArchiveUUID_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setLastLoadUnityArchiveUUID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.lastLoadUnityArchiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearLastLoadUnityArchiveUUID() {
                this.lastLoadUnityArchiveUUID_ = PofiCreateArchive.getDefaultInstance().getLastLoadUnityArchiveUUID();
                this.onChanged();
                return this;
            }

            public Builder setLastLoadUnityArchiveUUIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.lastLoadUnityArchiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public long getUpdateTime() {
                return this.updateTime_;
            }

            public Builder setUpdateTime(long value) {
                this.updateTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearUpdateTime() {
                this.updateTime_ = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Copy-on-write for the paint list, using bit 2 in the same way bit 1 serves the unity
             * list.
             */
            private void ensurePaintArchivesIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.paintArchives_ = new LazyStringArrayList(this.paintArchives_);
                    this.bitField0_ |= 2;
                }

            }

            public ProtocolStringList getPaintArchivesList() {
                return this.paintArchives_.getUnmodifiableView();
            }

            public int getPaintArchivesCount() {
                return this.paintArchives_.size();
            }

            public String getPaintArchives(int index) {
                return this.paintArchives_.get(index);
            }

            public ByteString getPaintArchivesBytes(int index) {
                return this.paintArchives_.getByteString(index);
            }

            public Builder setPaintArchives(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensurePaintArchivesIsMutable();
                    this.paintArchives_.set(index, value);
                    this.onChanged();
                    return this;
                }
            }

            public Builder addPaintArchives(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensurePaintArchivesIsMutable();
                    this.paintArchives_.add(value);
                    this.onChanged();
                    return this;
                }
            }

            public Builder addAllPaintArchives(Iterable<String> values) {
                this.ensurePaintArchivesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.paintArchives_);
                this.onChanged();
                return this;
            }

            public Builder clearPaintArchives() {
                // Points back to the shared empty constant and clears bit 2, so the next add
                // copies the list first.
                this.paintArchives_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public Builder addPaintArchivesBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.ensurePaintArchivesIsMutable();
                    this.paintArchives_.add(value);
                    this.onChanged();
                    return this;
                }
            }

            public String getLastLoadPaintArchiveUUID() {
                Object ref = this.lastLoadPaintArchiveUUID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.lastLoadPaintArchiveUUID_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getLastLoadPaintArchiveUUIDBytes() {
                Object ref = this.lastLoadPaintArchiveUUID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.lastLoadPaintArchiveUUID_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setLastLoadPaintArchiveUUID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.lastLoadPaintArchiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearLastLoadPaintArchiveUUID() {
                this.lastLoadPaintArchiveUUID_ = PofiCreateArchive.getDefaultInstance().getLastLoadPaintArchiveUUID();
                this.onChanged();
                return this;
            }

            public Builder setLastLoadPaintArchiveUUIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.lastLoadPaintArchiveUUID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Called only on the plain-list path, while no repeated builder exists. The first
             * write copies the list into an ArrayList and sets bit 4.
             */
            private void ensurePageArchivesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.pageArchives_ = new ArrayList<>(this.pageArchives_);
                    this.bitField0_ |= 4;
                }

            }

            public List<PageArchive> getPageArchivesList() {
                // Read-only view of whichever storage is active: the plain list or the repeated
                // builder's messages.
                if (this.pageArchivesBuilder_ == null) {
                    return Collections.unmodifiableList(this.pageArchives_);
                } else {
                    return this.pageArchivesBuilder_.getMessageList();
                }
            }

            public int getPageArchivesCount() {
                if (this.pageArchivesBuilder_ == null) {
                    return this.pageArchives_.size();
                } else {
                    return this.pageArchivesBuilder_.getCount();
                }
            }

            public PofiCreateArchive.PageArchive getPageArchives(int index) {
                if (this.pageArchivesBuilder_ == null) {
                    return this.pageArchives_.get(index);
                } else {
                    return (PofiCreateArchive.PageArchive)this.pageArchivesBuilder_.getMessage(index);
                }
            }

            public Builder setPageArchives(int index, PofiCreateArchive.PageArchive value) {
                // On the plain path, null is rejected and an index outside the list throws from
                // List.set. With a repeated builder, the replacement goes to that builder.
                if (this.pageArchivesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.set(index, value);
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setPageArchives(
                    int index,
                    PofiCreateArchive.PageArchive.Builder builderForValue) {
                if (this.pageArchivesBuilder_ == null) {
                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addPageArchives(PofiCreateArchive.PageArchive value) {
                // Appends to whichever storage is active. On the plain path a null page is
                // rejected before the list is copied.
                if (this.pageArchivesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.add(value);
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addPageArchives(
                    int index,
                    PofiCreateArchive.PageArchive value) {
                if (this.pageArchivesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.add(index, value);
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addPageArchives(
                    PofiCreateArchive.PageArchive.Builder builderForValue
            ) {
                if (this.pageArchivesBuilder_ == null) {
                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addPageArchives(
                    int index,
                    PofiCreateArchive.PageArchive.Builder builderForValue) {
                if (this.pageArchivesBuilder_ == null) {
                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllPageArchives(Iterable<? extends PofiCreateArchive.PageArchive> values) {
                // Appends every page in iteration order to whichever storage is active.
                if (this.pageArchivesBuilder_ == null) {
                    this.ensurePageArchivesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.pageArchives_);
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearPageArchives() {
                // On the plain path the list is swapped for the shared empty list and bit 4 is
                // cleared. With a repeated builder, that builder is emptied in place.
                if (this.pageArchivesBuilder_ == null) {
                    this.pageArchives_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.clear();
                }

                return this;
            }

            public Builder removePageArchives(int index) {
                // Shifts later pages down by one. An index outside the list throws.
                if (this.pageArchivesBuilder_ == null) {
                    this.ensurePageArchivesIsMutable();
                    this.pageArchives_.remove(index);
                    this.onChanged();
                } else {
                    this.pageArchivesBuilder_.remove(index);
                }

                return this;
            }

            public PofiCreateArchive.PageArchive.Builder getPageArchivesBuilder(int index) {
                // Switches to repeated-builder mode and returns a builder that edits that page in
                // place. Its changes show up at the next build.
                return (PofiCreateArchive.PageArchive.Builder)this.getPageArchivesFieldBuilder().getBuilder(index);
            }

            public PofiCreateArchive.PageArchiveOrBuilder getPageArchivesOrBuilder(int index) {
                // Without a repeated builder, this reads the plain list directly. With one, it
                // returns the live builder's view of the element.
                return this.pageArchivesBuilder_ == null ? this.pageArchives_.get(index) : (PofiCreateArchive.PageArchiveOrBuilder)this.pageArchivesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PageArchiveOrBuilder> getPageArchivesOrBuilderList() {
                if (this.pageArchivesBuilder_ != null) {
                    return this.pageArchivesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.pageArchives_);
                }
            }

            public PofiCreateArchive.PageArchive.Builder addPageArchivesBuilder() {
                // Switches to repeated-builder mode, appends a new empty page and returns its
                // builder.
                return (PofiCreateArchive.PageArchive.Builder)this.getPageArchivesFieldBuilder().addBuilder(PofiCreateArchive.PageArchive.getDefaultInstance());
            }

            public PofiCreateArchive.PageArchive.Builder addPageArchivesBuilder(int index) {
                return (PofiCreateArchive.PageArchive.Builder)this.getPageArchivesFieldBuilder().addBuilder(index, PofiCreateArchive.PageArchive.getDefaultInstance());
            }

            public List<PofiCreateArchive.PageArchive.Builder> getPageArchivesBuilderList() {
                return this.getPageArchivesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PageArchive, PageArchive.Builder, PageArchiveOrBuilder> getPageArchivesFieldBuilder() {
                // Creates the repeated builder once. It passes the current list together with bit
                // 4, which says whether this builder owns that list, plus the parent link.
                // pageArchives_ is then set to null, so the repeated builder holds the only copy.
                if (this.pageArchivesBuilder_ == null) {
                    this.pageArchivesBuilder_ = new RepeatedFieldBuilderV3<>(this.pageArchives_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
                    this.pageArchives_ = null;
                }

                return this.pageArchivesBuilder_;
            }

            public int getCreationTime() {
                return this.creationTime_;
            }

            public Builder setCreationTime(int value) {
                // Accepts any int. Zero is not written, so 0 reads back the same as unset.
                this.creationTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCreationTime() {
                this.creationTime_ = 0;
                this.onChanged();
                return this;
            }

            public String getExt() {
                Object ref = this.ext_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.ext_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getExtBytes() {
                Object ref = this.ext_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.ext_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setExt(String value) {
                // Rejects null. The empty string has the same effect as clearing, because empty
                // strings are not written.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ext_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearExt() {
                this.ext_ = PofiCreateArchive.getDefaultInstance().getExt();
                this.onChanged();
                return this;
            }

            public Builder setExtBytes(ByteString value) {
                // Validates UTF-8 and stores the bytes as they are, decoding them lazily on the
                // next String read.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.ext_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Final overrides that only narrow the return type to this Builder for chaining.
             */
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read-only contract shared by the archive and its builder, so code that reads archives can
     * accept either. In both implementations, unset strings read as empty and an unset size reads
     * as Size's default instance, and hasArchiveSize tells an unset size apart from a default one.
     */
    public interface PofiCreateArchiveOrBuilder extends MessageOrBuilder {

        String getArchiveName();

        ByteString getArchiveNameBytes();

        Common.Size getArchiveSize();

        Common.SizeOrBuilder getArchiveSizeOrBuilder();

        /**
         * Maps unknown numbers to UNRECOGNIZED. getArchiveTypeValue returns the raw number
         * instead.
         */
        PofiCreateArchive.ArchiveType getArchiveType();

        int getArchiveTypeValue();

        String getArchiveUUID();

        ByteString getArchiveUUIDBytes();

        long getCreateTime();

        long getCreateUserUID();

        int getCreationTime();

        String getExt();

        ByteString getExtBytes();

        String getLastLoadPaintArchiveUUID();

        ByteString getLastLoadPaintArchiveUUIDBytes();

        String getLastLoadUnityArchiveUUID();

        ByteString getLastLoadUnityArchiveUUIDBytes();

        /**
         * Indexes from zero. An index outside zero to count minus one throws.
         */
        PofiCreateArchive.PageArchive getPageArchives(int index);

        int getPageArchivesCount();

        /**
         * Pages in wire or insertion order, with duplicates kept.
         */
        List<PofiCreateArchive.PageArchive> getPageArchivesList();

        PofiCreateArchive.PageArchiveOrBuilder getPageArchivesOrBuilder(int index);

        List<? extends PofiCreateArchive.PageArchiveOrBuilder> getPageArchivesOrBuilderList();

        String getPaintArchives(int index);

        ByteString getPaintArchivesBytes(int index);

        int getPaintArchivesCount();

        List<String> getPaintArchivesList();

        String getUnityArchives(int index);

        ByteString getUnityArchivesBytes(int index);

        int getUnityArchivesCount();

        List<String> getUnityArchivesList();

        long getUpdateTime();

        boolean hasArchiveSize();
    }
}
