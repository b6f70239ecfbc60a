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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import app.common.PofiUtils;

// Replaces the stored archive that has the same UUID with the imported one.
final class SettingActivity$OverwriteArchive extends Lambda implements Function0 {
    final Box val$paintBox;
    final PaintArchiveDB val$existing;
    /**
     * pcpRef and uuidRef are the same holders ImportAsCopy receives, so whatever one option stores
     * in them, the other sees.
     */
    final Ref.ObjectRef val$pcpRef;
    final Ref.ObjectRef val$uuidRef;
    final SettingActivity val$activity;
    final Box val$tagBox;
    final long val$timestamp;
    final File val$dir;

    SettingActivity$OverwriteArchive(Box paintBox, PaintArchiveDB existing, Ref.ObjectRef pcpRef, Ref.ObjectRef uuidRef, SettingActivity activity, Box tagBox, long timestamp, File dir) {
        super(0);
        this.val$paintBox = paintBox;
        this.val$existing = existing;
        this.val$pcpRef = pcpRef;
        this.val$uuidRef = uuidRef;
        this.val$activity = activity;
        this.val$tagBox = tagBox;
        this.val$timestamp = timestamp;
        this.val$dir = dir;
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    /**
     * Keeps the existing row's id, so put updates that row rather than inserting a second one. One
     * row per UUID remains.
     */
    public final void handle() {
        Box paintBox = this.val$paintBox;
        long id = this.val$existing.getId();
        String archiveName = ((PofiCreateArchive) this.val$pcpRef.element).getArchiveName();
        int width = (int) ((PofiCreateArchive) this.val$pcpRef.element).getArchiveSize().getWidth();
        int height = (int) ((PofiCreateArchive) this.val$pcpRef.element).getArchiveSize().getHeight();
        String archiveUUID = (String) this.val$uuidRef.element;
        BaseActivity activity = this.val$activity.getActivity();
        Object uuid = this.val$uuidRef.element;
        Intrinsics.checkNotNullExpressionValue(uuid, "archiveUUID");
        String archiveFolder = ArchiveFileHelper.getArchiveFolder(activity, (String) uuid, 0L, 2, null);
        // The cover path is <archive folder>/<uuid>.png. For example, UUID "abc" gives
        // ".../abc.png" inside that UUID's folder.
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
        // One timestamp, taken when the import was read, fills all three time fields. The old
        // row's times are not kept.
        long time = this.val$timestamp;
        paintBox.put(new PaintArchiveDB(id, archiveName, width, height, tagId, null, absolutePath, archiveUUID, time, time, time, 0, Long.valueOf(userId), null, null, 24608, null));
        SettingActivity settingActivity = this.val$activity;
        BaseActivity context = settingActivity.getActivity();
        Object copyUUID = this.val$uuidRef.element;
        Intrinsics.checkNotNullExpressionValue(copyUUID, "archiveUUID");
        // Files in the archive folder are replaced by the unzipped ones, and the unzip folder is
        // cleared afterwards.
        SettingActivity.copyArchive(settingActivity, context, this.val$dir, (String) copyUUID, true);
        // Posted so that screens listening for archive changes reload.
        EventBus.getDefault().post(new ArchiveChangedEvent(null, null, 3, null));
        String message = String.format(PofiUtils.getLocalizedString(R.string.import_archive_success),
                Arrays.copyOf(new Object[]{((PofiCreateArchive) this.val$pcpRef.element).getArchiveName()}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        String tips = PofiUtils.getLocalizedString(R.string.improt_archive_success_tips);
        TipsDialog tipsDialog = new TipsDialog(this.val$activity.getActivity(), SettingActivity$OverwriteDoneNoOp.INSTANCE, message, tips, "", "OK");
        TextView confirm = tipsDialog.getBinding().confirm;
        Intrinsics.checkNotNullExpressionValue(confirm, "binding.confirm");
        ViewExt.animateView(confirm, 0L, false, null, 7, null);
        tipsDialog.show();
    }
}
