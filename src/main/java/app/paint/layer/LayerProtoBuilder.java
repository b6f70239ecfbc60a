/*
 * Turns a tree of LayerModel objects into a nested Painting.PofiLayer2D protobuf tree for the
 * renderer, and also holds small file helpers. buildLayerResult is the entry point. It filters the
 * raw list and may swap it for the children of a comic group, in which case it also derives a new
 * canvas size and shape params. It then reverses the list and builds one node per entry through
 * buildLayer, which recurses into children. Image paths are resolved against the archive file's
 * sketch folders or the per-archive temp folder. Each flat 3D layer is emitted as three sibling
 * nodes: bottom quads, the layer, top quads. These quads are read from a .qlf file, or, for the
 * layer matching currentRendererUnityUUID, queued on the activity as ModifyQuad commands.
 */
package app.paint.layer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.view.StringUtils;

import app.camera.panel.LayerTreeFilter;

import app.common.GsonHolder;

import app.view.FileUtilsKt;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;

import android.content.Context;
import android.graphics.PointF;
import android.util.SizeF;

import com.google.protobuf.Any;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.data.LayerModel;
import com.renlefen.data.QuadLayerInfo;
import com.renlefen.data.ToolsArchiveKt;
import com.renlefen.data.UnityMethodQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import dalledor.CommandOuterClass;
import dalledor.Common;
import dalledor.Painting;
import dalledor.PofiCreateArchiveOuterClass;
import dalledor.QuadLayerLinkedOuterClass;
import dalledor.Resources;

public abstract class LayerProtoBuilder {
    /**
     * Singleton through which every builder method is reached, including the recursive calls
     * inside the builder itself.
     */
    public static final LayerProtoBuilder.Companion companion = new LayerProtoBuilder.Companion((DefaultConstructorMarker) null);
    /**
     * Maps an asset file name to the absolute path of its copy in the cache directory. It is
     * filled by copyAssetToCache after a successful copy and lives in a static field, so entries
     * are shared by all callers for the life of the process.
     */
    private static final HashMap<String, String> assetPathCache = new HashMap<>();

    /**
     * Returns the map itself rather than a copy, so any change a caller makes is seen by later
     * copyAssetToCache calls.
     */
    public static final HashMap<String, String> getAssetPathCache() {
        return assetPathCache;
    }

