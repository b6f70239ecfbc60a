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

import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;

/**
 * Stand-in for the Unity engine's player view, which cannot run here. It is a FrameLayout holding
 * one SurfaceView. Its script side is played by this class: it registers itself on
 * UnityMessageBridge as the engine's listener, records every Command the app sends (see
 * {@link #getReceivedCommands()}), and answers through UnityMessageBridge.u3d2m, as the engine
 * does: InitComplete when the view is first attached to a window, OpenComplete when a scene has
 * been loaded, and for each request the reply the app waits for. Replies carry the request's own
 * details back, or none, which the app reads as empty content (no scene node, no camera).
 */
public class UnityPlayer extends FrameLayout implements UnityListener {
    private static final List<Command> received = Collections.synchronizedList(new ArrayList<>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public UnityPlayer(Context context) {
        super(context);
        addView(new SurfaceView(context));
        UnityMessageBridge.getInstance().registerCallback(this);
    }

    /** Every command the app has sent to the engine, oldest first. */
    public static List<Command> getReceivedCommands() {
        synchronized (received) {
            return new ArrayList<>(received);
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
                reply(Method.SavePofiPoseDone, null);
                break;
            case SceneSnapshot:
            case GetCameraNodeList:
            case EditCameraNode:
            case CameraCachePosOpt:
            case SelectObject:
            case CopyObject:
                reply(command.getMain(), command.getDetails());
                break;
            default:
                break;
        }
    }

    private void reply(Method method, Any details) {
        Command.Builder builder = Command.newBuilder().setMain(method);
        if (details != null) builder.setDetails(details);
        byte[] bytes = builder.build().toByteArray();
        handler.post(() -> UnityMessageBridge.getInstance().u3d2m(bytes));
    }
}
