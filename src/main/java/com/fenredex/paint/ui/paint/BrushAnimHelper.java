/*
 * Builds a PaintBrushDB record from a brush description and keeps a static cache of float brush
 * parameters sent to the rendering engine. fromFiles parses two JSON files with Gson and passes
 * them to fromDescription. fromDescription fills basic, nib, texture, pressure and random property
 * objects, taking each value from the bean when present and otherwise keeping a default. It also
 * scans the default description's groups for the brush's position and hidden flag. setBrushFloat
 * and setBrushGroupFloat record a value in a map at once and forward it to the engine later on the
 * GL thread.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.paint.layer.AppPaths;

import android.content.Context;

import com.google.gson.Gson;
import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.data.BrushDescriptionGrainJSONBean;
import com.fenredex.paint.data.BrushDescriptionJSONBean;
import com.fenredex.paint.data.BrushDescriptionShapeJSONBean;
import com.fenredex.paint.data.BrushDescriptionTouchStylusJSONBean;
import com.fenredex.paint.data.BrushPressureBean;
import com.fenredex.paint.data.PaintBrushDescriptionBean;
import com.fenredex.paint.data.PaintBrushDescriptionGroupBean;
import com.fenredex.paint.database.PaintBrushDB;
import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;
import com.renlefen.data.PaintBrushDynamicRotateType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * All members are static, and the abstract modifier stops the class from being instantiated
 * directly.
 */
public abstract class BrushAnimHelper {
    /**
     * Maps a parameter name to the last value passed to setBrushFloat; a later put for the same
     * name replaces the earlier value, and the map is shared by every caller.
     */
    private static final HashMap floatValues = new HashMap<>();
    /**
     * Keyed by a Pair of group and parameter, so the same parameter name in two groups is stored
     * as two separate entries.
     */
    private static final HashMap groupFloatValues = new HashMap<>();

    /**
     * Returns the live map itself, so any change a caller makes affects the cache that putFloat
     * writes to.
     */
    public static final HashMap getFloatValues() {
        return floatValues;
    }

    public static final HashMap getGroupFloatValues() {
        return groupFloatValues;
    }

    public static final void setBrushFloat(PaintActivity activity, String param, float value) {
        putFloat(activity, param, value);
    }

    public static final void setBrushGroupFloat(PaintActivity activity, String group, String param, float value) {
        putGroupFloat(activity, group, param, value);
    }

