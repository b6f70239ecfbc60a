/*
 * Keeps the brush and brush-group tables of the ObjectBox store in step with brush packages
 * handled through CocosMessageBridge. updateBrushGroup looks up the stored group by UUID. On the
 * GL thread, applyBrushUpdate imports the update folder, moves the old group's brushes into the
 * imported group and calls addBrushGroup. addBrushGroup inserts that group at its position in the
 * description file, and finishGroupUpdate then deletes the old group and reports the new one.
 * migrateUnzippedBrushes imports each numbered package in the user's work directory that has no
 * matching stored group, then makes sure a color palette exists. Both Box handles are opened
 * lazily once and shared by every method.
 */
package com.fenredex.paint.ui.paint;

import kotlin.text.StringsKt;

import android.content.Context;

import com.google.gson.Gson;
import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.data.BrushDescriptionTouchStylusJSONBean;
import com.fenredex.paint.data.PaintBrushDescriptionBean;
import com.fenredex.paint.data.PaintBrushDescriptionGroupBean;
import com.fenredex.paint.database.PaintBrushDB;
import com.fenredex.paint.database.PaintBrushDB_;
import com.fenredex.paint.database.PaintBrushGroupDB;
import com.fenredex.paint.database.PaintBrushGroupDB_;
import com.fenredex.paint.database.ToolsColorPlaneDB_;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushTaper;
import com.renlefen.data.PaintBrushGroup;

import app.common.ArchiveSyncManager;
import app.common.GsonHolder;
import app.common.PofiUtils;

import app.view.FileUtilsKt;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.paint.layer.AppPaths;

