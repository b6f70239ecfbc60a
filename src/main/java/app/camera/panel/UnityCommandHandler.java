/*
 * Receives serialized protobuf commands from the Unity side of the painting screen, switches on
 * each command's main method to update the activity's selection, toolbar, lasso and camera state,
 * and sends follow-up commands back through activity.sendCommand. It also offers request helpers
 * for the camera node list, scene snapshot and camera cache position. Each helper registers a
 * UnityMethodQueue entry with enqueueMethod before sending its request, and the reply is matched
 * by method in the tail of handleCommand. handleCommand removes those entries when the reply
 * arrives and runs their after-methods on the UI thread with the reply command. Checked exceptions
 * from parsing are rethrown unchecked through sneakyThrow.
 */
package app.camera.panel;

import app.functional.Function;
import kotlin.jvm.functions.Function1;

import app.view.StringUtils;
import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.common.LogKt;

import app.common.PofiUtils;

import app.common.ToastHelper;

import app.paint.floatcontrol.BottomToolbarKt;

import app.paint.floatcontrol.FloatControlKt;

import app.paint.model.ObjectCategory;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.os.Looper;
import android.widget.ImageView;

import com.google.protobuf.Any;
import com.fenredex.paint.R;
import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.data.UnityMethodQueue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dalledor.CommandOuterClass;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.Common;
import dalledor.OperationOuterClass;
import dalledor.Painting;
import dalledor.Resources;

import app.archive.ArchiveTreeUtils;

import app.view.VibratorUtilKt;

import app.paint.PaintState;

/**
 * Static helpers only; every public method takes the UnityActivity whose queues, binding and state
 * it reads and writes.
 */
public abstract class UnityCommandHandler {

    /**
     * Scene snapshot reused by requestSceneSnapshot when the caller passes cache=true; while it is
     * null, every request goes to Unity.
     */
    @Nullable
    private static Resources.SceneSnapshot snapshotCache;

    // region handleCommand

