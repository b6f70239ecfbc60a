/*
 * Drives a draggable camera preview for the Unity side of the editor by turning three values on
 * UnityActivity into SetMiniView Open or Close commands: pendingLoad, which setUnityMiniView sets
 * from its load argument; pendingSave, which setUnityMiniVisible sets; and the camera index kept
 * in nodeCount. setUnityMiniView is the entry point: it changes pendingLoad, then calls
 * setUnityMiniVisible, which installs the drag listener once and reopens the preview on the stored
 * camera, and then posts refreshMiniViewState to sync visibility, title and buttons. A change in
 * the drag position closes the preview, and reopens it once the position settles. Each Open
 * rectangle comes from the drag point, maskArea's bounds and frameTop's height, and two canvas
 * callbacks paint the same maskArea bounds on the color panel's root. The list button fetches
 * camera nodes and shows a single-choice popup whose picks go back through switchMiniViewCamera.
 */
package app.paint.floatcontrol;

import com.fenredex.paint.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.archive.ProtoMessageMapper;
import app.common.GsonHolder;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.functional.Function;
import kotlin.jvm.functions.Function1;
import app.ui.binding.EditorBinding;
import app.ui.popup.ArrowPopup;
import app.ui.popup.DynamicFunctionPopup;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.fenredex.paint.unity.UnityActivity;
import com.fenredex.ui.widget.HollowLayout;
import com.renlefen.data.UnityMethodQueue;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import dalledor.CommandOuterClass;
import dalledor.Common;
import dalledor.OperationOuterClass;

