/*
 * Links Java callers to a large set of static native methods and routes notifications back out to
 * one replaceable CocosMessageCallback. Outbound calls reach the natives directly or through
 * Companion instance methods that pass arguments and results along unchanged. Inbound calls enter
 * through static non-native methods, which hand off to Companion; it reads the shared static
 * bridge, asserts it is non-null and invokes that bridge's callback. That bridge and its callback
 * are the only state, so getInstance(callback) or setInstance must run before any inbound call, or
 * a NullPointerException follows. CocosMessageBridgeAdapter supplies defaults for most callback
 * methods.
 */
package com.selratec.tools.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class is final, so receivers change behaviour through the CocosMessageCallback they register
 * rather than by subclassing. One shared bridge lives in the static instance field. Other
 * instances can be constructed, but inbound events only ever reach the callback of the bridge
 * stored in that field.
 */
public final class CocosMessageBridge {
    /**
     * This is the shared bridge that every inbound forwarder reads through
     * Companion.getInstance(). It is null from class load until Companion.getInstance(callback) or
     * setInstance stores a value, and setInstance(null) returns it to that state.
     */
    private static CocosMessageBridge instance;
    /**
     * Non-null after construction, because the constructor and setCallback both reject null. It is
     * not final: a later setCallback or getInstance(callback) swaps the receiver in place, and the
     * next inbound event goes to the new one.
     */
    private CocosMessageCallback callback;
    /**
     * Assigned once in the static initializer below, so the static forwarders that delegate
     * through it find it set.
     */
    public static final CocosMessageBridge.Companion Companion;

