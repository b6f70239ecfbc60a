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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Animation {

   private static Descriptors.Descriptor internal_static_dalledor_KeyFrameList_descriptor = null;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_dalledor_KeyFrameList_fieldAccessorTable = null;
   private static Descriptors.Descriptor internal_static_dalledor_KeyFrame_descriptor = null;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_dalledor_KeyFrame_fieldAccessorTable = null;
   private static Descriptors.Descriptor internal_static_dalledor_SetKeyFrame_descriptor = null;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_dalledor_SetKeyFrame_fieldAccessorTable = null;
   private static Descriptors.FileDescriptor descriptor = null;

   static Descriptors.Descriptor getKeyFrameListDescriptor() {
      return internal_static_dalledor_KeyFrameList_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getKeyFrameListFieldAccessorTable() {
      return internal_static_dalledor_KeyFrameList_fieldAccessorTable;
   }

   static Descriptors.Descriptor getKeyFrameDescriptor() {
      return internal_static_dalledor_KeyFrame_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getKeyFrameFieldAccessorTable() {
      return internal_static_dalledor_KeyFrame_fieldAccessorTable;
   }

   static Descriptors.Descriptor getSetKeyFrameDescriptor() {
      return internal_static_dalledor_SetKeyFrame_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getSetKeyFrameFieldAccessorTable() {
      return internal_static_dalledor_SetKeyFrame_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private Animation() {
   }

   static {
      String[] descriptorData = new String[]{"\n\u000fAnimation.proto\u0012\u0005pofi3\"\u0019\n\bKeyFrame\u0012\r\n\u0005index\u0018\u0001 \u0001(\u0005\"\u001c\n\fKeyFrameList\u0012\f\n\u0004keys\u0018\u0001 \u0003(\u0005\")\n\u000bSetKeyFrame\u0012\r\n\u0005index\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003key\u0018\u0002 \u0001(\bB\u0003\u00ba\u0002\0b\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
      internal_static_dalledor_KeyFrame_descriptor = getDescriptor().getMessageTypes().get(0);
      String[] fieldNames = new String[]{"Index"};
      internal_static_dalledor_KeyFrame_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_dalledor_KeyFrame_descriptor, fieldNames);
      internal_static_dalledor_KeyFrameList_descriptor = getDescriptor().getMessageTypes().get(1);
      fieldNames = new String[]{"Keys"};
      internal_static_dalledor_KeyFrameList_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_dalledor_KeyFrameList_descriptor, fieldNames);
      internal_static_dalledor_SetKeyFrame_descriptor = getDescriptor().getMessageTypes().get(2);
      fieldNames = new String[]{"Index", "Key"};
      internal_static_dalledor_SetKeyFrame_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_dalledor_SetKeyFrame_descriptor, fieldNames);
   }

   public static final class SetKeyFrame extends GeneratedMessageV3 implements Animation.SetKeyFrameOrBuilder {
      public static final int INDEX_FIELD_NUMBER = 1;
      private int index_;
      public static final int KEY_FIELD_NUMBER = 2;
      private boolean key_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final Animation.SetKeyFrame DEFAULT_INSTANCE = new Animation.SetKeyFrame();

      private static final Parser<Animation.SetKeyFrame> PARSER = new AbstractParser<Animation.SetKeyFrame>() {
         public Animation.SetKeyFrame parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Animation.SetKeyFrame.Builder builder = Animation.SetKeyFrame.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private SetKeyFrame(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private SetKeyFrame() {
         this.index_ = 0;
         this.key_ = false;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Animation.SetKeyFrame();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Animation.getSetKeyFrameDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Animation.getSetKeyFrameFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.SetKeyFrame.class, Animation.SetKeyFrame.Builder.class);
      }

      public int getIndex() {
         return this.index_;
      }

      public boolean getKey() {
         return this.key_;
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.index_ != 0) {
            output.writeInt32(1, this.index_);
         }

         if (this.key_) {
            output.writeBool(2, this.key_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.index_ != 0) {
               size += CodedOutputStream.computeInt32Size(1, this.index_);
            }

            if (this.key_) {
               size += CodedOutputStream.computeBoolSize(2, this.key_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Animation.SetKeyFrame)) {
            return super.equals(obj);
         } else {
            Animation.SetKeyFrame other = (Animation.SetKeyFrame)obj;
            if (this.getIndex() != other.getIndex()) {
               return false;
            } else if (this.getKey() != other.getKey()) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            hash *= 37;
            hash += 1;
            hash *= 53;
            hash += this.getIndex();
            hash *= 37;
            hash += 2;
            hash *= 53;
            hash += Internal.hashBoolean(this.getKey());
            hash *= 29;
            hash += this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Animation.SetKeyFrame parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.SetKeyFrame parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.SetKeyFrame parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.SetKeyFrame parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.SetKeyFrame parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.SetKeyFrame parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.SetKeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.SetKeyFrame parseFrom(InputStream input) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.SetKeyFrame parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.SetKeyFrame parseDelimitedFrom(InputStream input) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Animation.SetKeyFrame parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.SetKeyFrame parseFrom(CodedInputStream input) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.SetKeyFrame parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.SetKeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Animation.SetKeyFrame.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Animation.SetKeyFrame.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Animation.SetKeyFrame.Builder newBuilder(Animation.SetKeyFrame prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Animation.SetKeyFrame.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Animation.SetKeyFrame.Builder() : (new Animation.SetKeyFrame.Builder()).mergeFrom(this);
      }

      protected Animation.SetKeyFrame.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Animation.SetKeyFrame.Builder(parent);
      }

      public static Animation.SetKeyFrame getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Animation.SetKeyFrame> parser() {
         return PARSER;
      }

      public Parser<Animation.SetKeyFrame> getParserForType() {
         return PARSER;
      }

      public Animation.SetKeyFrame getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Animation.SetKeyFrame.Builder> implements Animation.SetKeyFrameOrBuilder {
         private int index_;
         private boolean key_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Animation.getSetKeyFrameDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Animation.getSetKeyFrameFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.SetKeyFrame.class, Animation.SetKeyFrame.Builder.class);
         }

         private Builder() {
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         public Animation.SetKeyFrame.Builder clear() {
            super.clear();
            this.index_ = 0;
            this.key_ = false;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Animation.getSetKeyFrameDescriptor();
         }

         public Animation.SetKeyFrame getDefaultInstanceForType() {
            return Animation.SetKeyFrame.getDefaultInstance();
         }

         public Animation.SetKeyFrame build() {
            Animation.SetKeyFrame result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Animation.SetKeyFrame buildPartial() {
            Animation.SetKeyFrame result = new Animation.SetKeyFrame(this);
            result.index_ = this.index_;
            result.key_ = this.key_;
            this.onBuilt();
            return result;
         }

         public Animation.SetKeyFrame.Builder clone() {
            return (Animation.SetKeyFrame.Builder)super.clone();
         }

         public Animation.SetKeyFrame.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.SetKeyFrame.Builder)super.setField(field, value);
         }

         public Animation.SetKeyFrame.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Animation.SetKeyFrame.Builder)super.clearField(field);
         }

         public Animation.SetKeyFrame.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Animation.SetKeyFrame.Builder)super.clearOneof(oneof);
         }

         public Animation.SetKeyFrame.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Animation.SetKeyFrame.Builder)super.setRepeatedField(field, index, value);
         }

         public Animation.SetKeyFrame.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.SetKeyFrame.Builder)super.addRepeatedField(field, value);
         }

         public Animation.SetKeyFrame.Builder mergeFrom(Message other) {
            if (other instanceof Animation.SetKeyFrame) {
               return this.mergeFrom((Animation.SetKeyFrame)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Animation.SetKeyFrame.Builder mergeFrom(Animation.SetKeyFrame other) {
            if (other == Animation.SetKeyFrame.getDefaultInstance()) {
               return this;
            } else {
               if (other.getIndex() != 0) {
                  this.setIndex(other.getIndex());
               }

               if (other.getKey()) {
                  this.setKey(other.getKey());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Animation.SetKeyFrame.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.index_ = input.readInt32();
                     break;
                  case 16:
                     this.key_ = input.readBool();
                     break;
                  default:
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         public int getIndex() {
            return this.index_;
         }

         public Animation.SetKeyFrame.Builder setIndex(int value) {
            this.index_ = value;
            this.onChanged();
            return this;
         }

         public Animation.SetKeyFrame.Builder clearIndex() {
            this.index_ = 0;
            this.onChanged();
            return this;
         }

         public boolean getKey() {
            return this.key_;
         }

         public Animation.SetKeyFrame.Builder setKey(boolean value) {
            this.key_ = value;
            this.onChanged();
            return this;
         }

         public Animation.SetKeyFrame.Builder clearKey() {
            this.key_ = false;
            this.onChanged();
            return this;
         }

         public final Animation.SetKeyFrame.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.SetKeyFrame.Builder)super.setUnknownFields(unknownFields);
         }

         public final Animation.SetKeyFrame.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.SetKeyFrame.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SetKeyFrameOrBuilder extends MessageOrBuilder {
      int getIndex();

      boolean getKey();
   }

   public static final class KeyFrameList extends GeneratedMessageV3 implements Animation.KeyFrameListOrBuilder {
      public static final int KEYS_FIELD_NUMBER = 1;
      private Internal.IntList keys_;
      private int keysMemoizedSerializedSize;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final Animation.KeyFrameList DEFAULT_INSTANCE = new Animation.KeyFrameList();

      private static final Parser<Animation.KeyFrameList> PARSER = new AbstractParser<Animation.KeyFrameList>() {
         public Animation.KeyFrameList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Animation.KeyFrameList.Builder builder = Animation.KeyFrameList.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private KeyFrameList(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.keysMemoizedSerializedSize = -1;
      }

      private KeyFrameList() {
         this.keysMemoizedSerializedSize = -1;
         this.keys_ = emptyIntList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Animation.KeyFrameList();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Animation.getKeyFrameListDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Animation.getKeyFrameListFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.KeyFrameList.class, Animation.KeyFrameList.Builder.class);
      }

      public List<Integer> getKeysList() {
         return this.keys_;
      }

      public int getKeysCount() {
         return this.keys_.size();
      }

      public int getKeys(int index) {
         return this.keys_.getInt(index);
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if (this.getKeysList().size() > 0) {
            output.writeUInt32NoTag(10);
            output.writeUInt32NoTag(this.keysMemoizedSerializedSize);
         }

         for(int i = 0; i < this.keys_.size(); ++i) {
            output.writeInt32NoTag(this.keys_.getInt(i));
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            int dataSize = 0;

            for(int i = 0; i < this.keys_.size(); ++i) {
               dataSize += CodedOutputStream.computeInt32SizeNoTag(this.keys_.getInt(i));
            }

            size = dataSize;
            if (!this.getKeysList().isEmpty()) {
               size = dataSize + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }

            this.keysMemoizedSerializedSize = dataSize;
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Animation.KeyFrameList)) {
            return super.equals(obj);
         } else {
            Animation.KeyFrameList other = (Animation.KeyFrameList)obj;
            if (!this.getKeysList().equals(other.getKeysList())) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.getKeysCount() > 0) {
               hash *= 37;
               hash += 1;
               hash *= 53;
               hash += this.getKeysList().hashCode();
            }

            hash *= 29;
            hash += this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Animation.KeyFrameList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrameList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrameList parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrameList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrameList parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrameList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrameList)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrameList parseFrom(InputStream input) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.KeyFrameList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.KeyFrameList parseDelimitedFrom(InputStream input) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Animation.KeyFrameList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.KeyFrameList parseFrom(CodedInputStream input) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.KeyFrameList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrameList)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Animation.KeyFrameList.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Animation.KeyFrameList.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Animation.KeyFrameList.Builder newBuilder(Animation.KeyFrameList prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Animation.KeyFrameList.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Animation.KeyFrameList.Builder() : (new Animation.KeyFrameList.Builder()).mergeFrom(this);
      }

      protected Animation.KeyFrameList.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Animation.KeyFrameList.Builder(parent);
      }

      public static Animation.KeyFrameList getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Animation.KeyFrameList> parser() {
         return PARSER;
      }

      public Parser<Animation.KeyFrameList> getParserForType() {
         return PARSER;
      }

      public Animation.KeyFrameList getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Animation.KeyFrameList.Builder> implements Animation.KeyFrameListOrBuilder {
         private int bitField0_;
         private Internal.IntList keys_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Animation.getKeyFrameListDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Animation.getKeyFrameListFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.KeyFrameList.class, Animation.KeyFrameList.Builder.class);
         }

         private Builder() {
            this.keys_ = GeneratedMessageV3.emptyIntList();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.keys_ = GeneratedMessageV3.emptyIntList();
         }

         public Animation.KeyFrameList.Builder clear() {
            super.clear();
            this.keys_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -2;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Animation.getKeyFrameListDescriptor();
         }

         public Animation.KeyFrameList getDefaultInstanceForType() {
            return Animation.KeyFrameList.getDefaultInstance();
         }

         public Animation.KeyFrameList build() {
            Animation.KeyFrameList result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Animation.KeyFrameList buildPartial() {
            Animation.KeyFrameList result = new Animation.KeyFrameList(this);
            if ((this.bitField0_ & 1) != 0) {
               this.keys_.makeImmutable();
               this.bitField0_ &= -2;
            }

            result.keys_ = this.keys_;
            this.onBuilt();
            return result;
         }

         public Animation.KeyFrameList.Builder clone() {
            return (Animation.KeyFrameList.Builder)super.clone();
         }

         public Animation.KeyFrameList.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.KeyFrameList.Builder)super.setField(field, value);
         }

         public Animation.KeyFrameList.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Animation.KeyFrameList.Builder)super.clearField(field);
         }

         public Animation.KeyFrameList.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Animation.KeyFrameList.Builder)super.clearOneof(oneof);
         }

         public Animation.KeyFrameList.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Animation.KeyFrameList.Builder)super.setRepeatedField(field, index, value);
         }

         public Animation.KeyFrameList.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.KeyFrameList.Builder)super.addRepeatedField(field, value);
         }

         public Animation.KeyFrameList.Builder mergeFrom(Message other) {
            if (other instanceof Animation.KeyFrameList) {
               return this.mergeFrom((Animation.KeyFrameList)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Animation.KeyFrameList.Builder mergeFrom(Animation.KeyFrameList other) {
            if (other == Animation.KeyFrameList.getDefaultInstance()) {
               return this;
            } else {
               if (!other.keys_.isEmpty()) {
                  if (this.keys_.isEmpty()) {
                     this.keys_ = other.keys_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureKeysIsMutable();
                     this.keys_.addAll(other.keys_);
                  }

                  this.onChanged();
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Animation.KeyFrameList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  int length;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     int v = input.readInt32();
                     this.ensureKeysIsMutable();
                     this.keys_.addInt(v);
                     break;
                  case 10:
                     length = input.readRawVarint32();
                     int limit = input.pushLimit(length);
                     this.ensureKeysIsMutable();

                     while(input.getBytesUntilLimit() > 0) {
                        this.keys_.addInt(input.readInt32());
                     }

                     input.popLimit(limit);
                     break;
                  default:
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         private void ensureKeysIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.keys_ = GeneratedMessageV3.mutableCopy(this.keys_);
               this.bitField0_ |= 1;
            }

         }

         public List<Integer> getKeysList() {
            return (this.bitField0_ & 1) != 0 ? Collections.unmodifiableList(this.keys_) : this.keys_;
         }

         public int getKeysCount() {
            return this.keys_.size();
         }

         public int getKeys(int index) {
            return this.keys_.getInt(index);
         }

         public Animation.KeyFrameList.Builder setKeys(int index, int value) {
            this.ensureKeysIsMutable();
            this.keys_.setInt(index, value);
            this.onChanged();
            return this;
         }

         public Animation.KeyFrameList.Builder addKeys(int value) {
            this.ensureKeysIsMutable();
            this.keys_.addInt(value);
            this.onChanged();
            return this;
         }

         public Animation.KeyFrameList.Builder addAllKeys(Iterable<? extends Integer> values) {
            this.ensureKeysIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.keys_);
            this.onChanged();
            return this;
         }

         public Animation.KeyFrameList.Builder clearKeys() {
            this.keys_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public final Animation.KeyFrameList.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.KeyFrameList.Builder)super.setUnknownFields(unknownFields);
         }

         public final Animation.KeyFrameList.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.KeyFrameList.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface KeyFrameListOrBuilder extends MessageOrBuilder {
      List<Integer> getKeysList();

      int getKeysCount();

      int getKeys(int index);
   }

   public static final class KeyFrame extends GeneratedMessageV3 implements Animation.KeyFrameOrBuilder {
      public static final int INDEX_FIELD_NUMBER = 1;
      private int index_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final Animation.KeyFrame DEFAULT_INSTANCE = new Animation.KeyFrame();

      private static final Parser<Animation.KeyFrame> PARSER = new AbstractParser<Animation.KeyFrame>() {
         public Animation.KeyFrame parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Animation.KeyFrame.Builder builder = Animation.KeyFrame.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private KeyFrame(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private KeyFrame() {
         this.index_ = 0;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Animation.KeyFrame();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Animation.getKeyFrameDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Animation.getKeyFrameFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.KeyFrame.class, Animation.KeyFrame.Builder.class);
      }

      public int getIndex() {
         return this.index_;
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.index_ != 0) {
            output.writeInt32(1, this.index_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.index_ != 0) {
               size += CodedOutputStream.computeInt32Size(1, this.index_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Animation.KeyFrame)) {
            return super.equals(obj);
         } else {
            Animation.KeyFrame other = (Animation.KeyFrame)obj;
            if (this.getIndex() != other.getIndex()) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            hash *= 37;
            hash += 1;
            hash *= 53;
            hash += this.getIndex();
            hash *= 29;
            hash += this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Animation.KeyFrame parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrame parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrame parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrame parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrame parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data);
      }

      public static Animation.KeyFrame parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Animation.KeyFrame)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Animation.KeyFrame parseFrom(InputStream input) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.KeyFrame parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.KeyFrame parseDelimitedFrom(InputStream input) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Animation.KeyFrame parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Animation.KeyFrame parseFrom(CodedInputStream input) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Animation.KeyFrame parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Animation.KeyFrame)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Animation.KeyFrame.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Animation.KeyFrame.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Animation.KeyFrame.Builder newBuilder(Animation.KeyFrame prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Animation.KeyFrame.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Animation.KeyFrame.Builder() : (new Animation.KeyFrame.Builder()).mergeFrom(this);
      }

      protected Animation.KeyFrame.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Animation.KeyFrame.Builder(parent);
      }

      public static Animation.KeyFrame getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Animation.KeyFrame> parser() {
         return PARSER;
      }

      public Parser<Animation.KeyFrame> getParserForType() {
         return PARSER;
      }

      public Animation.KeyFrame getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Animation.KeyFrame.Builder> implements Animation.KeyFrameOrBuilder {
         private int index_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Animation.getKeyFrameDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Animation.getKeyFrameFieldAccessorTable().ensureFieldAccessorsInitialized(Animation.KeyFrame.class, Animation.KeyFrame.Builder.class);
         }

         private Builder() {
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         public Animation.KeyFrame.Builder clear() {
            super.clear();
            this.index_ = 0;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Animation.getKeyFrameDescriptor();
         }

         public Animation.KeyFrame getDefaultInstanceForType() {
            return Animation.KeyFrame.getDefaultInstance();
         }

         public Animation.KeyFrame build() {
            Animation.KeyFrame result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Animation.KeyFrame buildPartial() {
            Animation.KeyFrame result = new Animation.KeyFrame(this);
            result.index_ = this.index_;
            this.onBuilt();
            return result;
         }

         public Animation.KeyFrame.Builder clone() {
            return (Animation.KeyFrame.Builder)super.clone();
         }

         public Animation.KeyFrame.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.KeyFrame.Builder)super.setField(field, value);
         }

         public Animation.KeyFrame.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Animation.KeyFrame.Builder)super.clearField(field);
         }

         public Animation.KeyFrame.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Animation.KeyFrame.Builder)super.clearOneof(oneof);
         }

         public Animation.KeyFrame.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Animation.KeyFrame.Builder)super.setRepeatedField(field, index, value);
         }

         public Animation.KeyFrame.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Animation.KeyFrame.Builder)super.addRepeatedField(field, value);
         }

         public Animation.KeyFrame.Builder mergeFrom(Message other) {
            if (other instanceof Animation.KeyFrame) {
               return this.mergeFrom((Animation.KeyFrame)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Animation.KeyFrame.Builder mergeFrom(Animation.KeyFrame other) {
            if (other == Animation.KeyFrame.getDefaultInstance()) {
               return this;
            } else {
               if (other.getIndex() != 0) {
                  this.setIndex(other.getIndex());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Animation.KeyFrame.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.index_ = input.readInt32();
                     break;
                  default:
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         public int getIndex() {
            return this.index_;
         }

         public Animation.KeyFrame.Builder setIndex(int value) {
            this.index_ = value;
            this.onChanged();
            return this;
         }

         public Animation.KeyFrame.Builder clearIndex() {
            this.index_ = 0;
            this.onChanged();
            return this;
         }

         public final Animation.KeyFrame.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.KeyFrame.Builder)super.setUnknownFields(unknownFields);
         }

         public final Animation.KeyFrame.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Animation.KeyFrame.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface KeyFrameOrBuilder extends MessageOrBuilder {
      int getIndex();
   }
}