import com.fenredex.paint.database.BrushEntityMapper;
import app.database.DatabaseHolder;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public abstract class BrushGroupUpdater {
    /**
     * Opened from the store in DatabaseHolder on the first getBrushBox call and reused afterwards;
     * brushGroupBoxLazy below works the same way for groups.
     */
    private static final Lazy brushBoxLazy = LazyKt.lazy(() -> openBrushBox());

    private static final Lazy brushGroupBoxLazy = LazyKt.lazy(() -> openBrushGroupBox());

    /**
     * Set to true at the end of migrateUnzippedBrushes and otherwise changed only through
     * setUpdating; read only through isUpdating.
     */
    private static boolean updating = false;

    /**
     * Called from applyBrushUpdate on the GL thread with tag set to the imported group's UUID.
     * When no description group has that UUID, nothing is written and updateFinished is never
     * invoked.
     */
    private static final void addBrushGroup(final PaintActivity activity, String tag, final Function1 updateFinished) {
        Object next;
        File descFile = new File(AppPaths.getConfigDir(), AppPaths.getDescriptionFileName());
        Gson gson = GsonHolder.Companion.getGson();
        PaintBrushDescriptionBean descBean = gson.<PaintBrushDescriptionBean>fromJson(FilesKt.readText(descFile, Charsets.UTF_8), PaintBrushDescriptionBean.class);
        // Finds the first description group whose UUID equals tag; next stays null when none
        // matches.
        Iterator it = descBean.getGroups().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            String uuid = ((PaintBrushDescriptionGroupBean) next).getUuid();
            if (Intrinsics.areEqual(uuid, tag)) {
                break;
            }
        }
        final PaintBrushDescriptionGroupBean descGroup = (PaintBrushDescriptionGroupBean) next;
        // Finds the position of that same match with the same equality test, so both searches
        // agree: a tag matching the third group gives index 2, and no match gives -1.
        Iterator<PaintBrushDescriptionGroupBean> it2 = descBean.getGroups().iterator();
        int index = 0;
        while (true) {
            if (!it2.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(it2.next().getUuid(), tag)) {
                break;
            } else {
                index++;
            }
        }
        if (descGroup != null && index != -1) {
            // Shift every group at or after the new position down by one
            QueryBuilder<PaintBrushGroupDB> weightQueryBuilder = getBrushGroupBox().query();
            Intrinsics.checkNotNullExpressionValue(weightQueryBuilder, "query(...)");
            Property<PaintBrushGroupDB> property = PaintBrushGroupDB_.weights;
            Intrinsics.checkNotNullExpressionValue(property, "weights");
            // greaterOrEqual also moves the group sitting exactly at index: for index 2, weights
            // 2, 3 and 4 become 3, 4 and 5, which frees weight 2 for the new group.
            long value = index;
            QueryBuilder queryBuilder = (QueryBuilder) weightQueryBuilder.greaterOrEqual(property, value);

            Intrinsics.checkNotNullExpressionValue(queryBuilder, "greaterOrEqual(property, value.toLong())");
            List entityList = queryBuilder.build().find();
            Intrinsics.checkNotNullExpressionValue(entityList, "find(...)");
            List<PaintBrushGroupDB> entities = entityList;
            Iterator it3 = entities.iterator();
            while (it3.hasNext()) {
                PaintBrushGroupDB entity = (PaintBrushGroupDB) it3.next();
                entity.setWeights(entity.getWeights() + 1);
            }

            // The shifted rows are saved before the insert, so afterwards no other stored group
            // still holds weight index.
            getBrushGroupBox().put((Collection) entities);
            // Id 0 makes ObjectBox assign a new id on put. Default groups get their display name
            // from BrushPickerPanel.resolveBrushName, other groups keep the description name, and
            // the weight is the description position.
            final PaintBrushGroupDB currentDB = new PaintBrushGroupDB(0L, descGroup.isDefault() ? BrushPickerPanel.resolveBrushName(activity.getActivity(), descGroup.getName()) : descGroup.getName(), descGroup.getUuid(), descGroup.isDefault(), descGroup.getProductId(), index, descGroup.getAuthor(), Long.valueOf(descGroup.getCreateTime()), 1, null);
            // put returns the newly assigned id, which links the brushes to this group.
            final long groupId = getBrushGroupBox().put(currentDB);

            Box<PaintBrushDB> brushBox = getBrushBox();
            Intrinsics.checkNotNullExpressionValue(brushBox, "<get-brushBoxFor>(...)");

            QueryBuilder brushQueryBuilder = brushBox.query();
            Intrinsics.checkNotNullExpressionValue(brushQueryBuilder, "builder");

            Query query = brushQueryBuilder.build();
            Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
            // Every brush row is loaded without a filter and passed with the new group id to
            // updateBrushesOfGroup.
            List brushes = query.find();
            Intrinsics.checkNotNullExpressionValue(brushes, "find(...)");

            BrushPickerPanel.updateBrushesOfGroup(activity, descGroup, groupId, brushes, null);

            // The callback is posted to the UI thread, where notifyGroupUpdated turns the stored
            // entity into a model.
            activity.runOnUiThread(() -> notifyGroupUpdated(updateFinished, currentDB));
        }
    }

    /**
     * Runs on the UI thread and passes updateFinished a PaintBrushGroup built by BrushEntityMapper
     * from the stored group and the brush box.
     */
    private static final void notifyGroupUpdated(final Function1 updateFinished, PaintBrushGroupDB db) {
        Intrinsics.checkNotNullParameter(updateFinished, "$updateFinished");
        Intrinsics.checkNotNullParameter(db, "$db");
        Box<PaintBrushDB> brushBoxFor = getBrushBox();
        Intrinsics.checkNotNullExpressionValue(brushBoxFor, "<get-brushBoxFor>(...)");
        PaintBrushGroup group = BrushEntityMapper.toGroupModel(db, brushBoxFor);

        updateFinished.invoke(group);
    }

    /**
     * Each plain file in the current user's work directory is named by its touch type. Files that
     * are not numbered are deleted, and touch types that already have a stored group are
     * discarded. The rest are unzipped and imported on the GL thread. The color palette is checked
     * afterwards whatever the result of the loop.
     */
    public static final void migrateUnzippedBrushes(final PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        PofiApplication.Companion companion = PofiApplication.Companion;
        Context appContext = companion.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        PofiApplication.Companion companion2 = PofiApplication.Companion;
        Context context = companion2.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        File wipDir = ArchiveFilesKt.getWipDirectory(appContext, PofiUtils.getCurrentUid(context));

        // listFiles returns null when the directory is missing or cannot be listed; an empty array
        // then simply skips the loop.
        File[] files = wipDir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            final File packageFile = files[i];
            // Directories, including extraction folders left in the same directory, are skipped.
            if (packageFile.isFile()) {

                // A random UUID name keeps each package's extraction apart from the others.
                final File unzipFolder = new File(wipDir, String.valueOf(UUID.randomUUID()));
                unzipFolder.mkdirs();
                Intrinsics.checkNotNull(packageFile);
                // A file named "3.zip" gives touch type 3, while "brush.zip" gives null and the
                // file is deleted.
                final Integer touchType = StringsKt.toIntOrNull(FilesKt.getNameWithoutExtension(packageFile));
                if (touchType == null) {
                    packageFile.delete();
                } else {
                    FileUtilsKt.unzipToFolder(packageFile, unzipFolder);
                    Box<PaintBrushGroupDB> groupBox = getBrushGroupBox();
                    Intrinsics.checkNotNullExpressionValue(groupBox, "<get-brushGroupBoxFor>(...)");

                    QueryBuilder groupQueryBuilder = groupBox.query();
                    Intrinsics.checkNotNullExpressionValue(groupQueryBuilder, "builder");
                    // The prefix has the same "<touchType>|" form as the brush flag built in
                    // importUnzippedBrush, matched case-insensitively. Any hit means this touch
                    // type was already imported, so the package and its extraction are thrown
                    // away.
                    groupQueryBuilder.startsWith(PaintBrushGroupDB_.productId, touchType + "|", QueryBuilder.StringOrder.CASE_INSENSITIVE);

                    Query query = groupQueryBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
                    if ((PaintBrushGroupDB) query.findFirst() != null) {
                        packageFile.delete();
                        FileUtilsKt.deleteFolder(unzipFolder, true);
                    } else {
                        // The import is handed to the GL thread, and the loop goes on to the next
                        // file without waiting for a result.
                        activity.runOnGlThread(() -> importUnzippedBrush(unzipFolder, touchType, packageFile, activity));
                    }
                }
            }
        }
        // Set once the scan ends, whether or not any package was found.
        updating = true;
        Box colorBox = ArchiveSyncManager.INSTANCE.getPaintColorBox();
        Intrinsics.checkNotNullExpressionValue(colorBox, "<get-paintColorBoxFor>(...)");
        QueryBuilder colorQueryBuilder = colorBox.query();
        Intrinsics.checkNotNullExpressionValue(colorQueryBuilder, "builder");

        // Only the current user's palette rows are counted; when there are none, the default
        // palettes are imported first so loadColorsFromDb has colors to load.
        colorQueryBuilder.equal(ToolsColorPlaneDB_.userId, PofiUtils.getCurrentUid(activity.getActivity()));

        Query colorQuery = colorQueryBuilder.build();
        Intrinsics.checkNotNullExpressionValue(colorQuery, "builder.build()");
        List colors = colorQuery.find();
        Intrinsics.checkNotNullExpressionValue(colors, "find(...)");

        if (colors.isEmpty()) {
            ColorPaletteUtils.importDefaultPalettes(activity);
        }
        ColorPaletteUtils.loadColorsFromDb(activity);
    }

    /**
     * Runs from runOnGlThread. The brush flag is "<touchType>|" followed by the package's MD5 hex
     * digest; for touch type 3 that is "3|" and 32 hex characters.
     */
    private static final Unit importUnzippedBrush(final File unzipFolder, Integer touchType, final File packageFile, final PaintActivity activity) {
        Intrinsics.checkNotNullParameter(unzipFolder, "$unzipFolder");
        Intrinsics.checkNotNullParameter(activity, "$this_afterInitBrush");
        CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
        String tmpDir = unzipFolder.getAbsolutePath() + File.separator;
        Intrinsics.checkNotNull(packageFile);
        String brushFlag = touchType + "|" + FileUtilsKt.computeMd5Hex(packageFile);
        // The engine answers with a JSON string array, parsed through the ImportResultType token.
        String importPofiBrush = companion.importPofiBrush(tmpDir, brushFlag, 1, "");
        ArrayList errorResult = (ArrayList) GsonHolder.Companion.getGson().fromJson(importPofiBrush, (Type) new ImportResultType().getRawType());
        // The first element is the status; on "1" the second one is the imported group's UUID
        switch (((String) errorResult.get(0)).hashCode()) {
            case 48:
                if (((String) errorResult.get(0)).equals("0")) {
                    break;
                }
                break;
            case 49:
                if (((String) errorResult.get(0)).equals("1")) {
                    Object importedUuid = errorResult.get(1);
                    Intrinsics.checkNotNullExpressionValue(importedUuid, "get(...)");
                    // Only status "1" registers the group in the database, using the UUID the
                    // engine returned; any other status goes straight to cleanup.
                    BrushPickerPanel.importBrushGroupFromDescription(activity, (String) importedUuid, null);
                    break;
                }
                break;
        }
        // The package and its extraction are deleted whatever the status, so a failed import is
        // not tried again on the next migration.
        packageFile.delete();
        FileUtilsKt.deleteFolder(unzipFolder, true);
        return Unit.INSTANCE;
    }

    /**
     * Called only by the lazy initializer of brushBoxLazy; openBrushGroupBox below serves
     * brushGroupBoxLazy the same way.
     */
    private static final Box openBrushBox() {
        return DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class);
    }

    private static final Box openBrushGroupBox() {
        return DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushGroupDB.class);
    }

    /**
     * Hand settings come from recBean and pen settings from penBean, and either bean may be null.
     * A missing taper value becomes 0, and a missing size or flow keeps the default of a new
     * BrushPressure. For example, a recBean with taperStart 0.2 and no taperEnd gives a hand taper
     * of (0.2, 0).
     */
    public static final BrushPressure buildBrushPressure(BrushDescriptionTouchStylusJSONBean recBean, BrushDescriptionTouchStylusJSONBean penBean) {
        float value;
        float altValue;
        BrushPressure pressure = new BrushPressure();
        Float f = recBean != null ? recBean.getTaperStart() : null;
        // Starts at 0 so it serves directly as the hand taper end when taperEnd is absent.
        float floatValue = 0.0f;
        if (f != null) {
            value = f.floatValue();
        } else {
            value = 0.0f;
        }
        Float f2 = recBean != null ? recBean.getTaperEnd() : null;
        if (f2 != null) {
            floatValue = f2.floatValue();
        }
        pressure.setHandTaper(new BrushTaper(value, floatValue));
        // Size maps to heavy-pressure size and tipSize to light-pressure size; flow and tipFlow
        // map to heavy and light flow in the same way.
        Float f3 = recBean != null ? recBean.getSize() : null;
        if (f3 != null) {
            altValue = f3.floatValue();
        } else {
            // Falling back to the getter writes back the value BrushPressure already holds, so
            // that field is left unchanged.
            altValue = pressure.getHandHeavyPressureSize();
        }
        pressure.setHandHeavyPressureSize(altValue);
        Float f4 = recBean != null ? recBean.getTipSize() : null;
        if (f4 != null) {
            value = f4.floatValue();
        } else {
            value = pressure.getHandLightPressureSize();
        }
        pressure.setHandLightPressureSize(value);
        Float f5 = recBean != null ? recBean.getFlow() : null;
        if (f5 != null) {
            altValue = f5.floatValue();
        } else {
            altValue = pressure.getHandHeavyPressureFlow();
        }
        pressure.setHandHeavyPressureFlow(altValue);
        Float f6 = recBean != null ? recBean.getTipFlow() : null;
        if (f6 != null) {
            value = f6.floatValue();
        } else {
            value = pressure.getHandLightPressureFlow();
        }
        pressure.setHandLightPressureFlow(value);
        // The pen fields repeat the hand mapping with penBean as the source.
        Float f7 = penBean != null ? penBean.getTaperStart() : null;
        if (f7 != null) {
            value = f7.floatValue();
        } else {
            value = 0.0f;
        }
        Float f8 = penBean != null ? penBean.getTaperEnd() : null;
        if (f8 != null) {
            altValue = f8.floatValue();
        } else {
            altValue = 0.0f;
        }
        pressure.setPenTaper(new BrushTaper(value, altValue));
        Float f9 = penBean != null ? penBean.getSize() : null;
        if (f9 != null) {
            value = f9.floatValue();
        } else {
            value = pressure.getPenHeavyPressureSize();
        }
        pressure.setPenHeavyPressureSize(value);
        Float f10 = penBean != null ? penBean.getTipSize() : null;
        if (f10 != null) {
            altValue = f10.floatValue();
        } else {
            altValue = pressure.getPenLightPressureSize();
        }
        pressure.setPenLightPressureSize(altValue);
        Float f11 = penBean != null ? penBean.getFlow() : null;
        if (f11 != null) {
            altValue = f11.floatValue();
        } else {
            altValue = pressure.getPenHeavyPressureFlow();
        }
        pressure.setPenHeavyPressureFlow(altValue);
        Float f12 = penBean != null ? penBean.getTipFlow() : null;
        if (f12 != null) {
            altValue = f12.floatValue();
        } else {
            altValue = pressure.getPenLightPressureFlow();
        }
        pressure.setPenLightPressureFlow(altValue);
        return pressure;
    }

    private static final Box getBrushBox() {
        return (Box) brushBoxLazy.getValue();
    }

    private static final Box getBrushGroupBox() {
        return (Box) brushGroupBoxLazy.getValue();
    }

    public static final boolean isUpdating() {
        return updating;
    }

    /**
     * Returns (group count, brush count) from the folder's description file, or (0, 0) when the
     * folder is missing or is not a directory. It parses with a new Gson instead of the shared
     * one.
     */
    public static final Pair countBrushesInFolder(File folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        if (!folder.exists() || !folder.isDirectory()) {
            return new Pair(0, 0);
        }
        File descFile = new File(folder, AppPaths.getDescriptionFileName());
        int brushCount = 0;
        Iterator it = new Gson().fromJson(FilesKt.readText(descFile, Charsets.UTF_8), PaintBrushDescriptionBean.class).getGroups().iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        int groupCount = 0;
        while (it.hasNext()) {
            PaintBrushDescriptionGroupBean descGroup = (PaintBrushDescriptionGroupBean) it.next();
            Intrinsics.checkNotNullExpressionValue(descGroup, "next(...)");

            // A group without a brush list counts as having no brushes.
            List<ArrayList<String>> brushes = descGroup.getBrushes();
            if (brushes == null) {
                brushes = new ArrayList<>();
            }
            int filteredBrushCount = 0;
            Iterator it2 = brushes.iterator();
            while (it2.hasNext()) {
                ArrayList brush = (ArrayList) it2.next();

                // Brushes of this group and brushes marked "hidden" are not counted
                if (!Intrinsics.areEqual(descGroup.getUuid(), "4626bd5c-de96-4248-9462-fe1f52d3fa26") && !StringsKt.equals((String) CollectionsKt.getOrNull(brush, 3), "hidden", true)) {
                    filteredBrushCount++;
                    brushCount++;
                }
            }

            // A group counts only when at least one of its brushes was counted. With 5 brushes of
            // which 2 are hidden, the group adds 1 and the brush count adds 3.
            if (filteredBrushCount > 0) {
                groupCount++;
            }
        }
        return new Pair(groupCount, brushCount);
    }

    public static final void setUpdating(boolean value) {
        updating = value;
    }

    /**
     * The stored group is matched by brushGroupKey without regard to case. When none matches,
     * updateFinished gets null at once on the calling thread; otherwise the update continues on
     * the GL thread.
     */
    public static final void updateBrushGroup(final PaintActivity context, final int weights, final String updateFlag, final File updateFolder, final String brushGroupUUID, final Function1 updateFinished) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(updateFlag, "updateFlag");
        Intrinsics.checkNotNullParameter(updateFolder, "updateFolder");
        Intrinsics.checkNotNullParameter(brushGroupUUID, "brushGroupUUID");
        Intrinsics.checkNotNullParameter(updateFinished, "updateFinished");

        Box<PaintBrushGroupDB> groupBox = getBrushGroupBox();
        Intrinsics.checkNotNullExpressionValue(groupBox, "<get-brushGroupBoxFor>(...)");

        QueryBuilder groupQueryBuilder = groupBox.query();
        Intrinsics.checkNotNullExpressionValue(groupQueryBuilder, "builder");

        groupQueryBuilder.equal(PaintBrushGroupDB_.brushGroupKey, brushGroupUUID, QueryBuilder.StringOrder.CASE_INSENSITIVE);

        Query query = groupQueryBuilder.build();
        Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
        final PaintBrushGroupDB dbGroup = (PaintBrushGroupDB) query.findFirst();
        if (dbGroup == null) {
            updateFinished.invoke(null);
        } else {
            context.runOnGlThread(() -> applyBrushUpdate(updateFolder, weights, updateFlag, context, brushGroupUUID, dbGroup, updateFinished));
        }
    }

    /**
     * The old group's brushes are gathered before the import so they can be moved into the group
     * the engine creates. The result then reaches updateFinished through addBrushGroup and
     * finishGroupUpdate, or as null on the UI thread.
     */
    private static final Unit applyBrushUpdate(final File updateFolder, int weights, String updateFlag, final PaintActivity context, final String brushGroupUUID, final PaintBrushGroupDB dbGroup, final Function1 updateFinished) {
        Intrinsics.checkNotNullParameter(updateFolder, "$updateFolder");
        Intrinsics.checkNotNullParameter(updateFlag, "$updateFlag");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(brushGroupUUID, "$brushGroupUUID");
        Intrinsics.checkNotNullParameter(updateFinished, "$updateFinished");

        Box<PaintBrushDB> brushBox = getBrushBox();
        Intrinsics.checkNotNullExpressionValue(brushBox, "<get-brushBoxFor>(...)");

        QueryBuilder brushQueryBuilder = brushBox.query();
        Intrinsics.checkNotNullExpressionValue(brushQueryBuilder, "builder");
        // Brushes whose productType is 1 are left out and stay in the old group.
        brushQueryBuilder.equal(PaintBrushDB_.groupId, dbGroup.getId()).and().notEqual(PaintBrushDB_.productType, 1L);
        Query query = brushQueryBuilder.build();
        Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
        List brushes = query.find();
        Intrinsics.checkNotNullExpressionValue(brushes, "find(...)");
        CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
        String tmpDir = updateFolder.getAbsolutePath() + File.separator;
        // The flag joins weights and updateFlag, so weights 5 and flag "abc" give "5|abc".
        String brushFlag = weights + "|" + updateFlag;
        String importPofiBrush = companion.importPofiBrush(tmpDir, brushFlag, 1, "");
        ArrayList errorResult = (ArrayList) GsonHolder.Companion.getGson().fromJson(importPofiBrush, (Type) new UpdateResultType().getRawType());
        // Stays empty for every status except "1", so those statuses take the failure path below.
        Object objectUuid = "";
        // The first element is the status; on "1" the second one is the imported group's UUID
        switch (((String) errorResult.get(0)).hashCode()) {
            case 48:
                if (((String) errorResult.get(0)).equals("0")) {
                }
                break;
            case 49:
                if (((String) errorResult.get(0)).equals("1")) {
                    objectUuid = errorResult.get(1);
                    break;
                } else {
                    break;
                }
        }
        // A blank UUID reports null on the UI thread and leaves the old group and its brushes
        // where they were.
        if (StringsKt.isBlank((CharSequence) objectUuid)) {
            context.runOnUiThread(() -> notifyUpdateFailed(updateFinished));
        } else {
            for (Object element : brushes) {
                PaintBrushDB brush = (PaintBrushDB) element;
                // Each collected brush is moved into the imported group before the group itself is
                // moved relative to the old one.
                CocosMessageBridge.Companion.moveBrush(brush.getBrushKey(), (String) objectUuid, 2);
            }
            CocosMessageBridge.Companion.moveBrushGroup((String) objectUuid, brushGroupUUID, 0);
            // addBrushGroup stores the imported group, and finishGroupUpdate receives its model.
            addBrushGroup(context, (String) objectUuid, result -> finishGroupUpdate(context, dbGroup, updateFinished, brushGroupUUID, (PaintBrushGroup) result));
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on the UI thread. For a non-null result, the old group is removed from the engine on
     * the GL thread, its database row is deleted, and the new group is reported; otherwise
     * updateFinished gets null.
     */
    private static final Unit finishGroupUpdate(PaintActivity context, PaintBrushGroupDB dbGroup, final Function1 updateFinished, String brushGroupUUID, PaintBrushGroup result) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(updateFinished, "$updateFinished");
        Intrinsics.checkNotNullParameter(brushGroupUUID, "$brushGroupUUID");
        PaintBrushGroup paintBrushGroup = result;
        if (paintBrushGroup != null) {
            context.runOnGlThread(() -> removeBrushGroupInEngine(brushGroupUUID));
            getBrushGroupBox().remove(dbGroup);
            updateFinished.invoke(paintBrushGroup);
        } else {
            paintBrushGroup = null;
            updateFinished.invoke(paintBrushGroup);
        }
        return Unit.INSTANCE;
    }

    /**
     * Removes the group from the engine only; its database row is removed separately in
     * finishGroupUpdate.
     */
    private static final Unit removeBrushGroupInEngine(String brushGroupUUID) {
        Intrinsics.checkNotNullParameter(brushGroupUUID, "$brushGroupUUID");
        CocosMessageBridge.Companion.removeBrushGroup(brushGroupUUID);
        return Unit.INSTANCE;
    }

    /**
     * Reports a failed import by passing null, the same value the caller receives when no stored
     * group matches.
     */
    private static final void notifyUpdateFailed(final Function1 updateFinished) {
        Intrinsics.checkNotNullParameter(updateFinished, "$updateFinished");
        updateFinished.invoke(null);
    }
}
