/*
 * Defines a protocol buffers message that holds two ordered lists of strings, with a static
 * descriptor, an immutable message class, a mutable Builder and a PARSER. The static block builds
 * the file descriptor from embedded serialized data and a field accessor table, and both the
 * message and the Builder read from these for reflection. Parsing runs from the parseFrom
 * overloads through PARSER into Builder.mergeFrom, which appends each string by its wire tag, and
 * buildPartial then hands the lists to a new message. Serialization goes the other way through
 * writeTo and getSerializedSize. The Builder tracks with bits in bitField0_ whether it owns a
 * private mutable copy of each list, so it can share lists with built messages and copy them only
 * when it writes.
 */
package dalledor;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class QuadLayerLinkedOuterClass {
    /**
     * Descriptor of the single message type, taken from the file descriptor once in the static
     * block.
     */
    private static final Descriptors.Descriptor internal_static_dalledor_QuadLayerLinked_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_dalledor_QuadLayerLinked_fieldAccessorTable;
    /**
     * File descriptor built in the static block; getDescriptor returns it, and the message
     * descriptor is derived from it.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor data, parsed by the protobuf runtime in the next statement.
        String[] descriptorData = {
                "\n\025QuadLayerLinked.proto\022\005pofi3\"@\n\017QuadLayerLinke" +
                        "d\022\024\n\014quadTopLayer\030\001 \003(\t\022\027\n\017quadBottomLayer\030" +
                        "\002 \003(\tB\003\272\002\000b\006proto3"
        };
        // Builds the file descriptor with an empty dependency array, so this schema imports no
        // other descriptors.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        // Takes the first message type in the file; the message and its Builder both return this
        // descriptor.
        internal_static_dalledor_QuadLayerLinked_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Maps the camel-case field names to the accessor methods of QuadLayerLinked and Builder;
        // those methods are looked up later, in ensureFieldAccessorsInitialized.
        internal_static_dalledor_QuadLayerLinked_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_dalledor_QuadLayerLinked_descriptor,
                new String[]{"QuadTopLayer", "QuadBottomLayer",});
    }

    /**
     * A private constructor means this class only holds the static descriptor state and nested
     * types.
     */
    private QuadLayerLinkedOuterClass() {
    }

    static Descriptors.Descriptor
    getMessageDescriptor() {
        return internal_static_dalledor_QuadLayerLinked_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable
    getFieldAccessorTable() {
        return internal_static_dalledor_QuadLayerLinked_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Empty because this file declares no extensions to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Delegates to the lite overload, so both registry types behave the same.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads the two lists
     * can accept either.
     */
    public interface QuadLayerLinkedOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        java.util.List<java.lang.String> getQuadTopLayerList();

        int getQuadTopLayerCount();

        String getQuadTopLayer(int index);

        ByteString getQuadTopLayerBytes(int index);

        java.util.List<java.lang.String> getQuadBottomLayerList();

        int getQuadBottomLayerCount();

        String getQuadBottomLayer(int index);

        ByteString getQuadBottomLayerBytes(int index);
    }

    /**
     * Immutable message. Its lists are set once by the no-arg constructor or by
     * Builder.buildPartial, and are then never written through this class.
     */
    public static final class QuadLayerLinked extends
            com.google.protobuf.GeneratedMessageV3 implements
            QuadLayerLinkedOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * With wire type 2 (length-delimited), field 1 encodes as tag 1<<3|2 = 10 and field 2 as
         * 2<<3|2 = 18; mergeFrom switches on those tags.
         */
        public static final int QUADTOPLAYER_FIELD_NUMBER = 1;
        public static final int QUADBOTTOMLAYER_FIELD_NUMBER = 2;

        /**
         * Either the shared empty list, an unmodifiable view of a builder's copy, or a list
         * adopted from another message in Builder.mergeFrom.
         */
        private LazyStringList quadTopLayer_;
        private LazyStringList quadBottomLayer_;

        /**
         * Shared empty instance; Builder.mergeFrom compares against it by identity to skip
         * merging.
         */
        public static QuadLayerLinked getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return QuadLayerLinkedOuterClass.getMessageDescriptor();
        }

        /**
         * Used by buildPartial; the lists are assigned by the builder right after this call.
         */
        private QuadLayerLinked(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and newInstance; both lists start as the library's shared
         * empty list.
         */
        private QuadLayerLinked() {
            quadTopLayer_ = LazyStringArrayList.EMPTY;
            quadBottomLayer_ = LazyStringArrayList.EMPTY;
        }

        /**
         * The runtime calls this when it needs a fresh empty instance.
         */
        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new QuadLayerLinked();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        protected Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through toBuilder on the default instance, which returns a blank Builder without
         * merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public QuadLayerLinked getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Initializes the accessor table for these two classes the first time it is used, then
         * returns the shared table.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return QuadLayerLinkedOuterClass.getFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            QuadLayerLinked.class, Builder.class);
        }

        /**
         * Returns the stored list itself, not a copy; it is never mutated afterwards because
         * buildPartial either wraps it unmodifiable or it is the shared empty list.
         */
        @Override
        public ProtocolStringList getQuadTopLayerList() {
            return quadTopLayer_;
        }

        @Override
        public int getQuadTopLayerCount() {
            return quadTopLayer_.size();
        }

        @Override
        public String getQuadTopLayer(int index) {
            return quadTopLayer_.get(index);
        }

        /**
         * The list stores each element as a String or a ByteString and converts on demand, so this
         * avoids re-encoding an element that already holds bytes.
         */
        @Override
        public ByteString getQuadTopLayerBytes(int index) {
            return quadTopLayer_.getByteString(index);
        }

        @Override
        public ProtocolStringList getQuadBottomLayerList() {
            return quadBottomLayer_;
        }

        @Override
        public int getQuadBottomLayerCount() {
            return quadBottomLayer_.size();
        }

        @Override
        public String getQuadBottomLayer(int index) {
            return quadBottomLayer_.get(index);
        }

        @Override
        public ByteString getQuadBottomLayerBytes(int index) {
            return quadBottomLayer_.getByteString(index);
        }

        /**
         * Tri-state cache: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The message has no required fields, so the first call stores 1 and every later call
         * returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes every top-layer element as its own field-1 record and then every bottom-layer
         * element as a field-2 record, keeping list order, and finally any unknown fields kept
         * from parsing; getRaw avoids converting elements to String.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < quadTopLayer_.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, quadTopLayer_.getRaw(i));
            }
            for (int i = 0; i < quadBottomLayer_.size(); i++) {
                GeneratedMessageV3.writeString(output, 2, quadBottomLayer_.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached in memoizedSize, where -1 means not yet computed; this is safe because the
         * message never changes. Each element costs its length varint plus its UTF-8 bytes, plus
         * one tag byte, since tags 10 and 18 fit in one byte. Example: top-layer ["ab"], empty
         * bottom layer, no unknown fields gives 1 + 2 + 1 = 4 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < quadTopLayer_.size(); i++) {
                    dataSize += computeStringSizeNoTag(quadTopLayer_.getRaw(i));
                }
                size += dataSize;
                size += 1 * getQuadTopLayerList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < quadBottomLayer_.size(); i++) {
                    dataSize += computeStringSizeNoTag(quadBottomLayer_.getRaw(i));
                }
                size += dataSize;
                size += 1 * getQuadBottomLayerList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Objects of another type fall back to the superclass comparison. Otherwise the lists must
         * match element by element in order, and the unknown fields must match too.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof QuadLayerLinked)) {
                return super.equals(obj);
            }
            QuadLayerLinked other = (QuadLayerLinked) obj;

            if (!getQuadTopLayerList()
                    .equals(other.getQuadTopLayerList())) {
                return false;
            }
            if (!getQuadBottomLayerList()
                    .equals(other.getQuadBottomLayerList())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        /**
         * Cached in memoizedHashCode; 0 serves as "not computed", so a hash that works out to 0 is
         * recomputed on each call. A field contributes, mixed with its field number, only when its
         * list is non-empty.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getQuadTopLayerCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getQuadTopLayerList().hashCode();
            }
            if (getQuadBottomLayerCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getQuadBottomLayerList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload delegates to PARSER. Malformed input raises
         * InvalidProtocolBufferException carrying whatever part of the message was read.
         */
        public static QuadLayerLinked parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QuadLayerLinked parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static QuadLayerLinked parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QuadLayerLinked parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static QuadLayerLinked parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QuadLayerLinked parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through GeneratedMessageV3 helpers so that an I/O failure of the
         * stream surfaces as IOException.
         */
        public static QuadLayerLinked parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static QuadLayerLinked parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static QuadLayerLinked parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuadLayerLinked parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuadLayerLinked parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static QuadLayerLinked parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<QuadLayerLinked> parser() {
            return PARSER;
        }

        @Override
        public Parser<QuadLayerLinked> getParserForType() {
            return PARSER;
        }

        /**
         * Starts from an empty builder and merges the prototype, so the result holds the
         * prototype's lists.
         */
        public static Builder newBuilder(QuadLayerLinked prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips the merge.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Mutable builder. Bit 0x1 of bitField0_ marks that quadTopLayer_ is a private mutable
         * copy and bit 0x2 does the same for quadBottomLayer_; when a bit is clear, the list may
         * be shared and must be copied before any write.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                QuadLayerLinkedOrBuilder {

            /**
             * Copies the list first if it is shared, then appends every value in iteration order.
             */
            public Builder addAllQuadTopLayer(
                    Iterable<String> values) {
                ensureQuadTopLayerIsMutable();
                AbstractMessageLite.Builder.addAll(values, quadTopLayer_);
                onChanged();
                return this;
            }

            /**
             * Null is rejected explicitly because the string lists cannot hold null elements.
             */
            public Builder addQuadTopLayer(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQuadTopLayerIsMutable();
                quadTopLayer_.add(value);
                onChanged();
                return this;
            }

            /**
             * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, the same rule
             * readStringRequireUtf8 applies when parsing.
             */
            public Builder addQuadTopLayerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureQuadTopLayerIsMutable();
                quadTopLayer_.add(value);
                onChanged();
                return this;
            }

            /**
             * Goes back to the shared empty list and clears the ownership bit, so the next add
             * makes a fresh copy and leaves already built messages untouched.
             */
            public Builder clearQuadTopLayer() {
                quadTopLayer_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * The list is made private before set, so a list shared with a built message is never
             * changed. An index outside 0..count-1 throws from the underlying list.
             */
            public Builder setQuadTopLayer(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQuadTopLayerIsMutable();
                quadTopLayer_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Unlike the message getter, this returns an unmodifiable view, because the builder's
             * list can still change.
             */
            @Override
            public ProtocolStringList getQuadTopLayerList() {
                return quadTopLayer_.getUnmodifiableView();
            }

            @Override
            public int getQuadTopLayerCount() {
                return quadTopLayer_.size();
            }

            @Override
            public String getQuadTopLayer(int index) {
                return quadTopLayer_.get(index);
            }

            @Override
            public ByteString getQuadTopLayerBytes(int index) {
                return quadTopLayer_.getByteString(index);
            }

            /**
             * Same copy-then-append steps as addAllQuadTopLayer, applied to the bottom-layer list
             * and bit 0x2.
             */
            public Builder addAllQuadBottomLayer(
                    Iterable<String> values) {
                ensureQuadBottomLayerIsMutable();
                AbstractMessageLite.Builder.addAll(values, quadBottomLayer_);
                onChanged();
                return this;
            }

            public Builder addQuadBottomLayer(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQuadBottomLayerIsMutable();
                quadBottomLayer_.add(value);
                onChanged();
                return this;
            }

            /**
             * Checks for null and UTF-8 validity first, so an invalid value leaves the list
             * unchanged.
             */
            public Builder addQuadBottomLayerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureQuadBottomLayerIsMutable();
                quadBottomLayer_.add(value);
                onChanged();
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 0x2, so a later write copies again.
             */
            public Builder clearQuadBottomLayer() {
                quadBottomLayer_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            /**
             * Copies the list if it is shared before replacing the element at index.
             */
            public Builder setQuadBottomLayer(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQuadBottomLayerIsMutable();
                quadBottomLayer_.set(index, value);
                onChanged();
                return this;
            }

            @Override
            public ProtocolStringList getQuadBottomLayerList() {
                return quadBottomLayer_.getUnmodifiableView();
            }

            @Override
            public int getQuadBottomLayerCount() {
                return quadBottomLayer_.size();
            }

            @Override
            public String getQuadBottomLayer(int index) {
                return quadBottomLayer_.get(index);
            }

            @Override
            public ByteString getQuadBottomLayerBytes(int index) {
                return quadBottomLayer_.getByteString(index);
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return QuadLayerLinkedOuterClass.getMessageDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return QuadLayerLinkedOuterClass.getFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                QuadLayerLinked.class, Builder.class);
            }

            private Builder() {
            }

            /**
             * Constructor with a parent; the base class notifies the parent on changes through
             * onChanged.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            /**
             * super.clear resets the base state such as unknown fields; the lists then go back to
             * the shared empty list and both ownership bits are cleared.
             */
            @Override
            public Builder clear() {
                super.clear();
                quadTopLayer_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                quadBottomLayer_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return QuadLayerLinkedOuterClass.getMessageDescriptor();
            }

            @Override
            public QuadLayerLinked getDefaultInstanceForType() {
                return QuadLayerLinked.getDefaultInstance();
            }

            /**
             * isInitialized on this message returns true, so build returns the buildPartial result
             * without throwing.
             */
            @Override
            public QuadLayerLinked build() {
                QuadLayerLinked result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Freezes each list the builder owns by wrapping it in an unmodifiable view and
             * clearing its bit, so the next builder write copies instead of changing the built
             * message. Example: addQuadTopLayer("a") sets bit 0x1; buildPartial gives the message
             * a view of [a] and clears the bit; addQuadTopLayer("b") then copies to a new list [a,
             * b], and the message still sees [a].
             */
            @Override
            public QuadLayerLinked buildPartial() {
                QuadLayerLinked result = new QuadLayerLinked(this);
                if (((bitField0_ & 0x00000001) != 0)) {
                    quadTopLayer_ = quadTopLayer_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.quadTopLayer_ = quadTopLayer_;
                if (((bitField0_ & 0x00000002) != 0)) {
                    quadBottomLayer_ = quadBottomLayer_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.quadBottomLayer_ = quadBottomLayer_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Delegates to the base clone.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * A QuadLayerLinked goes to the typed merge below; any other Message goes through the
             * superclass merge, which works field by field by descriptor.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof QuadLayerLinked) {
                    return mergeFrom((QuadLayerLinked) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Lists are concatenated, so duplicates are kept. When this builder's list is empty it
             * adopts the other message's list without copying and clears the bit, so a later write
             * copies it first.
             */
            public Builder mergeFrom(QuadLayerLinked other) {
                if (other == QuadLayerLinked.getDefaultInstance()) return this;
                if (!other.quadTopLayer_.isEmpty()) {
                    if (quadTopLayer_.isEmpty()) {
                        quadTopLayer_ = other.quadTopLayer_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureQuadTopLayerIsMutable();
                        quadTopLayer_.addAll(other.quadTopLayer_);
                    }
                    onChanged();
                }
                if (!other.quadBottomLayer_.isEmpty()) {
                    if (quadBottomLayer_.isEmpty()) {
                        quadBottomLayer_ = other.quadBottomLayer_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureQuadBottomLayerIsMutable();
                        quadBottomLayer_.addAll(other.quadBottomLayer_);
                    }
                    onChanged();
                }
                // Unknown fields of the other message are merged as well.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * No required fields exist, so the builder always reports itself initialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until tag 0, the end of input. Tags 10 and 18 append one string to the
             * top or bottom list; other tags are kept as unknown fields, and parseUnknownField
             * returning false (an end-group tag) also stops the loop. Strings must be valid UTF-8
             * or readStringRequireUtf8 throws, and strings read before a failure stay in the
             * builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected up front, before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                ensureQuadTopLayerIsMutable();
                                quadTopLayer_.add(s);
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                ensureQuadBottomLayerIsMutable();
                                quadBottomLayer_.add(s);
                                break;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // If the exception wraps an underlying IOException, that IOException is
                    // rethrown instead.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so listeners learn of any strings already
                    // appended.
                    onChanged();
                }
                return this;
            }

            /**
             * Ownership bits: 0x1 for quadTopLayer_, 0x2 for quadBottomLayer_. A set bit means the
             * list is a private mutable copy.
             */
            private int bitField0_;

            /**
             * Starts as the shared immutable empty list; ensureQuadTopLayerIsMutable replaces it
             * before the first write.
             */
            private com.google.protobuf.LazyStringList quadTopLayer_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write: when bit 0x1 is clear the current list may be shared, so it is copied
             * into a new LazyStringArrayList and the bit is set; later writes use that copy
             * directly.
             */
            private void ensureQuadTopLayerIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    quadTopLayer_ = new com.google.protobuf.LazyStringArrayList(quadTopLayer_);
                    bitField0_ |= 0x00000001;
                }
            }


            private com.google.protobuf.LazyStringList quadBottomLayer_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Same copy-on-write guard for the bottom-layer list, using bit 0x2.
             */
            private void ensureQuadBottomLayerIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    quadBottomLayer_ = new com.google.protobuf.LazyStringArrayList(quadBottomLayer_);
                    bitField0_ |= 0x00000002;
                }
            }

        }

        /**
         * Empty message returned by getDefaultInstance; newBuilder and toBuilder also start from
         * it.
         */
        private static final QuadLayerLinked DEFAULT_INSTANCE =
                new QuadLayerLinked();
        /**
         * Parses into a fresh builder. On any failure it attaches buildPartial's result as the
         * unfinished message, turning UninitializedMessageException and plain IOException into
         * InvalidProtocolBufferException. On success it returns buildPartial without checking
         * initialization.
         */
        private static final Parser<QuadLayerLinked>
                PARSER = new AbstractParser<QuadLayerLinked>() {
            @Override
            public QuadLayerLinked parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
    }

}