    /**
     * Throws at once if brushUUID, defaultDescription or brushDescriptionBean is null; every other
     * bean field may be null and then falls back to a default.
     */
    public static final PaintBrushDB fromDescription(String brushUUID, long groupId, PaintBrushDescriptionBean defaultDescription, BrushDescriptionJSONBean brushDescriptionBean) {
        Intrinsics.checkNotNullParameter(brushUUID, "brushUUID");
        Intrinsics.checkNotNullParameter(defaultDescription, "defaultDescription");
        Intrinsics.checkNotNullParameter(brushDescriptionBean, "brushDescriptionBean");
        BrushBasicProperties basicProperties = new BrushBasicProperties();
        Float opacity = brushDescriptionBean.getOpacity();
        // Each null field falls back to the getter of the freshly built object, so the setter
        // rewrites the constructor's own default and changes nothing.
        basicProperties.setOpacity(opacity != null ? opacity.floatValue() : basicProperties.getOpacity());
        Float maxSize = brushDescriptionBean.getMaxSize();
        basicProperties.setMaxSize(maxSize != null ? maxSize.floatValue() : basicProperties.getMaxSize());
        Float minSize = brushDescriptionBean.getMinSize();
        basicProperties.setMinSize(minSize != null ? minSize.floatValue() : basicProperties.getMinSize());
        Float spacing = brushDescriptionBean.getSpacing();
        basicProperties.setSpacing(spacing != null ? spacing.floatValue() : basicProperties.getSpacing());
        Float streamLin = brushDescriptionBean.getSmoothing();
        basicProperties.setStreamLine(streamLin != null ? streamLin.floatValue() : basicProperties.getStreamLine());
        Float smudgeStrength = brushDescriptionBean.getSmudgeStrength();
        basicProperties.setSmudgeStrength(smudgeStrength != null ? smudgeStrength.floatValue() : basicProperties.getSmudgeStrength());
        BrushNib brushNib2 = new BrushNib();
        BrushDescriptionShapeJSONBean shape = brushDescriptionBean.getShape();
        Boolean shapeEnableImageSource;
        boolean nibEnableImageSource;
        // Unlike the other shape fields, the enable flag falls back to false instead of to the
        // nib's own default.
        if (shape != null && (shapeEnableImageSource = shape.getEnable()) != null) {
            nibEnableImageSource = shapeEnableImageSource;
        } else {
            nibEnableImageSource = false;
        }
        brushNib2.setEnableImageSource(nibEnableImageSource);
        BrushDescriptionShapeJSONBean shape2 = brushDescriptionBean.getShape();
        String nibImageSource;
        // When the shape or its image is absent, the nib's current image source is read back, so
        // the later set leaves it unchanged.
        if (shape2 == null || (nibImageSource = shape2.getImage()) == null) {
            nibImageSource = brushNib2.getImageSource();
        }
        brushNib2.setImageSource(nibImageSource);
        BrushDescriptionShapeJSONBean shape3 = brushDescriptionBean.getShape();
        Boolean shapeUseColor;
        boolean nibUseColor;
        if (shape3 != null && (shapeUseColor = shape3.getWithColor()) != null) {
            nibUseColor = shapeUseColor;
        } else {
            nibUseColor = brushNib2.getUseColor();
        }
        brushNib2.setUseColor(nibUseColor);
        BrushDescriptionShapeJSONBean shape4 = brushDescriptionBean.getShape();
        Boolean shapeIgnoreEdge;
        boolean nibIgnoreEdge;
        if (shape4 != null && (shapeIgnoreEdge = shape4.getIgnoreEdge()) != null) {
            nibIgnoreEdge = shapeIgnoreEdge;
        } else {
            nibIgnoreEdge = brushNib2.getIgnoreEdge();
        }
        brushNib2.setIgnoreEdge(nibIgnoreEdge);
        Float hardness = brushDescriptionBean.getHardness();
        brushNib2.setHardness(hardness != null ? hardness.floatValue() : brushNib2.getHardness());
        Float roundness = brushDescriptionBean.getRoundness();
        brushNib2.setRoundness(roundness != null ? roundness.floatValue() : brushNib2.getRoundness());
        Integer count = brushDescriptionBean.getNum();
        brushNib2.setCount(count != null ? count.intValue() : brushNib2.getCount());
        Float scatter = brushDescriptionBean.getNumRand();
        brushNib2.setScatter(scatter != null ? scatter.floatValue() : brushNib2.getScatter());
        Float angle = brushDescriptionBean.getRotation();
        brushNib2.setAngle(angle != null ? angle.floatValue() : brushNib2.getAngle());
        Float rotationDynamic = brushDescriptionBean.getRotationDynamic();
        // Maps rotationDynamic as follows: 0 gives CLOSE, 1 gives WITH_HANDWRITING_DIRECTION and 2
        // gives WITH_TILT_DIRECTION_OF_THE_PEN. Any other value, such as 0.5 or null, keeps the
        // nib's default type.
        brushNib2.setBrushDynamicRotateType(Intrinsics.areEqual(rotationDynamic, 0.0f) ? PaintBrushDynamicRotateType.CLOSE
                : Intrinsics.areEqual(rotationDynamic, 1.0f) ? PaintBrushDynamicRotateType.WITH_HANDWRITING_DIRECTION
                : Intrinsics.areEqual(rotationDynamic, 2.0f) ? PaintBrushDynamicRotateType.WITH_TILT_DIRECTION_OF_THE_PEN
                : brushNib2.getBrushDynamicRotateType());
        Boolean alignGrid = brushDescriptionBean.getAlignWithGrid();
        brushNib2.setAlignGrid(alignGrid != null ? alignGrid.booleanValue() : brushNib2.getAlignGrid());
        BrushTexture brushTexture = new BrushTexture();
        BrushDescriptionGrainJSONBean grain = brushDescriptionBean.getGrain();
        Boolean grainEnableImageSource;
        boolean textureEnableImageSource;
        // The texture's enable flag also falls back to false, while the other grain fields keep
        // the texture's defaults.
        if (grain != null && (grainEnableImageSource = grain.getEnable()) != null) {
            textureEnableImageSource = grainEnableImageSource;
        } else {
            textureEnableImageSource = false;
        }
        brushTexture.setEnableImageSource(textureEnableImageSource);
        BrushDescriptionGrainJSONBean grain2 = brushDescriptionBean.getGrain();
        String textureImageSource;
        if (grain2 == null || (textureImageSource = grain2.getImage()) == null) {
            textureImageSource = brushTexture.getImageSource();
        }
        brushTexture.setImageSource(textureImageSource);
        BrushDescriptionGrainJSONBean grain3 = brushDescriptionBean.getGrain();
        Boolean grainColorReverse;
        boolean colorReverse;
        if (grain3 != null && (grainColorReverse = grain3.getInvert()) != null) {
            colorReverse = grainColorReverse;
        } else {
            colorReverse = brushTexture.getColorReverse();
        }
        brushTexture.setColorReverse(colorReverse);
        BrushDescriptionGrainJSONBean grain4 = brushDescriptionBean.getGrain();
        Boolean grainOffsetRandom;
        boolean offsetRandom;
        if (grain4 != null && (grainOffsetRandom = grain4.getOffsetRand()) != null) {
            offsetRandom = grainOffsetRandom;
        } else {
            offsetRandom = brushTexture.getOffsetRandom();
        }
        brushTexture.setOffsetRandom(offsetRandom);
        BrushDescriptionGrainJSONBean grain5 = brushDescriptionBean.getGrain();
        Float grainDepth;
        float depth;
        if (grain5 != null && (grainDepth = grain5.getDepth()) != null) {
            depth = grainDepth;
        } else {
            depth = brushTexture.getDepth();
        }
        brushTexture.setDepth(depth);
        BrushDescriptionGrainJSONBean grain6 = brushDescriptionBean.getGrain();
        Float grainScale;
        float scale;
        if (grain6 != null && (grainScale = grain6.getScale()) != null) {
            scale = grainScale;
        } else {
            scale = brushTexture.getScale();
        }
        brushTexture.setScale(scale);
        BrushDescriptionGrainJSONBean grain7 = brushDescriptionBean.getGrain();
        Float grainLightness;
        float lightness;
        if (grain7 != null && (grainLightness = grain7.getBrightness()) != null) {
            lightness = grainLightness;
        } else {
            lightness = brushTexture.getLightness();
        }
        brushTexture.setLightness(lightness);
        BrushDescriptionGrainJSONBean grain8 = brushDescriptionBean.getGrain();
        Float grainContrast;
        float contrast;
        if (grain8 != null && (grainContrast = grain8.getContrast()) != null) {
            contrast = grainContrast;
        } else {
            contrast = brushTexture.getContrast();
        }
        brushTexture.setContrast(contrast);
        // Three separate pressure sets are built: the top-level touch/stylus,
        // erase and smudge pressures. A missing bean passes nulls, so the default
        // pressure comes from the builder.
        BrushPressure buildBrushPressure = BrushGroupUpdater.buildBrushPressure(brushDescriptionBean.getTouch(), brushDescriptionBean.getStylus());
        BrushPressureBean pressureBean = brushDescriptionBean.getErasePressure();
        // The erase touch and stylus beans are read separately, and each one is null when
        // erasePressure is absent, which the builder then handles.
        BrushDescriptionTouchStylusJSONBean touchStylus = pressureBean != null ? pressureBean.getTouch() : null;
        BrushPressureBean pressureBean2 = brushDescriptionBean.getErasePressure();
        BrushPressure buildBrushPressure2 = BrushGroupUpdater.buildBrushPressure(touchStylus, pressureBean2 != null ? pressureBean2.getStylus() : null);
        BrushPressureBean mergeSmudgePressure = brushDescriptionBean.getSmudgePressure();
        // The smudge pressure follows the same pattern as the erase pressure, using
        // getSmudgePressure for both the touch and the stylus parts.
        BrushDescriptionTouchStylusJSONBean mergeSmudgeTouchStylus = mergeSmudgePressure != null ? mergeSmudgePressure.getTouch() : null;
        BrushPressureBean mergeSmudgePressure2 = brushDescriptionBean.getSmudgePressure();
        BrushPressure buildBrushPressure3 = BrushGroupUpdater.buildBrushPressure(mergeSmudgeTouchStylus, mergeSmudgePressure2 != null ? mergeSmudgePressure2.getStylus() : null);
        // Random jitter values fall back to BrushRandom's defaults in the same null-checked way as
        // the basic properties.
        BrushRandom brushRandom2 = new BrushRandom();
        Float size = brushDescriptionBean.getSizeRand();
        brushRandom2.setSize(size != null ? size.floatValue() : brushRandom2.getSize());
        Float flow = brushDescriptionBean.getFlowRand();
        brushRandom2.setFlow(flow != null ? flow.floatValue() : brushRandom2.getFlow());
        Float angle2 = brushDescriptionBean.getRotationRand();
        brushRandom2.setAngle(angle2 != null ? angle2.floatValue() : brushRandom2.getAngle());
        Float spacingRand = brushDescriptionBean.getSpacingRand();
        brushRandom2.setSpacing(spacingRand != null ? spacingRand.floatValue() : brushRandom2.getSpacing());
        Float randJitter = brushDescriptionBean.getJitterRand();
        brushRandom2.setJitter(randJitter != null ? randJitter.floatValue() : brushRandom2.getJitter());
        Float hue = brushDescriptionBean.getHueRand();
        brushRandom2.setHue(hue != null ? hue.floatValue() : brushRandom2.getHue());
        Float saturation = brushDescriptionBean.getSatRand();
        brushRandom2.setSaturation(saturation != null ? saturation.floatValue() : brushRandom2.getSaturation());
        Float lightning = brushDescriptionBean.getValRand();
        brushRandom2.setLightning(lightning != null ? lightning.floatValue() : brushRandom2.getLightning());
        String name = brushDescriptionBean.getName();
        // A missing name becomes an empty string, so the record's name and the later name
        // resolution never see null.
        if (name == null) {
            name = "";
        }
        Boolean resolveName = brushDescriptionBean.getDefault();
        boolean shouldResolveName = resolveName != null ? resolveName.booleanValue() : false;

        // Find the brush's index within its group and whether it is marked hidden
        Iterator iterator = defaultDescription.getGroups().iterator();
        // A position of -1 means the brush has not been found yet. Once a match is recorded, later
        // matches are ignored, but the scan still walks every remaining group.
        int position = -1;
        boolean hidden = false;
        while (iterator.hasNext()) {
            Object group = iterator.next();
            // A group with no brush list is treated as empty rather than causing a failure.
            Iterable brushes = ((PaintBrushDescriptionGroupBean) group).getBrushes();
            if (brushes == null) {
                brushes = new ArrayList<>();
            }
            Iterator brushIterator = brushes.iterator();
            // The index restarts at 0 for each group, so the position is relative to the group
            // where the UUID first appears.
            int index = 0;
            while (brushIterator.hasNext()) {
                int nextIndex = index + 1;
                // Each brush entry is a list whose element 0 is compared with the UUID. Element 3
                // is optional: getOrNull gives null for shorter lists, and a null value is not
                // equal to "hidden". For example, ["id", a, b, "Hidden"] is hidden because the
                // comparison ignores case.
                ArrayList brush = (ArrayList) brushIterator.next();
                if (position == -1 && Intrinsics.areEqual(brushUUID, brush.get(0))) {
                    hidden = StringsKt.equals((String) CollectionsKt.getOrNull(brush, 3), "hidden", true);
                    position = index;
                }
                index = nextIndex;
            }
        }

        // A brush that is not found in any group is stored at position 0.
        int i = position == -1 ? 0 : position;

        String imageUuid = brushDescriptionBean.getIcon();

        if (imageUuid == null) {
            imageUuid = "";
        }

        // Resolution uses the application context from the app singleton, so it works without an
        // Activity.
        if (shouldResolveName) {
            Context applicationContext = PofiApplication.Companion.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            name = BrushPickerPanel.resolveBrushName(applicationContext, name);
        }

        Boolean resolveName2 = brushDescriptionBean.getDefault();
        boolean resolveNameValue = resolveName2 != null ? resolveName2.booleanValue() : false;

        int argb = SwatchUtils.toArgb(brushDescriptionBean.getColorTag());

        // A non-blank icon becomes configDir + separator + icon, for example configDir/x.png. An
        // empty or whitespace-only icon is kept unchanged and gets no directory prefix.
        if (!StringsKt.isBlank(imageUuid)) {
            String configDir = AppPaths.getConfigDir();
            String separatorChar = File.separator;
            // The raw getIcon() is read again here, not imageUuid.
            String imagePath = brushDescriptionBean.getIcon();
            imageUuid = configDir + separatorChar + (imagePath != null ? imagePath : "");
        }

        Integer brushType = brushDescriptionBean.getToolType();
        // A missing tool type defaults to 1, and a missing product type defaults to -1.
        int brushTypeValue = brushType != null ? brushType.intValue() : 1;

        Integer orderIndex = brushDescriptionBean.getProductType();
        int orderIndexValue = orderIndex != null ? orderIndex.intValue() : -1;

        String brushAuthor = brushDescriptionBean.getAuthor();
        // The author and creation time are passed on as they are and may be null.
        Long brushCreateDate = brushDescriptionBean.getCreateTime();

        // The arguments are positional and must follow the constructor order; i, argb, the three
        // pressures and the two flags are the values computed above.
        return new PaintBrushDB(0L, imageUuid, name, brushUUID, i, argb, groupId, basicProperties, brushNib2, brushTexture, buildBrushPressure, buildBrushPressure2, buildBrushPressure3, brushRandom2, resolveNameValue, hidden, brushTypeValue, Integer.valueOf(orderIndexValue), brushAuthor, brushCreateDate, 1, null);
    }

