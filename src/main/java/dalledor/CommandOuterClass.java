package dalledor;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.AnyProto;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommandOuterClass {
  static String[] internal_static_dalledor_Command_descriptor_data = {
      "\n\r"
      + "Command.proto\u0012\u0005"
      + "pofi3\u001a"
      + "\u0019google/protobuf/any.proto\"\u0094\u0017\n"
      + "\u0007Command\u0012#\n"
      + "\u0004main\u0018\u0001 \u0001(\u000e2\u0015.pofi3.Command.Method\u0012%\n"
      + "\u0007details\u0018\u0002 \u0001(\u000b2\u0014.google.protobuf.Any\"\u00bc\u0016\n"
      + "\u0006Method\u0012\n"
      + "\n"
      + "\u0006Unknow\u0010\u0000\u0012\u0010\n"
      + "\f"
      + "OpenPainting\u0010\u0001\u0012\u0011\n"
      + "\r"
      + "ClosePainting\u0010\u0002\u0012\u0010\n"
      + "\f"
      + "UpdateGrid3D\u0010\u0003\u0012\u0010\n"
      + "\f"
      + "InitComplete\u0010\u0004\u0012\u0010\n"
      + "\f"
      + "OpenComplete\u0010\u0005\u0012\r\n"
      + "\t"
      + "LoadAsset\u0010\u0006\u0012\u0015\n"
      + "\u0011LoadAssetFinished\u0010\u0007\u0012\f\n"
      + "\b"
      + "AddActor\u0010\b\u0012\f\n"
      + "\b"
      + "PlayPose\u0010\t\u0012\u0010\n"
      + "\f"
      + "SelectObject\u0010\n"
      + "\u0012\r\n"
      + "\t"
      + "DelObject\u0010\u000b"
      + "\u0012\u0012\n"
      + "\u000e"
      + "UnSelectObject\u0010\f"
      + "\u0012\u0011\n"
      + "\r"
      + "LoadPofiScene\u0010\r"
      + "\u0012\u0019\n"
      + "\u0015"
      + "LoadPofiSceneFinished\u0010\u000e"
      + "\u0012\u0011\n"
      + "\r"
      + "SavePofiScene\u0010\u000f"
      + "\u0012\u0015\n"
      + "\u0011SavePofiSceneDone\u0010\u0010\u0012\u000b\n"
      + "\u0007"
      + "AddProp\u0010\u0011\u0012\u0010\n"
      + "\f"
      + "SavePofiPose\u0010\u0012\u0012\u0014\n"
      + "\u0010"
      + "SavePofiPoseDone\u0010\u0013\u0012\r\n"
      + "\t"
      + "SetCamera\u0010\u0014\u0012\u000f\n"
      + "\u000b"
      + "SetViewMode\u0010\u0015\u0012\u0013\n"
      + "\u000f"
      + "CapturePainting\u0010\u0016\u0012\u0015\n"
      + "\u0011"
      + "SetSublineOptMode\u0010\u0017\u0012\u0013\n"
      + "\u000f"
      + "SetBoneShowMode\u0010\u0018\u0012\u001c\n"
      + "\u0018"
      + "SetSublineTransformSpace\u0010\u0019\u0012\u0016\n"
      + "\u0012"
      + "SetPaintingBgColor\u0010\u001a\u0012\u0011\n"
      + "\r"
      + "SceneSnapshot\u0010\u001b\u0012\u001d\n"
      + "\u0019"
      + "OptSublineControllerStyle\u0010\u001c\u0012\f\n"
      + "\b"
      + "KeyFrame\u0010\u001d\u0012\u000f\n"
      + "\u000b"
      + "SetKeyFrame\u0010\u001e\u0012\u0010\n"
      + "\f"
      + "KeyFrameList\u0010\u001f\u0012\u0014\n"
      + "\u0010"
      + "SetSelectionMode\u0010 \u0012\u0014\n"
      + "\u0010"
      + "SetSelectionType\u0010!\u0012\r\n"
      + "\t"
      + "EditGroup\u0010\"\u0012\u000f\n"
      + "\u000b"
      + "LoadMangaBg\u0010#\u0012\u0011\n"
      + "\r"
      + "WorldlineCtrl\u0010&\u0012\u0010\n"
      + "\f"
      + "CreateCamera\u0010'\u0012\u000e\n"
      + "\n"
      + "CopyCamera\u0010(\u0012\u0015\n"
      + "\u0011"
      + "GetCameraNodeList\u0010)\u0012\u0012\n"
      + "\u000e"
      + "EditCameraNode\u0010*\u0012\u000f\n"
      + "\u000b"
      + "CreateLight\u0010+\u0012\r\n"
      + "\t"
      + "CopyLight\u0010,\u0012\u0014\n"
      + "\u0010"
      + "GetLightNodeList\u0010-\u0012\u0011\n"
      + "\r"
      + "EditLightNode\u0010.\u0012\u000e\n"
      + "\n"
      + "ModifyQuad\u0010/\u0012\u0016\n"
      + "\u0012"
      + "GetArchiveNodeList\u00100\u0012\u000f\n"
      + "\u000b"
      + "RemoveGroup\u00101\u0012\u0018\n"
      + "\u0014"
      + "SetScreenOrientation\u00105\u0012\u000f\n"
      + "\u000b"
      + "OperLocator\u00106\u0012\u0011\n"
      + "\r"
      + "ReplaceObject\u00107\u0012\f\n"
      + "\b"
      + "OperPath\u00108\u0012\u000f\n"
      + "\u000b"
      + "OperHistory\u00109\u0012\u0010\n"
      + "\f"
      + "SelectAllObj\u0010:\u0012\u0011\n"
      + "\r"
      + "UpdateBoxShow\u0010;\u0012\u000f\n"
      + "\u000b"
      + "SetMiniView\u0010<\u0012\u000e\n"
      + "\n"
      + "OperNote3D\u0010=\u0012\u0019\n"
      + "\u0015"
      + "EditCameraPostEffects\u0010>\u0012\u0012\n"
      + "\u000e"
      + "EditCameraShot\u0010?\u0012\u0011\n"
      + "\r"
      + "ViewOperation\u0010@\u0012\u0011\n"
      + "\r"
      + "SwitchDisplay\u0010A\u0012\u0016\n"
      + "\u0012"
      + "EditCurSelectNodes\u0010B\u0012\f\n"
      + "\b"
      + "AddScene\u0010C\u0012\u0016\n"
      + "\u0012"
      + "OnSelectChangeBy3D\u0010D\u0012\u001d\n"
      + "\u0019"
      + "SetCameraShortcutViewType\u0010E\u0012\u001c\n"
      + "\u0018"
      + "GetCurSelectArchiveNodes\u0010F\u0012\u001a\n"
      + "\u0016"
      + "SetCameraHollowOutMask\u0010G\u0012\u0016\n"
      + "\u0012OptSublineSizeType\u0010H\u0012\u0016\n"
      + "\u0012"
      + "EditChannelBoxNode\u0010I\u0012\u0019\n"
      + "\u0015"
      + "OnTransformChangeBy3D\u0010J\u0012\u0019\n"
      + "\u0015"
      + "DisplayLayerOperation\u0010K\u0012\u000e\n"
      + "\n"
      + "CopyObject\u0010L\u0012\u0013\n"
      + "\u000f"
      + "EditSublineInfo\u0010M\u0012\u000e\n"
      + "\n"
      + "BindObject\u0010N\u0012\u0011\n"
      + "\r"
      + "IKFKOperation\u0010O\u0012\u000f\n"
      + "\u000b"
      + "GetIKFKData\u0010P\u0012\u0016\n"
      + "\u0012"
      + "EditCreateSettings\u0010Q\u0012\u0015\n"
      + "\u0011"
      + "MaterialOperation\u0010R\u0012\u0017\n"
      + "\u0013"
      + "AlignViewToSelected\u0010S\u0012\u0013\n"
      + "\u000f"
      + "GetMaterialData\u0010T\u0012\u0014\n"
      + "\u0010"
      + "SetIsPreviewPose\u0010U\u0012\u000f\n"
      + "\u000b"
      + "CreateAIPic\u0010W\u0012\u0012\n"
      + "\u000e"
      + "GetProjectInfo\u0010X\u0012\u001a\n"
      + "\u0016"
      + "PropAnimationOperation\u0010Y\u0012\u0012\n"
      + "\u000e"
      + "SceneOperation\u0010Z\u0012\u0016\n"
      + "\u0012"
      + "EditConstraintNode\u0010[\u0012\u0015\n"
      + "\u0011"
      + "AxisCubeOperation\u0010\\\u0012\f\n"
      + "\b"
      + "AIStatus\u0010]\u0012\u0015\n"
      + "\u0011"
      + "TimeLineOperation\u0010^\u0012\u0016\n"
      + "\u0012"
      + "EditLightLensFlare\u0010_\u0012\u0016\n"
      + "\u0012"
      + "EditLightVolumetic\u0010`\u0012\u0010\n"
      + "\f"
      + "LoadPofiPose\u0010a\u0012\u0014\n"
      + "\u0010"
      + "BeginImportModel\u0010b\u0012\u0014\n"
      + "\u0010"
      + "ImportModelState\u0010c\u0012\u0013\n"
      + "\u000f"
      + "ImportModelDone\u0010d\u0012\u0014\n"
      + "\u0010"
      + "AILabelOperation\u0010e\u0012\u0013\n"
      + "\u000f"
      + "AIFaceOperation\u0010f\u0012\u0016\n"
      + "\u0012"
      + "PreposingOperation\u0010g\u0012\u0011\n"
      + "\r"
      + "QuadOperation\u0010h\u0012\u000f\n"
      + "\u000b"
      + "ArOperation\u0010i\u0012\r\n"
      + "\t"
      + "HasBgQuad\u0010j\u0012\u0010\n"
      + "\f"
      + "IsInsideMask\u0010k\u0012\u000e\n"
      + "\n"
      + "ChangeName\u0010l\u0012\u0012\n"
      + "\u000e"
      + "GetOperHistory\u0010m\u0012\u0013\n"
      + "\u000f"
      + "SetIsInsideMask\u0010n\u0012\u0013\n"
      + "\u000f"
      + "PrefabOperation\u0010o\u0012\u000e\n"
      + "\n"
      + "SetQuality\u0010p\u0012\u0012\n"
      + "\u000e"
      + "LoadAssetError\u0010q\u0012\u0011\n"
      + "\r"
      + "TouchInfoBy3D\u0010r\u0012\u0016\n"
      + "\u0012"
      + "SceneNodeOperation\u0010s\u0012\u0018\n"
      + "\u0014"
      + "LoadPofiSceneProfile\u0010t\u0012\u0012\n"
      + "\u000e"
      + "SetDebugStatus\u0010u\u0012\u001b\n"
      + "\u0017"
      + "AnimationCurveOperation\u0010v\u0012\u000e\n"
      + "\n"
      + "UpdateTran\u0010w\u0012\u0019\n"
      + "\u0015"
      + "AnimationKeyOperation\u0010x\u0012\u0014\n"
      + "\u0010"
      + "OnLassoOperation\u0010y\u0012\u0014\n"
      + "\u0010"
      + "EditAmbientLight\u0010z\u0012\u001a\n"
      + "\u0016"
      + "TimelineAssetOperation\u0010{\u0012\u001a\n"
      + "\u0016"
      + "TimelineTrackOperation\u0010|\u0012\u0019\n"
      + "\u0015"
      + "TimelineClipOperation\u0010}\u0012#\n"
      + "\u001f"
      + "AnimationCurveOperationCallBack\u0010~\u0012\u0016\n"
      + "\u0012"
      + "AnimationOperation\u0010\u007f\u0012\u0018\n"
      + "\u0013"
      + "ActorDriveOperation\u0010\u0080\u0001\u0012\u0010\n"
      + "\u000b"
      + "OptTimeView\u0010\u0081\u0001\u0012\r\n"
      + "\b"
      + "OperWind\u0010\u0082\u0001\u0012\u0019\n"
      + "\u0014"
      + "ImportAssetOperation\u0010\u0083\u0001\u0012\u0016\n"
      + "\u0011"
      + "DiyActorOperation\u0010\u0084\u0001\u0012\u001c\n"
      + "\u0017"
      + "AnimationLayerOperation\u0010\u0085\u0001\u0012\f\n"
      + "\u0007"
      + "OptSSAO\u0010\u0086\u0001\u0012\u0016\n"
      + "\u0011"
      + "CameraCachePosOpt\u0010\u0087\u0001\u0012\u0014\n"
      + "\u000f"
      + "PipelineSetData\u0010\u0088\u0001\u0012\u0012\n"
      + "\r"
      + "RecordSetData\u0010\u0089\u0001\u0012\u0014\n"
      + "\u000f"
      + "RecordOpeartion\u0010\u008a\u0001\u0012\u0011\n"
      + "\f"
      + "CameraChange\u0010\u008b\u0001\u0012!\n"
      + "\u001c"
      + "PofiAppreciateSceneOperation\u0010\u008c\u0001\u0012\u001a\n"
      + "\u0015"
      + "PofiAISetSpecCtrlMode\u0010\u008d\u0001\u0012\u0017\n"
      + "\u0012"
      + "CreateCameraFinish\u0010\u008e\u0001B\u0003\u00ba\u0002\u0000b\u0006proto3"
  };

  private static Descriptors.FileDescriptor descriptor;

  private static final Descriptors.Descriptor internal_static_dalledor_Command_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internal_static_dalledor_Command_fieldAccessorTable;

  private CommandOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registryLite) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  static  {
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(internal_static_dalledor_Command_descriptor_data, new Descriptors.FileDescriptor[] { AnyProto.getDescriptor() });
    Descriptors.Descriptor commandDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    internal_static_dalledor_Command_descriptor = commandDescriptor;
    String[] fieldNames = new String[2];
    fieldNames[0] = "Main";
    fieldNames[1] = "Details";
    internal_static_dalledor_Command_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(commandDescriptor, fieldNames);
    AnyProto.getDescriptor();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static Descriptors.Descriptor getCommandDescriptor() {
    return internal_static_dalledor_Command_descriptor;
  }

  static GeneratedMessageV3.FieldAccessorTable getCommandFieldAccessorTable() {
    return internal_static_dalledor_Command_fieldAccessorTable;
  }

  public static final class Command extends GeneratedMessageV3 implements CommandOuterClass.CommandOrBuilder {
    private static final Command DEFAULT_INSTANCE = new Command();

    private static final Parser<Command> PARSER;

    private static final long serialVersionUID = 0L;

    public static final int MAIN_FIELD_NUMBER = 1;

    public static final int DETAILS_FIELD_NUMBER = 2;

    private byte memoizedIsInitialized;

    private int main_;

    private Any details_;

    private Command(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    public static Command getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1)
        return true;
      if (initialized == 0)
        return false;
      this.memoizedIsInitialized = 1;
      return true;
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new Command();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private Command() {
      this.memoizedIsInitialized = -1;
      this.main_ = 0;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return CommandOuterClass.getCommandDescriptor();
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return CommandOuterClass.getCommandFieldAccessorTable()
        .ensureFieldAccessorsInitialized(Command.class, Builder.class);
    }

    public int getMainValue() {
      return this.main_;
    }

    public Method getMain() {
      Method method = Method.valueOf(this.main_);
      return (method == null) ? Method.UNRECOGNIZED : method;
    }

    public boolean hasDetails() {
      return (this.details_ != null);
    }

    public Any getDetails() {
      return (this.details_ == null) ? Any.getDefaultInstance() : this.details_;
    }

    public AnyOrBuilder getDetailsOrBuilder() {
      return getDetails();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.main_ != Method.Unknow.getNumber())
        output.writeEnum(1, this.main_);
      if (this.details_ != null)
        output.writeMessage(2, getDetails());
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1)
        return size;
      int i = 0;
      if (this.main_ != Method.Unknow.getNumber())
        i = 0 + CodedOutputStream.computeEnumSize(1, this.main_);
      if (this.details_ != null)
        i += CodedOutputStream.computeMessageSize(2, getDetails());
      i += getUnknownFields().getSerializedSize();
      this.memoizedSize = i;
      return i;
    }

    public boolean equals(Object obj) {
      if (obj == this)
        return true;
      if (!(obj instanceof Command))
        return super.equals(obj);
      Command command = (Command)obj;
      if (this.main_ != command.main_)
        return false;
      if (hasDetails() != command.hasDetails())
        return false;
      if (hasDetails() && !getDetails().equals(command.getDetails()))
        return false;
      return getUnknownFields().equals(command.getUnknownFields());
    }

    public int hashCode() {
      if (this.memoizedHashCode != 0)
        return this.memoizedHashCode;
      int i = 41;
      i = 19 * i + getDescriptor().hashCode();
      i = 37 * i + 1;
      i = 53 * i + this.main_;
      if (hasDetails()) {
        i = 37 * i + 2;
        i = 53 * i + getDetails().hashCode();
      }
      i = 29 * i + getUnknownFields().hashCode();
      this.memoizedHashCode = i;
      return i;
    }

    public static Command parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Command parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Command parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Command parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Command parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Command parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Command parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Command parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Command parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Command parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Command parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Command parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Command.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Command.Builder newBuilder(Command prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Command.Builder newBuilderForType() {
      return newBuilder();
    }

    public Command.Builder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new Command.Builder() : (new Command.Builder()).mergeFrom(this);
    }

    protected Command.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Command.Builder(parent);
    }

    public Command getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public Parser<Command> getParserForType() {
      return PARSER;
    }

    static  {
      PARSER = new AbstractParser<Command>() {
          public CommandOuterClass.Command parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Command.Builder builder = CommandOuterClass.Command.newBuilder();
            try {
              builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
              throw e.asInvalidProtocolBufferException()
                .setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
              throw (new InvalidProtocolBufferException(e))
                .setUnfinishedMessage(builder.buildPartial());
            } 
            return builder.buildPartial();
          }
        };
    }

    public enum Method implements ProtocolMessageEnum {
      Unknow(0),
      OpenPainting(1),
      ClosePainting(2),
      UpdateGrid3D(3),
      InitComplete(4),
      OpenComplete(5),
      LoadAsset(6),
      LoadAssetFinished(7),
      AddActor(8),
      PlayPose(9),
      SelectObject(10),
      DelObject(11),
      UnSelectObject(12),
      LoadPofiScene(13),
      LoadPofiSceneFinished(14),
      SavePofiScene(15),
      SavePofiSceneDone(16),
      AddProp(17),
      SavePofiPose(18),
      SavePofiPoseDone(19),
      SetCamera(20),
      SetViewMode(21),
      CapturePainting(22),
      SetSublineOptMode(23),
      SetBoneShowMode(24),
      SetSublineTransformSpace(25),
      SetPaintingBgColor(26),
      SceneSnapshot(27),
      OptSublineControllerStyle(28),
      KeyFrame(29),
      SetKeyFrame(30),
      KeyFrameList(31),
      SetSelectionMode(32),
      SetSelectionType(33),
      EditGroup(34),
      LoadMangaBg(35),
      WorldlineCtrl(38),
      CreateCamera(39),
      CopyCamera(40),
      GetCameraNodeList(41),
      EditCameraNode(42),
      CreateLight(43),
      CopyLight(44),
      GetLightNodeList(45),
      EditLightNode(46),
      ModifyQuad(47),
      GetArchiveNodeList(48),
      RemoveGroup(49),
      SetScreenOrientation(53),
      OperLocator(54),
      ReplaceObject(55),
      OperPath(56),
      OperHistory(57),
      SelectAllObj(58),
      UpdateBoxShow(59),
      SetMiniView(60),
      OperNote3D(61),
      EditCameraPostEffects(62),
      EditCameraShot(63),
      ViewOperation(64),
      SwitchDisplay(65),
      EditCurSelectNodes(66),
      AddScene(67),
      OnSelectChangeBy3D(68),
      SetCameraShortcutViewType(69),
      GetCurSelectArchiveNodes(70),
      SetCameraHollowOutMask(71),
      OptSublineSizeType(72),
      EditChannelBoxNode(73),
      OnTransformChangeBy3D(74),
      DisplayLayerOperation(75),
      CopyObject(76),
      EditSublineInfo(77),
      BindObject(78),
      IKFKOperation(79),
      GetIKFKData(80),
      EditCreateSettings(81),
      MaterialOperation(82),
      AlignViewToSelected(83),
      GetMaterialData(84),
      SetIsPreviewPose(85),
      CreateAIPic(87),
      GetProjectInfo(88),
      PropAnimationOperation(89),
      SceneOperation(90),
      EditConstraintNode(91),
      AxisCubeOperation(92),
      AIStatus(93),
      TimeLineOperation(94),
      EditLightLensFlare(95),
      EditLightVolumetic(96),
      LoadPofiPose(97),
      BeginImportModel(98),
      ImportModelState(99),
      ImportModelDone(100),
      AILabelOperation(101),
      AIFaceOperation(102),
      PreposingOperation(103),
      QuadOperation(104),
      ArOperation(105),
      HasBgQuad(106),
      IsInsideMask(107),
      ChangeName(108),
      GetOperHistory(109),
      SetIsInsideMask(110),
      PrefabOperation(111),
      SetQuality(112),
      LoadAssetError(113),
      TouchInfoBy3D(114),
      SceneNodeOperation(115),
      LoadPofiSceneProfile(116),
      SetDebugStatus(117),
      AnimationCurveOperation(118),
      UpdateTran(119),
      AnimationKeyOperation(120),
      OnLassoOperation(121),
      EditAmbientLight(122),
      TimelineAssetOperation(123),
      TimelineTrackOperation(124),
      TimelineClipOperation(125),
      AnimationCurveOperationCallBack(126),
      AnimationOperation(127),
      ActorDriveOperation(128),
      OptTimeView(129),
      OperWind(130),
      ImportAssetOperation(131),
      DiyActorOperation(132),
      AnimationLayerOperation(133),
      OptSSAO(134),
      CameraCachePosOpt(135),
      PipelineSetData(136),
      RecordSetData(137),
      RecordOpeartion(138),
      CameraChange(139),
      PofiAppreciateSceneOperation(140),
      PofiAISetSpecCtrlMode(141),
      CreateCameraFinish(142),
      UNRECOGNIZED(-1);

      public static final int Unknow_VALUE = 0;

      public static final int OpenPainting_VALUE = 1;

      public static final int ClosePainting_VALUE = 2;

      public static final int UpdateGrid3D_VALUE = 3;

      public static final int InitComplete_VALUE = 4;

      public static final int OpenComplete_VALUE = 5;

      public static final int LoadAsset_VALUE = 6;

      public static final int LoadAssetFinished_VALUE = 7;

      public static final int AddActor_VALUE = 8;

      public static final int PlayPose_VALUE = 9;

      public static final int SelectObject_VALUE = 10;

      public static final int DelObject_VALUE = 11;

      public static final int UnSelectObject_VALUE = 12;

      public static final int LoadPofiScene_VALUE = 13;

      public static final int LoadPofiSceneFinished_VALUE = 14;

      public static final int SavePofiScene_VALUE = 15;

      public static final int SavePofiSceneDone_VALUE = 16;

      public static final int AddProp_VALUE = 17;

      public static final int SavePofiPose_VALUE = 18;

      public static final int SavePofiPoseDone_VALUE = 19;

      public static final int SetCamera_VALUE = 20;

      public static final int SetViewMode_VALUE = 21;

      public static final int CapturePainting_VALUE = 22;

      public static final int SetSublineOptMode_VALUE = 23;

      public static final int SetBoneShowMode_VALUE = 24;

      public static final int SetSublineTransformSpace_VALUE = 25;

      public static final int SetPaintingBgColor_VALUE = 26;

      public static final int SceneSnapshot_VALUE = 27;

      public static final int OptSublineControllerStyle_VALUE = 28;

      public static final int KeyFrame_VALUE = 29;

      public static final int SetKeyFrame_VALUE = 30;

      public static final int KeyFrameList_VALUE = 31;

      public static final int SetSelectionMode_VALUE = 32;

      public static final int SetSelectionType_VALUE = 33;

      public static final int EditGroup_VALUE = 34;

      public static final int LoadMangaBg_VALUE = 35;

      public static final int WorldlineCtrl_VALUE = 38;

      public static final int CreateCamera_VALUE = 39;

      public static final int CopyCamera_VALUE = 40;

      public static final int GetCameraNodeList_VALUE = 41;

      public static final int EditCameraNode_VALUE = 42;

      public static final int CreateLight_VALUE = 43;

      public static final int CopyLight_VALUE = 44;

      public static final int GetLightNodeList_VALUE = 45;

      public static final int EditLightNode_VALUE = 46;

      public static final int ModifyQuad_VALUE = 47;

      public static final int GetArchiveNodeList_VALUE = 48;

      public static final int RemoveGroup_VALUE = 49;

      public static final int SetScreenOrientation_VALUE = 53;

      public static final int OperLocator_VALUE = 54;

      public static final int ReplaceObject_VALUE = 55;

      public static final int OperPath_VALUE = 56;

      public static final int OperHistory_VALUE = 57;

      public static final int SelectAllObj_VALUE = 58;

      public static final int UpdateBoxShow_VALUE = 59;

      public static final int SetMiniView_VALUE = 60;

      public static final int OperNote3D_VALUE = 61;

      public static final int EditCameraPostEffects_VALUE = 62;

      public static final int EditCameraShot_VALUE = 63;

      public static final int ViewOperation_VALUE = 64;

      public static final int SwitchDisplay_VALUE = 65;

      public static final int EditCurSelectNodes_VALUE = 66;

      public static final int AddScene_VALUE = 67;

      public static final int OnSelectChangeBy3D_VALUE = 68;

      public static final int SetCameraShortcutViewType_VALUE = 69;

      public static final int GetCurSelectArchiveNodes_VALUE = 70;

      public static final int SetCameraHollowOutMask_VALUE = 71;

      public static final int OptSublineSizeType_VALUE = 72;

      public static final int EditChannelBoxNode_VALUE = 73;

      public static final int OnTransformChangeBy3D_VALUE = 74;

      public static final int DisplayLayerOperation_VALUE = 75;

      public static final int CopyObject_VALUE = 76;

      public static final int EditSublineInfo_VALUE = 77;

      public static final int BindObject_VALUE = 78;

      public static final int IKFKOperation_VALUE = 79;

      public static final int GetIKFKData_VALUE = 80;

      public static final int EditCreateSettings_VALUE = 81;

      public static final int MaterialOperation_VALUE = 82;

      public static final int AlignViewToSelected_VALUE = 83;

      public static final int GetMaterialData_VALUE = 84;

      public static final int SetIsPreviewPose_VALUE = 85;

      public static final int CreateAIPic_VALUE = 87;

      public static final int GetProjectInfo_VALUE = 88;

      public static final int PropAnimationOperation_VALUE = 89;

      public static final int SceneOperation_VALUE = 90;

      public static final int EditConstraintNode_VALUE = 91;

      public static final int AxisCubeOperation_VALUE = 92;

      public static final int AIStatus_VALUE = 93;

      public static final int TimeLineOperation_VALUE = 94;

      public static final int EditLightLensFlare_VALUE = 95;

      public static final int EditLightVolumetic_VALUE = 96;

      public static final int LoadPofiPose_VALUE = 97;

      public static final int BeginImportModel_VALUE = 98;

      public static final int ImportModelState_VALUE = 99;

      public static final int ImportModelDone_VALUE = 100;

      public static final int AILabelOperation_VALUE = 101;

      public static final int AIFaceOperation_VALUE = 102;

      public static final int PreposingOperation_VALUE = 103;

      public static final int QuadOperation_VALUE = 104;

      public static final int ArOperation_VALUE = 105;

      public static final int HasBgQuad_VALUE = 106;

      public static final int IsInsideMask_VALUE = 107;

      public static final int ChangeName_VALUE = 108;

      public static final int GetOperHistory_VALUE = 109;

      public static final int SetIsInsideMask_VALUE = 110;

      public static final int PrefabOperation_VALUE = 111;

      public static final int SetQuality_VALUE = 112;

      public static final int LoadAssetError_VALUE = 113;

      public static final int TouchInfoBy3D_VALUE = 114;

      public static final int SceneNodeOperation_VALUE = 115;

      public static final int LoadPofiSceneProfile_VALUE = 116;

      public static final int SetDebugStatus_VALUE = 117;

      public static final int AnimationCurveOperation_VALUE = 118;

      public static final int UpdateTran_VALUE = 119;

      public static final int AnimationKeyOperation_VALUE = 120;

      public static final int OnLassoOperation_VALUE = 121;

      public static final int EditAmbientLight_VALUE = 122;

      public static final int TimelineAssetOperation_VALUE = 123;

      public static final int TimelineTrackOperation_VALUE = 124;

      public static final int TimelineClipOperation_VALUE = 125;

      public static final int AnimationCurveOperationCallBack_VALUE = 126;

      public static final int AnimationOperation_VALUE = 127;

      public static final int ActorDriveOperation_VALUE = 128;

      public static final int OptTimeView_VALUE = 129;

      public static final int OperWind_VALUE = 130;

      public static final int ImportAssetOperation_VALUE = 131;

      public static final int DiyActorOperation_VALUE = 132;

      public static final int AnimationLayerOperation_VALUE = 133;

      public static final int OptSSAO_VALUE = 134;

      public static final int CameraCachePosOpt_VALUE = 135;

      public static final int PipelineSetData_VALUE = 136;

      public static final int RecordSetData_VALUE = 137;

      public static final int RecordOpeartion_VALUE = 138;

      public static final int CameraChange_VALUE = 139;

      public static final int PofiAppreciateSceneOperation_VALUE = 140;

      public static final int PofiAISetSpecCtrlMode_VALUE = 141;

      public static final int CreateCameraFinish_VALUE = 142;

      private static final Internal.EnumLiteMap<Method> internalValueMap = new Internal.EnumLiteMap<Method>() {
          public CommandOuterClass.Command.Method findValueByNumber(int number) {
            return CommandOuterClass.Command.Method.forNumber(number);
          }
        };

      private static final Method[] VALUES = values();

      private final int value;

      public final int getNumber() {
        if (this == UNRECOGNIZED)
          throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return this.value;
      }

      @Deprecated
      public static Method valueOf(int value) {
        return forNumber(value);
      }

      public static Method forNumber(int value) {
        switch (value) {
          case 0:
            return Unknow;
          case 1:
            return OpenPainting;
          case 2:
            return ClosePainting;
          case 3:
            return UpdateGrid3D;
          case 4:
            return InitComplete;
          case 5:
            return OpenComplete;
          case 6:
            return LoadAsset;
          case 7:
            return LoadAssetFinished;
          case 8:
            return AddActor;
          case 9:
            return PlayPose;
          case 10:
            return SelectObject;
          case 11:
            return DelObject;
          case 12:
            return UnSelectObject;
          case 13:
            return LoadPofiScene;
          case 14:
            return LoadPofiSceneFinished;
          case 15:
            return SavePofiScene;
          case 16:
            return SavePofiSceneDone;
          case 17:
            return AddProp;
          case 18:
            return SavePofiPose;
          case 19:
            return SavePofiPoseDone;
          case 20:
            return SetCamera;
          case 21:
            return SetViewMode;
          case 22:
            return CapturePainting;
          case 23:
            return SetSublineOptMode;
          case 24:
            return SetBoneShowMode;
          case 25:
            return SetSublineTransformSpace;
          case 26:
            return SetPaintingBgColor;
          case 27:
            return SceneSnapshot;
          case 28:
            return OptSublineControllerStyle;
          case 29:
            return KeyFrame;
          case 30:
            return SetKeyFrame;
          case 31:
            return KeyFrameList;
          case 32:
            return SetSelectionMode;
          case 33:
            return SetSelectionType;
          case 34:
            return EditGroup;
          case 35:
            return LoadMangaBg;
          case 38:
            return WorldlineCtrl;
          case 39:
            return CreateCamera;
          case 40:
            return CopyCamera;
          case 41:
            return GetCameraNodeList;
          case 42:
            return EditCameraNode;
          case 43:
            return CreateLight;
          case 44:
            return CopyLight;
          case 45:
            return GetLightNodeList;
          case 46:
            return EditLightNode;
          case 47:
            return ModifyQuad;
          case 48:
            return GetArchiveNodeList;
          case 49:
            return RemoveGroup;
          case 53:
            return SetScreenOrientation;
          case 54:
            return OperLocator;
          case 55:
            return ReplaceObject;
          case 56:
            return OperPath;
          case 57:
            return OperHistory;
          case 58:
            return SelectAllObj;
          case 59:
            return UpdateBoxShow;
          case 60:
            return SetMiniView;
          case 61:
            return OperNote3D;
          case 62:
            return EditCameraPostEffects;
          case 63:
            return EditCameraShot;
          case 64:
            return ViewOperation;
          case 65:
            return SwitchDisplay;
          case 66:
            return EditCurSelectNodes;
          case 67:
            return AddScene;
          case 68:
            return OnSelectChangeBy3D;
          case 69:
            return SetCameraShortcutViewType;
          case 70:
            return GetCurSelectArchiveNodes;
          case 71:
            return SetCameraHollowOutMask;
          case 72:
            return OptSublineSizeType;
          case 73:
            return EditChannelBoxNode;
          case 74:
            return OnTransformChangeBy3D;
          case 75:
            return DisplayLayerOperation;
          case 76:
            return CopyObject;
          case 77:
            return EditSublineInfo;
          case 78:
            return BindObject;
          case 79:
            return IKFKOperation;
          case 80:
            return GetIKFKData;
          case 81:
            return EditCreateSettings;
          case 82:
            return MaterialOperation;
          case 83:
            return AlignViewToSelected;
          case 84:
            return GetMaterialData;
          case 85:
            return SetIsPreviewPose;
          case 87:
            return CreateAIPic;
          case 88:
            return GetProjectInfo;
          case 89:
            return PropAnimationOperation;
          case 90:
            return SceneOperation;
          case 91:
            return EditConstraintNode;
          case 92:
            return AxisCubeOperation;
          case 93:
            return AIStatus;
          case 94:
            return TimeLineOperation;
          case 95:
            return EditLightLensFlare;
          case 96:
            return EditLightVolumetic;
          case 97:
            return LoadPofiPose;
          case 98:
            return BeginImportModel;
          case 99:
            return ImportModelState;
          case 100:
            return ImportModelDone;
          case 101:
            return AILabelOperation;
          case 102:
            return AIFaceOperation;
          case 103:
            return PreposingOperation;
          case 104:
            return QuadOperation;
          case 105:
            return ArOperation;
          case 106:
            return HasBgQuad;
          case 107:
            return IsInsideMask;
          case 108:
            return ChangeName;
          case 109:
            return GetOperHistory;
          case 110:
            return SetIsInsideMask;
          case 111:
            return PrefabOperation;
          case 112:
            return SetQuality;
          case 113:
            return LoadAssetError;
          case 114:
            return TouchInfoBy3D;
          case 115:
            return SceneNodeOperation;
          case 116:
            return LoadPofiSceneProfile;
          case 117:
            return SetDebugStatus;
          case 118:
            return AnimationCurveOperation;
          case 119:
            return UpdateTran;
          case 120:
            return AnimationKeyOperation;
          case 121:
            return OnLassoOperation;
          case 122:
            return EditAmbientLight;
          case 123:
            return TimelineAssetOperation;
          case 124:
            return TimelineTrackOperation;
          case 125:
            return TimelineClipOperation;
          case 126:
            return AnimationCurveOperationCallBack;
          case 127:
            return AnimationOperation;
          case 128:
            return ActorDriveOperation;
          case 129:
            return OptTimeView;
          case 130:
            return OperWind;
          case 131:
            return ImportAssetOperation;
          case 132:
            return DiyActorOperation;
          case 133:
            return AnimationLayerOperation;
          case 134:
            return OptSSAO;
          case 135:
            return CameraCachePosOpt;
          case 136:
            return PipelineSetData;
          case 137:
            return RecordSetData;
          case 138:
            return RecordOpeartion;
          case 139:
            return CameraChange;
          case 140:
            return PofiAppreciateSceneOperation;
          case 141:
            return PofiAISetSpecCtrlMode;
          case 142:
            return CreateCameraFinish;
        } 
        return null;
      }

      public static Internal.EnumLiteMap<Method> internalGetValueMap() {
        return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        if (this == UNRECOGNIZED)
          throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value."); 
        return getDescriptor().getValues().get(ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
        return CommandOuterClass.Command.getDescriptor().getEnumTypes().get(0);
      }

      public static Method valueOf(Descriptors.EnumValueDescriptor valueDescriptor) {
        if (valueDescriptor.getType() != getDescriptor())
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type."); 
        if (valueDescriptor.getIndex() == -1)
          return UNRECOGNIZED; 
        return VALUES[valueDescriptor.getIndex()];
      }

      Method(int value) {
        this.value = value;
      }
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CommandOuterClass.CommandOrBuilder {
      private int main_ = 0;

      private Any details_;

      private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> detailsBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return CommandOuterClass.getCommandDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommandOuterClass.getCommandFieldAccessorTable()
          .ensureFieldAccessorsInitialized(CommandOuterClass.Command.class, Builder.class);
      }

      private Builder() {}

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
      }

      public Builder clear() {
        super.clear();
        this.main_ = 0;
        if (this.detailsBuilder_ == null) {
          this.details_ = null;
        } else {
          this.details_ = null;
          this.detailsBuilder_ = null;
        } 
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return CommandOuterClass.getCommandDescriptor();
      }

      public CommandOuterClass.Command getDefaultInstanceForType() {
        return CommandOuterClass.Command.getDefaultInstance();
      }

      public CommandOuterClass.Command build() {
        CommandOuterClass.Command command = buildPartial();
        if (!command.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(command);
        return command;
      }

      public CommandOuterClass.Command buildPartial() {
        CommandOuterClass.Command command = new CommandOuterClass.Command(this);
        command.main_ = this.main_;
        if (this.detailsBuilder_ == null) {
          command.details_ = this.details_;
        } else {
          command.details_ = this.detailsBuilder_.build();
        } 
        onBuilt();
        return command;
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

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof CommandOuterClass.Command)
          return mergeFrom((CommandOuterClass.Command)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CommandOuterClass.Command other) {
        if (other == CommandOuterClass.Command.getDefaultInstance())
          return this;
        if (other.main_ != 0)
          setMainValue(other.getMainValue());
        if (other.hasDetails())
          mergeDetails(other.getDetails());
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null)
          throw new NullPointerException(); 
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                continue;
              case 8:
                this.main_ = input.readEnum();
                continue;
              case 18:
                input.readMessage(getDetailsFieldBuilder().getBuilder(), extensionRegistry);
                continue;
            } 
            if (!super.parseUnknownField(input, extensionRegistry, tag))
              done = true; 
          } 
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } 
        return this;
      }

      public int getMainValue() {
        return this.main_;
      }

      public Builder setMainValue(int value) {
        this.main_ = value;
        onChanged();
        return this;
      }

      public CommandOuterClass.Command.Method getMain() {
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.valueOf(this.main_);
        return (method == null) ? CommandOuterClass.Command.Method.UNRECOGNIZED : method;
      }

      public Builder setMain(CommandOuterClass.Command.Method value) {
        if (value == null)
          throw new NullPointerException(); 
        this.main_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder clearMain() {
        this.main_ = 0;
        onChanged();
        return this;
      }

      public boolean hasDetails() {
        return (this.detailsBuilder_ != null || this.details_ != null);
      }

      public Any getDetails() {
        if (this.detailsBuilder_ == null)
          return (this.details_ == null) ? Any.getDefaultInstance() : this.details_;
        return this.detailsBuilder_.getMessage();
      }

      public Builder setDetails(Any value) {
        if (this.detailsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          this.details_ = value;
          onChanged();
        } else {
          this.detailsBuilder_.setMessage(value);
        } 
        return this;
      }

      public Builder setDetails(Any.Builder builderForValue) {
        if (this.detailsBuilder_ == null) {
          this.details_ = builderForValue.build();
          onChanged();
        } else {
          this.detailsBuilder_.setMessage(builderForValue.build());
        } 
        return this;
      }

      public Builder mergeDetails(Any value) {
        if (this.detailsBuilder_ == null) {
          if (this.details_ != null) {
            this.details_ = Any.newBuilder(this.details_).mergeFrom(value).buildPartial();
          } else {
            this.details_ = value;
          } 
          onChanged();
        } else {
          this.detailsBuilder_.mergeFrom(value);
        } 
        return this;
      }

      public Builder clearDetails() {
        if (this.detailsBuilder_ == null) {
          this.details_ = null;
          onChanged();
        } else {
          this.details_ = null;
          this.detailsBuilder_ = null;
        } 
        return this;
      }

      public Any.Builder getDetailsBuilder() {
        onChanged();
        return getDetailsFieldBuilder().getBuilder();
      }

      public AnyOrBuilder getDetailsOrBuilder() {
        if (this.detailsBuilder_ != null)
          return this.detailsBuilder_.getMessageOrBuilder();
        return (this.details_ == null) ? Any.getDefaultInstance() : this.details_;
      }

      private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getDetailsFieldBuilder() {
        if (this.detailsBuilder_ == null) {
          this.detailsBuilder_ = new SingleFieldBuilderV3<>(getDetails(), getParentForChildren(), isClean());
          this.details_ = null;
        } 
        return this.detailsBuilder_;
      }
    }

    public static Parser<Command> parser() {
      return PARSER;
    }
  }

  public static interface CommandOrBuilder extends MessageOrBuilder {
    int getMainValue();

    Command.Method getMain();

    boolean hasDetails();

    Any getDetails();

    AnyOrBuilder getDetailsOrBuilder();
  }
}
