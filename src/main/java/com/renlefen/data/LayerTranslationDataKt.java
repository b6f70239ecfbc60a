/*
 * Converts stored layer models into LayerTranslationData. For each layer it looks up a display
 * name in the archive's saved id-to-name mapping, falling back to names derived from the layers
 * themselves, and picks a LayerType. It also unpacks color lists into packed ARGB ints, copies the
 * flags and recurses through child layers. The file also provides localized blend-mode labels and
 * small type checks on converted data. Each function takes its receiver as the first parameter,
 * and the checked parameters throw on null.
 */
package com.renlefen.data;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.reflect.TypeToken;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.renlefen.tools.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LayerTranslationDataKt {
    /**
     * Builds a display name for one layer and pairs it with the layer's mapping id. Background and
     * comic-background layers get a fixed localized string. Any other layer's own name goes
     * through a chain of substring replacements, each applied to the result of the one before.
     */
    private static final PofiLayerNameMapping createLayerMappingFileInner(LayerModel layerModel, Context context) {
        String mappingId = layerModel.getMappingId();
        String res;
        if (layerModel.isBackground()) {
            res = context.getString(R.string.co_background);
        } else {
            if (layerModel.isComicBackground()) {
                res = context.getString(R.string.co_plaid_background);
            } else {
                String name = layerModel.getName();
                // Order matters: "back cover" is replaced before "cover", otherwise the later
                // "cover" step would turn it into "back " plus the top-level string. Example:
                // "back cover#2" becomes the back-cover string followed by "#2", and the "#" step
                // later gives "·2".
                String backCover = "back cover";
                String string = context.getString(R.string.co_back_cover);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The false argument makes matching case-sensitive, so capitalized forms such as
                // "Cover" or "Layer" are left unchanged.
                String growToBackCover = StringsKt.replace(name, backCover, string, false);
                String cover = "cover";
                String string2 = context.getString(R.string.co_top_level);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String cn = StringsKt.replace(growToBackCover, cover, string2, false);
                String panel = "panel";

                String string3 = context.getString(R.string.co_grid);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String growToGridCN = StringsKt.replace(cn, panel, string3, false);
                String default_ = "default";

                String string4 = context.getString(R.string.co_layer_1_for_2d);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                String growToDefaultCN = StringsKt.replace(growToGridCN, default_, string4, false);

                String replace = "background";
                String string5 = context.getString(R.string.co_background);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // Two replacements in one expression: first "background" becomes the localized
                // string, then every "#" becomes a middle dot.
                String growToLayerCN = StringsKt.replace(StringsKt.replace(growToDefaultCN, replace, string5, false), "#", "·", false);
                String _3D = "3D";

                String string6 = context.getString(R.string.co_layer_1_for_3d);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                // Only this step ignores case, so both "3d" and "3D" are rewritten.
                String growToPlaneName = StringsKt.replace(growToLayerCN, _3D, string6, true);

                String layer = "layer";
                String string7 = context.getString(R.string.co_layer);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                // Because each step works on the output of the earlier ones, a localized string
                // inserted earlier that contains a later keyword such as "layer" is rewritten
                // again.
                res = StringsKt.replace(growToPlaneName, layer, string7, false);
            }
        }

        // Throws if the chosen string is null, so a mapping built here never carries a null name.
        Intrinsics.checkNotNullExpressionValue(res, "let(...)");
        return new PofiLayerNameMapping(mappingId, res);
    }

    /**
     * Reads the saved mapping text for this archive and project, then parses it with Gson into a
     * list. Blank or whitespace-only text yields an empty list, which callers treat as having no
     * saved mapping.
     */
    public static final ArrayList<PofiLayerNameMapping> getLayerMapping(Context context, String archiveUUID, String projectUuid) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        String layerMapping = ToolsArchive.INSTANCE.readLayerMapping(context, archiveUUID, projectUuid);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PofiLayerNameMapping objects rather than generic maps.
        ArrayList<PofiLayerNameMapping> arrayList = !StringsKt.isBlank(layerMapping) ? (ArrayList) new Gson().fromJson(layerMapping, new TypeToken<ArrayList<PofiLayerNameMapping>>() {
        }.getType()) : new ArrayList<>();
        // Throws if the text parses to null, for example the JSON literal null.
        Intrinsics.checkNotNull(arrayList);
        return arrayList;
    }

    /**
     * Classifies a layer by testing flags in a fixed priority order, and the first match wins. For
     * example, a layer flagged as both a motion line and a group becomes MotionLine. Undefined is
     * never returned.
     */
    public static final LayerType getTranslationLayerType(LayerModel layerModel) {
        LayerType layerType;
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        if (layerModel.isMotionLine()) {
            layerType = LayerType.MotionLine;
        } else if (layerModel.isBackground()) {
            layerType = LayerType.Background;
        } else if (layerModel.isComicBackground()) {
            layerType = LayerType.ComicBackground;
        } else if (!layerModel.isGroup() && !layerModel.isComicGroup()) {
            // Among non-group layers, flat 3D comes before plane, plane before image or cutout
            // image, and that before sequence. A layer with none of these flags is Normal2DLayer.
            // Example: a layer that is both flat 3D and an image becomes Normal3DLayer.
            layerType = layerModel.isFlat3D() ? LayerType.Normal3DLayer : layerModel.isPlane() ? LayerType.Plane : (layerModel.isImage() || layerModel.isCutoutImage()) && !layerModel.isFlat3D() ? LayerType.Image : layerModel.isSequence() ? LayerType.Animate2DLayer : LayerType.Normal2DLayer;
        } else {
            // Reached only for group or comic-group layers that are neither motion lines nor
            // backgrounds.
            layerType = LayerType.Group;
        }
        return layerType;
    }

    public static final boolean is3DLayer(LayerTranslationData layerTranslationData) {
        Intrinsics.checkNotNullParameter(layerTranslationData, "<this>");
        // True only for Normal3DLayer, so Plane and Animate2DLayer give false.
        return layerTranslationData.getType() == LayerType.Normal3DLayer;
    }

    public static final boolean isBackground(LayerTranslationData layerTranslationData) {
        Intrinsics.checkNotNullParameter(layerTranslationData, "<this>");
        // Both plain and comic backgrounds count.
        return layerTranslationData.getType() == LayerType.Background || layerTranslationData.getType() == LayerType.ComicBackground;
    }

    public static final boolean isGroup(LayerTranslationData layerTranslationData) {
        Intrinsics.checkNotNullParameter(layerTranslationData, "<this>");
        return layerTranslationData.getType() == LayerType.Group;
    }

    /**
     * Returns the localized label for a blend mode; any constant without its own case gets the
     * generic unknown label. Each branch checks that the looked-up string is not null before
     * returning it.
     */
    public static final String toBlendName(LayerBlendMode layerBlendMode, Context context) {
        Intrinsics.checkNotNullParameter(layerBlendMode, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String res;
        switch (layerBlendMode) {
            case NORMAL:
                res = context.getString(R.string.co_standard);
                Intrinsics.checkNotNull(res);
                return res;
            case DARKEN:
                res = context.getString(R.string.co_layer_darken);
                Intrinsics.checkNotNull(res);
                return res;
            case MULTIPLY:
                res = context.getString(R.string.co_layer_multiply);
                Intrinsics.checkNotNull(res);
                return res;
            case COLORBURN:
                res = context.getString(R.string.co_layer_color_burn);
                Intrinsics.checkNotNull(res);
                return res;
            case LINEARBURN:
                res = context.getString(R.string.co_layer_linear_burn);
                Intrinsics.checkNotNull(res);
                return res;
            case DARKERCOLOR:
                res = context.getString(R.string.co_layer_darker_color);
                Intrinsics.checkNotNull(res);
                return res;
            case LIGHTEN:
                res = context.getString(R.string.co_layer_lighten);
                Intrinsics.checkNotNull(res);
                return res;
            case SCREEN:
                res = context.getString(R.string.co_layer_screen);
                Intrinsics.checkNotNull(res);
                return res;
            case COLORDODGE:
                res = context.getString(R.string.co_layer_color_dodge);
                Intrinsics.checkNotNull(res);
                return res;
            case LINEARDODGE:
                res = context.getString(R.string.co_layer_linear_dodge);
                Intrinsics.checkNotNull(res);
                return res;
            case LIGHTERCOLOR:
                res = context.getString(R.string.co_layer_lighter_color);
                Intrinsics.checkNotNull(res);
                return res;
            case OVERLAY:
                res = context.getString(R.string.co_layer_overlay);
                Intrinsics.checkNotNull(res);
                return res;
            case SOFTLIGHT:
                res = context.getString(R.string.co_layer_soft_light);
                Intrinsics.checkNotNull(res);
                return res;
            case HARDLIGHT:
                res = context.getString(R.string.co_layer_hard_light);
                Intrinsics.checkNotNull(res);
                return res;
            case VIVIDLIGHT:
                res = context.getString(R.string.co_layer_vivid_Light);
                Intrinsics.checkNotNull(res);
                return res;
            case LINEARLIGHT:
                res = context.getString(R.string.co_layer_linear_normal);
                Intrinsics.checkNotNull(res);
                return res;
            case PINLIGHT:
                res = context.getString(R.string.co_layer_pin_light);
                Intrinsics.checkNotNull(res);
                return res;
            case HARDMIX:
                res = context.getString(R.string.co_layer_hard_mix);
                Intrinsics.checkNotNull(res);
                return res;
            case DIFFERENCE:
                res = context.getString(R.string.co_layer_difference);
                Intrinsics.checkNotNull(res);
                return res;
            case EXCLUSION:
                res = context.getString(R.string.co_layer_exclusion);
                Intrinsics.checkNotNull(res);
                return res;
            case SUBTRACT:
                res = context.getString(R.string.co_layer_subtract);
                Intrinsics.checkNotNull(res);
                return res;
            case DIVIDE:
                res = context.getString(R.string.co_layer_divide);
                Intrinsics.checkNotNull(res);
                return res;
            case HUE:
                res = context.getString(R.string.co_layer_hue);
                Intrinsics.checkNotNull(res);
                return res;
            case SATURATION:
                res = context.getString(R.string.co_layer_saturation);
                Intrinsics.checkNotNull(res);
                return res;
            case COLOR:
                res = context.getString(R.string.co_layer_color);
                Intrinsics.checkNotNull(res);
                return res;
            case LUMINOSITY:
                res = context.getString(R.string.co_layer_luminosity);
                Intrinsics.checkNotNull(res);
                return res;
            case PASSTHROUGH:
                res = context.getString(R.string.co_layer_penetrate);
                Intrinsics.checkNotNull(res);
                return res;
            default:
                res = context.getString(R.string.co_un_know);
                Intrinsics.checkNotNull(res);
                return res;
        }
    }

    /**
     * Builds a lookup from mapping id to name. When two entries share a mapping id, the later one
     * in iteration order overwrites the earlier one. An empty input gives an empty map.
     */
    public static final HashMap<String, String> convertToMap(Iterable<PofiLayerNameMapping> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        HashMap<String, String> hashMap = new HashMap<>();
        for (PofiLayerNameMapping mapping : iterable) {
            hashMap.put(mapping.getMappingId(), mapping.getName());
        }
        return hashMap;
    }

    /**
     * Converts a single layer without its children; the result's child list starts empty and is
     * not filled here.
     */
    public static final LayerTranslationData convertData(LayerModel layerModel, Context context, String archiveUUID, String projectUuid) {
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");

        List<PofiLayerNameMapping> layerMapping = getLayerMapping(context, archiveUUID, projectUuid);
        // With no saved mapping, the lookup holds only the entry derived from this layer, so its
        // name still gets the localized rewrite.
        HashMap<String, String> convertToMap = convertToMap(layerMapping.isEmpty()
                ? CollectionsKt.mutableListOf(createLayerMappingFileInner(layerModel, context))
                : layerMapping);

        long id = layerModel.getId();
        // A layer whose mapping id is missing from the lookup keeps its raw name.
        String str = convertToMap.get(layerModel.getMappingId());
        if (str == null) {
            str = layerModel.getName();
        }
        String name = str;
        String imgPath = layerModel.getImgPath();
        LayerType translationLayerType = getTranslationLayerType(layerModel);
        int accentColor;
        // The color tag becomes a packed ARGB int. Three entries are red, green and blue with full
        // alpha; a fourth entry is the alpha; any other size gives 0, which is fully transparent.
        // Example: [255, 0, 0] gives 0xFFFF0000, and [255, 0, 0, 128] gives 0x80FF0000. Each
        // component is expected in 0 to 255.
        if (layerModel.getColorTag().size() == 3) {
            accentColor = Color.argb(255, layerModel.getColorTag().get(0).intValue(), layerModel.getColorTag().get(1).intValue(), layerModel.getColorTag().get(2).intValue());
        } else if (layerModel.getColorTag().size() == 4) {
            accentColor = Color.argb(layerModel.getColorTag().get(3).intValue(), layerModel.getColorTag().get(0).intValue(), layerModel.getColorTag().get(1).intValue(), layerModel.getColorTag().get(2).intValue());
        } else {
            accentColor = 0;
        }
        boolean locked = layerModel.getLocked();
        boolean visible = layerModel.getVisible();
        // The background color is used only when it has exactly three entries and is always
        // opaque. Any other size gives -1, which as ARGB is 0xFFFFFFFF, opaque white.
        int argb = layerModel.getBgColor().size() != 3 ? -1 : Color.argb(255, layerModel.getBgColor().get(0).intValue(), layerModel.getBgColor().get(1).intValue(), layerModel.getBgColor().get(2).intValue());
        // The LayerBlendMode companion translates the stored blend-mode value into the enum.
        LayerBlendMode blendModeOf = LayerBlendMode.Companion.blendModeOf(layerModel.getBlendMode());
        float opacity = layerModel.getOpacity();
        String mappingId = layerModel.getMappingId();
        boolean isOpen = layerModel.isOpen();
        boolean alphaLocked = layerModel.getAlphaLocked();
        boolean isReference = layerModel.isReference();
        // The source model is passed along with the copied fields, so the converted data keeps a
        // reference to it.
        return new LayerTranslationData(Long.valueOf(id),
                name,
                translationLayerType,
                accentColor,
                argb,
                locked,
                visible,
                blendModeOf,
                opacity,
                isOpen,
                imgPath,
                alphaLocked,
                isReference,
                layerModel.getCanClear(),
                layerModel.getCanCopy(),
                layerModel.getCanStroke(),
                mappingId,
                layerModel, new ArrayList<>());
    }

    /**
     * Flattens a layer tree into mapping entries in depth-first pre-order, so each layer's entry
     * is followed by those of its descendants before its next sibling. Null child lists are
     * skipped, and an empty one adds nothing.
     */
    private static final List<PofiLayerNameMapping> createLayerMappingFileInner(Iterable<LayerModel> iterable, Context context) {
        ArrayList arrayList = new ArrayList();
        for (LayerModel layerModel : iterable) {
            arrayList.add(createLayerMappingFileInner(layerModel, context));
            if (layerModel.getChildren() != null) {
                ArrayList<LayerModel> children = layerModel.getChildren();
                Intrinsics.checkNotNull(children);
                arrayList.addAll(createLayerMappingFileInner(children, context));
            }
        }
        return arrayList;
    }

    /**
     * Converts a list of layers into a tree of LayerTranslationData that keeps the input's order
     * and nesting. The per-layer steps match the single-layer convertData, except that here
     * children are converted recursively and attached to their parent's result.
     */
    public static final ArrayList<LayerTranslationData> convertData(Iterable<LayerModel> iterable, Context context, String archiveUUID, String projectUuid) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        ArrayList<LayerTranslationData> arrayList = new ArrayList<>();

        List<PofiLayerNameMapping> layerMapping = getLayerMapping(context, archiveUUID, projectUuid);
        // With no saved mapping, names are derived from every layer in this list and all its
        // subtrees, so nested layers also get the localized rewrite.
        HashMap<String, String> convertToMap = convertToMap(layerMapping.isEmpty()
                ? createLayerMappingFileInner(iterable, context)
                : layerMapping);

        for (LayerModel layerModel : iterable) {
            long id = layerModel.getId();
            String str = convertToMap.get(layerModel.getMappingId());
            if (str == null) {
                str = layerModel.getName();
            }
            String name = str;
            String imgPath = layerModel.getImgPath();
            LayerType translationLayerType = getTranslationLayerType(layerModel);
            int accentColor;
            // Same color-tag unpacking as in the single-layer form: three entries give opaque,
            // four take alpha from the last entry, and any other size gives 0.
            if (layerModel.getColorTag().size() == 3) {
                accentColor = Color.argb(255, layerModel.getColorTag().get(0).intValue(), layerModel.getColorTag().get(1).intValue(), layerModel.getColorTag().get(2).intValue());
            } else if (layerModel.getColorTag().size() == 4) {
                accentColor = Color.argb(layerModel.getColorTag().get(3).intValue(), layerModel.getColorTag().get(0).intValue(), layerModel.getColorTag().get(1).intValue(), layerModel.getColorTag().get(2).intValue());
            } else {
                accentColor = 0;
            }
            boolean locked = layerModel.getLocked();
            boolean visible = layerModel.getVisible();
            // A background list of exactly three entries gives an opaque color, and any other size
            // gives -1, opaque white.
            int argb = layerModel.getBgColor().size() != 3 ? -1 : Color.argb(255, layerModel.getBgColor().get(0).intValue(), layerModel.getBgColor().get(1).intValue(), layerModel.getBgColor().get(2).intValue());
            LayerBlendMode blendModeOf = LayerBlendMode.Companion.blendModeOf(layerModel.getBlendMode());
            float opacity = layerModel.getOpacity();
            String mappingId = layerModel.getMappingId();
            boolean isOpen = layerModel.isOpen();
            boolean alphaLocked = layerModel.getAlphaLocked();
            boolean isReference = layerModel.isReference();
            boolean canClear = layerModel.getCanClear();
            boolean canCopy = layerModel.getCanCopy();
            boolean canStroke = layerModel.getCanStroke();

            LayerTranslationData layerTranslationData = new LayerTranslationData(Long.valueOf(id),
                    name,
                    translationLayerType,
                    accentColor,
                    argb,
                    locked,
                    visible,
                    blendModeOf,
                    opacity,
                    isOpen,
                    imgPath,
                    alphaLocked,
                    isReference,
                    canClear,
                    canCopy,
                    canStroke,
                    mappingId,
                    layerModel,
                    new ArrayList<>());

            // Each recursive call reads and parses the saved mapping again for its own level.
            // Layers whose children are null or empty keep an empty child list.
            if (layerModel.getChildren() != null && !layerModel.getChildren().isEmpty()) {
                // The child list passed to the constructor is filled in place, which works because
                // a new ArrayList was passed above.
                List<LayerTranslationData> children = layerTranslationData.getChildren();
                ArrayList<LayerModel> children2 = layerModel.getChildren();
                Intrinsics.checkNotNull(children2);
                children.addAll(convertData(children2, context, archiveUUID, projectUuid));
            }
            arrayList.add(layerTranslationData);
        }
        return arrayList;
    }
}