    /**
     * Building a bridge does not register it. The static instance is written only by setInstance,
     * which Companion.getInstance(callback) also uses, so a bridge made here stays out of the
     * inbound path until it is passed to setInstance.
     */
    public CocosMessageBridge(CocosMessageCallback callback) {
        // Rejects a null callback up front with an exception naming the parameter, which keeps
        // getCallback non-null for the forwarders that call through it.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * Returns the shared bridge or null and creates nothing. Example: called before any
     * getInstance(callback) or setInstance, it yields null.
     */
    public static final CocosMessageBridge getInstance() {
        return Companion.getInstance();
    }

    public final CocosMessageCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(CocosMessageCallback callback) {
        // The exception for a null argument names the parameter "<set-?>" rather than "callback",
        // so a failure on this path reads differently from one in the constructor.
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    /**
     * Static twin of Companion.getInstance(callback) for callers without a Companion reference.
     * The returned object is the registered shared bridge, which is not necessarily a new one.
     */
    public static final CocosMessageBridge getInstance(CocosMessageCallback callback) {
        return Companion.getInstance(callback);
    }

    /**
     * Native members have no Java body, and the static initializer loads no library. The library
     * implementing them must already be loaded when one first runs, or the JVM throws
     * UnsatisfiedLinkError. Arguments cross with no Java-side checks, and results come back
     * exactly as the native side returns them.
     */
    public static final native String add3DLayer(String path, long index);

    /**
     * Same signature as add3DLayer, a String and a long. An int index widens to long at the call
     * site, so add3DLayerOnLayer(p, 2) compiles and sends 2L.
     */
    public static final native String add3DLayerOnLayer(String path, long index);

    /**
     * Takes an int first, then two Strings. Because both String arguments share a type, swapping
     * panelPath and pagePath still compiles, and nothing in this class would catch the swap.
     */
    public static final native String addComicGroupLayer(int out, String panelPath, String pagePath);

    public static final native String addComicMotionLineLayer(int id, String path);

    public static final native String addGuideModelLayer(String path, String mmdPath);

    /**
     * Unlike addLayer, the position argument here is an int, not a long. The returned String comes
     * back from the native side unchanged.
     */
    public static final native String addImageLayer(String path, String layerName, int addIndex);

    public static final native String addLayer(String name, long index);

    public static final native String addLayerEx(String path);

    /**
     * Returns an int and is declared next to Cancel, End and Reset variants. The Java side stores
     * no session state, so any rule about calling them in order, or about what the returned value
     * means, lives in the native implementation.
     */
    public static final native int adjustLayerStyleBegin(int out);

    public static final native void adjustLayerStyleCancel();

    public static final native void adjustLayerStyleEnd();

    public static final native void adjustLayerStyleReset();

    /**
     * Same shape as adjustLayerStyleBegin: an int in, an int back. Nothing on the Java side tracks
     * whether adjustmentCancel, adjustmentEnd or adjustmentReset follows.
     */
    public static final native int adjustmentBegin(int out);

    public static final native void adjustmentCancel();

    public static final native void adjustmentEnd();

    public static final native void adjustmentReset();

    /**
     * Position arrives as two floats, but width, height and angle arrive as ints. A caller holding
     * float sizes needs an explicit cast, which truncates toward zero; for example (int) 12.9f
     * sends 12.
     */
    public static final native String aiAddCutoutLayer(String path, float x, float y, int width, int height, int angle);

    /**
     * Eight positional arguments, with Strings at positions 2 and 7 and five floats around them. A
     * swap among same-typed arguments still compiles, so callers must keep the declared order. The
     * int result is returned unchanged.
     */
    public static final native int aiAddCutoutLayerAndTag(String path, String nickId, float a, float x, float y, float angle, String tagId, float extend);

    /**
     * The second argument is a long while the third and fourth are floats. An int passed second
     * widens to long, so 512 becomes 512L.
     */
    public static final native String aiAddCutoutTag(String path, long width, float height, float angle, int a, int b, int c);

    /**
     * Returns an int array built on the native side. This class adds no length or null check
     * before the caller reads it.
     */
    public static final native int[] aiAddImageForRepaint(String path, int nickId);

    /**
     * Nine positional arguments: a String, three floats, three ints, a boolean, then a trailing
     * String. The resulting String is handed back unchanged.
     */
    public static final native String aiAddTag(String path, float a, float x, float y, int extend, int a1, int b, boolean positionB, String nickId);

    public static final native int aiAddTemplate(String path, float a, float x);

    public static final native boolean aiCanTagMoveTo(String nickId, float x, float y);

    /**
     * Inbound forwarders like this one are static, so they can be reached without a bridge
     * reference. Each delegates to Companion, which needs the shared instance set and throws a
     * NullPointerException from Intrinsics.checkNotNull when it is not.
     */
    public static final void aiCanvasTransformCallback() {
        Companion.aiCanvasTransformCallback();
    }

    public static final native void aiClipView(String nickId, float x, float y, float width, float height);

    public static final native String aiCopyCurrentCutoutLayer(String path, String name);

    public static final native String aiCopyCurrentLayerAndMerge(String path);

    /**
     * Neither of these two takes arguments or returns a result, so the caller cannot tell from the
     * call alone how it turned out.
     */
    public static final native void aiCreateSketch();

    public static final native void aiCreateSketchForRepaint();

    /**
     * Carries no data, so a receiver that needs the new state must read it back itself after this
     * notification.
     */
    public static final void aiCurrentLayerChangedCallback() {
        Companion.aiCurrentLayerChangedCallback();
    }

    /**
     * tagId is handed to the receiver unchanged once Companion has passed it through Intrinsics.checkNotNullParameter.
     */
    public static final void aiCurrentTagChangedCallback(String tagId) {
        // Companion performs the null check before looking up the bridge, so a null tagId fails
        // even when no bridge has been registered yet.
        Companion.aiCurrentTagChangedCallback(tagId);
    }

    public static final native void aiDumpTags();

    public static final native void aiEnableLayerTransformEqually(boolean differently);

    public static final native void aiEnableRepaintMode(boolean nickId);

    /**
     * A String followed by four floats, forwarded in that order. The String result is returned
     * untouched.
     */
    public static final native String aiGenImagesByTag(String width, float height, float a, float x, float y);

    /**
     * Three String arguments in a row and an int array back. This class checks neither the Strings
     * nor the returned array.
     */
    public static final native int[] aiGenImagesForExtension(String path, String path1, String a);

    public static final native void aiGenImagesForRepaint(String a, String a1, String width);

    /**
     * Returns an int array, while aiSetAspectRatio takes two separate ints, so reading and writing
     * here use different shapes.
     */
    public static final native int[] aiGetAspectRatio();

    /**
     * The float array comes back with whatever length the native side produced. No size is checked
     * here.
     */
    public static final native float[] aiGetImageCornerPosition();

    public static final native void aiGetImageForRepaint(String path);

    public static final native int[] aiGetImageSizeForRepaint();

    public static final native int aiGetMaxTagNum();

    public static final native int aiGetTagAlpha(String nickId, float x, float y);

    public static final native float[] aiGetTagPosition(String nickId);

    public static final native String aiGetTags();

    public static final native boolean aiHasImageForRepaint();

    public static final native boolean aiHasMaskColorForRepaint();

    public static final native boolean aiHasSegmentTextureInDoc();

    /**
     * The two floats reach the interface method whose parameters are named xScalePow and
     * yScalePow, with order kept, x first.
     */
    public static final void aiImageExtClipChangedCallback(float x, float y) {
        Companion.aiImageExtClipChangedCallback(x, y);
    }

    /**
     * Begin, cancel and end for image extension take no arguments and return nothing. Java holds
     * no flag, so an end without a begin is not blocked here.
     */
    public static final native void aiImageExtensionBegin();

    public static final native void aiImageExtensionCancel();

    public static final native void aiImageExtensionEnd();

    public static final native boolean aiIsCanvasRight(float x, float y, float width, float height);

    /**
     * Unlike layerTransformBegin, which returns an int, this begin returns a boolean, so callers
     * of the two families handle different result types.
     */
    public static final native boolean aiLayerTransformBegin();

    public static final native void aiLayerTransformCancel();

    public static final native void aiLayerTransformEnd();

    public static final native void aiLayerTransformReset();

    /**
     * Tag ids travel as plain Strings under several parameter names in this class, such as tagId
     * and nickId. None of them is checked on the Java side.
     */
    public static final native void aiRemoveTag(String tagId);

    /**
     * Repaint controls come as begin, cancel, end, invert and reset, all without arguments. Java
     * enforces no order among them.
     */
    public static final native void aiRepaintBegin();

    public static final native void aiRepaintCancel();

    public static final native void aiRepaintEnd();

    public static final native void aiRepaintInvert();

    public static final native void aiRepaintReset();

    public static final native void aiRotateForRepaint();

    public static final native void aiSelectTag(String nickId);

    public static final native void aiSetAspectRatio(int w, int h);

    public static final native void aiSetClipRegion(float x, float y, float width, float height);

    public static final native void aiSetImageExtensionRatio(float widthRatio, float heightRatio);

    public static final native void aiSetSegmentTextureForRepaint(String path);

    public static final native void aiSetTagColor(String x, int y, int width, int height);

    public static final native void aiSetTagContiguous(String a, boolean nickId);

    public static final native void aiSetTagExtendToOutline(String nickId, boolean textureB);

    public static final native void aiSetTagName(String angle, String b);

    public static final native void aiSetTagNickId(String nickId, String prompt);

    public static final native void aiSetTagPosition(String nickId, float x, float y, boolean prompt);

    public static final native void aiSetTagPrompt(String nickId, String prompt);

    public static final native void aiSetTagSampleCanvas(String path, boolean tagId);

    public static final native void aiSetTagTolerance(String tagId, float promptStyle);

    /**
     * Tag editing uses the same begin, cancel and end trio as the other sessions here, again with
     * no Java-side state.
     */
    public static final native void aiTagBegin();

    public static final native void aiTagCancel();

    public static final native void aiTagEnd();

    /**
     * tagId goes through as given, null included. Unlike aiCurrentTagChangedCallback, neither this
     * forwarder nor the adapter hands it to Intrinsics.checkNotNullParameter.
     */
    public static final void aiTagPositionChangedCallback(String tagId) {
        Companion.aiTagPositionChangedCallback(tagId);
    }

    /**
     * aiTransformBeganCallback and aiTransformEndedCallback are separate forwarders. The bridge
     * keeps no flag between them, so an ended event with no began event reaches the receiver as it
     * arrives.
     */
    public static final void aiTransformBeganCallback() {
        Companion.aiTransformBeganCallback();
    }

    public static final void aiTransformEndedCallback() {
        Companion.aiTransformEndedCallback();
    }

    public static final native void aiUpdateTagId(String nickId, String prompt);

    /**
     * In the animation calls, aniAddKeyframe and aniMoveFrameIndex take an int,
     * aniGetCurrentFrameIndex and aniIsPaused return values, and aniPlay and aniPause take
     * nothing.
     */
    public static final native void aniAddKeyframe(int type);

    public static final native void aniCopyCurrentFrame();

    public static final native int aniGetCurrentFrameIndex();

    public static final native boolean aniIsPaused();

    public static final native void aniMoveFrameIndex(int frameIndex);

    public static final native void aniPause();

    public static final native void aniPlay();

    public static final native void aniSetOnionSkinVisible(boolean currentAngle);

    /**
     * Fired without data. A receiver that needs the new state calls aniIsPaused or
     * aniGetCurrentFrameIndex afterwards.
     */
    public static final void aniStateChangedCallback() {
        Companion.aniStateChangedCallback();
    }

    /**
     * beforeViewRotatedCallback and viewRotatedCallback are separate notifications. Nothing here
     * records the first, so pairing them is up to whoever calls them.
     */
    public static final void beforeViewRotatedCallback() {
        Companion.beforeViewRotatedCallback();
    }

    /**
     * Brush events arrive through the began, moved, stay and ended forwarders. Only began and
     * moved carry a pressure float, passed unchanged. The bridge keeps no stroke state, so a
     * receiver that needs stroke boundaries must track them from these events.
     */
    public static final void brushBeganCallback(float pressure) {
        Companion.brushBeganCallback(pressure);
    }

    public static final void brushEndedCallback() {
        Companion.brushEndedCallback();
    }

    public static final void brushMovedCallback(float pressure) {
        Companion.brushMovedCallback(pressure);
    }

    public static final void brushStayCallback() {
        Companion.brushStayCallback();
    }

    /**
     * Three yes/no queries with no arguments, each returned exactly as the native side gives it.
     */
    public static final native boolean canExportVideo();

    public static final native boolean canRedo();

    public static final native boolean canUndo();

    public static final native void cancelCurrentBrush();

    public static final void canvasTouchCallback() {
        Companion.canvasTouchCallback();
    }

    /**
     * Three values in order: angle, scalePow, then the boolean fromGuideLine. They are forwarded
     * to the receiver without conversion.
     */
    public static final void canvasTransformCallback(float angle, float scalePow, boolean fromGuideLine) {
        Companion.canvasTransformCallback(angle, scalePow, fromGuideLine);
    }

    /**
     * Carries scale, two translations and a rotation as four floats. It reaches a different
     * interface method from canvasTransformCallback, so a receiver must implement both to observe
     * both.
     */
    public static final void canvasTransformCallbackWithSRT(float scale, float translateX, float translateY, float rotate) {
        Companion.canvasTransformCallbackWithSRT(scale, translateX, translateY, rotate);
    }

    /**
     * Two ints, then a boolean and a String, forwarded in that order. No result comes back through
     * Java.
     */
    public static final native void captureCanvas(int width, int height, boolean imagePath, String angleFit);

    public static final native void captureGLView(String angleFit);

    public static final native void clearColorSelectedLayers();

    public static final native void clearCurrentLayer();

    public static final native void clearSelectedLayers();

    public static final native void clearSelection();

    public static final native void clearSequence();

    public static final native void clearViewProxy();

    /**
     * Clip controls are declared as begin, cancel, end and reset, plus the setters below. Java
     * tracks none of it, so a setter called outside a begin/end pair is not rejected here.
     */
    public static final native void clipBegin();

    public static final native void clipCancel();

    public static final native void clipComicGroupLayer(String supported, int use, String point);

    public static final native void clipEnableResampling(boolean x);

    public static final native void clipEnableSnapping(boolean supported);

    public static final native void clipEnd();

    public static final native void clipReset();

    /**
     * A float and a boolean, in that order. A caller holding a double needs a cast, for example
     * (float) 90.0.
     */
    public static final native void clipSetRotation(float enabled, boolean height);

    public static final native void clipSetSize(float width, float height);

    public static final native void clipSetTransformType(int value);

    /**
     * The third argument is named depth here, settingType in Companion and type in the interface.
     * It is the same int, forwarded unchanged.
     */
    public static final void clipSizeChangedCallback(float width, float height, int depth) {
        Companion.clipSizeChangedCallback(width, height, depth);
    }

    /**
     * Point coordinates as two floats, forwarded in x, y order.
     */
    public static final void colorCurvePointTouchedCallback(float x, float y) {
        Companion.colorCurvePointTouchedCallback(x, y);
    }

    /**
     * Three ints are passed through with no clamping. For example, (255, 128, 0) reaches the
     * receiver as exactly those values, and an out-of-range 300 would too.
     */
    public static final void colorFetchChangedCallback(int r, int g, int b) {
        Companion.colorFetchChangedCallback(r, g, b);
    }

    /**
     * Carries no data, unlike colorFetchChangedCallback, which sends the RGB triple.
     */
    public static final void colorFetchHappenedCallback() {
        Companion.colorFetchHappenedCallback();
    }

    /**
     * Four ints in red, green, blue, alpha order. No range check happens in Java.
     */
    public static final native void colorTagSelectedLayers(int red, int green, int blue, int alpha);

    public static final native void convertBrushImageForImport(String path, String richText);

    /**
     * Brush and group creation and copying return Strings from the native side, except
     * copyCurrentBrush, which returns nothing.
     */
    public static final native String copyBrushGroup(String name, String path, String path1);

    public static final native void copyCurrentBrush(String name, String uid);

    public static final native String copyCurrentLayer(String newLayerName);

    public static final native String copyLayer(String layerName, String sourceLayerNameToCopy);

    public static final native String createBrush(String brushGroupKey, String name, String uid);

    public static final native String createBrushGroup(String name, String uid);

    public static final native void createBrushResetPoint(String resetPointName);

    /**
     * createSketch and createSketchFromTemplate share the same three-int signature, so swapping
     * one call for the other compiles silently. They differ only in which native method runs.
     */
    public static final native void createSketch(int width, int height, int backgroundColor);

    /**
     * Takes a directory String, the same shape as saveSketchToDocument further down.
     */
    public static final native void createSketchFromDocument(String docDir);

    public static final native void createSketchFromImage(String imagePath, int canvasSize);

    public static final native void createSketchFromTemplate(int width, int height, int backgroundColor);

    /**
     * Notification without data. The receiver reads the new current layer back with
     * getCurrentLayer or getCurrentLayerId.
     */
    public static final void currentLayerChangedCallback() {
        Companion.currentLayerChangedCallback();
    }

    /**
     * Each toggle from here to enableTouchByGuideLine takes one boolean, except enableDrawingRef
     * and enableGuideLine, which carry more arguments.
     */
    public static final native void enableBrushWetEdges(boolean enable);

    /**
     * A String, an int and two adjacent booleans. Swapping the booleans compiles, so the order
     * must follow the declaration.
     */
    public static final native void enableDrawingRef(String path, int width, boolean absImagePath, boolean textureFile);

    /**
     * The int comes first and the boolean second. The guide line getters further down also take an
     * int named lineType.
     */
    public static final native void enableGuideLine(int lineType, boolean enabled);

    public static final native void enableQuickFillColor(boolean enable);

    public static final native void enableQuickShape(boolean enable);

    public static final native void enableQuickSwitchLayer(boolean enable);

    public static final native void enableSketchVideo(boolean enable);

    public static final native void enableSwitchLayerByTouch(boolean enable);

    public static final native void enableTouchByGuideLine(boolean enable);

    /**
     * The boolean comes from the receiver's encodeImagesToVideo; with an unmodified
     * CocosMessageBridgeAdapter it is true. A null paramStr is rejected in Companion before the
     * bridge lookup.
     */
    public static final boolean encodeImagesToVideo(String paramStr) {
        return Companion.encodeImagesToVideo(paramStr);
    }

    public static final native void exitSelection();

    public static final native void exportBrushGroup(String path, String name);

    public static final native void exportCurrentBrush(String dirPath);

    /**
     * This boolean comes from the native side, unlike encodeImagesToVideo, whose result comes from
     * the Java receiver.
     */
    public static final native boolean exportSketchToVideo(String path);

    public static final native void fillColorByPosition(float x, float y);

    public static final native void fillCurrentLayer();

    public static final native void fitLayerForTransform();

    /**
     * Two booleans forwarded in order. A swap compiles, so the order must follow the declaration.
     */
    public static final native void flipCanvas(boolean value, boolean imagePath);

    public static final native void flipLayer(boolean x, boolean y);

    public static final native void flipLayerForTransform(boolean x, boolean y);

    /**
     * Returns an int array, whereas setBackgroundLayerColor takes red, green and blue as separate
     * ints plus a boolean.
     */
    public static final native int[] getBackgroundLayerColor();

    public static final native String getBrushes();

    public static final native float getCanvasAngle();

    public static final native float getCanvasScale();

    /**
     * Returns whatever the receiver gives. CocosMessageBridgeAdapter supplies no default for it,
     * so a concrete adapter subclass must implement it.
     */
    public static final String getCocos2dxWritablePath() {
        return Companion.getCocos2dxWritablePath();
    }

    public static final native String getCurrentBrushId();

    public static final native float getCurrentBrushOpacity();

    public static final native float getCurrentBrushSize();

    /**
     * The stylus and touch sizes come back as float arrays, while getCurrentBrushSize returns a
     * single float.
     */
    public static final native float[] getCurrentBrushStylusSize();

    public static final native float[] getCurrentBrushTouchSize();

    public static final native int getCurrentGuideLineType();

    public static final native String getCurrentLayer();

    public static final native int getCurrentLayerBlendMode();

    /**
     * The current layer id is a long. getLayerIdByMappingId below converts a String id into the
     * same long type.
     */
    public static final native long getCurrentLayerId();

    public static final native float getCurrentLayerOpacity();

    /**
     * Like getCocos2dxWritablePath, this int comes from the receiver, and the adapter has no
     * default for it.
     */
    public static final int getDPI() {
        return Companion.getDPI();
    }

    /**
     * The three getters keyed by an int lineType return floats. The matching setters further down
     * take an int and a float.
     */
    public static final native float getGuideLineDensity(int lineType);

    public static final native float getGuideLineOpacity(int lineType);

    public static final native float getGuideLineWidth(int lineType);

    /**
     * Maps a String id to a long, which is returned as it is with no special handling of any value
     * on the Java side.
     */
    public static final native long getLayerIdByMappingId(String layerId);

    public static final native String getSelectedLayers();

    /**
     * The sketch statistics from here to getSketchStrokes return longs, except getSketchMaxSize,
     * which returns an int.
     */
    public static final native long getSketchDPI();

    public static final native long getSketchDuration();

    public static final native String getSketchLayers();

    public static final native String getSketchLayersFor3D(int key, String i);

    public static final native String getSketchLayersForDebug();

    public static final native long getSketchLeftLayers();

    public static final native long getSketchMaxLayers();

    public static final native int getSketchMaxSize();

    public static final native long getSketchStrokes();

    /**
     * Another receiver-backed value with no adapter default. The int is returned unchanged.
     */
    public static final int getSurfaceRotation() {
        return Companion.getSurfaceRotation();
    }

    public static final native int getToolType();

    /**
     * handleFingerOneHoldAction is the only handler here that takes a position. The two-finger,
     * three-finger and pinch handlers take none.
     */
    public static final native void handleFingerOneHoldAction(float x, float y);

    public static final native void handleFingerPinchAction();

    public static final native void handleFingerThreeAction();

    public static final native void handleFingerTwoAction();

    /**
     * There are two history notifications: this one carries nothing, while
     * historyStateChangedCallback carries a String. They reach different interface methods.
     */
    public static final void historyCallback() {
        Companion.historyCallback();
    }

    /**
     * historyFenceBegin and historyFenceEnd take no arguments. Java does not check that each begin
     * is matched by an end.
     */
    public static final native void historyFenceBegin();

    public static final native void historyFenceEnd();

    /**
     * A null jsonStr is rejected in Companion before the bridge lookup, so it fails even with no
     * bridge registered.
     */
    public static final void historyStateChangedCallback(String jsonStr) {
        Companion.historyStateChangedCallback(jsonStr);
    }

    /**
     * Import calls return a String from the native side. importBrush and importPofiBrush share a
     * String, String, int, String shape.
     */
    public static final native String importBrush(String unit, String richText, int value, String id);

    public static final native String importBrushGroup(String path);

    public static final native String importImageFilterGroup(String path, String zipPath, int groupType);

    public static final native String importPofiBrush(String folderPath, String brushFlag, int value, String uid);

    public static final native void invertCurrentLayer();

    public static final native void invertSelection();

    /**
     * The native boolean queries from here to isTouchByGuideLineEnabled take no arguments, except
     * isLayerSelected. isTianJiChip, which sits among them, is answered by the receiver instead.
     */
    public static final native boolean isBrushWetEdgesEnabled();

    public static final native boolean isCanvasAngleFit();

    public static final native boolean isCurrentLayerFrom3D();

    public static final native boolean isCurrentLayerGroup();

    public static final native boolean isCurrentLayerLocked();

    public static final native boolean isCurrentLayerRemovable();

    public static final native boolean isCurrentLayerSVG();

    public static final native boolean isCurrentLayerVisible();

    public static final native boolean isLayerSelected(String layerName);

    public static final native boolean isOnlyOneDrawableLayerLeft();

    public static final native boolean isSketchEdited();

    /**
     * Unlike the native queries around it, the answer comes from the receiver.
     * CocosMessageBridgeAdapter returns false.
     */
    public static final boolean isTianJiChip() {
        return Companion.isTianJiChip();
    }

    public static final native boolean isTouchByGuideLineEnabled();

    /**
     * The long layer id passes through to the receiver unchanged.
     */
    public static final void layerImageDirtyCallback(long layerId) {
        Companion.layerImageDirtyCallback(layerId);
    }

    /**
     * Returns an int, unlike the boolean from aiLayerTransformBegin. Cancel, end and reset follow
     * with no Java-side state.
     */
    public static final native int layerTransformBegin();

    public static final native void layerTransformCancel();

    public static final native void layerTransformEnd();

    public static final native void layerTransformReset();

    public static final native void loadBrushGroup(String localPath);

    public static final native void loadBrushes(String path);

    public static final native void loadImageFilter(String paramStr);

    /**
     * Grouping and merging act on the selected layers. mergeSelectedLayersFor3D returns a String,
     * while mergeSelectedLayers returns nothing.
     */
    public static final native void makeGroupSelectedLayers(String newLayerName);

    public static final native void makeSequenceRight();

    public static final native void mergeSelectedLayers(String newLayerName);

    public static final native String mergeSelectedLayersFor3D(String newLayerName);

    /**
     * In the move calls, moveBrush and moveBrushGroup take Strings and an int, moveLayer takes two
     * longs and an int, and moveLayerEx mixes two longs, an int and a String.
     */
    public static final native void moveBrush(String path, String beforeBrushId, int x);

    public static final native void moveBrushGroup(String groupId, String beforeGroupId, int bActive);

    public static final native void moveLayer(long layerId, long beforeId, int bActive);

    public static final native void moveLayerEx(long path, long activeType, int bActive, String beforeId);

    /**
     * Four ints in declared order: type, id, mainType, subType.
     */
    public static final void onComicLayerSelected(int type, int id, int mainType, int subType) {
        Companion.onComicLayerSelected(type, id, mainType, subType);
    }

    public static final void onLayerListReload() {
        Companion.onLayerListReload();
    }

    public static final native String rasterizeCurrentLayer(boolean isSvg);

    /**
     * undo and redo return no success flag. canUndo and canRedo are the separate queries for
     * checking ahead.
     */
    public static final native void redo();

    public static final native void refAddImage(String path);

    public static final native void refArrangeSelected();

    public static final native void refRandAddImages();

    public static final native void removeBrush(String path);

    public static final native void removeBrushGroup(String path);

    public static final native void removeCurrentBrush();

    /**
     * Returns a boolean, while removeCurrentLayer returns nothing and removeSelectedLayers returns
     * an int.
     */
    public static final native boolean removeCurrentColorCurvePoint();

    public static final native void removeCurrentLayer();

    public static final native void removeLayer(String layerId);

    public static final native int removeSelectedLayers();

    public static final native void renameBrush(String path, String text);

    public static final native void renameBrushGroup(String path, String text);

    public static final native void renameCurrentBrush(String text);

    /**
     * A receiver method with no adapter default. It carries no data and returns nothing.
     */
    public static final void requestRender() {
        Companion.requestRender();
    }

    public static final native void resetBrush(String path);

    public static final native void resetBrushGroup(String path);

    public static final native void resetCurrentBrush();

    public static final native void resetViewProxy();

    /**
     * rotateCanvas and rotateLayerForTransform each take one float, and nothing here limits its
     * range.
     */
    public static final native void rotateCanvas(float amount);

    public static final native void rotateLayerForTransform(float amount);

    public static final native void saveCanvas(String path);

    public static final native void saveCurrentBrush();

    public static final native void saveSketchToDocument(String docDir);

    /**
     * Three int channels, then the boolean isFinal. setComicLayerColor uses the same tail after a
     * long layer id.
     */
    public static final native void setBackgroundLayerColor(int red, int green, int blue, boolean isFinal);

    public static final native void setBackgroundLayerVisible(boolean visible);

    public static final native void setBloom(float red, float green, float blue, float alpha);

    /**
     * Brush parameters are set by String key, with typed variants for float, int and String
     * values. The group variants add a group String in front. A wrong key is not detected in Java.
     */
    public static final native void setBrushFloatValue(String param, float value);

    public static final native void setBrushGroupFloatValue(String group, String param, float value);

    public static final native void setBrushGroupIntValue(String group, String param, int value);

    public static final native void setBrushGroupStringValue(String group, String param, String value);

    public static final native void setBrushIntValue(String param, int value);

    public static final native void setBrushPreviewSize(int x, int y);

    public static final native void setBrushPurpose(int brushMode);

    public static final native void setBrushStringValue(String param, String value);

    /**
     * Canvas appearance setters take single floats or a path String. setCanvasMargin takes two
     * floats in top, bottom order.
     */
    public static final native void setCanvasCornerRadius(float radius);

    public static final native void setCanvasMargin(float topMargin, float bottomMargin);

    public static final native void setCanvasPaperDepth(float depth);

    public static final native void setCanvasPaperOpacity(float opacity);

    public static final native void setCanvasPaperPath(String path);

    public static final native void setCanvasPaperScale(float s);

    public static final native void setCanvasVisible(boolean visible);

    /**
     * Effect setters below mix int and float parameters with no conversion here. An int argument
     * given to a float parameter widens in Java, so 3 becomes 3.0f.
     */
    public static final native void setChromaticAberration(int value, float path, float angle);

    public static final native void setColorAdjust(float value, float path, float exp);

    public static final native void setColorBalance(int value, float path, float exp, float angle);

    public static final native void setColorCurveComponent(int tag);

    public static final native void setColorEffect(float value, float path, float exp);

    public static final native void setComicLayerColor(long layerId, int red, int green, int blue, boolean isFinal);

    /**
     * Overloaded with the String version below. A Java call with an int literal, such as
     * setCurrentBrush(3), widens to this long overload, and a String argument selects the other.
     */
    public static final native void setCurrentBrush(long setSize);

    public static final native void setCurrentBrush(String path);

    public static final native void setCurrentBrushColorTag(int red, int green, int blue, int alpha);

    /**
     * The brush and layer opacity setters both take a float plus the boolean force, forwarded
     * unchanged.
     */
    public static final native void setCurrentBrushOpacity(float opacity, boolean force);

    public static final native void setCurrentBrushSize(float value, boolean valueIsSize);

    /**
     * Takes a long, so an int index widens: setCurrentLayer(0) sends 0L.
     */
    public static final native void setCurrentLayer(long layerIndex);

    public static final native void setCurrentLayerAlphaLocked(boolean locked);

    public static final native void setCurrentLayerBlendMode(int value, boolean force);

    public static final native void setCurrentLayerLocked(boolean locked);

    public static final native void setCurrentLayerName(String newName);

    public static final native void setCurrentLayerOpacity(float opacity, boolean force);

    public static final native void setCurrentLayerReference(boolean reference);

    public static final native void setCurrentLayerVisible(boolean visible);

    public static final native void setDocumentDirectory(String path);

    public static final native void setDrawingRefDesaturated(boolean desaturated);

    public static final native void setDrawingRefFlip(boolean vertical);

    public static final native void setDrawingRefOrigin(float x, float y);

    public static final native void setFilmGrain(float red, float green, float blue);

    /**
     * Each finger action setter takes an enabled flag, then an int action. The handleFinger
     * methods above take no action argument.
     */
    public static final native void setFingerOneHoldAction(boolean enabled, int action);

    public static final native void setFingerPinchAction(boolean enabled, int action);

    public static final native void setFingerThreeAction(boolean enabled, int action);

    public static final native void setFingerTwoAction(boolean enabled, int action);

    public static final native void setGaussianBlur(float accuracy);

    public static final native void setGuideLineCtrlVisible(boolean willDisplay);

    /**
     * Guide line setters take an int then a float. Their parameter names differ, but the shape is
     * the same in all three.
     */
    public static final native void setGuideLineDensity(int minimumLinesPerUnit, float linesPerUnit);

    public static final native void setGuideLineOpacity(int opacity, float opacity1);

    public static final native void setGuideLineWidth(int minimumLinesPerUnit, float linesPerUnit);

    public static final native void setHSL(float v1, float v2, float v3);

    public static final native void setHalftone(int value, float path);

    public static final native void setImageFilter(String i, float setSize);

    public static final native void setImageFilterPath(String path, float strength);

    /**
     * Replaces the shared bridge without touching any callback. Passing null clears it, after
     * which inbound forwarders throw until a bridge is set again.
     */
    public static final void setInstance(CocosMessageBridge instance) {
        Companion.setInstance(instance);
    }

    public static final native void setLayerColorTag(long layerId, int red, int green, int blue, int alpha);

    public static final native void setLayerGroupOpen(long groupId, boolean open);

    public static final native void setLayerLocked(String layerId, boolean locked);

    public static final native void setLayerSelected(String layerId, boolean select);

    public static final native void setLayerStyleBlur(boolean enabled, int type, float radius, float angle);

    /**
     * Twelve positional arguments: enabled, colorMode, start RGBA in positions 3 to 6, end RGBA in
     * positions 7 to 10, then a float width and an int position. Example: a start of (255, 0, 0,
     * 255) and an end of (0, 0, 255, 255) go as 255, 0, 0, 255, 0, 0, 255, 255 in the middle.
     */
    public static final native void setLayerStyleBorder(boolean enabled, int colorMode, int startRed, int startGreen, int startBlue, int startAlpha, int endRed, int endGreen, int endBlue, int endAlpha, float width, int position);

    /**
     * Same first ten arguments as setLayerStyleBorder, without width and position.
     */
    public static final native void setLayerStyleFill(boolean enabled, int colorMode, int startRed, int startGreen, int startBlue, int startAlpha, int endRed, int endGreen, int endBlue, int endAlpha);

    /**
     * Nine arguments: enabled, four int channels, then four floats in offsetX, offsetY, blur,
     * extend order.
     */
    public static final native void setLayerStyleShadow(boolean enabled, int red, int green, int blue, int alpha, float offsetX, float offsetY, float blur, float extend);

    public static final native void setLayerVisible(long layerId, boolean visible);

    public static final native void setMode(int value);

    public static final native void setMotionBlur(float value, float path);

    public static final native void setNoise(int value, float path, boolean nickId, float offset);

    public static final native void setOutline(float minX, float maxX, boolean minY, int maxY);

    public static final native void setPaletteRGB(int red, int green, int blue, boolean path);

    public static final native void setPerspectiveBlur(int value, float path);

    public static final native void setSelectionExpansion(float expansion);

    public static final native void setSelectionFeather(float feather);

    public static final native void setSelectionGap(boolean enable, float gap);

    public static final native void setSelectionOperation(int value);

    public static final native void setSelectionTolerance(float tolerance);

    public static final native void setSelectionType(int selectionType);

    /**
     * Takes a long, so an int size widens at the call.
     */
    public static final native void setSketchMemory(long size);

    public static final native void setTouchMode(int mode);

    public static final native void setTransformFilterType(int transformType);

    public static final native void setTransformType(int transformType);

    public static final native void setViewProxyBrushColor(int red, int green, int blue);

    public static final native void setViewProxyPaperPath(String path);

    public static final native void setVignette(float amount);

    public static final native void snapLayerForTransform(boolean enableVertex);

    public static final native void switchToolType(int newToolType);

    public static final native void testRefreshLayers();

    /**
     * The int index is forwarded unchanged to the receiver's toolTypeChangedCallback. getToolType
     * and switchToolType are separate native calls using an int.
     */
    public static final void toolTypeChangedCallback(int index) {
        Companion.toolTypeChangedCallback(index);
    }

    /**
     * Six floats forwarded in order: centerX, centerY, radius, x, y, rotation.
     */
    public static final void touchOnDrawingRefCallback(float centerX, float centerY, float radius, float x, float y, float rotation) {
        Companion.touchOnDrawingRefCallback(centerX, centerY, radius, x, y, rotation);
    }

    public static final native void undo();

    public static final native void unmakeGroupSelectedLayers();

    public static final native void update3DLayerFromImage(String libraryVersion, String mvpDataString);

    public static final native void updateCurrentBrushPreview();

    public static final native void updateImageLayer(String path, String textureName, int index);

    /**
     * Shares its naming with beforeViewRotatedCallback, but each is forwarded on its own.
     */
    public static final void viewRotatedCallback() {
        Companion.viewRotatedCallback();
    }

    static {
        // Creates the single Companion during class initialization. The marker argument is null
        // and only selects the public constructor.
        Companion = new CocosMessageBridge.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Implements 31 of the 35 interface methods as no-ops or fixed answers. getSurfaceRotation,
     * getCocos2dxWritablePath, getDPI and requestRender stay abstract, so a concrete subclass must
     * supply those four.
     */
    public abstract static class CocosMessageBridgeAdapter implements CocosMessageCallback {
        /**
         * The empty bodies here mean an event a subclass does not override is dropped without
         * effect.
         */
        @Override
        public void currentLayerChangedCallback() {
        }

        @Override
        public void layerImageDirtyCallback(long layerId) {
        }

        @Override
        public void canvasTouchCallback() {
        }

        @Override
        public void historyCallback() {
        }

        @Override
        public void aiTransformBeganCallback() {
        }

        @Override
        public void aiTransformEndedCallback() {
        }

        @Override
        public void aiCanvasTransformCallback() {
        }

        @Override
        public void toolTypeChangedCallback(int type2) {
        }

        @Override
        public void touchOnDrawingRefCallback(float centerX, float centerY, float radius, float x, float y, float rotation) {
        }

        @Override
        public void colorCurvePointTouchedCallback(float x, float y) {
        }

        @Override
        public void brushBeganCallback(float pressure) {
        }

        @Override
        public void brushMovedCallback(float pressure) {
        }

        @Override
        public void brushStayCallback() {
        }

        @Override
        public void brushEndedCallback() {
        }

        @Override
        public void canvasTransformCallback(float angle, float scalePow, boolean fromGuideLine) {
        }

        @Override
        public void canvasTransformCallbackWithSRT(float scale, float translateX, float translateY, float rotate) {
        }

        @Override
        public void colorFetchHappenedCallback() {
        }

        @Override
        public void colorFetchChangedCallback(int r, int g, int b) {
        }

        @Override
        public void beforeViewRotatedCallback() {
        }

        @Override
        public void viewRotatedCallback() {
        }

        @Override
        public void clipSizeChangedCallback(float sizeWidth, float sizeHeight, int type2) {
        }

        @Override
        public void onComicLayerSelected(int type, int id, int mainType, int subType) {
        }

        @Override
        public void onLayerListReload() {
        }

        @Override
        public boolean encodeImagesToVideo(String cmd) {
            // Rejects null first, then reports success without doing anything. A subclass that
            // does not override this makes encodeImagesToVideo return true.
            Intrinsics.checkNotNullParameter(cmd, "cmd");
            return true;
        }

        @Override
        public void historyStateChangedCallback(String jsonStr) {
            // Only validates its argument; the String is otherwise discarded.
            Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        }

        @Override
        public boolean isTianJiChip() {
            // This default is what isTianJiChip callers get through Companion unless a subclass
            // overrides it.
            return false;
        }

        @Override
        public void aniStateChangedCallback() {
        }

        @Override
        public void aiCurrentLayerChangedCallback() {
        }

        @Override
        public void aiImageExtClipChangedCallback(float xScalePow, float yScalePow) {
        }

        @Override
        public void aiTagPositionChangedCallback(String tagId) {
        }

        @Override
        public void aiCurrentTagChangedCallback(String tagId) {
            // A subclass that overrides this without calling super skips this check, though
            // Companion has already rejected null on the forwarding path.
            Intrinsics.checkNotNullParameter(tagId, "tagId");
        }
    }

    /**
     * Receiver contract for inbound events. Five methods return values to the static forwarders:
     * getSurfaceRotation, getCocos2dxWritablePath, getDPI, encodeImagesToVideo and isTianJiChip.
     * The rest return nothing.
     */
    public interface CocosMessageCallback {
        /**
         * Reached through getSurfaceRotation, whose caller receives this int unchanged. The
         * adapter has no default.
         */
        int getSurfaceRotation();

        void clipSizeChangedCallback(float width, float height, int type);

        void onLayerListReload();

        /**
         * This String goes straight back to getCocos2dxWritablePath callers, and nothing in the
         * bridge checks it for null.
         */
        String getCocos2dxWritablePath();

        void viewRotatedCallback();

        void beforeViewRotatedCallback();

        void aiTransformBeganCallback();

        void currentLayerChangedCallback();

        void onComicLayerSelected(int type, int id, int mainType, int subType);

        void layerImageDirtyCallback(long layerId);

        /**
         * Reached through getDPI, with the int returned unchanged and no adapter default.
         */
        int getDPI();

        void canvasTouchCallback();

        void colorCurvePointTouchedCallback(float x, float y);

        void aiTransformEndedCallback();

        void colorFetchChangedCallback(int r, int g, int b);

        /**
         * The boolean a receiver returns here becomes the result of the static
         * encodeImagesToVideo.
         */
        boolean encodeImagesToVideo(String cmd);

        void historyCallback();

        void historyStateChangedCallback(String jsonStr);

        void aiCanvasTransformCallback();

        void canvasTransformCallback(float angle, float scalePow, boolean fromGuideLine);

        void aniStateChangedCallback();

        void colorFetchHappenedCallback();

        void canvasTransformCallbackWithSRT(float scale, float translateX, float translateY, float rotate);

        void brushBeganCallback(float pressure);

        void aiCurrentLayerChangedCallback();

        /**
         * No adapter default exists, so subclasses of CocosMessageBridgeAdapter must supply it.
         */
        void requestRender();

        void touchOnDrawingRefCallback(float centerX, float centerY, float radius, float x, float y, float rotation);

        /**
         * Apart from encodeImagesToVideo, this is the only value-returning method that
         * CocosMessageBridgeAdapter answers by default, with false.
         */
        boolean isTianJiChip();

        void brushMovedCallback(float pressure);

        void brushEndedCallback();

        /**
         * Both tag callbacks take a tag id String, but only the current-tag variant is
         * null-checked on the forwarding path.
         */
        void aiTagPositionChangedCallback(String tagId);

        void aiCurrentTagChangedCallback(String tagId);

        void toolTypeChangedCallback(int type);

        void brushStayCallback();

        void aiImageExtClipChangedCallback(float xScalePow, float yScalePow);

        /**
         * Static no-op bodies for twelve interface methods, each taking the receiving callback as
         * its first argument, so an implementor can delegate to them. Only
         * aiCurrentTagChangedCallback does anything: a null check on tagId.
         */
        public static final class DefaultImpls {

            public static void aiCurrentLayerChangedCallback(CocosMessageCallback callback) {
            }

            public static void currentLayerChangedCallback(CocosMessageCallback callback) {
            }

            public static void aiTransformEndedCallback(CocosMessageCallback callback) {
            }

            public static void aiCurrentTagChangedCallback(CocosMessageCallback callback, String tagId) {
                Intrinsics.checkNotNullParameter(tagId, "tagId");
            }

            public static void touchOnDrawingRefCallback(CocosMessageCallback callback, float centerX, float centerY, float radius, float x, float y, float rotation) {
            }

            public static void clipSizeChangedCallback(CocosMessageCallback callback, float sizeWidth, float sizeHeight, int type2) {
            }

            public static void aiTagPositionChangedCallback(CocosMessageCallback callback, String tagId) {
            }

            public static void aiTransformBeganCallback(CocosMessageCallback callback) {
            }

            public static void beforeViewRotatedCallback(CocosMessageCallback callback) {
            }

            public static void toolTypeChangedCallback(CocosMessageCallback callback, int type2) {
            }

            public static void colorCurvePointTouchedCallback(CocosMessageCallback callback, float x, float y) {
            }

            public static void viewRotatedCallback(CocosMessageCallback callback) {
            }
        }
    }

    /**
     * Holds the logic for the shared bridge: the create-or-rebind lookup, the inbound forwarders
     * that read CocosMessageBridge.instance, and instance-method mirrors of the native calls.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose marker argument is ignored. The static initializer calls it
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the static field with no creation and no check, so it returns null before
         * registration.
         */
        public final CocosMessageBridge getInstance() {
            return CocosMessageBridge.instance;
        }

        // Creates the shared bridge on first use and always rebinds it to the given callback.
        public final CocosMessageBridge getInstance(CocosMessageCallback callback) {
            // Rejected before anything is stored, so a null callback cannot replace a working
            // receiver.
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Runs on first use only. The constructor already sets the callback, so the
            // setCallback below repeats it on this path.
            if (this.getInstance() == null) {
                this.setInstance(new CocosMessageBridge(callback));
            }

            // Read back through getInstance rather than kept from the constructor, so an existing
            // bridge is reused when one is present.
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            // Example: getInstance(a) then getInstance(b) returns one bridge, and events after the
            // second call reach b, not a.
            instance.setCallback(callback);
            return instance;
        }

        /**
         * Writes the static field directly with no null check, so setInstance(null) is allowed and
         * unregisters the bridge.
         */
        public final void setInstance(CocosMessageBridge bridge) {
            CocosMessageBridge.instance = bridge;
        }

        /**
         * Inbound forwarders from here to aiImageExtClipChangedCallback share one pattern. Each
         * reads the shared bridge, asserts it is non-null with Intrinsics.checkNotNull (otherwise
         * a NullPointerException), then calls the same-named method on its callback. The callback
         * is read on every call, so a swap through setCallback applies to the next event.
         */
        public final int getSurfaceRotation() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance.getCallback().getSurfaceRotation();
        }

        public final void clipSizeChangedCallback(float width, float height, int settingType) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().clipSizeChangedCallback(width, height, settingType);
        }

        public final void onLayerListReload() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().onLayerListReload();
        }