    public static final void handleCommand(@NotNull UnityActivity activity, @NotNull byte[] byteArray) {
        try {
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(byteArray, "byteArray");
            // Commands can arrive off the main thread; the handler re-posts itself with the same
            // bytes to the UI thread and returns. From there on, all activity and view state is
            // touched on the main thread.
            if (!Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
                activity.runOnUiThread(() -> {
                    Intrinsics.checkNotNullParameter(activity, "$this__u3d2m");
                    Intrinsics.checkNotNullParameter(byteArray, "$byteArray");
                    handleCommand(activity, byteArray);
                });
                return;
            }

            // Dispatches on the main method. Cases that break out of the switch, including the
            // early break inside OnSelectChangeBy3D, still reach the method-queue step below.
            CommandOuterClass.Command command = CommandOuterClass.Command.parseFrom(byteArray);
            switch (command.getMain()) {
                case InitComplete:
                    if (!activity.isUnityReady()) {
                        activity.setUnityReady(true);
                    }
                    // 打开pipeline
                    PaintState.INSTANCE.setPipelineRunning(true);
                    // Once Unity finishes starting, this turns the pipeline on with automatic page
                    // finishing and a fixed blend mask. sendPipelineFinPage builds the same mask.
                    Painting.PipelineSetData.Builder builderPS = Painting.PipelineSetData.newBuilder();
                    builderPS.setAutoFinPage(true);

                    builderPS.setBlendFinMask(0);
                    // Bits 8, 9, 10, 11, 17 and 20 are OR-ed in one at a time from zero, so the
                    // mask ends as 256+512+1024+2048+131072+1048576 = 1183488.
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 8);
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 9);
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 10);
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 11);
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 17);
                    builderPS.setBlendFinMask(builderPS.getBlendFinMask() | 1 << 20);
                    activity.sendCommand(CommandOuterClass.Command.Method.PipelineSetData,
                            builderPS.build());
                    break;
                case OpenComplete:
                    // Show every display type except 13 and 12
                    OperationOuterClass.SwitchDisplay.Builder builder = OperationOuterClass.SwitchDisplay.newBuilder();
                    builder.setOperType(OperationOuterClass.SwitchDisplay.OperType.SetData);
                    builder.setIsMini(false);

                    // Starting from Integer.MAX_VALUE keeps bit 31 clear as well. Clearing 1<<13
                    // (8192) and 1<<12 (4096) gives 2147483647 - 12288 = 2147471359.
                    int disType = Integer.MAX_VALUE;
                    Integer[] removeDirs = new Integer[]{13,12};
                    for (Integer removeDir : removeDirs) {
                        int setType = 1 << removeDir;
                        disType &= (~setType);
                    }
                    builder.setDisType(disType);

                    activity.sendCommand(CommandOuterClass.Command.Method.SwitchDisplay,
                            Any.pack(builder.build()));
                    break;
                default:
                    break;
                case SetSublineOptMode:
                    // The mode is parsed inside the UI runnable, so a parse failure is rethrown
                    // there rather than in the outer try.
                    activity.runOnUiThread(() -> {
                        try {
                            Intrinsics.checkNotNullParameter(activity, "$this__u3d2m");

                            OperationOuterClass.SetSublineOptMode mode = OperationOuterClass.SetSublineOptMode.parseFrom(command.getDetails().getValue());
                            FloatControlKt.setSublineOptMode(mode.getMode());

                            ImageView imageView1 = activity.getBinding().linearTop.findViewWithTag("move");
                            ImageView imageView2 = activity.getBinding().linearTop.findViewWithTag("rotate");
                            ImageView imageView3 = activity.getBinding().linearTop.findViewWithTag("scale");

                            // The two views for the inactive modes are animated with false, and
                            // imageView3 is repointed to the active mode's view so the single call
                            // below animates it with true. For Scale it already holds the scale
                            // view. An unknown mode passes null to that call.
                            switch (FloatControlKt.getSublineOptMode()) {
                                case Move:
                                    BottomToolbarKt.animateImageScale(activity, imageView2, false, true);
                                    BottomToolbarKt.animateImageScale(activity, imageView3, false, true);
                                    imageView3 = imageView1;
                                    break;
                                case Rotate:
                                    BottomToolbarKt.animateImageScale(activity, imageView3, false, true);
                                    BottomToolbarKt.animateImageScale(activity, imageView1, false, true);
                                    imageView3 = imageView2;
                                    break;
                                case Scale:
                                    BottomToolbarKt.animateImageScale(activity, imageView2, false, true);
                                    BottomToolbarKt.animateImageScale(activity, imageView1, false, true);
                                    break;
                                default:
                                    imageView3 = null;
                                    break;
                            }
                            BottomToolbarKt.animateImageScale(activity, imageView3, true, true);
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    break;
                case OnSelectChangeBy3D:
                    OperationOuterClass.OnSelectChangeBy3D select = OperationOuterClass.OnSelectChangeBy3D.parseFrom(command.getDetails().getValue());
                    // Pending callbacks are cleared on every selection change and refilled only
                    // for a multi-selection.
                    activity.getPendingCallbacks().clear();
                    if (select.getOptIndexsCount() <= 0) {
                        BottomToolbarKt.switchSelectType(activity, ObjectCategory.None, true, true);
                        // 重置相机选中
                        activity.setSelectedCameraIndex(-1);
                    } else {
                        // A single hit is only acted on while busy (lasso active). The break
                        // leaves the switch without touching the toolbar or camera index and sends
                        // SelectObject back to Unity instead. A single hit while not busy changes
                        // nothing beyond the clear above.
                        if (select.getOptIndexsCount() == 1 && activity.isBusy()) {
                            // A single hit while lassoing selects that object directly
                            CommandOuterClass.Command.Method mS = CommandOuterClass.Command.Method.SelectObject;
                            OperationOuterClass.SelectObject.Builder builderS = OperationOuterClass.SelectObject.newBuilder();
                            builderS.setObject(CollectionsKt.first(select.getOptIndexsList()));
                            activity.sendCommand(mS, builderS.build());
                            break;
                        }
                        // With several objects hit, the archive node is dropped, the toolbar shows
                        // Multi, and every hit index is kept in pendingCallbacks.
                        if (select.getOptIndexsCount() > 1) {
                            activity.setArchiveNode(null);
                            BottomToolbarKt.switchSelectType(activity, ObjectCategory.Multi, true, true);
                            activity.getPendingCallbacks().addAll(select.getOptIndexsList());
                            // 重置相机选中
                            activity.setSelectedCameraIndex(-1);
                        }
                    }
                    break;
                case SelectObject:
                    OperationOuterClass.SelectObject select0 = OperationOuterClass.SelectObject.parseFrom(command.getDetails().getValue());
                    // The previous category is read before anything changes, so the toolbar below
                    // is only switched when the new object's category differs. Unlisted node types
                    // map to None.
                    ObjectCategory last = activity.getUnityState();
                    ObjectCategory category;
                    switch (select0.getNType()) {
                        case Actor:
                            category = ObjectCategory.Actor;
                            break;
                        case Scene:
                            category = ObjectCategory.Scene;
                            break;
                        case Light:
                            category = ObjectCategory.Light;
                            break;
                        case Camera:
                            category = ObjectCategory.Camera;
                            break;
                        case Prop:
                            category = ObjectCategory.Props;
                            break;
                        default:
                            category = ObjectCategory.None;
                    }
                    LogKt.log("wtf select type:" + select0.getNType());
                    activity.getPendingCallbacks().clear();
                    // With cache=false, this always sends a fresh SceneSnapshot request. The
                    // lambda runs later, when the reply arrives, so the toolbar switch below
                    // happens before the archive node and camera index are set.
                    requestSceneSnapshot(activity, false, result -> {
                        Resources.SceneSnapshot it = (Resources.SceneSnapshot) result;
                        Intrinsics.checkNotNullParameter(it, "it");
                        Pair found = ArchiveTreeUtils.instance.findNodeByIndex(it.getRoot(),
                                select0.getObject(), false);
                        // findNodeByIndex returns a pair whose second element is the matching
                        // node. A null pair clears the archive node.
                        activity.setArchiveNode(found != null ? (Resources.ArchiveNode) found.getSecond() : null);
                        if (category != ObjectCategory.Camera) {
                            activity.setSelectedCameraIndex(-1);
                        } else {
                            Resources.ArchiveNode node = activity.getArchiveNode();
                            int cameraIndex = -1;
                            if (node != null) {
                                String name = node.getName();
                                if (name != null) {
                                    // The camera index is the integer after the first two
                                    // characters of the node name ("c_2" gives 2). If there is no
                                    // node, no name, or no number, it stays -1.
                                    String first = StringsKt.drop(name, 2);
                                    if (first != null) {
                                        Integer intOrNull = StringsKt.toIntOrNull(first);
                                        if (intOrNull != null) {
                                            cameraIndex = intOrNull.intValue();
                                        }
                                    }
                                }
                            }
                            activity.setSelectedCameraIndex(cameraIndex);
                        }

                        return Unit.INSTANCE;
                    });

                    // Comparing against the category captured before the snapshot request avoids
                    // re-running the toolbar animation when the user picks another object of the
                    // same kind.
                    if (category != last)
                        BottomToolbarKt.switchSelectType(activity, category, true, true);
                    break;
                case UnSelectObject:
                    // Deselection clears both the archive node and the selected node index, then
                    // resets the toolbar to None.
                    activity.setArchiveNode(null);
                    activity.setSelectedNodeIndex(-1);
                    BottomToolbarKt.switchSelectType(activity, ObjectCategory.None, true, true);
                    break;
                case LoadPofiSceneFinished:
                    // Only a no-op runnable is posted, with zero delay, on the activity's handler;
                    // no scene state changes here.
                    activity.getHandler().postDelayed(UnityCommandHandler::doNothing,
                            0);
                    break;
                case OnLassoOperation:
                    OperationOuterClass.OnLassoOperation open = OperationOuterClass.OnLassoOperation.parseFrom(command.getDetails().getValue());
                    if (open.getOperType() == OperationOuterClass.OnLassoOperation.OperType.Start) {
                        VibratorUtilKt.vibrateClick(activity);
                    }
                    // Busy is true only for a Start operation; any other oper type ends the lasso
                    // state. The vibration and the top toast both happen only on Start.
                    activity.setBusy(open.getOperType() == OperationOuterClass.OnLassoOperation.OperType.Start);
                    LogKt.log("拉索：" + activity.isBusy());
                    if (activity.isBusy()) {
                        activity.runOnUiThread(() -> {
                            Intrinsics.checkNotNullParameter(activity, "$this__u3d2m");
                            app.camera.panel.ToastHelper.showTopToast(activity, PofiUtils.getLocalizedString(R.string.select_lasso_operation_msg));
                        });
                    }
                    break;
            }

            // Runs after the switch for every command, including ones the switch ignores, so any
            // method can carry queued follow-ups.
            if (activity.getMethodQueueMap().containsKey(command.getMain())) {
                // Removing the list means each queued entry fires once per reply. A later reply to
                // the same method finds nothing unless something was enqueued again.
                ArrayList<UnityMethodQueue> methodQueue = activity.getMethodQueueMap().remove(command.getMain());
                if (methodQueue != null) {
                    // For each entry, its own method and bytes are sent first if present, then its
                    // after-method is posted to the UI thread and receives the whole reply
                    // command.
                    for (UnityMethodQueue queue : methodQueue) {
                        if (queue.getMethod() != null) {
                            activity.sendCommand(queue.getMethod(), queue.getBytes());
                        }
                        if (queue.getAfterMethod() != null) {
                            activity.runOnUiThread(() -> {
                                Intrinsics.checkNotNullParameter(queue, "$it");
                                Function1 afterMethod = queue.getAfterMethod();
                                Intrinsics.checkNotNull(afterMethod);
                                afterMethod.invoke(command);
                            });
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final void doNothing() {
    }
    // endregion


    public static final void requestCameraNodeList(@NotNull UnityActivity activity, @NotNull Function cameraListCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(cameraListCallback, "cameraListCallback");
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.GetCameraNodeList;
        // The callback is registered before the request is sent, so the reply, handled in
        // handleCommand, finds it in the method queue.
        activity.enqueueMethod(method, new UnityMethodQueue(null, null, result -> {
            try {
                CommandOuterClass.Command it = (CommandOuterClass.Command) result;
                Intrinsics.checkNotNullParameter(cameraListCallback, "$cameraListCallback");
                // A null command leads to the service-unavailable toast instead of the callback. A
                // non-null one is parsed and its camera node list is passed to cameraListCallback.
                if (it != null) {
                    OperationOuterClass.GetCameraNodeList resp = OperationOuterClass.GetCameraNodeList.parseFrom(it.getDetails().getValue());
                    List<Common.CameraNode> nodeListList = resp.getNodeListList();
                    Intrinsics.checkNotNullExpressionValue(nodeListList, "getNodeListList(...)");
                    cameraListCallback.apply(nodeListList);
                } else {
                    ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.service_unavailable));
                }
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }));
        // The request body is an empty GetCameraNodeList packed into Any.
        activity.sendCommand(method, Any.pack(OperationOuterClass.GetCameraNodeList.getDefaultInstance()));
    }

    // region requestSceneSnapshot
    public static void requestSceneSnapshotDefaults(UnityActivity unityActivity, boolean cache, Function1<? super Resources.SceneSnapshot, Unit> snapshot, int mask, Object marker) {
        // Bit 1 of mask forces cache to true whatever was passed; with mask 0 the given cache
        // value is used. Other bits and marker are not read.
        if ((mask & 1) != 0)
        {
            cache = true;
        }
        requestSceneSnapshot(unityActivity, cache, snapshot);
    }

    public static final void requestSceneSnapshot(@NotNull UnityActivity activity, boolean cache, @NotNull Function1<? super Resources.SceneSnapshot, Unit> snapshot) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // The cached snapshot is used only when both the cache field is set and the caller asks
        // for it. Otherwise a request is queued and sent, and the callback runs when the reply
        // arrives.
        if (snapshotCache != null && cache) {
            Intrinsics.checkNotNull(snapshotCache);
            snapshot.invoke(snapshotCache);
        } else {
            Method method = Method.SceneSnapshot;
            // The queue entry is added before sendCommand so the SceneSnapshot reply can be
            // matched by method in handleCommand.
            activity.enqueueMethod(method, new UnityMethodQueue(null, null,
                    result -> handleSceneSnapshot(snapshot, (CommandOuterClass.Command) result), 3, null));
            activity.sendCommand(method, Any.pack(Resources.SceneSnapshot.getDefaultInstance()));
        }
    }

    private static final Unit handleSceneSnapshot(Function1<? super Resources.SceneSnapshot, Unit> callback, CommandOuterClass.Command command) {
        try {
            Intrinsics.checkNotNullParameter(callback, "$snapshot");
            // A null reply ends without calling the callback. A reply whose details do not parse
            // is rethrown through sneakyThrow.
            if (command != null) {
                Resources.SceneSnapshot parseFrom = Resources.SceneSnapshot.parseFrom(command.getDetails().getValue());
                Intrinsics.checkNotNull(parseFrom);
                callback.invoke(parseFrom);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    // endregion

    // region sendPipelineFinPage
    public static final void sendPipelineFinPage(@NotNull UnityActivity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Method method = Method.PipelineSetData;
        Painting.PipelineSetData.Builder builder = Painting.PipelineSetData.newBuilder();
        // Unlike the mask sent on InitComplete, this one turns automatic page finishing off and
        // asks for a page finish now, with the same blend mask bits.
        builder.setAutoFinPage(false);
        builder.setDoFinPage(true);
        builder.setBlendFinMask(0);

        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 8);
        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 9);
        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 10);
        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 11);
        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 17);
        builder.setBlendFinMask(builder.getBlendFinMask() | 1 << 20);

        activity.sendCommand(method, builder.build());
    }
    // endregion

    // region writeCameraCachePos
    public static final void writeCameraCachePos(@NotNull UnityActivity activity, @Nullable String pos) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Null or empty positions send nothing. Otherwise the string goes to Unity with the
        // ReadPos oper type.
        if (pos != null && !pos.isEmpty()) {
            Method method = Method.CameraCachePosOpt;
            OperationOuterClass.CameraCachePosOpt.Builder builder = OperationOuterClass.CameraCachePosOpt.newBuilder();
            builder.setOperType(OperationOuterClass.CameraCachePosOpt.OperType.ReadPos);
            builder.setOperStr(pos);
            activity.sendCommand(method, builder.build());
        }
    }

    public static final void requestCameraCachePos(@NotNull UnityActivity activity, @NotNull Function posFlagCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(posFlagCallback, "posFlagCallback");
        Method method = Method.CameraCachePosOpt;
        activity.enqueueMethod(method, new UnityMethodQueue(null, null,
                result -> handleCameraCachePos(posFlagCallback, (CommandOuterClass.Command) result), 3, null));
        OperationOuterClass.CameraCachePosOpt.Builder builder = OperationOuterClass.CameraCachePosOpt.newBuilder();
        // The request uses the SavePos oper type and no oper string. The string Unity returns
        // reaches posFlagCallback through handleCameraCachePos.
        builder.setOperType(OperationOuterClass.CameraCachePosOpt.OperType.SavePos);
        activity.sendCommand(method, builder.build());
    }

    private static final Unit handleCameraCachePos(Function posFlagCallback, CommandOuterClass.Command command) {
        try {
            Intrinsics.checkNotNullParameter(posFlagCallback, "$posFlagCallback");
            // Unlike handleSceneSnapshot, a null command or details fails here with an exception
            // rather than being skipped, so the callback never sees a missing reply.
            Intrinsics.checkNotNull(command);
            Any details = command.getDetails();
            Intrinsics.checkNotNull(details);
            OperationOuterClass.CameraCachePosOpt response = OperationOuterClass.CameraCachePosOpt.parseFrom(details.getValue());
            String operStr = response.getOperStr();
            Intrinsics.checkNotNullExpressionValue(operStr, "getOperStr(...)");
            // The reply's operStr is what writeCameraCachePos can later send back to Unity.
            posFlagCallback.apply(operStr);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    // endregion

    // Rethrows checked exceptions (e.g. from parseFrom) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable propagates unchanged.
        // Callers write "throw sneakyThrow(...)" only so the compiler treats the call as ending
        // the method.
        throw (T) thrown;
    }
}