public abstract class UnityMiniView {
    /**
     * Installs the mask painter and the drag listener on touchLayoutA; the non-null listener check
     * makes every later call a no-op, including the calls from setUnityMiniVisible, so the Paint
     * and callbacks are created only once.
     */
    public static final void initTouchMoveLayout(UnityActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (((EditorBinding) activity.getBinding()).touchLayoutA.getListener() != null) {
            return;
        }
        HollowLayout root = ((EditorBinding) activity.getBinding()).colorPanel.getRoot();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the rounded corners are smoothed;
        // MEASURED_STATE_MASK is opaque black, drawn as a fill.
        final Paint paint = new Paint(1);
        paint.setColor(ViewCompat.MEASURED_STATE_MASK);
        paint.setStyle(Paint.Style.FILL);
        root.setCustomCanvasSkipDiggingAction(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UnityMiniView.drawMaskArea(activity, paint, (Canvas) obj);
            }
        });
        ((EditorBinding) activity.getBinding()).touchLayoutA.setListener(new TouchMoveConstrainLayout.OnMoveListener() {
            @Override
            public void onPositionChanged(int x, int y, boolean isMoving) {
                LogKt.log("isUnityMiniView=" + activity.isPendingLoad() + ", unityMiniVisible=" + activity.isPendingSave());
                if (!activity.isPendingSave() || !activity.isPendingLoad()) {
                    return;
                }
                CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.SetMiniView;
                OperationOuterClass.SetMiniView.Builder typeMiniView = OperationOuterClass.SetMiniView.newBuilder();
                typeMiniView.setOper(OperationOuterClass.SetMiniView.OperType.Close);
                typeMiniView.setCameraIndex(-1);
                activity.sendCommand(method, Any.pack(typeMiniView.build()));
                UnityMiniView.setUnityMiniVisible(activity, false);
            }

            @Override
            public void onPositionSettled(int x, int y) {
                LogKt.log("isUnityMiniView=" + activity.isPendingLoad() + ", unityMiniVisible=" + activity.isPendingSave());
                if (activity.isPendingSave() || !activity.isPendingLoad()) {
                    return;
                }
                UnityMiniView.setUnityMiniVisible(activity, true);
            }
        });
    }

    /**
     * Translates to maskArea's top-left so the rectangle can be drawn from the origin at
     * maskArea's measured size with 2dp corner radii; save/restore keeps the translation from
     * affecting the rest of the root's drawing.
     */
    private static final Unit drawMaskArea(UnityActivity $this_initTouchMoveLayout, Paint $paint, Canvas canvas) {
        Intrinsics.checkNotNullParameter($this_initTouchMoveLayout, "$this_initTouchMoveLayout");
        Intrinsics.checkNotNullParameter($paint, "$paint");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        canvas.translate($this_initTouchMoveLayout.getBinding().colorPanel.maskArea.getLeft(), $this_initTouchMoveLayout.getBinding().colorPanel.maskArea.getTop());
        float measuredWidth = $this_initTouchMoveLayout.getBinding().colorPanel.maskArea.getMeasuredWidth();
        float measuredHeight = $this_initTouchMoveLayout.getBinding().colorPanel.maskArea.getMeasuredHeight();
        Float valueOf = Float.valueOf(2.0f);
        canvas.drawRoundRect(0.0f, 0.0f, measuredWidth, measuredHeight, PofiUtils.dpToPx(valueOf), PofiUtils.dpToPx(valueOf), $paint);
        canvas.restore();
        return Unit.INSTANCE;
    }

    /**
     * The index is stored with setNodeCount before the pendingSave guard, so a camera picked while
     * the preview is hidden is still used by the next Open from setUnityMiniVisible or
     * openMiniViewDefault.
     */
    public static final void switchMiniViewCamera(UnityActivity activity, int index) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.setNodeCount(index);
        if (!activity.isPendingSave()) {
            return;
        }
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.SetMiniView;
        OperationOuterClass.SetMiniView.Builder typeMiniView = OperationOuterClass.SetMiniView.newBuilder();
        typeMiniView.setOper(OperationOuterClass.SetMiniView.OperType.Open);
        typeMiniView.setCameraIndex(activity.getNodeCount());
        int currentMovePointX = activity.getBinding().touchLayoutA.getCurrentMovePointX();
        int currentMovePointY = activity.getBinding().touchLayoutA.getCurrentMovePointY();
        Common.Position.Builder newBuilder2 = Common.Position.newBuilder();
        // X uses the window point plus maskArea's left, minus the raw layout width. Y is measured
        // up from the bottom of frameTop, the same way openMiniViewDefault computes it.
        newBuilder2.setX((currentMovePointX + activity.getBinding().colorPanel.maskArea.getLeft()) - activity.getBinding().touchLayoutA.getMeasuredWidth());
        newBuilder2.setY((activity.getBinding().frameTop.getMeasuredHeight() - currentMovePointY) - activity.getBinding().colorPanel.maskArea.getTop());
        // Z and W carry maskArea's measured width and height as the preview's size.
        newBuilder2.setZ(activity.getBinding().colorPanel.maskArea.getMeasuredWidth());
        newBuilder2.setW(activity.getBinding().colorPanel.maskArea.getMeasuredHeight());
        typeMiniView.setPosition(newBuilder2.build());
        Gson gson = GsonHolder.Companion.getGson();
        Common.Position position = typeMiniView.getPosition();
        Intrinsics.checkNotNullExpressionValue(position, "getPosition(...)");
        LogKt.log("Mini Rect = " + gson.toJson(ProtoMessageMapper.toMap(position)));
        activity.sendCommand(method, Any.pack(typeMiniView.build()));
        TextView textView = activity.getBinding().colorPanel.titleView;
        StringBuilder sb = new StringBuilder();
        // Camera 0 uses the localized main-camera string; any other index is appended to the fixed
        // 摄像机 prefix, so index 2 gives "<layer path> > 摄像机2".
        sb.append(BottomToolbarKt.getLayerPathTitle(activity)).append(" > ").append((activity.getNodeCount() == 0) ? PofiUtils.getLocalizedString(R.string.unity_main_camera) : "摄像机" + activity.getNodeCount());
        textView.setText(sb.toString());
    }

    /**
     * Fills defaults from the mask bits: bit 2 forces shouldInit to true and bit 4 forces
     * imageView to null, whatever was passed. Bit 1 is never read, so load is always used as
     * given, and obj is ignored. Example: mask 6 sets both bits, so a call passing false and an
     * image view runs as (load, true, null).
     */
    public static void setUnityMiniView$default(UnityActivity unityActivity, boolean z, boolean z2, ImageView imageView, int i, Object obj) {
        if ((i & 2) != 0) {
            z2 = true;
        }
        if ((i & 4) != 0) {
            imageView = null;
        }
        setUnityMiniView(unityActivity, z, z2, imageView);
    }

    /**
     * Only a change of load touches the flags: it stores the new pendingLoad, resets the drag
     * position when turning on with shouldInit, and calls setUnityMiniVisible with the same value.
     * Everything after that runs on every call, so passing the current value again re-sends Open
     * or Close and posts another refresh.
     */
    public static final void setUnityMiniView(final UnityActivity unityActivity, boolean load, boolean shouldInit, final ImageView imageView) {
        Intrinsics.checkNotNullParameter(unityActivity, "<this>");
        if (unityActivity.isPendingLoad() != load) {
            unityActivity.setPendingLoad(load);
            if (unityActivity.isPendingLoad() && shouldInit) {
                unityActivity.getBinding().touchLayoutA.resetPosition(true);
            }
            setUnityMiniVisible(unityActivity, load);
        }
        if (unityActivity.isPendingLoad()) {
            if (imageView != null) {
                ViewUtilKt.setBackgroundColor(imageView, Integer.MAX_VALUE);
            }
            // With a measured maskArea the Open is sent at once; otherwise its size is not known
            // yet and the Open may have to wait for layout.
            if (unityActivity.getBinding().colorPanel.maskArea.getMeasuredWidth() != 0 && unityActivity.getBinding().colorPanel.maskArea.getMeasuredHeight() != 0) {
                openMiniViewDefault(unityActivity);
            } else {
                final View maskArea = unityActivity.getBinding().colorPanel.maskArea;
                Intrinsics.checkNotNullExpressionValue(maskArea, "maskArea");
                // A view that is laid out with no layout pending gets no new layout pass to fire a
                // listener, so it reopens right away; otherwise a one-shot listener waits for the
                // next layout.
                if (ViewCompat.isLaidOut(maskArea) && !maskArea.isLayoutRequested()) {
                    reopenMiniView(unityActivity);
                } else {
                    maskArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removing the listener before reopening keeps later layouts of
                            // maskArea from sending more Open commands.
                            view.removeOnLayoutChangeListener(this);
                            UnityMiniView.reopenMiniView(unityActivity);
                        }
                    });
                }
            }
        } else {
            // When turned off, the image view is set to opaque black and Unity is told to close
            // with camera index -1, the index used by every Close in this code.
            if (imageView != null) {
                ViewUtilKt.setBackgroundColor(imageView, ViewCompat.MEASURED_STATE_MASK);
            }
            CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.SetMiniView;
            OperationOuterClass.SetMiniView.Builder typeMiniView = OperationOuterClass.SetMiniView.newBuilder();
            typeMiniView.setOper(OperationOuterClass.SetMiniView.OperType.Close);
            typeMiniView.setCameraIndex(-1);
            unityActivity.sendCommand(method, Any.pack(typeMiniView.build()));
        }
        // Posted rather than run directly, so the refresh runs on a later turn of the main
        // thread's message queue, after this call has returned.
        unityActivity.getBinding().touchLayoutA.post(new Runnable() {
            @Override
            public final void run() {
                UnityMiniView.refreshMiniViewState(unityActivity, imageView);
            }
        });
    }

    /**
     * Re-applies the stored drag point with moveTo and notifyPosition, then shows touchLayoutA
     * only while pendingLoad is set. The title, clip callback and button listeners are bound only
     * when the layout is visible; setOnClickListener replaces the previous listener, so repeated
     * refreshes do not stack handlers.
     */
    private static final void refreshMiniViewState(UnityActivity $this_setUnityMiniView, ImageView miniView) {
        Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
        $this_setUnityMiniView.getBinding().touchLayoutA.moveTo($this_setUnityMiniView.getBinding().touchLayoutA.getCurrentMovePointX(), $this_setUnityMiniView.getBinding().touchLayoutA.getCurrentMovePointY(), true, false);
        $this_setUnityMiniView.getBinding().touchLayoutA.notifyPosition();
        TouchMoveConstrainLayout cameraMoveLayout = $this_setUnityMiniView.getBinding().touchLayoutA;
        Intrinsics.checkNotNullExpressionValue(cameraMoveLayout, "cameraMoveLayout");
        ViewUtilsKt.toggleVisibilityGone(cameraMoveLayout, $this_setUnityMiniView.isPendingLoad(), 0L);
        View view = $this_setUnityMiniView.getBinding().touchLayoutA;
        Intrinsics.checkNotNullExpressionValue(view, "cameraMoveLayout");
        // 0 is View.VISIBLE.
        if (view.getVisibility() == 0) {
            // Camera 0 shows the localized main-camera name; any other index is passed as text to
            // the unity_camera_name format string, so index 3 fills that string with "3".
            String format = String.format("%s > %s", Arrays.copyOf(new Object[]{BottomToolbarKt.getLayerPathTitle($this_setUnityMiniView), ($this_setUnityMiniView.getNodeCount() == 0 ? PofiUtils.getLocalizedString(R.string.unity_main_camera) : String.format(PofiUtils.getLocalizedString(R.string.unity_camera_name), Arrays.copyOf(new Object[]{String.valueOf($this_setUnityMiniView.getNodeCount())}, 1))) }, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            $this_setUnityMiniView.getBinding().colorPanel.titleView.setText(format);
            $this_setUnityMiniView.getBinding().colorPanel.getRoot().setCustomCanvasClipAction(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return UnityMiniView.drawHollowMask($this_setUnityMiniView, (Canvas) obj);
                }
            });
            $this_setUnityMiniView.getBinding().colorPanel.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    UnityMiniView.toggleUnityMiniView($this_setUnityMiniView, miniView, view2);
                }
            });
            $this_setUnityMiniView.getBinding().colorPanel.listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    UnityMiniView.requestCameraNodeList($this_setUnityMiniView, view2);
                }
            });
        }
    }

    /**
     * Registers the reply handler for GetCameraNodeList with enqueueMethod before sending the
     * request, so the handler is already queued when the reply comes back. The request carries an
     * empty default GetCameraNodeList message.
     */
    private static final void requestCameraNodeList(final UnityActivity $this_setUnityMiniView, View it2) {
        Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
        final CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.GetCameraNodeList;
        $this_setUnityMiniView.enqueueMethod(method, new UnityMethodQueue(null, null, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UnityMiniView.showCameraListMenu($this_setUnityMiniView, (CommandOuterClass.Command) obj);
            }
        }));
        $this_setUnityMiniView.sendCommand(method, Any.pack(OperationOuterClass.GetCameraNodeList.getDefaultInstance()));
    }

    /**
     * A null command shows the camera-unavailable toast instead of a menu. The try/catch passes
     * any throwable, including protobuf's checked InvalidProtocolBufferException from parseFrom,
     * unchanged through sneakyThrow.
     */
    private static final Unit showCameraListMenu(final UnityActivity $this_setUnityMiniView, final CommandOuterClass.Command command) {
        try {
            Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
            if (command != null) {
                // The reply's details field is an Any; its raw value bytes are parsed directly as
                // GetCameraNodeList.
                OperationOuterClass.GetCameraNodeList parseFrom = OperationOuterClass.GetCameraNodeList.parseFrom(command.getDetails().getValue());
                List<Common.CameraNode> nodeListList = parseFrom.getNodeListList();
                Intrinsics.checkNotNullExpressionValue(nodeListList, "getNodeListList(...)");
                Iterator<Common.CameraNode> iterator = nodeListList.iterator();
                while (iterator.hasNext()) {
                    Common.CameraNode next = iterator.next();
                    LogKt.log("Camera: " + next.getName() + ", index: " + next.getCameraIndex());
                }
                ArrayList arrayList = new ArrayList();
                List<Common.CameraNode> nodeListList2 = parseFrom.getNodeListList();
                Intrinsics.checkNotNullExpressionValue(nodeListList2, "getNodeListList(...)");
                Iterator<Common.CameraNode> iterator2 = nodeListList2.iterator();
                while (iterator2.hasNext()) {
                    Common.CameraNode next2 = iterator2.next();
                    // Index 0 gets the main-camera label; other nodes use the part of the name
                    // after the first underscore, so "Camera_2" yields "2". With no underscore
                    // indexOf returns -1, and substring(0) keeps the whole name.
                    String format = next2.getCameraIndex() == 0 ? PofiUtils.getLocalizedString(R.string.unity_main_camera) : String.format(PofiUtils.getLocalizedString(R.string.unity_camera_name), new Object[]{String.valueOf(next2.getName().substring(StringsKt.indexOf(next2.getName(), "_", 0, false) + 1))});
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    // Each entry is a single-check item, checked only for the node whose camera
                    // index equals the stored nodeCount; picking it calls switchToCameraNode for
                    // that node.
                    arrayList.add(new DynamicFunctionPopup.DynamicFunctionData(format, new Function1() {
                        @Override
                        public final Object invoke(Object obj) {
                            return UnityMiniView.switchToCameraNode($this_setUnityMiniView, next2, (View) obj);
                        }
                    }, DynamicFunctionPopup.PopupProperty.SingleCheck, $this_setUnityMiniView.getNodeCount() == next2.getCameraIndex(), false, 16, null));
                }
                // The popup is anchored to the draggable touchLayoutA.
                ArrowPopup popup = new DynamicFunctionPopup($this_setUnityMiniView.getActivity(), false, true, (DynamicFunctionPopup.DynamicFunctionData[]) arrayList.toArray(new DynamicFunctionPopup.DynamicFunctionData[0]));
                TouchMoveConstrainLayout cameraMoveLayout = $this_setUnityMiniView.getBinding().touchLayoutA;
                Intrinsics.checkNotNullExpressionValue(cameraMoveLayout, "cameraMoveLayout");
                popup.showAtAnchor(cameraMoveLayout);
            } else {
                ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.unity_camera_unavailable));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the picked node's camera index to switchMiniViewCamera, which stores it and, if
     * pendingSave is set, reopens the preview on that camera and updates the title.
     */
    private static final Unit switchToCameraNode(UnityActivity $this_setUnityMiniView, Common.CameraNode node, View it2) {
        Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
        Intrinsics.checkNotNullParameter(it2, "it");
        switchMiniViewCamera($this_setUnityMiniView, node.getCameraIndex());
        return Unit.INSTANCE;
    }

    /**
     * Uses the same geometry as drawMaskArea, maskArea's bounds with 2dp radii, but draws with the
     * root layout's hollow paint; refreshMiniViewState installs it as the clip action.
     */
    private static final Unit drawHollowMask(UnityActivity $this_setUnityMiniView, Canvas canvas) {
        Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        canvas.translate($this_setUnityMiniView.getBinding().colorPanel.maskArea.getLeft(), $this_setUnityMiniView.getBinding().colorPanel.maskArea.getTop());
        float measuredWidth = $this_setUnityMiniView.getBinding().colorPanel.maskArea.getMeasuredWidth();
        float measuredHeight = $this_setUnityMiniView.getBinding().colorPanel.maskArea.getMeasuredHeight();
        Float valueOf = Float.valueOf(2.0f);
        canvas.drawRoundRect(0.0f, 0.0f, measuredWidth, measuredHeight, PofiUtils.dpToPx(valueOf), PofiUtils.dpToPx(valueOf), $this_setUnityMiniView.getBinding().colorPanel.getRoot().getHollowPaint());
        canvas.restore();
        return Unit.INSTANCE;
    }

    /**
     * Mask 6 sets bits 2 and 4, so the false and null passed here are replaced: setUnityMiniView
     * runs with the flipped pendingLoad, shouldInit true and no image view, and the image view
     * captured here is then set to black directly.
     */
    private static final void toggleUnityMiniView(UnityActivity $this_setUnityMiniView, final ImageView imageView, View it2) {
        Intrinsics.checkNotNullParameter($this_setUnityMiniView, "$this_setUnityMiniView");
        setUnityMiniView$default($this_setUnityMiniView, !$this_setUnityMiniView.isPendingLoad(), false, (ImageView) null, 6, (Object) null);
        if (imageView != null) {
            ViewUtilKt.setBackgroundColor(imageView, ViewCompat.MEASURED_STATE_MASK);
        }
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.SetMiniView;
        OperationOuterClass.SetMiniView.Builder typeMiniView = OperationOuterClass.SetMiniView.newBuilder();
        typeMiniView.setOper(OperationOuterClass.SetMiniView.OperType.Close);
        typeMiniView.setCameraIndex(-1);
        $this_setUnityMiniView.sendCommand(method, Any.pack(typeMiniView.build()));
        TouchMoveConstrainLayout cameraMoveLayout = $this_setUnityMiniView.getBinding().touchLayoutA;
        Intrinsics.checkNotNullExpressionValue(cameraMoveLayout, "cameraMoveLayout");
        ViewUtilsKt.animateInvisible(cameraMoveLayout, 0L, false, null);
    }

    /**
     * Public entry to openMiniViewDefault, used by the layout-dependent paths of setUnityMiniView.
     */
    public static final void reopenMiniView(UnityActivity unityActivity) {
        openMiniViewDefault(unityActivity);
    }

    /**
     * Unlike switchMiniViewCamera, it sends Open without checking pendingSave and leaves the title
     * unchanged.
     */
    private static final void openMiniViewDefault(UnityActivity unityActivity) {
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.SetMiniView;
        OperationOuterClass.SetMiniView.Builder typeMiniView = OperationOuterClass.SetMiniView.newBuilder();
        typeMiniView.setOper(OperationOuterClass.SetMiniView.OperType.Open);
        // This opens the stored camera from getNodeCount(). Example: point (300,400), maskArea left
        // 20 and top 50, layout width 200, frameTop height 1600 give X = 300+20-200 = 120 and Y =
        // 1600-400-50 = 1150.
        typeMiniView.setCameraIndex(unityActivity.getNodeCount());
        int currentMovePointX = unityActivity.getBinding().touchLayoutA.getCurrentMovePointX();
        int currentMovePointY = unityActivity.getBinding().touchLayoutA.getCurrentMovePointY();
        Common.Position.Builder newBuilder2 = Common.Position.newBuilder();
        newBuilder2.setX((currentMovePointX + unityActivity.getBinding().colorPanel.maskArea.getLeft()) - unityActivity.getBinding().touchLayoutA.getMeasuredWidth());
        newBuilder2.setY((unityActivity.getBinding().frameTop.getMeasuredHeight() - currentMovePointY) - unityActivity.getBinding().colorPanel.maskArea.getTop());
        // On the branch of setUnityMiniView that reopens at once, maskArea's measured width or
        // height is zero, so Z or W can be sent as 0.
        newBuilder2.setZ(unityActivity.getBinding().colorPanel.maskArea.getMeasuredWidth());
        newBuilder2.setW(unityActivity.getBinding().colorPanel.maskArea.getMeasuredHeight());
        typeMiniView.setPosition(newBuilder2.build());
        Gson gson = GsonHolder.Companion.getGson();
        Common.Position position = typeMiniView.getPosition();
        Intrinsics.checkNotNullExpressionValue(position, "getPosition(...)");
        LogKt.log("Mini Rect = " + gson.toJson(ProtoMessageMapper.toMap(position)));
        unityActivity.sendCommand(method, Any.pack(typeMiniView.build()));
    }

    /**
     * pendingSave is written first so that switchMiniViewCamera's guard passes, and setSkipDigging
     * receives the opposite value. Showing also runs initTouchMoveLayout, which does nothing after
     * its first call, and reopens the preview on the stored nodeCount with a fresh title; hiding
     * only clears the flags and sends nothing.
     */
    public static final void setUnityMiniVisible(UnityActivity unityActivity, final boolean visible) {
        Intrinsics.checkNotNullParameter(unityActivity, "<this>");
        unityActivity.setPendingSave(visible);
        unityActivity.getBinding().colorPanel.getRoot().setSkipDigging(!visible);
        if (visible) {
            initTouchMoveLayout(unityActivity);
            switchMiniViewCamera(unityActivity, unityActivity.getNodeCount());
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With no explicit type argument, the call site infers T as RuntimeException, so no throws
        // clause is needed there; the cast is erased at run time, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