        public final String getCocos2dxWritablePath() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance.getCallback().getCocos2dxWritablePath();
        }

        public final void viewRotatedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().viewRotatedCallback();
        }

        public final void beforeViewRotatedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().beforeViewRotatedCallback();
        }

        public final void aiTransformBeganCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiTransformBeganCallback();
        }

        public final void currentLayerChangedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().currentLayerChangedCallback();
        }

        public final void onComicLayerSelected(int type, int id, int mainType, int subType) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().onComicLayerSelected(type, id, mainType, subType);
        }

        public final void layerImageDirtyCallback(long layerId) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().layerImageDirtyCallback(layerId);
        }

        public final int getDPI() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance.getCallback().getDPI();
        }

        public final void canvasTouchCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().canvasTouchCallback();
        }

        public final void colorCurvePointTouchedCallback(float x, float y) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().colorCurvePointTouchedCallback(x, y);
        }

        public final void aiTransformEndedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiTransformEndedCallback();
        }

        public final void colorFetchChangedCallback(int r, int g, int b) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().colorFetchChangedCallback(r, g, b);
        }

        /**
         * The parameter check comes before the lookup, so a null cmd throws even when no bridge is
         * registered. Otherwise the receiver's boolean is returned.
         */
        public final boolean encodeImagesToVideo(String cmd) {
            Intrinsics.checkNotNullParameter(cmd, "cmd");
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance.getCallback().encodeImagesToVideo(cmd);
        }

        public final void historyCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().historyCallback();
        }

        /**
         * jsonStr is handed to Intrinsics.checkNotNullParameter before the bridge lookup, and then forwarded unchanged.
         */
        public final void historyStateChangedCallback(String jsonStr) {
            Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().historyStateChangedCallback(jsonStr);
        }

        public final void aiCanvasTransformCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiCanvasTransformCallback();
        }

        public final void canvasTransformCallback(float angle, float scalePow, boolean fromGuideLine) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().canvasTransformCallback(angle, scalePow, fromGuideLine);
        }

        public final void aniStateChangedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aniStateChangedCallback();
        }

        public final boolean isTianJiChip() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance.getCallback().isTianJiChip();
        }

        public final void colorFetchHappenedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().colorFetchHappenedCallback();
        }

        public final void canvasTransformCallbackWithSRT(float scale, float translateX, float translateY, float rotate) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().canvasTransformCallbackWithSRT(scale, translateX, translateY, rotate);
        }

        public final void brushBeganCallback(float pressure) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().brushBeganCallback(pressure);
        }

        public final void aiCurrentLayerChangedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiCurrentLayerChangedCallback();
        }

        public final void requestRender() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().requestRender();
        }

        public final void touchOnDrawingRefCallback(float centerX, float centerY, float radius, float x, float y, float rotation) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().touchOnDrawingRefCallback(centerX, centerY, radius, x, y, rotation);
        }

        public final void brushMovedCallback(float pressure) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().brushMovedCallback(pressure);
        }

        public final void brushEndedCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().brushEndedCallback();
        }

        /**
         * tagId is forwarded without being passed to Intrinsics.checkNotNullParameter first, so a null reaches the receiver
         * unchanged.
         */
        public final void aiTagPositionChangedCallback(String tagId) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiTagPositionChangedCallback(tagId);
        }

        public final void toolTypeChangedCallback(int index) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().toolTypeChangedCallback(index);
        }

        public final void aiCurrentTagChangedCallback(String tagId) {
            Intrinsics.checkNotNullParameter(tagId, "tagId");
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiCurrentTagChangedCallback(tagId);
        }

        public final void brushStayCallback() {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().brushStayCallback();
        }

        public final void aiImageExtClipChangedCallback(float xScalePow, float yScalePow) {
            CocosMessageBridge instance = this.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.getCallback().aiImageExtClipChangedCallback(xScalePow, yScalePow);
        }

        /**
         * Native mirrors start here. Each Companion method from here on, except
         * getBrushGroupSelectedId, passes its arguments to the outer static native of the same
         * name and returns its result. None reads the shared instance, so none depends on a
         * registered bridge.
         */
        public final void setCurrentBrush(long setSize) {
            CocosMessageBridge.setCurrentBrush(setSize);
        }

        /**
         * The String overload. A bare null argument also resolves here, since null cannot convert
         * to long.
         */
        public final void setCurrentBrush(String path) {
            CocosMessageBridge.setCurrentBrush(path);
        }

        public final String add3DLayer(String path, long index) {
            return CocosMessageBridge.add3DLayer(path, index);
        }

        public final String add3DLayerOnLayer(String path, long index) {
            return CocosMessageBridge.add3DLayerOnLayer(path, index);
        }

        public final String addComicGroupLayer(int out, String panelPath, String pagePath) {
            return CocosMessageBridge.addComicGroupLayer(out, panelPath, pagePath);
        }

        public final String addComicMotionLineLayer(int id, String path) {
            return CocosMessageBridge.addComicMotionLineLayer(id, path);
        }

        public final String addGuideModelLayer(String path, String mmdPath) {
            return CocosMessageBridge.addGuideModelLayer(path, mmdPath);
        }

        public final String addImageLayer(String path, String layerName, int addIndex) {
            return CocosMessageBridge.addImageLayer(path, layerName, addIndex);
        }

        public final String addLayer(String name, long index) {
            return CocosMessageBridge.addLayer(name, index);
        }

        public final String addLayerEx(String path) {
            return CocosMessageBridge.addLayerEx(path);
        }

        public final int adjustLayerStyleBegin(int out) {
            return CocosMessageBridge.adjustLayerStyleBegin(out);
        }

        public final void adjustLayerStyleCancel() {
            CocosMessageBridge.adjustLayerStyleCancel();
        }

        public final void adjustLayerStyleEnd() {
            CocosMessageBridge.adjustLayerStyleEnd();
        }

        public final void adjustLayerStyleReset() {
            CocosMessageBridge.adjustLayerStyleReset();
        }

        public final int adjustmentBegin(int out) {
            return CocosMessageBridge.adjustmentBegin(out);
        }

        public final void adjustmentCancel() {
            CocosMessageBridge.adjustmentCancel();
        }

        public final void adjustmentEnd() {
            CocosMessageBridge.adjustmentEnd();
        }

        public final void adjustmentReset() {
            CocosMessageBridge.adjustmentReset();
        }

        public final String aiAddCutoutLayer(String path, float x, float y, int width, int height, int angle) {
            return CocosMessageBridge.aiAddCutoutLayer(path, x, y, width, height, angle);
        }

        /**
         * The order matches the static signature exactly. A reordering would still compile
         * wherever swapped arguments share a type, such as x and y.
         */
        public final int aiAddCutoutLayerAndTag(String path, String nickId, float a, float x, float y, float angle, String tagId, float extend) {
            return CocosMessageBridge.aiAddCutoutLayerAndTag(path, nickId, a, x, y, angle, tagId, extend);
        }

        public final String aiAddCutoutTag(String path, long width, float height, float angle, int a, int b, int c) {
            return CocosMessageBridge.aiAddCutoutTag(path, width, height, angle, a, b, c);
        }

        public final int[] aiAddImageForRepaint(String path, int nickId) {
            return CocosMessageBridge.aiAddImageForRepaint(path, nickId);
        }

        public final String aiAddTag(String path, float a, float x, float y, int extend, int a1, int b, boolean positionB, String nickId) {
            return CocosMessageBridge.aiAddTag(path, a, x, y, extend, a1, b, positionB, nickId);
        }

        public final int aiAddTemplate(String path, float a, float x) {
            return CocosMessageBridge.aiAddTemplate(path, a, x);
        }

        public final boolean aiCanTagMoveTo(String nickId, float x, float y) {
            return CocosMessageBridge.aiCanTagMoveTo(nickId, x, y);
        }

        public final void aiClipView(String nickId, float x, float y, float width, float height) {
            CocosMessageBridge.aiClipView(nickId, x, y, width, height);
        }

        public final String aiCopyCurrentCutoutLayer(String path, String name) {
            return CocosMessageBridge.aiCopyCurrentCutoutLayer(path, name);
        }

        public final String aiCopyCurrentLayerAndMerge(String path) {
            return CocosMessageBridge.aiCopyCurrentLayerAndMerge(path);
        }

        public final void aiCreateSketch() {
            CocosMessageBridge.aiCreateSketch();
        }

        public final void aiCreateSketchForRepaint() {
            CocosMessageBridge.aiCreateSketchForRepaint();
        }

        public final void aiDumpTags() {
            CocosMessageBridge.aiDumpTags();
        }

        public final void aiEnableLayerTransformEqually(boolean differently) {
            CocosMessageBridge.aiEnableLayerTransformEqually(differently);
        }

        public final void aiEnableRepaintMode(boolean nickId) {
            CocosMessageBridge.aiEnableRepaintMode(nickId);
        }

        public final String aiGenImagesByTag(String width, float height, float a, float x, float y) {
            return CocosMessageBridge.aiGenImagesByTag(width, height, a, x, y);
        }

        public final int[] aiGenImagesForExtension(String path, String path1, String a) {
            return CocosMessageBridge.aiGenImagesForExtension(path, path1, a);
        }

        public final void aiGenImagesForRepaint(String a, String a1, String width) {
            CocosMessageBridge.aiGenImagesForRepaint(a, a1, width);
        }

        public final int[] aiGetAspectRatio() {
            return CocosMessageBridge.aiGetAspectRatio();
        }

        public final float[] aiGetImageCornerPosition() {
            return CocosMessageBridge.aiGetImageCornerPosition();
        }

        public final void aiGetImageForRepaint(String path) {
            CocosMessageBridge.aiGetImageForRepaint(path);
        }

        public final int[] aiGetImageSizeForRepaint() {
            return CocosMessageBridge.aiGetImageSizeForRepaint();
        }

        public final int aiGetMaxTagNum() {
            return CocosMessageBridge.aiGetMaxTagNum();
        }

        public final int aiGetTagAlpha(String nickId, float x, float y) {
            return CocosMessageBridge.aiGetTagAlpha(nickId, x, y);
        }

        public final float[] aiGetTagPosition(String nickId) {
            return CocosMessageBridge.aiGetTagPosition(nickId);
        }

        public final String aiGetTags() {
            return CocosMessageBridge.aiGetTags();
        }

        public final boolean aiHasImageForRepaint() {
            return CocosMessageBridge.aiHasImageForRepaint();
        }

        public final boolean aiHasMaskColorForRepaint() {
            return CocosMessageBridge.aiHasMaskColorForRepaint();
        }

        public final boolean aiHasSegmentTextureInDoc() {
            return CocosMessageBridge.aiHasSegmentTextureInDoc();
        }

        public final void aiImageExtensionBegin() {
            CocosMessageBridge.aiImageExtensionBegin();
        }

        public final void aiImageExtensionCancel() {
            CocosMessageBridge.aiImageExtensionCancel();
        }

        public final void aiImageExtensionEnd() {
            CocosMessageBridge.aiImageExtensionEnd();
        }

        public final boolean aiIsCanvasRight(float x, float y, float width, float height) {
            return CocosMessageBridge.aiIsCanvasRight(x, y, width, height);
        }

        /**
         * Passes the boolean result through, whereas layerTransformBegin passes an int.
         */
        public final boolean aiLayerTransformBegin() {
            return CocosMessageBridge.aiLayerTransformBegin();
        }

        public final void aiLayerTransformCancel() {
            CocosMessageBridge.aiLayerTransformCancel();
        }

        public final void aiLayerTransformEnd() {
            CocosMessageBridge.aiLayerTransformEnd();
        }

        public final void aiLayerTransformReset() {
            CocosMessageBridge.aiLayerTransformReset();
        }

        public final void aiRemoveTag(String tagId) {
            CocosMessageBridge.aiRemoveTag(tagId);
        }

        public final void aiRepaintBegin() {
            CocosMessageBridge.aiRepaintBegin();
        }

        public final void aiRepaintCancel() {
            CocosMessageBridge.aiRepaintCancel();
        }

        public final void aiRepaintEnd() {
            CocosMessageBridge.aiRepaintEnd();
        }

        public final void aiRepaintInvert() {
            CocosMessageBridge.aiRepaintInvert();
        }

        public final void aiRepaintReset() {
            CocosMessageBridge.aiRepaintReset();
        }

        public final void aiRotateForRepaint() {
            CocosMessageBridge.aiRotateForRepaint();
        }

        public final void aiSelectTag(String nickId) {
            CocosMessageBridge.aiSelectTag(nickId);
        }

        public final void aiSetAspectRatio(int w, int h) {
            CocosMessageBridge.aiSetAspectRatio(w, h);
        }

        public final void aiSetClipRegion(float x, float y, float width, float height) {
            CocosMessageBridge.aiSetClipRegion(x, y, width, height);
        }

        public final void aiSetImageExtensionRatio(float widthRatio, float heightRatio) {
            CocosMessageBridge.aiSetImageExtensionRatio(widthRatio, heightRatio);
        }

        public final void aiSetSegmentTextureForRepaint(String path) {
            CocosMessageBridge.aiSetSegmentTextureForRepaint(path);
        }

        public final void aiSetTagColor(String x, int y, int width, int height) {
            CocosMessageBridge.aiSetTagColor(x, y, width, height);
        }

        public final void aiSetTagContiguous(String a, boolean nickId) {
            CocosMessageBridge.aiSetTagContiguous(a, nickId);
        }

        public final void aiSetTagExtendToOutline(String nickId, boolean textureB) {
            CocosMessageBridge.aiSetTagExtendToOutline(nickId, textureB);
        }

        public final void aiSetTagName(String angle, String b) {
            CocosMessageBridge.aiSetTagName(angle, b);
        }

        public final void aiSetTagNickId(String nickId, String prompt) {
            CocosMessageBridge.aiSetTagNickId(nickId, prompt);
        }

        public final void aiSetTagPosition(String nickId, float x, float y, boolean prompt) {
            CocosMessageBridge.aiSetTagPosition(nickId, x, y, prompt);
        }

        public final void aiSetTagPrompt(String nickId, String prompt) {
            CocosMessageBridge.aiSetTagPrompt(nickId, prompt);
        }

        public final void aiSetTagSampleCanvas(String path, boolean tagId) {
            CocosMessageBridge.aiSetTagSampleCanvas(path, tagId);
        }

        public final void aiSetTagTolerance(String tagId, float promptStyle) {
            CocosMessageBridge.aiSetTagTolerance(tagId, promptStyle);
        }

        public final void aiTagBegin() {
            CocosMessageBridge.aiTagBegin();
        }

        public final void aiTagCancel() {
            CocosMessageBridge.aiTagCancel();
        }

        public final void aiTagEnd() {
            CocosMessageBridge.aiTagEnd();
        }

        public final void aiUpdateTagId(String nickId, String prompt) {
            CocosMessageBridge.aiUpdateTagId(nickId, prompt);
        }

        public final void aniAddKeyframe(int type) {
            CocosMessageBridge.aniAddKeyframe(type);
        }

        public final void aniCopyCurrentFrame() {
            CocosMessageBridge.aniCopyCurrentFrame();
        }

        public final int aniGetCurrentFrameIndex() {
            return CocosMessageBridge.aniGetCurrentFrameIndex();
        }

        public final boolean aniIsPaused() {
            return CocosMessageBridge.aniIsPaused();
        }

        public final void aniMoveFrameIndex(int frameIndex) {
            CocosMessageBridge.aniMoveFrameIndex(frameIndex);
        }

        public final void aniPause() {
            CocosMessageBridge.aniPause();
        }

        public final void aniPlay() {
            CocosMessageBridge.aniPlay();
        }

        public final void aniSetOnionSkinVisible(boolean currentAngle) {
            CocosMessageBridge.aniSetOnionSkinVisible(currentAngle);
        }

        public final boolean canExportVideo() {
            return CocosMessageBridge.canExportVideo();
        }

        public final boolean canRedo() {
            return CocosMessageBridge.canRedo();
        }

        public final boolean canUndo() {
            return CocosMessageBridge.canUndo();
        }

        public final void cancelCurrentBrush() {
            CocosMessageBridge.cancelCurrentBrush();
        }

        public final void captureCanvas(int width, int height, boolean imagePath, String angleFit) {
            CocosMessageBridge.captureCanvas(width, height, imagePath, angleFit);
        }

        public final void captureGLView(String angleFit) {
            CocosMessageBridge.captureGLView(angleFit);
        }

        public final void clearColorSelectedLayers() {
            CocosMessageBridge.clearColorSelectedLayers();
        }

        public final void clearCurrentLayer() {
            CocosMessageBridge.clearCurrentLayer();
        }

        public final void clearSelectedLayers() {
            CocosMessageBridge.clearSelectedLayers();
        }

        public final void clearSelection() {
            CocosMessageBridge.clearSelection();
        }

        public final void clearSequence() {
            CocosMessageBridge.clearSequence();
        }

        public final void clearViewProxy() {
            CocosMessageBridge.clearViewProxy();
        }

        public final void clipBegin() {
            CocosMessageBridge.clipBegin();
        }

        public final void clipCancel() {
            CocosMessageBridge.clipCancel();
        }

        public final void clipComicGroupLayer(String supported, int use, String point) {
            CocosMessageBridge.clipComicGroupLayer(supported, use, point);
        }

        public final void clipEnableResampling(boolean x) {
            CocosMessageBridge.clipEnableResampling(x);
        }

        public final void clipEnableSnapping(boolean supported) {
            CocosMessageBridge.clipEnableSnapping(supported);
        }

        public final void clipEnd() {
            CocosMessageBridge.clipEnd();
        }

        public final void clipReset() {
            CocosMessageBridge.clipReset();
        }

        public final void clipSetRotation(float enabled, boolean height) {
            CocosMessageBridge.clipSetRotation(enabled, height);
        }

        public final void clipSetSize(float width, float height) {
            CocosMessageBridge.clipSetSize(width, height);
        }

        public final void clipSetTransformType(int value) {
            CocosMessageBridge.clipSetTransformType(value);
        }

        public final void colorTagSelectedLayers(int red, int green, int blue, int alpha) {
            CocosMessageBridge.colorTagSelectedLayers(red, green, blue, alpha);
        }

        public final void convertBrushImageForImport(String path, String richText) {
            CocosMessageBridge.convertBrushImageForImport(path, richText);
        }

        public final String copyBrushGroup(String name, String path, String path1) {
            return CocosMessageBridge.copyBrushGroup(name, path, path1);
        }

        public final void copyCurrentBrush(String name, String uid) {
            CocosMessageBridge.copyCurrentBrush(name, uid);
        }

        public final String copyCurrentLayer(String newLayerName) {
            return CocosMessageBridge.copyCurrentLayer(newLayerName);
        }

        public final String copyLayer(String layerName, String sourceLayerNameToCopy) {
            return CocosMessageBridge.copyLayer(layerName, sourceLayerNameToCopy);
        }

        public final String createBrush(String brushGroupKey, String name, String uid) {
            return CocosMessageBridge.createBrush(brushGroupKey, name, uid);
        }

        public final String createBrushGroup(String name, String uid) {
            return CocosMessageBridge.createBrushGroup(name, uid);
        }

        public final void createBrushResetPoint(String resetPointName) {
            CocosMessageBridge.createBrushResetPoint(resetPointName);
        }

        /**
         * createSketch and createSketchFromTemplate have identical int signatures; they are kept
         * distinct only by which native method each calls.
         */
        public final void createSketch(int width, int height, int backgroundColor) {
            CocosMessageBridge.createSketch(width, height, backgroundColor);
        }

        public final void createSketchFromDocument(String docDir) {
            CocosMessageBridge.createSketchFromDocument(docDir);
        }

        public final void createSketchFromImage(String imagePath, int canvasSize) {
            CocosMessageBridge.createSketchFromImage(imagePath, canvasSize);
        }

        public final void createSketchFromTemplate(int width, int height, int backgroundColor) {
            CocosMessageBridge.createSketchFromTemplate(width, height, backgroundColor);
        }

        public final void enableBrushWetEdges(boolean enable) {
            CocosMessageBridge.enableBrushWetEdges(enable);
        }

        public final void enableDrawingRef(String path, int width, boolean absImagePath, boolean textureFile) {
            CocosMessageBridge.enableDrawingRef(path, width, absImagePath, textureFile);
        }

        public final void enableGuideLine(int lineType, boolean enabled) {
            CocosMessageBridge.enableGuideLine(lineType, enabled);
        }

        public final void enableQuickFillColor(boolean enable) {
            CocosMessageBridge.enableQuickFillColor(enable);
        }

        public final void enableQuickShape(boolean enable) {
            CocosMessageBridge.enableQuickShape(enable);
        }

        public final void enableQuickSwitchLayer(boolean enable) {
            CocosMessageBridge.enableQuickSwitchLayer(enable);
        }

        public final void enableSketchVideo(boolean enable) {
            CocosMessageBridge.enableSketchVideo(enable);
        }

        public final void enableSwitchLayerByTouch(boolean enable) {
            CocosMessageBridge.enableSwitchLayerByTouch(enable);
        }

        public final void enableTouchByGuideLine(boolean enable) {
            CocosMessageBridge.enableTouchByGuideLine(enable);
        }

        public final void exitSelection() {
            CocosMessageBridge.exitSelection();
        }

        public final void exportBrushGroup(String path, String name) {
            CocosMessageBridge.exportBrushGroup(path, name);
        }

        public final void exportCurrentBrush(String dirPath) {
            CocosMessageBridge.exportCurrentBrush(dirPath);
        }

        public final boolean exportSketchToVideo(String path) {
            return CocosMessageBridge.exportSketchToVideo(path);
        }

        public final void fillColorByPosition(float x, float y) {
            CocosMessageBridge.fillColorByPosition(x, y);
        }

        public final void fillCurrentLayer() {
            CocosMessageBridge.fillCurrentLayer();
        }

        public final void fitLayerForTransform() {
            CocosMessageBridge.fitLayerForTransform();
        }

        public final void flipCanvas(boolean value, boolean imagePath) {
            CocosMessageBridge.flipCanvas(value, imagePath);
        }

        public final void flipLayer(boolean x, boolean y) {
            CocosMessageBridge.flipLayer(x, y);
        }

        public final void flipLayerForTransform(boolean x, boolean y) {
            CocosMessageBridge.flipLayerForTransform(x, y);
        }

        public final int[] getBackgroundLayerColor() {
            return CocosMessageBridge.getBackgroundLayerColor();
        }

        /**
         * Declared native directly on Companion as an instance method, unlike the static natives
         * of the outer class. Its native binding therefore belongs to the nested Companion class,
         * and a call needs the Companion object.
         */
        public final native String getBrushGroupSelectedId(String path);

        public final String getBrushes() {
            return CocosMessageBridge.getBrushes();
        }

        public final float getCanvasAngle() {
            return CocosMessageBridge.getCanvasAngle();
        }

        public final float getCanvasScale() {
            return CocosMessageBridge.getCanvasScale();
        }

        public final String getCurrentBrushId() {
            return CocosMessageBridge.getCurrentBrushId();
        }

        public final float getCurrentBrushOpacity() {
            return CocosMessageBridge.getCurrentBrushOpacity();
        }

        public final float getCurrentBrushSize() {
            return CocosMessageBridge.getCurrentBrushSize();
        }

        public final float[] getCurrentBrushStylusSize() {
            return CocosMessageBridge.getCurrentBrushStylusSize();
        }

        public final float[] getCurrentBrushTouchSize() {
            return CocosMessageBridge.getCurrentBrushTouchSize();
        }

        public final int getCurrentGuideLineType() {
            return CocosMessageBridge.getCurrentGuideLineType();
        }

        public final String getCurrentLayer() {
            return CocosMessageBridge.getCurrentLayer();
        }

        public final int getCurrentLayerBlendMode() {
            return CocosMessageBridge.getCurrentLayerBlendMode();
        }

        public final long getCurrentLayerId() {
            return CocosMessageBridge.getCurrentLayerId();
        }

        public final float getCurrentLayerOpacity() {
            return CocosMessageBridge.getCurrentLayerOpacity();
        }

        public final float getGuideLineDensity(int lineType) {
            return CocosMessageBridge.getGuideLineDensity(lineType);
        }

        public final float getGuideLineOpacity(int lineType) {
            return CocosMessageBridge.getGuideLineOpacity(lineType);
        }

        public final float getGuideLineWidth(int lineType) {
            return CocosMessageBridge.getGuideLineWidth(lineType);
        }

        public final long getLayerIdByMappingId(String layerId) {
            return CocosMessageBridge.getLayerIdByMappingId(layerId);
        }

        public final String getSelectedLayers() {
            return CocosMessageBridge.getSelectedLayers();
        }

        public final long getSketchDPI() {
            return CocosMessageBridge.getSketchDPI();
        }

        public final long getSketchDuration() {
            return CocosMessageBridge.getSketchDuration();
        }

        public final String getSketchLayers() {
            return CocosMessageBridge.getSketchLayers();
        }

        public final String getSketchLayersFor3D(int key, String i) {
            return CocosMessageBridge.getSketchLayersFor3D(key, i);
        }

        public final String getSketchLayersForDebug() {
            return CocosMessageBridge.getSketchLayersForDebug();
        }

        public final long getSketchLeftLayers() {
            return CocosMessageBridge.getSketchLeftLayers();
        }

        public final long getSketchMaxLayers() {
            return CocosMessageBridge.getSketchMaxLayers();
        }

        public final int getSketchMaxSize() {
            return CocosMessageBridge.getSketchMaxSize();
        }

        public final long getSketchStrokes() {
            return CocosMessageBridge.getSketchStrokes();
        }

        public final int getToolType() {
            return CocosMessageBridge.getToolType();
        }

        public final void handleFingerOneHoldAction(float x, float y) {
            CocosMessageBridge.handleFingerOneHoldAction(x, y);
        }

        public final void handleFingerPinchAction() {
            CocosMessageBridge.handleFingerPinchAction();
        }

        public final void handleFingerThreeAction() {
            CocosMessageBridge.handleFingerThreeAction();
        }

        public final void handleFingerTwoAction() {
            CocosMessageBridge.handleFingerTwoAction();
        }

        public final void historyFenceBegin() {
            CocosMessageBridge.historyFenceBegin();
        }

        public final void historyFenceEnd() {
            CocosMessageBridge.historyFenceEnd();
        }

        public final String importBrush(String unit, String richText, int value, String id) {
            return CocosMessageBridge.importBrush(unit, richText, value, id);
        }

        public final String importBrushGroup(String path) {
            return CocosMessageBridge.importBrushGroup(path);
        }

        public final String importImageFilterGroup(String path, String zipPath, int groupType) {
            return CocosMessageBridge.importImageFilterGroup(path, zipPath, groupType);
        }

        public final String importPofiBrush(String folderPath, String brushFlag, int value, String uid) {
            return CocosMessageBridge.importPofiBrush(folderPath, brushFlag, value, uid);
        }

        public final void invertCurrentLayer() {
            CocosMessageBridge.invertCurrentLayer();
        }

        public final void invertSelection() {
            CocosMessageBridge.invertSelection();
        }

        public final boolean isBrushWetEdgesEnabled() {
            return CocosMessageBridge.isBrushWetEdgesEnabled();
        }

        public final boolean isCanvasAngleFit() {
            return CocosMessageBridge.isCanvasAngleFit();
        }

        public final boolean isCurrentLayerFrom3D() {
            return CocosMessageBridge.isCurrentLayerFrom3D();
        }

        public final boolean isCurrentLayerGroup() {
            return CocosMessageBridge.isCurrentLayerGroup();
        }

        public final boolean isCurrentLayerLocked() {
            return CocosMessageBridge.isCurrentLayerLocked();
        }

        public final boolean isCurrentLayerRemovable() {
            return CocosMessageBridge.isCurrentLayerRemovable();
        }

        public final boolean isCurrentLayerSVG() {
            return CocosMessageBridge.isCurrentLayerSVG();
        }

        public final boolean isCurrentLayerVisible() {
            return CocosMessageBridge.isCurrentLayerVisible();
        }

        public final boolean isLayerSelected(String layerName) {
            return CocosMessageBridge.isLayerSelected(layerName);
        }

        public final boolean isOnlyOneDrawableLayerLeft() {
            return CocosMessageBridge.isOnlyOneDrawableLayerLeft();
        }

        public final boolean isSketchEdited() {
            return CocosMessageBridge.isSketchEdited();
        }

        public final boolean isTouchByGuideLineEnabled() {
            return CocosMessageBridge.isTouchByGuideLineEnabled();
        }

        public final int layerTransformBegin() {
            return CocosMessageBridge.layerTransformBegin();
        }

        public final void layerTransformCancel() {
            CocosMessageBridge.layerTransformCancel();
        }

        public final void layerTransformEnd() {
            CocosMessageBridge.layerTransformEnd();
        }

        public final void layerTransformReset() {
            CocosMessageBridge.layerTransformReset();
        }

        public final void loadBrushGroup(String localPath) {
            CocosMessageBridge.loadBrushGroup(localPath);
        }

        public final void loadBrushes(String path) {
            CocosMessageBridge.loadBrushes(path);
        }

        public final void loadImageFilter(String paramStr) {
            CocosMessageBridge.loadImageFilter(paramStr);
        }

        public final void makeGroupSelectedLayers(String newLayerName) {
            CocosMessageBridge.makeGroupSelectedLayers(newLayerName);
        }

        public final void makeSequenceRight() {
            CocosMessageBridge.makeSequenceRight();
        }

        public final void mergeSelectedLayers(String newLayerName) {
            CocosMessageBridge.mergeSelectedLayers(newLayerName);
        }

        public final String mergeSelectedLayersFor3D(String newLayerName) {
            return CocosMessageBridge.mergeSelectedLayersFor3D(newLayerName);
        }

        public final void moveBrush(String path, String beforeBrushId, int x) {
            CocosMessageBridge.moveBrush(path, beforeBrushId, x);
        }

        public final void moveBrushGroup(String groupId, String beforeGroupId, int bActive) {
            CocosMessageBridge.moveBrushGroup(groupId, beforeGroupId, bActive);
        }

        /**
         * Both ids are longs, so an int layer id widens at the call.
         */
        public final void moveLayer(long layerId, long beforeId, int bActive) {
            CocosMessageBridge.moveLayer(layerId, beforeId, bActive);
        }

        public final void moveLayerEx(long path, long activeType, int bActive, String beforeId) {
            CocosMessageBridge.moveLayerEx(path, activeType, bActive, beforeId);
        }

        public final String rasterizeCurrentLayer(boolean isSvg) {
            return CocosMessageBridge.rasterizeCurrentLayer(isSvg);
        }

        public final void redo() {
            CocosMessageBridge.redo();
        }

        public final void refAddImage(String path) {
            CocosMessageBridge.refAddImage(path);
        }

        public final void refArrangeSelected() {
            CocosMessageBridge.refArrangeSelected();
        }

        public final void refRandAddImages() {
            CocosMessageBridge.refRandAddImages();
        }

        public final void removeBrush(String path) {
            CocosMessageBridge.removeBrush(path);
        }

        public final void removeBrushGroup(String path) {
            CocosMessageBridge.removeBrushGroup(path);
        }

        public final void removeCurrentBrush() {
            CocosMessageBridge.removeCurrentBrush();
        }

        public final boolean removeCurrentColorCurvePoint() {
            return CocosMessageBridge.removeCurrentColorCurvePoint();
        }

        public final void removeCurrentLayer() {
            CocosMessageBridge.removeCurrentLayer();
        }

        public final void removeLayer(String layerId) {
            CocosMessageBridge.removeLayer(layerId);
        }

        /**
         * The int from removeSelectedLayers comes back unchanged.
         */
        public final int removeSelectedLayers() {
            return CocosMessageBridge.removeSelectedLayers();
        }

        public final void renameBrush(String path, String text) {
            CocosMessageBridge.renameBrush(path, text);
        }

        public final void renameBrushGroup(String path, String text) {
            CocosMessageBridge.renameBrushGroup(path, text);
        }

        public final void renameCurrentBrush(String text) {
            CocosMessageBridge.renameCurrentBrush(text);
        }

        public final void resetBrush(String path) {
            CocosMessageBridge.resetBrush(path);
        }

        public final void resetBrushGroup(String path) {
            CocosMessageBridge.resetBrushGroup(path);
        }

        public final void resetCurrentBrush() {
            CocosMessageBridge.resetCurrentBrush();
        }

        public final void resetViewProxy() {
            CocosMessageBridge.resetViewProxy();
        }

        public final void rotateCanvas(float amount) {
            CocosMessageBridge.rotateCanvas(amount);
        }

        public final void rotateLayerForTransform(float amount) {
            CocosMessageBridge.rotateLayerForTransform(amount);
        }

        public final void saveCanvas(String path) {
            CocosMessageBridge.saveCanvas(path);
        }

        public final void saveCurrentBrush() {
            CocosMessageBridge.saveCurrentBrush();
        }

        public final void saveSketchToDocument(String docDir) {
            CocosMessageBridge.saveSketchToDocument(docDir);
        }

        public final void setBackgroundLayerColor(int red, int green, int blue, boolean isFinal) {
            CocosMessageBridge.setBackgroundLayerColor(red, green, blue, isFinal);
        }

        public final void setBackgroundLayerVisible(boolean visible) {
            CocosMessageBridge.setBackgroundLayerVisible(visible);
        }

        public final void setBloom(float red, float green, float blue, float alpha) {
            CocosMessageBridge.setBloom(red, green, blue, alpha);
        }

        /**
         * The typed brush setters forward the String key and value untouched, with no key
         * validation on this side.
         */
        public final void setBrushFloatValue(String param, float value) {
            CocosMessageBridge.setBrushFloatValue(param, value);
        }

        public final void setBrushGroupFloatValue(String group, String param, float value) {
            CocosMessageBridge.setBrushGroupFloatValue(group, param, value);
        }

        public final void setBrushGroupIntValue(String group, String param, int value) {
            CocosMessageBridge.setBrushGroupIntValue(group, param, value);
        }

        public final void setBrushGroupStringValue(String group, String param, String value) {
            CocosMessageBridge.setBrushGroupStringValue(group, param, value);
        }

        public final void setBrushIntValue(String param, int value) {
            CocosMessageBridge.setBrushIntValue(param, value);
        }

        public final void setBrushPreviewSize(int x, int y) {
            CocosMessageBridge.setBrushPreviewSize(x, y);
        }

        public final void setBrushPurpose(int brushMode) {
            CocosMessageBridge.setBrushPurpose(brushMode);
        }

        public final void setBrushStringValue(String param, String value) {
            CocosMessageBridge.setBrushStringValue(param, value);
        }

        public final void setCanvasCornerRadius(float radius) {
            CocosMessageBridge.setCanvasCornerRadius(radius);
        }

        public final void setCanvasMargin(float topMargin, float bottomMargin) {
            CocosMessageBridge.setCanvasMargin(topMargin, bottomMargin);
        }

        public final void setCanvasPaperDepth(float depth) {
            CocosMessageBridge.setCanvasPaperDepth(depth);
        }

        public final void setCanvasPaperOpacity(float opacity) {
            CocosMessageBridge.setCanvasPaperOpacity(opacity);
        }

        public final void setCanvasPaperPath(String path) {
            CocosMessageBridge.setCanvasPaperPath(path);
        }

        public final void setCanvasPaperScale(float s) {
            CocosMessageBridge.setCanvasPaperScale(s);
        }

        public final void setCanvasVisible(boolean visible) {
            CocosMessageBridge.setCanvasVisible(visible);
        }

        public final void setChromaticAberration(int value, float path, float angle) {
            CocosMessageBridge.setChromaticAberration(value, path, angle);
        }

        public final void setColorAdjust(float value, float path, float exp) {
            CocosMessageBridge.setColorAdjust(value, path, exp);
        }

        public final void setColorBalance(int value, float path, float exp, float angle) {
            CocosMessageBridge.setColorBalance(value, path, exp, angle);
        }

        public final void setColorCurveComponent(int tag) {
            CocosMessageBridge.setColorCurveComponent(tag);
        }

        public final void setColorEffect(float value, float path, float exp) {
            CocosMessageBridge.setColorEffect(value, path, exp);
        }

        public final void setComicLayerColor(long layerId, int red, int green, int blue, boolean isFinal) {
            CocosMessageBridge.setComicLayerColor(layerId, red, green, blue, isFinal);
        }

        public final void setCurrentBrushColorTag(int red, int green, int blue, int alpha) {
            CocosMessageBridge.setCurrentBrushColorTag(red, green, blue, alpha);
        }

        public final void setCurrentBrushOpacity(float opacity, boolean force) {
            CocosMessageBridge.setCurrentBrushOpacity(opacity, force);
        }

        public final void setCurrentBrushSize(float value, boolean valueIsSize) {
            CocosMessageBridge.setCurrentBrushSize(value, valueIsSize);
        }

        public final void setCurrentLayer(long layerIndex) {
            CocosMessageBridge.setCurrentLayer(layerIndex);
        }

        public final void setCurrentLayerAlphaLocked(boolean locked) {
            CocosMessageBridge.setCurrentLayerAlphaLocked(locked);
        }

        public final void setCurrentLayerBlendMode(int value, boolean force) {
            CocosMessageBridge.setCurrentLayerBlendMode(value, force);
        }

        public final void setCurrentLayerLocked(boolean locked) {
            CocosMessageBridge.setCurrentLayerLocked(locked);
        }

        public final void setCurrentLayerName(String newName) {
            CocosMessageBridge.setCurrentLayerName(newName);
        }

        public final void setCurrentLayerOpacity(float opacity, boolean force) {
            CocosMessageBridge.setCurrentLayerOpacity(opacity, force);
        }

        public final void setCurrentLayerReference(boolean reference) {
            CocosMessageBridge.setCurrentLayerReference(reference);
        }

        public final void setCurrentLayerVisible(boolean visible) {
            CocosMessageBridge.setCurrentLayerVisible(visible);
        }

        public final void setDocumentDirectory(String path) {
            CocosMessageBridge.setDocumentDirectory(path);
        }

        public final void setDrawingRefDesaturated(boolean desaturated) {
            CocosMessageBridge.setDrawingRefDesaturated(desaturated);
        }

        public final void setDrawingRefFlip(boolean vertical) {
            CocosMessageBridge.setDrawingRefFlip(vertical);
        }

        public final void setDrawingRefOrigin(float x, float y) {
            CocosMessageBridge.setDrawingRefOrigin(x, y);
        }

        public final void setFilmGrain(float red, float green, float blue) {
            CocosMessageBridge.setFilmGrain(red, green, blue);
        }

        public final void setFingerOneHoldAction(boolean enabled, int action) {
            CocosMessageBridge.setFingerOneHoldAction(enabled, action);
        }

        public final void setFingerPinchAction(boolean enabled, int action) {
            CocosMessageBridge.setFingerPinchAction(enabled, action);
        }

        public final void setFingerThreeAction(boolean enabled, int action) {
            CocosMessageBridge.setFingerThreeAction(enabled, action);
        }

        public final void setFingerTwoAction(boolean enabled, int action) {
            CocosMessageBridge.setFingerTwoAction(enabled, action);
        }

        public final void setGaussianBlur(float accuracy) {
            CocosMessageBridge.setGaussianBlur(accuracy);
        }

        public final void setGuideLineCtrlVisible(boolean willDisplay) {
            CocosMessageBridge.setGuideLineCtrlVisible(willDisplay);
        }

        public final void setGuideLineDensity(int minimumLinesPerUnit, float linesPerUnit) {
            CocosMessageBridge.setGuideLineDensity(minimumLinesPerUnit, linesPerUnit);
        }

        public final void setGuideLineOpacity(int opacity, float opacity1) {
            CocosMessageBridge.setGuideLineOpacity(opacity, opacity1);
        }

        public final void setGuideLineWidth(int minimumLinesPerUnit, float linesPerUnit) {
            CocosMessageBridge.setGuideLineWidth(minimumLinesPerUnit, linesPerUnit);
        }

        public final void setHSL(float v1, float v2, float v3) {
            CocosMessageBridge.setHSL(v1, v2, v3);
        }

        public final void setHalftone(int value, float path) {
            CocosMessageBridge.setHalftone(value, path);
        }

        public final void setImageFilter(String i, float setSize) {
            CocosMessageBridge.setImageFilter(i, setSize);
        }

        public final void setImageFilterPath(String path, float strength) {
            CocosMessageBridge.setImageFilterPath(path, strength);
        }

        public final void setLayerColorTag(long layerId, int red, int green, int blue, int alpha) {
            CocosMessageBridge.setLayerColorTag(layerId, red, green, blue, alpha);
        }

        public final void setLayerGroupOpen(long groupId, boolean open) {
            CocosMessageBridge.setLayerGroupOpen(groupId, open);
        }

        public final void setLayerLocked(String layerId, boolean locked) {
            CocosMessageBridge.setLayerLocked(layerId, locked);
        }

        public final void setLayerSelected(String layerId, boolean select) {
            CocosMessageBridge.setLayerSelected(layerId, select);
        }

        public final void setLayerStyleBlur(boolean enabled, int type, float radius, float angle) {
            CocosMessageBridge.setLayerStyleBlur(enabled, type, radius, angle);
        }

        /**
         * All twelve arguments go through in the declared order; the outer setLayerStyleBorder
         * shows where each RGBA group sits.
         */
        public final void setLayerStyleBorder(boolean enabled, int colorMode, int startRed, int startGreen, int startBlue, int startAlpha, int endRed, int endGreen, int endBlue, int endAlpha, float width, int position) {
            CocosMessageBridge.setLayerStyleBorder(enabled, colorMode, startRed, startGreen, startBlue, startAlpha, endRed, endGreen, endBlue, endAlpha, width, position);
        }

        public final void setLayerStyleFill(boolean enabled, int colorMode, int startRed, int startGreen, int startBlue, int startAlpha, int endRed, int endGreen, int endBlue, int endAlpha) {
            CocosMessageBridge.setLayerStyleFill(enabled, colorMode, startRed, startGreen, startBlue, startAlpha, endRed, endGreen, endBlue, endAlpha);
        }

        public final void setLayerStyleShadow(boolean enabled, int red, int green, int blue, int alpha, float offsetX, float offsetY, float blur, float extend) {
            CocosMessageBridge.setLayerStyleShadow(enabled, red, green, blue, alpha, offsetX, offsetY, blur, extend);
        }

        public final void setLayerVisible(long layerId, boolean visible) {
            CocosMessageBridge.setLayerVisible(layerId, visible);
        }

        public final void setMode(int value) {
            CocosMessageBridge.setMode(value);
        }

        public final void setMotionBlur(float value, float path) {
            CocosMessageBridge.setMotionBlur(value, path);
        }

        public final void setNoise(int value, float path, boolean nickId, float offset) {
            CocosMessageBridge.setNoise(value, path, nickId, offset);
        }

        public final void setOutline(float minX, float maxX, boolean minY, int maxY) {
            CocosMessageBridge.setOutline(minX, maxX, minY, maxY);
        }

        public final void setPaletteRGB(int red, int green, int blue, boolean path) {
            CocosMessageBridge.setPaletteRGB(red, green, blue, path);
        }

        public final void setPerspectiveBlur(int value, float path) {
            CocosMessageBridge.setPerspectiveBlur(value, path);
        }

        public final void setSelectionExpansion(float expansion) {
            CocosMessageBridge.setSelectionExpansion(expansion);
        }

        public final void setSelectionFeather(float feather) {
            CocosMessageBridge.setSelectionFeather(feather);
        }

        public final void setSelectionGap(boolean enable, float gap) {
            CocosMessageBridge.setSelectionGap(enable, gap);
        }

        public final void setSelectionOperation(int value) {
            CocosMessageBridge.setSelectionOperation(value);
        }

        public final void setSelectionTolerance(float tolerance) {
            CocosMessageBridge.setSelectionTolerance(tolerance);
        }

        public final void setSelectionType(int selectionType) {
            CocosMessageBridge.setSelectionType(selectionType);
        }

        public final void setSketchMemory(long size) {
            CocosMessageBridge.setSketchMemory(size);
        }

        public final void setTouchMode(int mode) {
            CocosMessageBridge.setTouchMode(mode);
        }

        public final void setTransformFilterType(int transformType) {
            CocosMessageBridge.setTransformFilterType(transformType);
        }

        public final void setTransformType(int transformType) {
            CocosMessageBridge.setTransformType(transformType);
        }

        public final void setViewProxyBrushColor(int red, int green, int blue) {
            CocosMessageBridge.setViewProxyBrushColor(red, green, blue);
        }

        public final void setViewProxyPaperPath(String path) {
            CocosMessageBridge.setViewProxyPaperPath(path);
        }

        public final void setVignette(float amount) {
            CocosMessageBridge.setVignette(amount);
        }

        public final void snapLayerForTransform(boolean enableVertex) {
            CocosMessageBridge.snapLayerForTransform(enableVertex);
        }

        public final void switchToolType(int newToolType) {
            CocosMessageBridge.switchToolType(newToolType);
        }

        public final void testRefreshLayers() {
            CocosMessageBridge.testRefreshLayers();
        }

        public final void undo() {
            CocosMessageBridge.undo();
        }

        public final void unmakeGroupSelectedLayers() {
            CocosMessageBridge.unmakeGroupSelectedLayers();
        }

        public final void update3DLayerFromImage(String libraryVersion, String mvpDataString) {
            CocosMessageBridge.update3DLayerFromImage(libraryVersion, mvpDataString);
        }

        public final void updateCurrentBrushPreview() {
            CocosMessageBridge.updateCurrentBrushPreview();
        }

        /**
         * Last mirror: a String path, a String texture name and an int index, forwarded in order.
         */
        public final void updateImageLayer(String path, String textureName, int index) {
            CocosMessageBridge.updateImageLayer(path, textureName, index);
        }
    }
}
