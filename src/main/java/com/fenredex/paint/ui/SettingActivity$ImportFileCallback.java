package com.fenredex.paint.ui;

import android.widget.TextView;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.ArchiveFileHelper;
import com.rn.pofi.drawing.R;

import dialog.ArchiveExistsDialog;
import dialog.TipsDialog;

import event.ArchiveChangedEvent;

import ext.CopyResult;
import ext.FileExt;
import ext.ViewExt;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import app.database.DatabaseHolder;

import app.common.PofiUtils;
import app.common.ToastHelper;

/**
 * Receives the result of copying the picked file into import_archive. It unzips a .pofi2d into the
 * "1" folder and reads its pcp metadata. It then stores the archive directly or, if the UUID
 * already exists, lets the user choose overwrite or copy.
 */
final class SettingActivity$ImportFileCallback extends Lambda implements Function1 {
    final File val$dir;
    final SettingActivity val$activity;

    public final void onResult(CopyResult it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            File file = it.getFile();
            // A non-zero code or a missing file ends the import without any message.
            if (it.getCode() == 0 && file != null) {
                // Locale.ROOT keeps the lowercase mapping independent of the device locale, so
                // "ART.POFI2D" passes on every device.
                String extension = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
                if (!Intrinsics.areEqual(extension, "pofi2d")) {
                    ToastHelper.Companion.getInstance().show(PofiUtils.getLocalizedString(R.string.only_support));
                    return;
                }
                // The picked file sits in import_archive itself, outside the "1" folder, so it is
                // not among the files later copied into the archive folder.
                FileExt.unzipTo(file, this.val$dir);
                // The pcp metadata must sit at the root of the archive. Without it, the import
                // fails with a toast.
                File pcpFile = new File(this.val$dir, "pcp");
                if (pcpFile.exists()) {
                    // One timestamp serves every path, including the later dialog choices.
                    long timestamp = System.currentTimeMillis();
                    // Kept in Ref holders so the overwrite and copy handlers share the parsed
                    // metadata and UUID, and the copy handler can replace them.
                    Ref.ObjectRef pcpRef = new Ref.ObjectRef();
                    pcpRef.element = PofiCreateArchive.parseFrom(FilesKt.readBytes(pcpFile));
                    Ref.ObjectRef uuidRef = new Ref.ObjectRef();
                    uuidRef.element = ((PofiCreateArchive) pcpRef.element).getArchiveUUID();
                    // Checked before the UUID is used in any path or query. A rejected UUID stores
                    // nothing.
                    if (!isSingleNameSegment((String) uuidRef.element)) {
                        ToastHelper.Companion.getInstance().show(PofiUtils.getLocalizedString(R.string.import_archive_failed));
                        return;
                    }
                    DatabaseHolder storeHolder = DatabaseHolder.INSTANCE;
                    Box paintBox = storeHolder.getStore().boxFor(PaintArchiveDB.class);
                    Box tagBox = storeHolder.getStore().boxFor(TagArchiveDB.class);
                    Intrinsics.checkNotNullExpressionValue(paintBox, "paintBoxFor");
                    QueryBuilder builder = paintBox.query();
                    Intrinsics.checkNotNullExpressionValue(builder, "builder");
                    // The match is case-sensitive, so "ABC" and "abc" count as different archives.
                    builder.equal(PaintArchiveDB_.archiveUUID, (String) uuidRef.element, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    Query query = builder.build();
                    Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
                    List list = query.find();
                    Intrinsics.checkNotNullExpressionValue(list, "paintBoxFor.query {\n    …                 }.find()");
                    // If several rows share the UUID, only the first is used.
                    PaintArchiveDB existing = (PaintArchiveDB) CollectionsKt.firstOrNull(list);
                    if (existing == null) {
                        String archiveName = ((PofiCreateArchive) pcpRef.element).getArchiveName();
                        int width = (int) ((PofiCreateArchive) pcpRef.element).getArchiveSize().getWidth();
                        int height = (int) ((PofiCreateArchive) pcpRef.element).getArchiveSize().getHeight();
                        String archiveUUID = (String) uuidRef.element;
                        BaseActivity activity = this.val$activity.getActivity();
                        Object uuid = uuidRef.element;
                        Intrinsics.checkNotNullExpressionValue(uuid, "archiveUUID");
                        String archiveFolder = ArchiveFileHelper.getArchiveFolder(activity, (String) uuid, 0L, 2, null);
                        String absolutePath = new File(archiveFolder, uuidRef.element + ".png").getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(tagBox, "tagBoxFor");
                        QueryBuilder tagBuilder = tagBox.query();
                        Intrinsics.checkNotNullExpressionValue(tagBuilder, "builder");
                        tagBuilder.order(TagArchiveDB_.weight);
                        Query tagQuery = tagBuilder.build();
                        Intrinsics.checkNotNullExpressionValue(tagQuery, "builder.build()");
                        long tagId = tagQuery.findFirstId();
                        long userId = PofiUtils.getCurrentUid(this.val$activity.getActivity());
                        Intrinsics.checkNotNullExpressionValue(archiveName, "archiveName");
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
                        Intrinsics.checkNotNullExpressionValue(archiveUUID, "archiveUUID");
                        // Id 0 makes put insert a new row with a generated id.
                        paintBox.put(new PaintArchiveDB(0L, archiveName, width, height, tagId, null, absolutePath, archiveUUID, timestamp,
                                timestamp, timestamp, 0, Long.valueOf(userId), null, null, 24609, null));
                        SettingActivity settingActivity = this.val$activity;
                        BaseActivity context = settingActivity.getActivity();
                        Object copyUUID = uuidRef.element;
                        Intrinsics.checkNotNullExpressionValue(copyUUID, "archiveUUID");
                        SettingActivity.copyArchive(settingActivity, context, this.val$dir, (String) copyUUID, true);
                        EventBus.getDefault().post(new ArchiveChangedEvent(null, null, 3, null));
                        String message = String.format(PofiUtils.getLocalizedString(R.string.import_archive_success),
                                Arrays.copyOf(new Object[]{((PofiCreateArchive) pcpRef.element).getArchiveName()}, 1));
                        Intrinsics.checkNotNullExpressionValue(message, "format(...)");
                        String tips = PofiUtils.getLocalizedString(R.string.improt_archive_success_tips);
                        TipsDialog tipsDialog = new TipsDialog(this.val$activity.getActivity(), SettingActivity$ImportDoneNoOp.INSTANCE, message, tips, "", "OK");
                        TextView confirm = tipsDialog.getBinding().confirm;
                        Intrinsics.checkNotNullExpressionValue(confirm, "binding.confirm");
                        ViewExt.animateView(confirm, 0L, false, null, 7, null);
                        tipsDialog.show();
                    } else {
                        BaseActivity activity = this.val$activity.getActivity();
                        SettingActivity$OverwriteArchive overwrite = new SettingActivity$OverwriteArchive(paintBox, existing, pcpRef, uuidRef,
                                this.val$activity, tagBox, timestamp, this.val$dir);
                        SettingActivity$ImportAsCopy importAsCopy = new SettingActivity$ImportAsCopy(uuidRef, pcpRef, pcpFile, this.val$dir,
                                paintBox, this.val$activity, tagBox, timestamp);
                        // Nothing is written to the database or the archive folder until the user
                        // picks an option. The unzip folder is kept until then.
                        new ArchiveExistsDialog(activity, overwrite, importAsCopy).show();
                    }
                } else {
                    ToastHelper.Companion.getInstance().show(PofiUtils.getLocalizedString(R.string.import_archive_failed));
                }
            }
        } catch (Throwable thrown) {
            // Any failure, such as a broken zip or an unparsable pcp, reaches the caller of invoke
            // unchanged, and no toast is shown.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        this.onResult((CopyResult) p1);
        return Unit.INSTANCE;
    }

    SettingActivity$ImportFileCallback(File dir, SettingActivity activity) {
        super(1);
        this.val$dir = dir;
        this.val$activity = activity;
    }

    // The archive UUID names a folder and files inside the archive root, so it must be one plain name.
    private static boolean isSingleNameSegment(String name) {
        // For example, "3f2a-9c" passes, while null, "", ".", "..", "a/b", "a\\b" and names
        // containing a NUL character fail.
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    // Rethrows checked exceptions (e.g. from protobuf parsing) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