    /** A new random id for a layer or page of the archive. */
    public static final String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Holds all the builder logic; it has no fields, and its only shared state is the static asset
     * path cache.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds one node for layerModel and, through recursion, for its children; a null model
         * yields null. The image path is chosen by layer kind. A flat 3D layer that is not being
         * rendered uses <temp>/<mappingId>/<mappingId>.png. Other plain layers use a sketch file
         * named from fullImgPath. Groups, backgrounds, comic backgrounds and sequences use the
         * sketch folder of the last loaded paint archive. Mask, blend, opacity, color, type and
         * visibility are then filled in.
         */
        private final Painting.PofiLayer2D buildLayer(UnityActivity activity, String pofiArchiveUUID, LayerModel layerModel, String currentRendererUnityUUID, PofiCreateOpenToolsInfo openToolsInfo) {
            if (layerModel == null) {
                return null;
            }
            Painting.PofiLayer2D.Builder layer = Painting.PofiLayer2D.newBuilder();
            // Plain drawable layers take this branch; group, background, comic background and
            // sequence layers take the else branch below.
            if (!layerModel.isGroup() && !layerModel.isBackground() && !layerModel.isComicBackground() && !layerModel.isSequence()) {
                // The flat 3D layer that is currently rendered gets no image path.
                if (!layerModel.isFlat3D() || !Intrinsics.areEqual(currentRendererUnityUUID, layerModel.getMappingId())) {
                    // A flat 3D layer with a null or empty mapping id does not match this test and
                    // falls through to the fullImgPath lookup instead.
                    if (layerModel.isFlat3D() && !(layerModel.getMappingId() == null || layerModel.getMappingId().isEmpty()) && !Intrinsics.areEqual(currentRendererUnityUUID, layerModel.getMappingId())) {
                        String tempFolder = ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID);
                        File mappingDir = new File(tempFolder, layerModel.getMappingId());
                        File image = new File(mappingDir, layerModel.getMappingId() + ".png");
                        layer.setPath(image.getAbsolutePath());
                    } else if (!(layerModel.getFullImgPath() == null || layerModel.getFullImgPath().isEmpty())) {
                        PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getArchive();
                        PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType archiveType;
                        if (archive != null) {
                            archiveType = archive.getArchiveType();
                        } else {
                            archiveType = null;
                        }
                        // A null archive gives a null type, which selects the else branch.
                        // Interactive comics look in <archive
                        // dir>/<currentRendererUnityUUID>/sketch; other archives look in <archive
                        // dir>/<lastLoadPaintArchiveUUID>/sketch.
                        if (archiveType == PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.InteractiveComic) {
                            File archiveFile = activity.getArchiveFile();
                            // Requires the activity to have an archive file; checkNotNull throws
                            // NullPointerException otherwise.
                            Intrinsics.checkNotNull(archiveFile);
                            String archiveDir = archiveFile.getParent();
                            File rendererDir = new File(archiveDir, currentRendererUnityUUID);
                            File sketchDir = new File(rendererDir, "sketch");
                            // Only the name getBaseName derives from fullImgPath is used; it is
                            // looked up inside the sketch folder, not in fullImgPath's own
                            // directory.
                            String fileName = FileUtilsKt.getBaseName(layerModel.getFullImgPath(), true);
                            File sketch = new File(sketchDir, fileName);
                            if (sketch.exists()) {
                                layer.setPath(sketch.getAbsolutePath());
                            }
                        } else {
                            File archiveFile = activity.getArchiveFile();
                            Intrinsics.checkNotNull(archiveFile);
                            String archiveDir = archiveFile.getParent();
                            PofiCreateArchiveOuterClass.PofiCreateArchive lastArchive = activity.getArchive();
                            String lastLoadUUID = lastArchive != null ? lastArchive.getLastLoadPaintArchiveUUID() : null;
                            // Requires a loaded archive: with a null archive, lastLoadUUID is null
                            // and File(String, String) throws NullPointerException on a null
                            // child.
                            File paintDir = new File(archiveDir, lastLoadUUID);
                            File sketchDir = new File(paintDir, "sketch");
                            String fileName = FileUtilsKt.getBaseName(layerModel.getFullImgPath(), true);
                            File sketch = new File(sketchDir, fileName);
                            if (sketch.exists()) {
                                layer.setPath(sketch.getAbsolutePath());
                            }
                        }
                    }
                }
            } else {
                // Group-like and background layers always read from the sketch folder of the last
                // loaded paint archive, whatever the archive type.
                File archiveFile = activity.getArchiveFile();
                Intrinsics.checkNotNull(archiveFile);
                String archiveDir = archiveFile.getParent();
                PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getArchive();
                String lastLoadUUID = archive != null ? archive.getLastLoadPaintArchiveUUID() : null;
                File paintDir = new File(archiveDir, lastLoadUUID);
                File sketchDir = new File(paintDir, "sketch");
                String fileName = FileUtilsKt.getBaseName(layerModel.getFullImgPath(), true);
                File sketch = new File(sketchDir, fileName);
                if (sketch.exists()) {
                    layer.setPath(sketch.getAbsolutePath());
                } else {
                    // Unlike the plain-layer branch, a missing sketch file sets the path
                    // explicitly to an empty string here.
                    layer.setPath("");
                }

                // Comic backgrounds take their mask from their own shape params. Without params
                // they fall back to the full canvas rectangle, so the default mask step further
                // down is then skipped.
                if (layerModel.isComicBackground()) {
                    layer.setShape(Painting.PofiLayer2D.ShapeType.forNumber(layerModel.getShapeType()));
                    Collection<Float> shapeParams = layerModel.getShapeParams();
                    if (shapeParams != null && !shapeParams.isEmpty()) {
                        layer.addAllMask(layerModel.getShapeParams());
                    } else {
                        // Four x,y corners of the canvas. For example, width 100 and height 50
                        // give [0, 0, 100, 0, 100, 50, 0, 50]; a null openToolsInfo gives eight
                        // zeros.
                        layer.addAllMask((Iterable) ArraysKt.asList(new Float[]{0.0F, 0.0F,
                                openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F, 0.0F,
                                openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F,
                                openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F, 0.0F,
                                openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F}));
                    }
                }
            }

            layer.setBlendMode(layerModel.getBlendMode());
            layer.setOpacity(layerModel.getOpacity());
            // Applies to every layer; for comic backgrounds it writes the same value again.
            // ShapeType.forNumber returns null for an unknown number, and the generated setter
            // throws NullPointerException on null.
            layer.setShape(Painting.PofiLayer2D.ShapeType.forNumber(layerModel.getShapeType()));
            // Gives each node that still has no mask the full canvas rectangle, so every node
            // built here carries at least eight mask values.
            if (layer.getMaskList().isEmpty()) {
                layer.addAllMask((Iterable) ArraysKt.asList(new Float[]{0.0F, 0.0F,
                        openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F, 0.0F,
                        openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F,
                        openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F, 0.0F,
                        openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F}));
            }

