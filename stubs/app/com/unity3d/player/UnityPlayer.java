package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renlefen.create.unity.UnityListener;
import com.selratec.tools.bridge.UnityMessageBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalledor.Common;
import dalledor.OperationOuterClass;
import dalledor.Resources;

import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;

/**
 * Stand-in for the Unity engine's player view, which cannot run here. It is a FrameLayout holding
 * one SurfaceView. Its script side is played by this class: it registers itself on
 * UnityMessageBridge as the engine's listener, records every Command the app sends (see
 * {@link #getReceivedCommands()}), and answers through UnityMessageBridge.u3d2m, as the engine
 * does: InitComplete when the view is first attached to a window, OpenComplete when a scene has
 * been loaded, and for each request the reply the app waits for. It keeps only what the app told
 * it: the objects added (actors, props, scenes, cameras; the main camera 0 and camera 1 are there
 * from the start) and the camera settings and positions set, and answers snapshots, camera lists
 * and camera data from them. Other replies carry the request's own details back.
 */
public class UnityPlayer extends FrameLayout implements UnityListener {
    private static final List<Command> received = Collections.synchronizedList(new ArrayList<>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    /** The scene's objects by index, in the order they were added, and its cameras. */
    private final List<Resources.ArchiveNode> nodes = new ArrayList<>();
    private final List<Common.CameraNode> cameras = new ArrayList<>();
    private final List<String> cachedPositions = new ArrayList<>();
    private int selected = -1;

    public UnityPlayer(Context context) {
        super(context);
        addView(new SurfaceView(context));
        addCamera();
        addCamera();
        UnityMessageBridge.getInstance().registerCallback(this);
    }

    /** Every command the app has sent to the engine, oldest first. */
    public static List<Command> getReceivedCommands() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The user touches the object index in the 3D view: the engine selects it and tells the app. */
    public void touch(int index) {
        for (Resources.ArchiveNode n : nodes) {
            if (n.getIndex() == index) {
                selected = index;
                reply(Method.SelectObject, Any.pack(OperationOuterClass.SelectObject.newBuilder().setObject(index).setNType(n.getType()).build()));
            }
        }
    }

    public boolean injectEvent(InputEvent inputEvent) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            reply(Method.InitComplete, null);
        }
    }

    @Override
    public void m2u3d(byte[] data) {
        Command command;
        try {
            command = Command.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return;
        }
        received.add(command);
        switch (command.getMain()) {
            case LoadAsset:
                reply(Method.LoadAssetFinished, null);
                break;
            case LoadPofiScene:
                reply(Method.LoadPofiSceneFinished, null);
                reply(Method.OpenComplete, null);
                reply(Method.UpdateGrid3D, null);
                break;
            case SavePofiScene:
                reply(Method.SavePofiSceneDone, null);
                break;
            case SavePofiPose:
                // the engine writes the figure's pose where it was asked to
                try {
                    java.nio.file.Files.write(java.nio.file.Paths.get(unpack(command, Resources.SavePofiPose.class).getPath()), new byte[]{1});
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                reply(Method.SavePofiPoseDone, null);
                break;
            case AddActor:
                Resources.AddActor actor = unpack(command, Resources.AddActor.class);
                addNode(actor.getId(), Common.NodeType.Actor, actor.getAssetMark());
                snapshot();
                break;
            case AddProp:
                Resources.AddProp prop = unpack(command, Resources.AddProp.class);
                addNode(prop.getId(), Common.NodeType.Prop, prop.getAssetMark());
                snapshot();
                break;
            case SceneOperation:
                OperationOuterClass.SceneOperation scene = unpack(command, OperationOuterClass.SceneOperation.class);
                addNode(scene.getSId(), Common.NodeType.Scene, scene.getAssetMark());
                snapshot();
                break;
            case CreateCamera:
                addCamera();
                break;
            case DelObject:
                int deleted = unpack(command, OperationOuterClass.DelObject.class).getObject();
                nodes.removeIf(n -> n.getIndex() == deleted);
                break;
            case SceneSnapshot:
                snapshot();
                break;
            case GetCameraNodeList:
                reply(Method.GetCameraNodeList, Any.pack(OperationOuterClass.GetCameraNodeList.newBuilder().addAllNodeList(cameras).build()));
                break;
            case EditCameraNode:
                reply(Method.EditCameraNode, Any.pack(editCamera(unpack(command, OperationOuterClass.EditCameraNode.class))));
                break;
            case CameraCachePosOpt:
                OperationOuterClass.CameraCachePosOpt pos = unpack(command, OperationOuterClass.CameraCachePosOpt.class);
                if (pos.getOperType() == OperationOuterClass.CameraCachePosOpt.OperType.SavePos) {
                    cachedPositions.add("pos" + cachedPositions.size());
                    pos = pos.toBuilder().setOperStr(cachedPositions.get(cachedPositions.size() - 1)).build();
                }
                reply(Method.CameraCachePosOpt, Any.pack(pos));
                break;
            case SelectObject:
                OperationOuterClass.SelectObject select = unpack(command, OperationOuterClass.SelectObject.class);
                for (Resources.ArchiveNode n : nodes) {
                    if (n.getIndex() == select.getObject()) select = select.toBuilder().setNType(n.getType()).build();
                }
                selected = select.getObject();
                reply(Method.SelectObject, Any.pack(select));
                break;
            case CopyObject:
                // a copy of the selected object, reported with the index it got
                OperationOuterClass.CopyObject.Builder copy = OperationOuterClass.CopyObject.newBuilder().setOperType(OperationOuterClass.CopyObject.OperType.CopyFinish);
                for (Resources.ArchiveNode n : new ArrayList<>(nodes)) {
                    if (n.getIndex() == selected) copy.putIndexMap(selected, addNode(n.getId(), n.getType(), n.getAssetMark()));
                }
                reply(Method.CopyObject, Any.pack(copy.build()));
                break;
            default:
                break;
        }
    }

    private static <T extends com.google.protobuf.Message> T unpack(Command command, Class<T> type) {
        try {
            return command.getDetails().unpack(type);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private int addNode(String id, Common.NodeType type, String assetMark) {
        int index = nodes.isEmpty() ? 1 : nodes.get(nodes.size() - 1).getIndex() + 1;
        nodes.add(Resources.ArchiveNode.newBuilder().setIndex(index).setId(id).setName(id).setType(type).setAssetMark(assetMark).build());
        return index;
    }

    /** The scene as it now is; sent when asked and, as the engine does, after an object is added. */
    private void snapshot() {
        Resources.ArchiveNode root = Resources.ArchiveNode.newBuilder().setName("root").addAllNodes(nodes).build();
        reply(Method.SceneSnapshot, Any.pack(Resources.SceneSnapshot.newBuilder().setRoot(root).build()));
    }

    private void addCamera() {
        int cameraIndex = cameras.size();
        addNode("c_" + cameraIndex, Common.NodeType.Camera, "");
        cameras.add(Common.CameraNode.newBuilder().setCameraIndex(cameraIndex).setName("c_" + cameraIndex).build());
    }

    /** Keeps a camera setting the app sets; answers every request with the camera as it now is. */
    private OperationOuterClass.EditCameraNode editCamera(OperationOuterClass.EditCameraNode edit) {
        int i = edit.getCameraIndex();
        if (i < 0 || i >= cameras.size()) return edit;
        Common.CameraNode.Builder camera = cameras.get(i).toBuilder();
        switch (edit.getOperType()) {
            case SetGridState: camera.setGridState((int) edit.getOptValue()); break;
            case SetLensFov: camera.setArea(edit.getOptValue()); break;
            case SetCanLateralTilt: camera.setCanLateralTilt(edit.getOptBool()); break;
            case SetNearPlan: camera.setNear(edit.getOptValue()); break;
            case SetFarPlan: camera.setFar(edit.getOptValue()); break;
            case SetCullDistance: camera.setCullDistance(edit.getOptValue()); break;
            default: break;
        }
        cameras.set(i, camera.build());
        return edit.toBuilder().setNode(camera).build();
    }

    private void reply(Method method, Any details) {
        Command.Builder builder = Command.newBuilder().setMain(method);
        if (details != null) builder.setDetails(details);
        byte[] bytes = builder.build().toByteArray();
        handler.post(() -> UnityMessageBridge.getInstance().u3d2m(bytes));
    }
}