    /**
     * Each file is read whole as UTF-8, and read errors propagate to the caller; the default
     * description is parsed again on every call.
     */
    public static final PaintBrushDB fromFiles(String brushUUID, long groupId, File descriptionFile, File brushJsonFile) {
        Intrinsics.checkNotNullParameter(brushUUID, "brushUUID");
        Intrinsics.checkNotNullParameter(descriptionFile, "descriptionFile");
        Intrinsics.checkNotNullParameter(brushJsonFile, "brushJsonFile");
        PaintBrushDescriptionBean defaultDescription = new Gson().fromJson(FilesKt.readText(descriptionFile, Charsets.UTF_8), PaintBrushDescriptionBean.class);
        BrushDescriptionJSONBean brushDescriptionJSONBean = new Gson().fromJson(FilesKt.readText(brushJsonFile, Charsets.UTF_8), BrushDescriptionJSONBean.class);
        // Gson gives null for empty JSON text, and these checks turn that into an immediate
        // failure instead of a null bean inside fromDescription.
        Intrinsics.checkNotNull(defaultDescription);
        Intrinsics.checkNotNull(brushDescriptionJSONBean);
        return fromDescription(brushUUID, groupId, defaultDescription, brushDescriptionJSONBean);
    }

    /**
     * The cache is updated at once on the caller's thread, but the engine call is deferred through
     * runOnGlThread. Until that action runs, floatValues can be ahead of the engine.
     */
    private static final void putFloat(PaintActivity activity, final String param, final float value) {
        floatValues.put(param, Float.valueOf(value));
        // The lambda captures param and value, so the engine gets this exact pair even if the
        // cache is overwritten before the action runs.
        activity.runOnGlThread(() -> {
            CocosMessageBridge.Companion.setBrushFloatValue(param, value);
            // The lambda returns Unit.INSTANCE because runOnGlThread takes a Kotlin function with
            // a Unit result.
            return Unit.INSTANCE;
        });
    }

    /**
     * Same ordering as putFloat: the map is updated first and the engine is updated later through
     * runOnGlThread.
     */
    private static final void putGroupFloat(PaintActivity activity, final String group, final String param, final float value) {
        // Pair keys compare by value, so a repeated group and parameter combination replaces the
        // earlier cached float.
        groupFloatValues.put(new Pair(group, param), Float.valueOf(value));
        activity.runOnGlThread(() -> {
            // The engine receives the group and parameter as separate arguments; the Pair is used
            // only as the cache key.
            CocosMessageBridge.Companion.setBrushGroupFloatValue(group, param, value);
            return Unit.INSTANCE;
        });
    }
}