            // Missing channels default to 255 and alpha is fixed at 255. For example, color [10,
            // 20] gives RGBA (10, 20, 255, 255), and an empty list gives opaque white.
            if (layerModel.isBackground() || layerModel.isComicBackground()) {
                Common.Color256.Builder color256 = Common.Color256.newBuilder();
                Object channel;
                int red;
                if (layerModel.getColor().size() > 0) {
                    channel = layerModel.getColor().get(0);
                    Intrinsics.checkNotNullExpressionValue(channel, "get(...)");
                    // intValue truncates a fractional channel, so 12.7 becomes 12.
                    red = ((Number) channel).intValue();
                } else {
                    red = 255;
                }
                color256.setR(red);

                int green;
                if (layerModel.getColor().size() > 1) {
                    channel = layerModel.getColor().get(1);
                    Intrinsics.checkNotNullExpressionValue(channel, "get(...)");
                    green = ((Number) channel).intValue();
                } else {
                    green = 255;
                }
                color256.setG(green);

                int blue;
                if (layerModel.getColor().size() > 2) {
                    channel = layerModel.getColor().get(2);
                    Intrinsics.checkNotNullExpressionValue(channel, "get(...)");
                    blue = ((Number) channel).intValue();
                } else {
                    blue = 255;
                }
                color256.setB(blue);
                color256.setA(255);
                layer.setBgColor(color256.build());
            }

            // The checks run in order of precedence: matching the rendered id, then sequence, then
            // group or comic group, then normal. For the rendered layer, the opacity set above is
            // overwritten by the activity's cached scale when one is present.
            if (currentRendererUnityUUID != null && Intrinsics.areEqual(layerModel.getMappingId(), currentRendererUnityUUID)) {
                layer.setLayerType(Painting.PofiLayer2D.LayerType.Render);
                Number cachedScale = activity.getCachedScale();
                if (cachedScale != null) {
                    layer.setOpacity(cachedScale.floatValue());
                }
            } else if (layerModel.isSequence()) {
                layer.setLayerType(Painting.PofiLayer2D.LayerType.Animate);
            } else {
                layer.setLayerType(!layerModel.isGroup() && !layerModel.isComicGroup() ? Painting.PofiLayer2D.LayerType.Normal : Painting.PofiLayer2D.LayerType.Group);
            }

            layer.setVisible(layerModel.getVisible());
            // Children of a sequence layer are never emitted. Other children are built in list
            // order from a snapshot copy of the list, and a null child, which yields a null node,
            // is skipped.
            if (!layerModel.isSequence()) {
                ArrayList<LayerModel> children = layerModel.getChildren();
                if (children != null) {
                    List<LayerModel> childList = CollectionsKt.toList(children);
                    if (childList != null) {
                        for (LayerModel child : childList) {
                            Painting.PofiLayer2D childProto = companion.buildLayer(activity, pofiArchiveUUID, child, currentRendererUnityUUID, openToolsInfo);
                            if (childProto == null) {
                                continue;
                            }

                            // A flat 3D child is written as three consecutive nodes: bottom quads,
                            // the child, top quads. An empty default instance stands in when a
                            // quad builder returns null, so the three slots keep their positions.
                            if (child.isFlat3D()) {
                                Painting.PofiLayer2D bottom = companion.buildBottomQuadLayers(activity, pofiArchiveUUID, child.getMappingId(), currentRendererUnityUUID, openToolsInfo);
                                if (bottom != null) {
                                    layer.addNodes(bottom);
                                } else {
                                    layer.addNodes(Painting.PofiLayer2D.getDefaultInstance());
                                }

                                layer.addNodes(childProto);
                                Painting.PofiLayer2D top = companion.buildTopQuadLayers(activity, pofiArchiveUUID, child.getMappingId(), currentRendererUnityUUID, openToolsInfo);
                                if (top != null) {
                                    layer.addNodes(top);
                                } else {
                                    layer.addNodes(Painting.PofiLayer2D.getDefaultInstance());
                                }
                                continue;
                            }
                            layer.addNodes(childProto);
                        }
                    }
                }
            }

