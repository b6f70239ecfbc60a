package com.fenredex.paint.ui;

import android.widget.TextView;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.ArchiveFileHelper;
import com.rn.pofi.drawing.R;

import dialog.TipsDialog;

import event.ArchiveChangedEvent;

import ext.ViewExt;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import app.common.PofiUtils;

// Imports the archive as a new copy under a freshly generated UUID.
final class SettingActivity$ImportAsCopy extends Lambda implements Function0 {
    final Ref.ObjectRef val$uuidRef;
    final Ref.ObjectRef val$pcpRef;
    final File val$pcpFile;
    final File val$dir;
    final Box val$paintBox;
    final SettingActivity val$activity;
    final Box val$tagBox;
    final long val$timestamp;

    SettingActivity$ImportAsCopy(Ref.ObjectRef uuidRef, Ref.ObjectRef pcpRef, File pcpFile, File dir, Box paintBox, SettingActivity activity, Box tagBox, long timestamp) {
        super(0);
        this.val$uuidRef = uuidRef;
        this.val$pcpRef = pcpRef;
        this.val$pcpFile = pcpFile;
        this.val$dir = dir;
        this.val$paintBox = paintBox;
        this.val$activity = activity;
        this.val$tagBox = tagBox;
        this.val$timestamp = timestamp;
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    /**
     * Order matters: the new UUID is set first, the pcp metadata is rewritten with it, and files
     * are renamed to match. Only then is the row stored and the folder copied, so the row,
     * metadata and file names all agree.
     */
    public final void handle() {
        Ref.ObjectRef uuidRef = this.val$uuidRef;
        String oldUUID = (String) uuidRef.element;
        // uuidRef is shared with the overwrite option of the same dialog, so after this runs that
        // option also sees the new UUID.
        uuidRef.element = UUID.randomUUID().toString();
        Ref.ObjectRef pcpRef = this.val$pcpRef;
        PofiCreateArchive.Builder builder = ((PofiCreateArchive) pcpRef.element).toBuilder();
        builder.setArchiveUUID((String) this.val$uuidRef.element);
        pcpRef.element = builder.build();
        File pcpFile = this.val$pcpFile;
        byte[] bytes = ((PofiCreateArchive) this.val$pcpRef.element).toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "PCP.toByteArray()");
        // pcpFile lies in the unzip folder, so the rewritten metadata is what gets copied into the
        // new archive folder.
        FilesKt.writeBytes(pcpFile, bytes);
        File[] files = this.val$dir.listFiles();
        int index = 0;
        // listFiles returns null when the folder cannot be listed. This is treated as having no
        // files to rename.
        if (files == null) {
            files = new File[0];
        }

        // Files named after the old UUID are renamed to the new one, keeping their extension.
        int length = files.length;
        for (; index < length; index++) {
            File file = files[index];
            // Only top-level files are renamed; subfolders and their contents keep their names.
            // Matching uses the name up to the last dot: with old UUID "abc", "abc.png" becomes
            // "<new>.png", but "abc.x.png" is left as is.
            if (!file.isDirectory()) {
                Intrinsics.checkNotNullExpressionValue(file, "file");
                if (Intrinsics.areEqual(FilesKt.getNameWithoutExtension(file), oldUUID)) {
                    if (!StringsKt.isBlank(FilesKt.getExtension(file))) {
                        File targetDir = this.val$dir;
                        Object newUUID = this.val$uuidRef.element;
                        String extension = FilesKt.getExtension(file);
                        String newName = newUUID + "." + extension;
                        file.renameTo(new File(targetDir, newName));
                    } else {
                        // A file named exactly the old UUID, or the old UUID followed by a bare
                        // dot, becomes just the new UUID.
                        File targetDir = this.val$dir;
                        String newUUID = (String) this.val$uuidRef.element;
                        file.renameTo(new File(targetDir, newUUID));
                    }
                }
            }
        }

        Box paintBox = this.val$paintBox;
        String archiveName = ((PofiCreateArchive) this.val$pcpRef.element).getArchiveName();
        int width = (int) ((PofiCreateArchive) this.val$pcpRef.element).getArchiveSize().getWidth();
        int height = (int) ((PofiCreateArchive) this.val$pcpRef.element).getArchiveSize().getHeight();
        String archiveUUID = (String) this.val$uuidRef.element;
        BaseActivity activity = this.val$activity.getActivity();
        Object uuid = this.val$uuidRef.element;
        Intrinsics.checkNotNullExpressionValue(uuid, "archiveUUID");
        String archiveFolder = ArchiveFileHelper.getArchiveFolder(activity, (String) uuid, 0L, 2, null);
        String absolutePath = new File(archiveFolder, this.val$uuidRef.element + ".png").getAbsolutePath();
        Box tagBox = this.val$tagBox;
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
        long time = this.val$timestamp;
        // Id 0 makes put insert a new row, leaving the stored archive under the old UUID
        // untouched.
        paintBox.put(new PaintArchiveDB(0L, archiveName, width, height, tagId, null, absolutePath, archiveUUID, time, time, time, 0, Long.valueOf(userId), null, null, 24609, null));
        SettingActivity settingActivity = this.val$activity;
        BaseActivity context = settingActivity.getActivity();
        Object copyUUID = this.val$uuidRef.element;
        Intrinsics.checkNotNullExpressionValue(copyUUID, "archiveUUID");
        SettingActivity.copyArchive(settingActivity, context, this.val$dir, (String) copyUUID, true);
        EventBus.getDefault().post(new ArchiveChangedEvent(null, null, 3, null));
        String message = String.format(PofiUtils.getLocalizedString(R.string.import_archive_success),
                Arrays.copyOf(new Object[]{((PofiCreateArchive) this.val$pcpRef.element).getArchiveName()}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        String tips = PofiUtils.getLocalizedString(R.string.improt_archive_success_tips);
        TipsDialog tipsDialog = new TipsDialog(this.val$activity.getActivity(), SettingActivity$CopyDoneNoOp.INSTANCE, message, tips, "", "OK");
        TextView confirm = tipsDialog.getBinding().confirm;
        Intrinsics.checkNotNullExpressionValue(confirm, "binding.confirm");
        ViewExt.animateView(confirm, 0L, false, null, 7, null);
        tipsDialog.show();
    }
}
