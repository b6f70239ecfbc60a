/*
 * Manages the 3D archive entries of the paint archive held by a PaintActivity. addLayerInArchive
 * walks the layer tree for the layer the message bridge reports as current. A flat 3D layer only
 * becomes the last-loaded archive. A layer on a page with no 3D archives yet gets a fresh UUID
 * from generateUnityUuid, a 3D layer created through the bridge, a localized default name and a
 * name mapping. countUnityArchives, findLastLoadUnityUuid and insertUnityArchive read or update
 * the per-page UUID lists that comic archives keep. Every change rebuilds the archive with
 * toBuilder and passes the copy to setArchive.
 */
package app.paint.layer;

import app.common.GsonHolder;
import app.common.PofiUtils;

import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.PaintActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.renlefen.data.LayerModel;
import com.renlefen.data.PofiLayerNameMapping;
import com.renlefen.data.ToolsArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

public abstract class LayerArchiveUtils {
    /**
     * Returns an empty string when the activity has no pcp file. Callers then add that empty
     * string as the new 3D archive UUID.
     */
    public static final String generateUnityUuid(PaintActivity paintActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        if (paintActivity.getPcpFile() == null) {
            return "";
        }
        String uuid = LayerProtoBuilder.generateUuid();
        File pcpFile = paintActivity.getPcpFile();
        kotlin.jvm.internal.Intrinsics.checkNotNull(pcpFile);
        // draw a new UUID while one is already taken next to the file
        return new File(pcpFile.getParent(), uuid + "").exists() ? generateUnityUuid(paintActivity) : uuid;
    }