            return layer.build();
        }

        // Returns the layer itself if it or any of its descendants has the given mapping id.
        private final LayerModel findLayerContaining(LayerModel layerModel, String rendererUnityUUID) {
            if (Intrinsics.areEqual(layerModel.getMappingId(), rendererUnityUUID)) {
                return layerModel;
            }
            ArrayList<LayerModel> children = layerModel.getChildren();
            if (children != null) {
                for (LayerModel child : children) {
                    // The recursion returns the child it was given, but this frame returns its own
                    // layerModel. The result is therefore the outermost layer passed in, not the
                    // deepest match.
                    if (companion.findLayerContaining(child, rendererUnityUUID) != null) {
                        return layerModel;
                    }
                }
            }
            return null;
        }

        /**
         * Default-argument bridge: when bit 2 of mask is set, createDir is forced to true. For
         * example, mask 2 with createDir false calls createUniqueDir(file, true).
         */
        public static String createUniqueDir$default(Companion self, File file, boolean createDir, int mask, Object marker) {
            return self.createUniqueDir(file, (mask & 2) != 0 ? true : createDir);
        }

        /**
         * Starts with a container node whose mask is the full canvas. If
         * <temp>/<layerUnityUUID>/<layerUnityUUID>.qlf exists, its bottom quad ids are read in
         * order. For each id, a QuadStable child is added with path <temp>/<id>/<id>_Quad.png and
         * a mask taken from <temp>/<id>/quadLayerInfo.qli. Without the .qlf file, the container
         * comes back with no children.
         */
        private final Painting.PofiLayer2D buildBottomQuadLayers(UnityActivity activity, String pofiArchiveUUID, String layerUnityUUID, String currentRendererUnityUUID, PofiCreateOpenToolsInfo openToolsInfo) {
            try {
                boolean active = Intrinsics.areEqual(layerUnityUUID, currentRendererUnityUUID);
                File layerDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), layerUnityUUID);
                File qlf = new File(layerDir, layerUnityUUID + ".qlf");
                Painting.PofiLayer2D.Builder proto = Painting.PofiLayer2D.newBuilder();
                Float width = openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F;
                Float height = openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F;
                proto.addAllMask((Iterable) ArraysKt.asList(new Float[]{0.0F, 0.0F, width, 0.0F, width, height, 0.0F, height}));
                if (qlf.exists()) {
                    // parseFrom failures are InvalidProtocolBufferException, an IOException
                    // subclass, so they reach the catch below as well.
                    List<String> quadLayers = QuadLayerLinkedOuterClass.QuadLayerLinked.parseFrom(FilesKt.readBytes(qlf)).getQuadBottomLayerList();
                    Intrinsics.checkNotNullExpressionValue(quadLayers, "getQuadBottomLayerList(...)");
                    for (String item : quadLayers) {
                        // For the rendered layer the quad is sent to Unity instead of being returned.
                        if (active) {
                            File quadDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                            File qliFile = new File(quadDir, "quadLayerInfo.qli");
                            if (qliFile.exists()) {
                                // Gson returns null for empty JSON text, and
                                // checkNotNullExpressionValue then throws NullPointerException.
                                Object qliInfo = GsonHolder.Companion.getGson().fromJson(FileUtilsKt.readFileText(qliFile), QuadLayerInfo.class);
                                Intrinsics.checkNotNullExpressionValue(qliInfo, "fromJson(...)");
                                QuadLayerInfo quadLayerInfo = (QuadLayerInfo) qliInfo;
                                CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.OpenComplete;
                                CommandOuterClass.Command.Method command = CommandOuterClass.Command.Method.ModifyQuad;
                                Resources.ModifyQuad.Builder info = Resources.ModifyQuad.newBuilder();
                                info.setIsNew(true);
                                info.setIs3D(false);
                                info.setIsTop(false);
                                info.setIsLayer(false);
                                Resources.TextureInfo.Builder texInfo = Resources.TextureInfo.newBuilder();
                                File texDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                                texInfo.setPath(new File(texDir, item + "_Quad.png").getAbsolutePath());
                                info.setTex(texInfo.build());
                                Common.Position.Builder position = Common.Position.newBuilder();
                                // The quad's position goes into x and y and its size into z and w,
                                // unscaled. The top-quad variant scales them to the page.
                                position.setX(((Number) quadLayerInfo.getPosition().get(0)).floatValue());
                                position.setY(((Number) quadLayerInfo.getPosition().get(1)).floatValue());
                                position.setZ(((Number) quadLayerInfo.getSize().get(0)).floatValue());
                                position.setW(((Number) quadLayerInfo.getSize().get(1)).floatValue());
                                info.setPosition(position.build());
                                info.setUuid(item);
                                Any packed = Any.pack(info.build());
                                // Queued on the activity under the OpenComplete key with
                                // ModifyQuad as the command and the packed ModifyQuad message as
                                // payload.
                                activity.enqueueMethod(method, new UnityMethodQueue(command, packed, null, 4, null));
                            }
                            return null;
                        }

                        Painting.PofiLayer2D.Builder quadProto = Painting.PofiLayer2D.newBuilder();
                        File quadDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                        quadProto.setPath(new File(quadDir, item + "_Quad.png").getAbsolutePath());
                        quadProto.setLayerType(Painting.PofiLayer2D.LayerType.QuadStable);
                        File infoDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                        String qliText = FileUtilsKt.readFileText(new File(infoDir, "quadLayerInfo.qli"));
                        Object overlay = GsonHolder.Companion.getGson().fromJson(qliText, QuadLayerInfo.class);
                        Intrinsics.checkNotNullExpressionValue(overlay, "fromJson(...)");
                        QuadLayerInfo quadLayerInfo = (QuadLayerInfo) overlay;
                        // Quad masks hold four values, x, y, width and height, not the eight
                        // corner values used for layer masks.
                        quadProto.addMask(((Number) quadLayerInfo.getPosition().get(0)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getPosition().get(1)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getSize().get(0)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getSize().get(1)).floatValue());
                        proto.addNodes(quadProto);
                    }
                }

                return proto.build();
            } catch (IOException e) {
                // sneakyThrow rethrows the IOException as-is without a throws clause here; its
                // return value is never used, and writing throw keeps the catch block from needing
                // a return.
                throw sneakyThrow(e);
            }
        }

        /**
         * Mirror of buildBottomQuadLayers using the top quad list. It sets isTop true and scales
         * queued quad positions by page width over archive width.
         */
        private final Painting.PofiLayer2D buildTopQuadLayers(UnityActivity activity, String pofiArchiveUUID, String layerUnityUUID, String currentRendererUnityUUID, PofiCreateOpenToolsInfo openToolsInfo) {
            try {
                boolean active = Intrinsics.areEqual(layerUnityUUID, currentRendererUnityUUID);
                File layerDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), layerUnityUUID);
                File qlf = new File(layerDir, layerUnityUUID + ".qlf");
                Painting.PofiLayer2D.Builder proto = Painting.PofiLayer2D.newBuilder();
                Float width = openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F;
                Float height = openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F;
                proto.addAllMask((Iterable) ArraysKt.asList(new Float[]{0.0F, 0.0F, width, 0.0F, width, height, 0.0F, height}));
                if (qlf.exists()) {
                    List<String> quadLayers = QuadLayerLinkedOuterClass.QuadLayerLinked.parseFrom(FilesKt.readBytes(qlf)).getQuadTopLayerList();
                    Intrinsics.checkNotNullExpressionValue(quadLayers, "getQuadTopLayerList(...)");
                    for (String item : quadLayers) {
                        // For the rendered layer the quad is sent to Unity instead of being returned.
                        if (active) {
                            File quadDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                            File qliFile = new File(quadDir, "quadLayerInfo.qli");
                            if (qliFile.exists()) {
                                Object qliInfo = GsonHolder.Companion.getGson().fromJson(FileUtilsKt.readFileText(qliFile), QuadLayerInfo.class);
                                Intrinsics.checkNotNullExpressionValue(qliInfo, "fromJson(...)");
                                QuadLayerInfo quadLayerInfo = (QuadLayerInfo) qliInfo;
                                CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.OpenComplete;
                                CommandOuterClass.Command.Method command = CommandOuterClass.Command.Method.ModifyQuad;
                                Resources.ModifyQuad.Builder info = Resources.ModifyQuad.newBuilder();
                                info.setIsNew(true);
                                info.setIs3D(false);
                                info.setIsTop(true);
                                info.setIsLayer(false);
                                Resources.TextureInfo.Builder texInfo = Resources.TextureInfo.newBuilder();
                                File texDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                                texInfo.setPath(new File(texDir, item + "_Quad.png").getAbsolutePath());
                                info.setTex(texInfo.build());
                                // Float division is used, so a missing archive or size leaves
                                // archiveWidth at 0. The scale then becomes Infinity, or NaN for a
                                // zero page width, and no exception is raised.
                                float pageWidth = activity.getPageSize().getWidth();
                                float archiveWidth = 0.0F;
                                PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getArchive();
                                if (archive != null) {
                                    Common.Size archiveSize = archive.getArchiveSize();
                                    if (archiveSize != null) {
                                        archiveWidth = archiveSize.getWidth();
                                    }
                                }

                                // Scales archive coordinates to the page size.
                                float scale = pageWidth / archiveWidth;
                                Common.Position.Builder position = Common.Position.newBuilder();
                                // Example: page width 1080 and archive width 540 give scale 2, so
                                // a quad at (10, 20) sized (30, 40) is sent as (20, 40, 60, 80).
                                position.setX(((Number) quadLayerInfo.getPosition().get(0)).floatValue() * scale);
                                position.setY(((Number) quadLayerInfo.getPosition().get(1)).floatValue() * scale);
                                position.setZ(((Number) quadLayerInfo.getSize().get(0)).floatValue() * scale);
                                position.setW(((Number) quadLayerInfo.getSize().get(1)).floatValue() * scale);
                                info.setPosition(position.build());
                                info.setUuid(item);
                                Any packed = Any.pack(info.build());
                                activity.enqueueMethod(method, new UnityMethodQueue(command, packed, null, 4, null));
                            }
                            // As in the bottom variant, the active layer stops at its first listed
                            // quad and returns null.
                            return null;
                        }

                        Painting.PofiLayer2D.Builder quadProto = Painting.PofiLayer2D.newBuilder();
                        File quadDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                        quadProto.setPath(new File(quadDir, item + "_Quad.png").getAbsolutePath());
                        quadProto.setLayerType(Painting.PofiLayer2D.LayerType.QuadStable);
                        File infoDir = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(activity, pofiArchiveUUID), item);
                        String qliText = FileUtilsKt.readFileText(new File(infoDir, "quadLayerInfo.qli"));
                        Object overlay = GsonHolder.Companion.getGson().fromJson(qliText, QuadLayerInfo.class);
                        Intrinsics.checkNotNullExpressionValue(overlay, "fromJson(...)");
                        QuadLayerInfo quadLayerInfo = (QuadLayerInfo) overlay;
                        quadProto.addMask(((Number) quadLayerInfo.getPosition().get(0)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getPosition().get(1)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getSize().get(0)).floatValue());
                        quadProto.addMask(((Number) quadLayerInfo.getSize().get(1)).floatValue());
                        proto.addNodes(quadProto);
                    }
                }

                return proto.build();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Filter predicate that matches a layer whose mapping id equals the rendered id; a null id
         * on both sides also counts as equal.
         */
        private static final boolean buildLayerResult$lambda$1(String currentRendererUnityUUID, LayerModel layerModel) {
            Intrinsics.checkNotNullParameter(layerModel, "layerModel");
            return Intrinsics.areEqual(layerModel.getMappingId(), currentRendererUnityUUID);
        }

        /**
         * Searches top-level entries in list order and returns the first whose subtree contains
         * the id. That is the top-level entry itself, not the nested match, or null when none is
         * found.
         */
        public final LayerModel findLayerByUuid(ArrayList<LayerModel> rawList, String currentRendererUnityUUID) {
            Intrinsics.checkNotNullParameter(rawList, "rawList");
            Intrinsics.checkNotNullParameter(currentRendererUnityUUID, "currentRendererUnityUUID");
            for (LayerModel layerModel : rawList) {
                LayerModel found = LayerProtoBuilder.companion.findLayerContaining(layerModel, currentRendererUnityUUID);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /**
         * Same as generateUuid, but reached through the companion.
         */
        public final String newUuid() {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            return uuid;
        }

        /**
         * Picks a random UUID name for a sibling of file, in file's parent directory, and retries
         * recursively with a new UUID when that name exists. If the parent is null, File(String,
         * String) resolves the name on its own, against the working directory. The retry always
         * passes createDir true, whatever the caller asked for.
         */
        public final String createUniqueDir(File file, boolean createDir) {
            Intrinsics.checkNotNullParameter(file, "file");
            String sUUID = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(sUUID, "toString(...)");
            if (!new File(file.getParent(), sUUID).exists()) {
                if (createDir) {
                    // The result of mkdirs is not checked, so the name is returned even if
                    // creation failed.
                    new File(file.getParent(), sUUID).mkdirs();
                }
                return sUUID;
            }
            return createUniqueDir$default(this, file, false, 2, null);
        }

        /**
         * Copies an asset into cacheDir/fileName once per process and returns the copy's absolute
         * path. Later calls return the path from the static map without touching the file. On an
         * IOException it prints the trace and returns an empty string without caching, so the next
         * call tries again.
         */
        public final String copyAssetToCache(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            File f = new File(context.getCacheDir(), fileName);
            // Runs before the cache check, so fileName may contain subfolders; their folders in
            // the cache directory are created on every call.
            new File(f.getParent()).mkdirs();
            if (LayerProtoBuilder.getAssetPathCache().containsKey(fileName)) {
                String cached = LayerProtoBuilder.getAssetPathCache().get(fileName);
                Intrinsics.checkNotNull(cached);
                return cached;
            }

            try (InputStream input = context.getAssets().open(fileName);
                 FileOutputStream out = new FileOutputStream(f)) {
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // len bytes just read.
                while ((len = input.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            // Cached only after the whole copy succeeded.
            LayerProtoBuilder.getAssetPathCache().put(fileName, f.getAbsolutePath());
            String absolutePath = f.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            return absolutePath;
        }

        /**
         * Returns a Pair of the root node and the open-tools info the layers were built with. That
         * info is either the given openToolsInfo or a new one sized from a comic group. rawList is
         * changed in place: it may be replaced by comic group children and is always reversed, so
         * callers see the new order afterwards.
         */
        public final Pair buildLayerResult(UnityActivity activity, String pofiArchiveUUID, ArrayList<LayerModel> rawList, String currentRendererUnityUUID, PofiCreateOpenToolsInfo openToolsInfo) {
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(pofiArchiveUUID, "pofiArchiveUUID");
            Intrinsics.checkNotNullParameter(rawList, "rawList");
            // When filter returns null, the comic-group handling is skipped and openToolsInfo is
            // used unchanged.
            Pair filtered = LayerTreeFilter.INSTANCE.filter(rawList, layerModel -> buildLayerResult$lambda$1(currentRendererUnityUUID, layerModel));
            PointF shapeCenter = new PointF();
            float w = openToolsInfo != null ? openToolsInfo.getWidth() : 0.0F;
            float h = openToolsInfo != null ? openToolsInfo.getHeight() : 0.0F;
            new SizeF(w, h);
            // The first comic group whose children replace the raw list.
            LayerModel comicGroup = null;
            PofiCreateOpenToolsInfo resultInfo;
            if (filtered != null) {
                resultInfo = openToolsInfo;
                int i = 0;
                // Each comic group with children overwrites rawList and resultInfo, so the last
                // such group in the filtered list decides the layers and the canvas size.
                for (Object item : CollectionsKt.toList((Iterable) filtered.getFirst())) {
                    LayerModel group = (LayerModel) item;
                    if (group.isComicGroup()) {
                        Collection<LayerModel> groupChildren = group.getChildren();
                        if (groupChildren != null && !groupChildren.isEmpty()) {
                            // comicGroup is set only when the comic group is the first filtered
                            // entry. Example: for filtered [A, B], both comic groups with
                            // children, rawList and resultInfo come from B while comicGroup is A.
                            if (i == 0) {
                                comicGroup = group;
                            }

                            rawList.clear();
                            ArrayList<LayerModel> children = group.getChildren();
                            if (children == null) {
                                children = new ArrayList<>();
                            }
                            rawList.addAll(children);
                            // Only the archive type is copied (1 when openToolsInfo is null).
                            // Width and height are set only for shape types 1, 2 and 3; other
                            // types keep the new object's own defaults.
                            resultInfo = new PofiCreateOpenToolsInfo();
                            resultInfo.setCreateArchiveType(openToolsInfo != null ? openToolsInfo.getCreateArchiveType() : 1);
                            switch (group.getShapeType()) {
                                // Even indices of the shape params are x values and odd ones are y
                                // values. shapeCenter receives the mean of each. Example: params
                                // [10, 20, 30, 40] give x [10, 30], y [20, 40] and shapeCenter
                                // (20, 30).
                                case 1: {
                                    ArrayList<Float> paramsForX = group.getShapeParams();
                                    List<Float> shapeParamsX;
                                    if (paramsForX != null) {
                                        shapeParamsX = new ArrayList<>();
                                        int index = 0;
                                        for (Float value : paramsForX) {
                                            if (index % 2 == 0) {
                                                shapeParamsX.add(value);
                                            }
                                            index++;
                                        }
                                    } else {
                                        shapeParamsX = CollectionsKt.emptyList();
                                    }

                                    ArrayList<Float> paramsForY = group.getShapeParams();
                                    List<Float> shapeParamsY;
                                    if (paramsForY != null) {
                                        shapeParamsY = new ArrayList<>();
                                        int index = 0;
                                        for (Float value : paramsForY) {
                                            if (index % 2 == 1) {
                                                shapeParamsY.add(value);
                                            }
                                            index++;
                                        }
                                    } else {
                                        shapeParamsY = CollectionsKt.emptyList();
                                    }

                                    resultInfo.setWidth(group.getShapeWidth());
                                    resultInfo.setHeight(group.getShapeHeight());
                                    // Null or empty shape params give 0/0 on both axes, which
                                    // makes shapeCenter (NaN, NaN).
                                    shapeCenter.set(CollectionsKt.sumOfFloat((Iterable) shapeParamsX) / shapeParamsX.size(), CollectionsKt.sumOfFloat((Iterable) shapeParamsY) / shapeParamsY.size());
                                    break;
                                }
                                // Same split and means as type 1.
                                case 2: {
                                    ArrayList<Float> paramsForX = group.getShapeParams();
                                    List<Float> shapeParamsX;
                                    if (paramsForX != null) {
                                        shapeParamsX = new ArrayList<>();
                                        int index = 0;
                                        for (Float value : paramsForX) {
                                            if (index % 2 == 0) {
                                                shapeParamsX.add(value);
                                            }
                                            index++;
                                        }
                                    } else {
                                        shapeParamsX = CollectionsKt.emptyList();
                                    }

                                    ArrayList<Float> paramsForY = group.getShapeParams();
                                    List<Float> shapeParamsY;
                                    if (paramsForY != null) {
                                        shapeParamsY = new ArrayList<>();
                                        int index = 0;
                                        for (Float value : paramsForY) {
                                            if (index % 2 == 1) {
                                                shapeParamsY.add(value);
                                            }
                                            index++;
                                        }
                                    } else {
                                        shapeParamsY = CollectionsKt.emptyList();
                                    }

                                    resultInfo.setWidth(group.getShapeWidth());
                                    resultInfo.setHeight(group.getShapeHeight());
                                    shapeCenter.set(CollectionsKt.sumOfFloat((Iterable) shapeParamsX) / shapeParamsX.size(), CollectionsKt.sumOfFloat((Iterable) shapeParamsY) / shapeParamsY.size());
                                    break;
                                }
                                // Type 3 sets only the size, so shapeCenter stays at (0, 0).
                                case 3:
                                    resultInfo.setWidth(group.getShapeWidth());
                                    resultInfo.setHeight(group.getShapeHeight());
                                    break;
                            }
                        }
                    }
                    i++;
                }
            } else {
                resultInfo = openToolsInfo;
            }

            // After the reversal, the former last entry comes first, and nodes below are emitted
            // in this reversed order.
            CollectionsKt.reverse(rawList);
            if (comicGroup != null) {
                // rawList cannot be empty here: comicGroup is set only after some comic group with
                // children has refilled rawList. That refill is why rawList.get(0) is reached only
                // with a non-empty list.
                LayerModel firstLayer = rawList.get(0);
                firstLayer.setShapeType(comicGroup.getShapeType());
                // Shape type 3 appends the group's params unshifted after the canvas rectangle.
                if (firstLayer.getShapeType() == 3) {
                    ArrayList<Float> shapeParams = CollectionsKt.arrayListOf(new Float[]{0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getWidth() : 0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getWidth() : 0.0F,
                            resultInfo != null ? resultInfo.getHeight() : 0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getHeight() : 0.0F});
                    ArrayList<Float> groupParams = comicGroup.getShapeParams();
                    shapeParams.addAll(groupParams == null ? new ArrayList<Float>() : groupParams);
                    firstLayer.setShapeParams(shapeParams);
                } else {
                    // Here the group's params follow with shapeCenter subtracted per axis.
                    // Example: w 100, h 50 and params [10, 20, 30, 40] (center (20, 30)) give [0, 0,
                    // 100, 0, 100, 50, 0, 50, -10, -10, 10, 10].
                    ArrayList<Float> shapeParams = CollectionsKt.arrayListOf(new Float[]{0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getWidth() : 0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getWidth() : 0.0F,
                            resultInfo != null ? resultInfo.getHeight() : 0.0F, 0.0F,
                            resultInfo != null ? resultInfo.getHeight() : 0.0F});
                    ArrayList<Float> groupParams = comicGroup.getShapeParams();
                    if (groupParams != null) {
                        int index = 0;
                        for (Object param : groupParams) {
                            float value = ((Number) param).floatValue();
                            // Even entries are x coordinates, odd entries y coordinates.
                            if (index % 2 == 0) {
                                shapeParams.add(Float.valueOf(value - shapeCenter.x));
                            } else {
                                shapeParams.add(Float.valueOf(value - shapeCenter.y));
                            }
                            index++;
                        }
                    }
                    firstLayer.setShapeParams(shapeParams);
                }
            }

            // The root is a visible container with no path, type or mask; the top-level layers
            // become its children.
            Painting.PofiLayer2D.Builder layers = Painting.PofiLayer2D.newBuilder();
            layers.setVisible(true);
            for (LayerModel layer : rawList) {
                Painting.PofiLayer2D protoResult = companion.buildLayer(activity, pofiArchiveUUID, layer, currentRendererUnityUUID, resultInfo);
                if (protoResult != null) {
                    // Same bottom, layer, top triple as for children in buildLayer, using
                    // resultInfo for the canvas size.
                    if (layer.isFlat3D()) {
                        Painting.PofiLayer2D bottom = companion.buildBottomQuadLayers(activity, pofiArchiveUUID, layer.getMappingId(), currentRendererUnityUUID, resultInfo);
                        if (bottom != null) {
                            layers.addNodes(bottom);
                        } else {
                            layers.addNodes(Painting.PofiLayer2D.getDefaultInstance());
                        }

                        layers.addNodes(protoResult);
                        Painting.PofiLayer2D top = companion.buildTopQuadLayers(activity, pofiArchiveUUID, layer.getMappingId(), currentRendererUnityUUID, resultInfo);
                        if (top != null) {
                            layers.addNodes(top);
                        } else {
                            layers.addNodes(Painting.PofiLayer2D.getDefaultInstance());
                        }
                        continue;
                    }
                    layers.addNodes(protoResult);
                }
            }

            Painting.PofiLayer2D result = layers.build();
            return new Pair(result, resultInfo);
        }

        /**
         * Synthetic constructor taking a marker argument that is ignored; it only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Rethrows a checked exception without declaring it, as the original Kotlin code does.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the same throwable object propagates unchanged.
            // The RuntimeException return type exists so callers can write throw sneakyThrow(e),
            // which satisfies Java's flow rules.
            throw (T) thrown;
        }
    }
}