    /**
     * Returns 1 once the current layer is found anywhere in the tree, whether or not a 3D layer
     * was added. Returns 0 when the layer is absent or the bridge's add3DLayer reply is blank. The
     * search is depth-first in list order, so the first match wins and later siblings are not
     * visited. When ignoreFlat3D is set, a flat 3D current layer is handled like any other layer.
     */
    public static final int addLayerInArchive(PaintActivity paintActivity, ArrayList arrayList, boolean ignoreFlat3D) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "list");
        long currentLayerId = CocosMessageBridge.Companion.getCurrentLayerId();
        // A new 3D archive is created only when the loaded page has none yet. Otherwise a found
        // layer just yields 1 with no change.
        boolean noUnityArchives = countUnityArchives(paintActivity, paintActivity.getLoadedUuid()) == 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LayerModel layerModel = (LayerModel) it.next();
            if (layerModel.getId() == currentLayerId) {
                // A flat 3D layer already has its archive, so its mapping id becomes the
                // last-loaded UUID. A null paint archive is stored back as null.
                if (layerModel.isFlat3D() && !ignoreFlat3D) {
                    PofiCreateArchive paintArchive = paintActivity.getPaintArchive();
                    paintActivity.setArchive(paintArchive != null ? paintArchive.toBuilder().setLastLoadUnityArchiveUUID(layerModel.getMappingId()).build() : null);
                    return 1;
                }
                if (noUnityArchives) {
                    String lastLoadUuid = "";
                    String loadedUuid;
                    // Plain layers pass their parent id to add3DLayer. Groups and comic groups
                    // take the path below, which passes the group's own id instead.
                    if (!layerModel.isGroup() && !layerModel.isComicGroup()) {
                        PofiCreateArchive paintArchive2 = paintActivity.getPaintArchive();
                        PofiCreateArchive build = null;
                        if (paintArchive2 != null) {
                            String unityUuid = generateUnityUuid(paintActivity);
                            // The fresh UUID is both appended to the archive's 3D list and made
                            // the last-loaded one. With no paint archive, build stays null and the
                            // bridge gets an empty UUID.
                            build = paintArchive2.toBuilder().addUnityArchives(unityUuid).setLastLoadUnityArchiveUUID(unityUuid).build();
                        }
                        CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
                        if (build != null && (loadedUuid = build.getLastLoadUnityArchiveUUID()) != null) {
                            lastLoadUuid = loadedUuid;
                        }
                        String add3DLayer = companion.add3DLayer(lastLoadUuid, layerModel.getParentId());
                        // A blank reply means the bridge made no layer. The method returns 0
                        // before touching the archive, so the generated UUID is dropped.
                        if (kotlin.text.StringsKt.isBlank(add3DLayer)) {
                            return 0;
                        }
                        LayerModel layerModel2 = (LayerModel) GsonHolder.Companion.getGson().fromJson(add3DLayer, LayerModel.class);
                        // The count comes from the archive before setArchive, so the first 3D
                        // layer on a page is numbered 1: count 0 plus 1 fills the pattern's single
                        // placeholder.
                        String format = String.format(PofiUtils.getLocalizedString(R.string.paint_new_3dlayer_default_name), Arrays.copyOf(new Object[]{Integer.valueOf(countUnityArchives(paintActivity, paintActivity.getLoadedUuid()) + 1)}, 1));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                        companion.setCurrentLayer(layerModel2.getId());
                        companion.setCurrentLayerName(format);
                        ToolsArchive toolsArchive = ToolsArchive.INSTANCE;
                        BaseActivity activity = paintActivity.getActivity();
                        PofiCreateArchive paintArchive3 = paintActivity.getPaintArchive();
                        String archiveUUID = paintArchive3 != null ? paintArchive3.getArchiveUUID() : null;
                        PofiCreateArchive paintArchive4 = paintActivity.getPaintArchive();
                        // Records the new layer's mapping id with its default name, under this
                        // archive and the page resolved from the loaded UUID. A missing archive
                        // UUID becomes an empty string.
                        toolsArchive.insertMapping(activity, archiveUUID != null ? archiveUUID : "", paintArchive4 != null ? PaintDirUtilsKt.resolvePageUUID(paintArchive4, null, paintActivity.getLoadedUuid()) : null, new PofiLayerNameMapping(layerModel2.getMappingId(), format));
                        // Stored last, after the bridge and the name mapping have been updated.
                        paintActivity.setArchive(build);
                        return 1;
                    }
                    PofiCreateArchive paintArchive5 = paintActivity.getPaintArchive();
                    PofiCreateArchive build2 = null;
                    if (paintArchive5 != null) {
                        String unityUuid2 = generateUnityUuid(paintActivity);
                        build2 = paintArchive5.toBuilder().addUnityArchives(unityUuid2).setLastLoadUnityArchiveUUID(unityUuid2).build();
                    }
                    CocosMessageBridge.Companion companion2 = CocosMessageBridge.Companion;
                    if (build2 != null && (loadedUuid = build2.getLastLoadUnityArchiveUUID()) != null) {
                        lastLoadUuid = loadedUuid;
                    }
                    // Same steps as the branch above, except that the group's own id goes to
                    // add3DLayer.
                    String add3DLayer2 = companion2.add3DLayer(lastLoadUuid, layerModel.getId());
                    if (kotlin.text.StringsKt.isBlank(add3DLayer2)) {
                        return 0;
                    }
                    LayerModel layerModel3 = (LayerModel) GsonHolder.Companion.getGson().fromJson(add3DLayer2, LayerModel.class);
                    String format2 = String.format(PofiUtils.getLocalizedString(R.string.paint_new_3dlayer_default_name), Arrays.copyOf(new Object[]{Integer.valueOf(countUnityArchives(paintActivity, paintActivity.getLoadedUuid()) + 1)}, 1));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    companion2.setCurrentLayer(layerModel3.getId());
                    companion2.setCurrentLayerName(format2);
                    ToolsArchive toolsArchive2 = ToolsArchive.INSTANCE;
                    BaseActivity activity2 = paintActivity.getActivity();
                    PofiCreateArchive paintArchive6 = paintActivity.getPaintArchive();
                    String archiveUUID2 = paintArchive6 != null ? paintArchive6.getArchiveUUID() : null;
                    PofiCreateArchive paintArchive7 = paintActivity.getPaintArchive();
                    toolsArchive2.insertMapping(activity2, archiveUUID2 != null ? archiveUUID2 : "", paintArchive7 != null ? PaintDirUtilsKt.resolvePageUUID(paintArchive7, null, paintActivity.getLoadedUuid()) : null, new PofiLayerNameMapping(layerModel3.getMappingId(), format2));
                    paintActivity.setArchive(build2);
                }
                // Reached when the current layer was found but the page already has 3D archives.
                // Nothing changes, yet the search still reports success.
                return 1;
            }
            ArrayList<LayerModel> children = layerModel.getChildren();
            // Recurses into non-empty child lists and stops as soon as a subtree reports success.
            // A 0 from a subtree, including a blank bridge reply there, lets the search go on with
            // the next sibling.
            if (children != null && !children.isEmpty() && addLayerInArchive(paintActivity, layerModel.getChildren(), ignoreFlat3D) == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Comic archives count the 3D UUIDs listed on the page whose UUID equals paintUUID. Other
     * archive types, and a comic archive with no such page, fall back to the archive-wide count. A
     * missing archive gives 0.
     */
    public static final int countUnityArchives(PaintActivity paintActivity, String paintUUID) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintUUID, "paintUUID");
        PofiCreateArchive paintArchive = paintActivity.getPaintArchive();
        if (paintArchive != null) {
            if (paintArchive.getArchiveType() != PofiCreateArchive.ArchiveType.NormalComic) {
                return paintArchive.getUnityArchivesCount();
            }
            int index = 0;
            for (Object obj : new ArrayList(paintArchive.getPageArchivesList())) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                PofiCreateArchive.PageArchive pageArchive = (PofiCreateArchive.PageArchive) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(pageArchive.getPageUUID(), paintUUID)) {
                    return pageArchive.getArchiveUUIDCount();
                }
                index = nextIndex;
            }
            return paintArchive.getUnityArchivesCount();
        }
        return 0;
    }

    /**
     * Picks the 3D archive to load for a page of a comic or 2D paint archive: the wished UUID if
     * that page lists it, otherwise the page's first UUID. An empty string comes back when the
     * page lists none, no page matches, or the archive is missing or of another type.
     */
    public static final String findLastLoadUnityUuid(PaintActivity paintActivity, String paintUUID, String willLastLoadUnityUUID) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintUUID, "paintUUID");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(willLastLoadUnityUUID, "willLastLoadUnityUUID");
        PofiCreateArchive paintArchive = paintActivity.getPaintArchive();
        if (paintArchive != null && (paintArchive.getArchiveType() == PofiCreateArchive.ArchiveType.NormalComic || paintArchive.getArchiveType() == PofiCreateArchive.ArchiveType.Paint2D)) {
            int index = 0;
            for (Object obj : new ArrayList(paintArchive.getPageArchivesList())) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                PofiCreateArchive.PageArchive pageArchive = (PofiCreateArchive.PageArchive) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(pageArchive.getPageUUID(), paintUUID)) {
                    // E.g. a page listing [A, B] gives B for the wish B and A for the wish C; an
                    // empty list gives an empty string.
                    return pageArchive.getArchiveUUIDList().contains(willLastLoadUnityUUID) ? willLastLoadUnityUUID : pageArchive.getArchiveUUIDCount() > 0 ? pageArchive.getArchiveUUIDList().get(0) : "";
                }
                index = nextIndex;
            }
        }
        return "";
    }

    /**
     * Only comic archives keep per-page lists, so only they are rebuilt, with the UUID added to
     * the page that matches the loaded UUID. Other archive types and a missing archive are left as
     * they are.
     */
    public static final void insertUnityArchive(PaintActivity paintActivity, String willInsertUnityUUID) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(willInsertUnityUUID, "willInsertUnityUUID");
        PofiCreateArchive paintArchive = paintActivity.getPaintArchive();
        if (paintArchive != null && paintArchive.getArchiveType() == PofiCreateArchive.ArchiveType.NormalComic) {
            paintActivity.setArchive(PaintDirUtilsKt.insertArchiveUUIDToPage(paintArchive, paintActivity.getLoadedUuid(), willInsertUnityUUID));
        }
    }
}
